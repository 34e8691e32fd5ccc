/*
 * Base for repositories that keep session values in shared preferences: service host, token, token
 * type, active profile and current user id. Reading the authorization token sets the global web
 * service host from the stored service whenever that host is blank. This puts the host in place
 * before requests use the token.
 */
package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.di.module.WebServiceModule

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

abstract class AbsRepository constructor(
    protected val sharedPreferenceUtil: SharedPreferenceUtil,
    protected val dispatcherIO: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * Loaded once per instance through lazy, unlike token and token type, which are read from
     * preferences again on every access.
     */
    protected open val service: String? by lazy {
        sharedPreferenceUtil.loadObject(SERVICE_ID, String::class.java)
    }

    protected open val token: String?
        get() = sharedPreferenceUtil.loadObject(TOKEN_ID, String::class.java)

    protected open val tokenType: String?
        get() = sharedPreferenceUtil.loadObject(TOKEN_TYPE_ID, String::class.java)

    val authorizationToken: String
        get() {
            if (WebServiceModule.host.isBlank()) initService()

            // With neither value stored, the template gives "null null".
            return "$tokenType $token"
        }

    /**
     * The getter reads preferences on each access and falls back to 1 when nothing is stored.
     */
    var activeProfileId: Int = DEFAULT_PROFILE
        get() = sharedPreferenceUtil.loadInt(PROFILE_ID, DEFAULT_PROFILE)
        protected set(value) {
            sharedPreferenceUtil.insertObject(PROFILE_ID, value, true)
            field = value
        }

    protected var currentUserId: String?
        get() = sharedPreferenceUtil.loadObject(CURRENT_USER_ID, String::class.java)
        set(value) {
            // A null id is stored as an empty string.
            sharedPreferenceUtil.insertObject(CURRENT_USER_ID, value.orEmpty(), true)
        }

    protected fun initService() {
        val service = service

        // A missing or empty service sets the host to a placeholder, so the host is no longer
        // blank and later authorization reads skip this step.
        WebServiceModule.host = if (service.isNullOrEmpty()) EMPTY_SERVICE else service
    }

    companion object {
        const val TOKEN_ID = "TOKEN_ID"
        private const val EMPTY_SERVICE = "EMPTY_SERVICE"

        private const val CURRENT_USER_ID = "CURRENT_USER_ID"

        const val SERVICE_ID = "SERVICE_ID"
        const val TOKEN_TYPE_ID = "TOKEN_TYPE"

        private const val PROFILE_ID = "PROFILE_ID"
        private const val DEFAULT_PROFILE = 1
    }
}
