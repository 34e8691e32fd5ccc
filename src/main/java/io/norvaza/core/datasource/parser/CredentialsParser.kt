/*
 * Pulls the service, login and password out of a slash-separated link by position, after adding an
 * https prefix when no http scheme is present. The segment after the host sets the layout: when it
 * is "re", login and password sit one slot earlier. For example, "svc/a/b/u%40h/pw" gives service
 * svc, login u@h and password pw, while "svc/re/u/pw" gives login u and password pw.
 */
package io.norvaza.core.datasource.parser

object CredentialsParser {
    private const val SERVICE_POSITION = 0
    private const val LOGIN_POSITION = 3
    private const val PASSWORD_POSITION = 4

    private const val REDIRECT_LOGIN_POSITION = 2
    private const val REDIRECT_PASSWORD_POSITION = 3

    private const val REDIRECT_POSITION = 1

    private const val SPLIT_SEPARATOR = "/"
    private const val URL_SAVE_PREFIX = "https:"
    private const val URL_PREFIX = "http:"

    private const val AT_CODE = "%40"
    private const val AT_SYMBOL = "@"

    private const val REDIRECT_FLAG = "re"

    private fun addUrlPrefix(string: String): String {
        // Both checks ignore case. "https:" needs its own test because it does not start with
        // "http:".
        if (!string.startsWith(URL_PREFIX, true) &&
            !string.startsWith(URL_SAVE_PREFIX, true)
        )
            return "$URL_SAVE_PREFIX//$string"
        return string
    }

    /**
     * Takes the text after the first "//" up to any later "//", splits it on "/", and returns null
     * when either step runs short.
     */
    private fun parseString(string: String, position: Int): String? = addUrlPrefix(string)
        .split("//")
        .getOrNull(1)
        ?.split(SPLIT_SEPARATOR)
        ?.getOrNull(position)

    fun parseService(string: String): String? = parseString(string, SERVICE_POSITION)

    /**
     * The encoded "%40" in a login is turned back into "@".
     */
    fun parseLogin(string: String): String? = parseString(
        string,
        if (isRedirect(string)) REDIRECT_LOGIN_POSITION else LOGIN_POSITION
    )?.replace(AT_CODE, AT_SYMBOL)

    fun parsePassword(string: String): String? = parseString(
        string,
        if (isRedirect(string)) REDIRECT_PASSWORD_POSITION else PASSWORD_POSITION
    )

    fun isRedirect(string: String): Boolean = parseString(string, REDIRECT_POSITION) == REDIRECT_FLAG
}
