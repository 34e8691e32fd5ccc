/*
 * Returns the Context's brandColor property through a function call.
 */
package io.norvaza.core.utils

import android.content.Context

fun Context.getBrandColor(): Int = brandColor
