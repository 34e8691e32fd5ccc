package io.norvaza.core.utils

import androidx.lifecycle.LifecycleOwner

/**
 * The shared LifecycleBuffer, registered for owner on first use.
 */
fun LifecycleOwner.lifecycleBuffer(owner: LifecycleOwner = this): Lazy<LifecycleBuffer> =
    lazy { LifecycleBuffer.get(owner) }
