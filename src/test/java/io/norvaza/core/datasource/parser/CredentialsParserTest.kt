/*
 * Checks how CredentialsParser splits a link into service host, login and password, and when it
 * counts a link as a redirect.
 */
package io.norvaza.core.datasource.parser

import io.norvaza.core.datasource.parser.CredentialsParser.isRedirect
import io.norvaza.core.datasource.parser.CredentialsParser.parseLogin
import io.norvaza.core.datasource.parser.CredentialsParser.parsePassword
import io.norvaza.core.datasource.parser.CredentialsParser.parseService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class CredentialsParserTest {
    private fun parts(link: String) = listOf(parseService(link), parseLogin(link), parsePassword(link))

    @Test
    fun aRedirectLinkNamesHostLoginAndPasswordWithOrWithoutScheme() {
        // The parts match with an http scheme, an https scheme or none, and the percent-encoded at
        // sign in the login comes back decoded.
        for (link in listOf("http://tv.example/re/bob%40mail.org/pw1", "https://tv.example/re/bob%40mail.org/pw1", "tv.example/re/bob%40mail.org/pw1")) {
            assertTrue(link, isRedirect(link))
            assertEquals(link, listOf("tv.example", "bob@mail.org", "pw1"), parts(link))
        }
    }

    @Test
    fun aLinkWithoutReCarriesLoginAndPasswordAfterTwoParts() {
        // Without the re segment, the two segments after the host are skipped before the login.
        val link = "tv.example/get/list/bob/pw1"
        assertFalse(isRedirect(link))
        assertEquals(listOf("tv.example", "bob", "pw1"), parts(link))
    }

    @Test
    fun missingPartsAreNull() {
        // A link that stops early yields null for each part it lacks.
        assertEquals(listOf("tv.example", "bob", null), parts("tv.example/re/bob"))
        assertEquals(listOf("tv.example", null, null), parts("tv.example"))
    }
}
