/*
 * Injectable GoToLoginAction that passes the context, nullable m3u link, nullable credentials and
 * shouldLogin flag unchanged to NavigationUtils.gotoLogin.
 */
package io.norvaza.tvstartupshow.di.action

import android.content.Context
import io.norvaza.core.di.actions.mobile.GoToLoginAction
import io.norvaza.data.entity.Credentials
import io.norvaza.tvstartupshow.objects.NavigationUtils
import javax.inject.Inject

class GoToLoginActionImpl @Inject constructor(): GoToLoginAction {
    override fun navigate(context: Context, m3uLink: String?, credentials: Credentials?, shouldLogin: Boolean) {
        NavigationUtils.gotoLogin(context, m3uLink, credentials, shouldLogin)
    }
}
