/*
 * Holds a response's nullable success flag and nullable message.
 */
package io.norvaza.core.error

data class ResponseError(val success: Boolean?, val message: String?)
