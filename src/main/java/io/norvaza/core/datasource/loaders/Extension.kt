/*
 * Converts failed network responses into DataErrorType values. Server errors are chosen by HTTP
 * status code and network errors by the type of the thrown exception.
 */
package io.norvaza.core.datasource.loaders

import com.haroldadmin.cnradapter.NetworkResponse

import io.norvaza.core.error.DataErrorType
import io.norvaza.core.error.ResponseError

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLHandshakeException

internal fun NetworkResponse.ServerError<*, ResponseError>.mapError() : DataErrorType {
    // A missing status code is treated as 500, so it maps to ServerError.
    val code = code ?: 500

    // For example, 503 gives ServerError, 401 gives ExpiredTokenError and 404 falls to ApiError.
    // The error body's message, if any, goes along with the code.
    return when (code) {
        in 500..599 -> DataErrorType.ServerError(body?.message, code)
        400 -> DataErrorType.AuthError.WrongCredentialsError(body?.message, code)
        401 -> DataErrorType.AuthError.ExpiredTokenError(body?.message, code)
        402 -> DataErrorType.AuthError.ExpiredSubscriptionError(body?.message, code)
        else -> DataErrorType.ApiError(body?.message, code)
    }
}

internal fun NetworkResponse.NetworkError<*, ResponseError>.mapError() : DataErrorType {
    // Any exception not matched here is wrapped as UnknownError.
    return when (error) {
        is UnknownHostException -> DataErrorType.HostError
        is SocketTimeoutException -> DataErrorType.TimeoutError
        is SSLHandshakeException -> DataErrorType.CertificateError
        else -> DataErrorType.UnknownError(error)
    }
}
