/*
 * Contract turning a server response into the result type.
 */
package io.norvaza.core.datasource.loaders.interfaces

interface Mapper<RequestType, ResultType> {
    fun fromRequestToResult(data: RequestType): ResultType
}
