/*
 * A name and password pair that Java serialization can write and read back.
 */
package io.norvaza.data.entity

import java.io.Serializable

data class Credentials(
    val name: String,
    val password: String,
) : Serializable
