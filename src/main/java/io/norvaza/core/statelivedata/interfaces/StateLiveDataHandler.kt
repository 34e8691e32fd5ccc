/*
 * Callbacks that show a DataErrorType or switch a loading indicator on or off.
 */
package io.norvaza.core.statelivedata.interfaces

import io.norvaza.core.error.DataErrorType

interface StateLiveDataHandler {
    fun handleError(error: DataErrorType)

    fun handleLoading(isLoading: Boolean)
}
