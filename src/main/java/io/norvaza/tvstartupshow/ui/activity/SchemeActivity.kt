/*
 * Handles an incoming link without showing any screen of its own: it turns the link data into
 * credentials, opens the login screen and finishes at once in onCreate.
 */
package io.norvaza.tvstartupshow.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.norvaza.core.datasource.parser.CredentialsParser
import io.norvaza.data.entity.Credentials
import io.norvaza.tvstartupshow.objects.NavigationUtils

class SchemeActivity : AppCompatActivity() {

    companion object {
        private const val HTTP_PREFIX = "https/"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent
            .apply {
                handleIntent(this)
            }
        finish()
    }

    // Reads login and password from the link data and opens the login screen with them
    private fun handleIntent(intent: Intent) {
        intent.data?.let {
            // substringAfter returns the whole string when the prefix is absent, and that
            // remainder is both parsed and passed on as the m3u link.
            with(it.toString().substringAfter(HTTP_PREFIX)) {
                // A value the parser cannot find becomes an empty string rather than null.
                val credentials = Credentials(
                    CredentialsParser.parseLogin(this).orEmpty(),
                    CredentialsParser.parsePassword(this).orEmpty()
                )
                NavigationUtils.gotoLogin(
                    context = this@SchemeActivity,
                    m3uLink = this,
                    credentials = credentials,
                    shouldLogin = true
                )
            }
        }
    }
}
