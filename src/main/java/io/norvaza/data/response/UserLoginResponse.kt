package io.norvaza.data.response

/**
 * color is a color string for Color.parseColor, e.g. "#E50914".
 */
data class UserLoginResponse(
    val success: Boolean?,
    val message: String?,
    val data: Data?,
) {
    data class Data(
        val token: String?,
        val tokenType: String?,
        val service: Service?,
    )

    data class Service(
        val name: String?,
        val color: String?,
        val logoLarge: String?,
        val logoSmall: String?,
    )
}
