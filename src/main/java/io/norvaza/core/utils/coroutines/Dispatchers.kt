/*
 * Holds kotlinx Dispatchers.IO; the view model factories inject it after construction.
 */
package io.norvaza.core.utils.coroutines

import kotlinx.coroutines.CoroutineDispatcher

class Dispatchers {
    val io: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO
}
