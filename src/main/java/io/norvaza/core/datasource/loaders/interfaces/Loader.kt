/*
 * Contract for producing a result wrapped in StatefulData.
 */
package io.norvaza.core.datasource.loaders.interfaces

import io.norvaza.core.statelivedata.state.StatefulData

interface Loader<ResultType> {
    suspend fun load(): StatefulData<ResultType>
}
