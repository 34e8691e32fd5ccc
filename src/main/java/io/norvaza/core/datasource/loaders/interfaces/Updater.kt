/*
 * Contract for applying a changed item and reporting the outcome as StatefulData.
 */
package io.norvaza.core.datasource.loaders.interfaces

import io.norvaza.core.statelivedata.state.StatefulData

interface Updater<ResultType> {
    suspend fun update(item: ResultType): StatefulData<ResultType>
}
