// Stand-in for com.haroldadmin.cnradapter.NetworkResponse (NetworkResponseAdapter, not on Maven Central).
package com.haroldadmin.cnradapter

import java.io.IOException
import retrofit2.Response

sealed class NetworkResponse<out S, out E> {

    /** A 2xx answer with its converted body. */
    data class Success<S, E>(val body: S, val response: Response<*>) : NetworkResponse<S, E>()

    /** A non-2xx answer; body is the error body converted to E, null when empty or not convertible. */
    data class ServerError<S, E>(val body: E?, val response: Response<*>?) : NetworkResponse<S, E>() {
        val code: Int? get() = response?.code()
        val error: Throwable? get() = null
    }

    /** The call failed with an IOException (no connection, timeout, unknown host, TLS). */
    data class NetworkError<S, E>(val error: IOException) : NetworkResponse<S, E>()

    /** Anything else, e.g. a body that does not fit S. */
    data class UnknownError<S, E>(val error: Throwable, val response: Response<*>?) : NetworkResponse<S, E>()
}
