/*
 * A name and password pair that serves as a request body.
 */
package io.norvaza.data.body

data class UserLoginBody(
    val name: String,
    val password: String,
)
