package io.norvaza.core.di.actions.mobile

import android.content.Context
import io.norvaza.data.entity.Credentials

/**
 * Opens the login screen, prefilled with the given link and credentials.
 */
interface GoToLoginAction {
    fun navigate(
        context: Context,
        m3uLink: String?,
        credentials: Credentials?,
        shouldLogin: Boolean = false
    )
}
