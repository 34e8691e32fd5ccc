/*
 * Gives consumers the IO dispatcher through an interface instead of a direct reference.
 */
package io.norvaza.core.utils.coroutines

import kotlinx.coroutines.CoroutineDispatcher

interface CoroutineSchedulers {
    val io: CoroutineDispatcher
}
