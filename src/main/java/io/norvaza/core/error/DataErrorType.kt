/*
 * Defines a closed set of failure kinds that data-layer code can report, so a `when` over
 * DataErrorType can be exhaustive. Server and API errors carry a message and code, unknown and
 * database errors may wrap a throwable, and the AuthError subtypes share message and code through
 * their parent.
 */
package io.norvaza.core.error

sealed class DataErrorType {
    data class ServerError(val message: String?, val code: Int) : DataErrorType()
    data class UnknownError(val throwable: Throwable? = null) : DataErrorType()
    data class DatabaseError(val throwable: Throwable? = null) : DataErrorType()
    object ConnectionError : DataErrorType()
    object HostError : DataErrorType()
    object EmptyDatabaseError : DataErrorType()
    object TimeoutError : DataErrorType()
    object CertificateError : DataErrorType()
    object RegionError : DataErrorType()
    /**
     * The AuthError subtypes are plain classes, not data classes, so two instances with equal
     * message and code are not equal.
     */
    sealed class AuthError(
        val message: String? = null,
        val code: Int? = null
    )  : DataErrorType() {
        class WrongCredentialsError(
            message: String? = null,
            code: Int? = null
        ) : AuthError(message, code)
        class ExpiredTokenError(
            message: String? = null,
            code: Int? = null
        ) : AuthError(message, code)
        class ExpiredSubscriptionError(
            message: String? = null,
            code: Int? = null
        ) : AuthError(message, code)
    }
    data class ApiError(val message: String? = null, val code: Int? = null) : DataErrorType()
}
