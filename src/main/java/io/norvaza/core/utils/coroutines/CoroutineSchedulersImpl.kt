/*
 * Returns kotlinx Dispatchers.IO, written out in full because this package defines its own
 * Dispatchers class.
 */
package io.norvaza.core.utils.coroutines

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class CoroutineSchedulersImpl @Inject constructor() : CoroutineSchedulers {
    override val io: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO
}
