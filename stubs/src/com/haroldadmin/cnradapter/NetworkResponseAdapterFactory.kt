// Stand-in for com.haroldadmin.cnradapter.NetworkResponseAdapterFactory: Retrofit call adapter for suspend functions returning NetworkResponse<S, E>.
package com.haroldadmin.cnradapter

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

/**
 * 2xx -> Success (body converted to S), other codes -> ServerError (error body converted to E, null when empty or not
 * convertible), IOException in transport -> NetworkError, anything else (also a body that can't be converted to S)
 * -> UnknownError.
 */
class NetworkResponseAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != NetworkResponse::class.java) return null
        require(responseType is ParameterizedType) { "NetworkResponse must be parameterized as NetworkResponse<S, E>" }
        val successConverter = retrofit.responseBodyConverter<Any>(getParameterUpperBound(0, responseType), annotations)
        val errorType = getParameterUpperBound(1, responseType)
        // Looked up on first use: a Retrofit with only a Scalars or XML converter can't convert E, its error bodies stay null.
        val errorConverter = lazy {
            try {
                retrofit.responseBodyConverter<Any>(errorType, annotations)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        return NetworkResponseAdapter(Converters(successConverter, errorConverter))
    }
}

private class Converters(val success: Converter<ResponseBody, Any>, val error: Lazy<Converter<ResponseBody, Any>?>)

private class NetworkResponseAdapter(private val converters: Converters) :
    CallAdapter<ResponseBody, Call<NetworkResponse<Any, Any>>> {

    override fun responseType(): Type = ResponseBody::class.java

    override fun adapt(call: Call<ResponseBody>): Call<NetworkResponse<Any, Any>> = NetworkResponseCall(call, converters)
}

private class NetworkResponseCall(
    private val delegate: Call<ResponseBody>,
    private val converters: Converters
) : Call<NetworkResponse<Any, Any>> {

    override fun enqueue(callback: Callback<NetworkResponse<Any, Any>>) {
        delegate.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                callback.onResponse(this@NetworkResponseCall, Response.success(toNetworkResponse(response)))
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                callback.onResponse(this@NetworkResponseCall, Response.success(toNetworkResponse(t)))
            }
        })
    }

    /**
     * Runs the call and wraps its outcome the way enqueue does, whereas the library's
     * NetworkResponseCall throws UnsupportedOperationException from execute, since it supports
     * only asynchronous calls.
     */
    override fun execute(): Response<NetworkResponse<Any, Any>> = Response.success(
        try {
            toNetworkResponse(delegate.execute())
        } catch (t: Throwable) {
            toNetworkResponse(t)
        }
    )

    private fun toNetworkResponse(response: Response<ResponseBody>): NetworkResponse<Any, Any> {
        if (!response.isSuccessful) {
            val errorBody = response.errorBody()?.let { body ->
                try {
                    if (body.contentLength() == 0L) null else converters.error.value?.convert(body)
                } catch (e: Exception) {
                    null
                }
            }
            return NetworkResponse.ServerError(errorBody, response)
        }
        return try {
            val body = response.body() ?: throw IllegalStateException("Empty body in a ${response.code()} response")
            val value = converters.success.convert(body) ?: throw IllegalStateException("Null body in a ${response.code()} response")
            NetworkResponse.Success(value, Response.success(value, response.raw()))
        } catch (e: Exception) {
            NetworkResponse.UnknownError(e, response)
        }
    }

    private fun toNetworkResponse(t: Throwable): NetworkResponse<Any, Any> =
        if (t is IOException) NetworkResponse.NetworkError(t) else NetworkResponse.UnknownError(t, null)

    override fun clone(): Call<NetworkResponse<Any, Any>> = NetworkResponseCall(delegate.clone(), converters)

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
