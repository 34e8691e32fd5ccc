/*
 * Handles service host discovery, login, user loading, notification token updates and logout,
 * keeping session state in SharedPreferenceUtil. Each network call runs on dispatcherIO and goes
 * through ServerLoader, SwitchLoader or ServerUpdater, which combine an API helper with a mapper
 * and a save or load helper. Credentials, service host, tokens, branding, reseller and login state
 * are all read from and written to preferences on each access, so callers always see the stored
 * value. setService also updates WebServiceModule.host, so the stored service and the live host
 * move together.
 */
package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.db.dao.UserDao
import io.norvaza.core.datasource.db.helper.AppDatabaseHelper
import io.norvaza.core.datasource.db.helper.LoadSingleUserDaoHelper
import io.norvaza.core.datasource.db.helper.item.SaveSingleItemDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.loaders.smart.ServerUpdater
import io.norvaza.core.datasource.loaders.smart.SwitchLoader
import io.norvaza.core.datasource.mapper.LoginMapper
import io.norvaza.core.datasource.mapper.ServiceMapper
import io.norvaza.core.datasource.mapper.UserMapper
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.PlainApi
import io.norvaza.core.datasource.ws.api.UserApi
import io.norvaza.core.datasource.ws.helper.LoginApiHelper
import io.norvaza.core.datasource.ws.helper.PlainApiHelper
import io.norvaza.core.datasource.ws.helper.UserApiHelper
import io.norvaza.core.datasource.ws.helper.UserNotificationTokenHelper
import io.norvaza.core.di.module.WebServiceModule
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.CacheUtils
import io.norvaza.data.entity.BrandingInfo
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.ServiceInfo
import io.norvaza.data.entity.user.User

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Only the login path uses redirectUserApi, the REDIRECT_API-named variant; every other call uses
 * userApi.
 */
@Singleton
class UserRepository @Inject constructor(
    private val plainApi: PlainApi,
    private val userApi: UserApi,
    @Named("REDIRECT_API") private val redirectUserApi: UserApi,
    private val userDao: UserDao,
    private val appDatabaseHelper: AppDatabaseHelper,
    private val cacheUtils: CacheUtils,
    sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil) {

    init {
        // Called from init, so it runs once per instance before any caller can use the repository.
        initService()
    }


    fun saveCredentials(credentials: Credentials) {
        // The private setter ignores null, so this can overwrite stored credentials but never
        // remove them.
        this.credentials = credentials
    }

    fun saveService(service: String) {
        setService(service)
    }

    /**
     * The anonymous save helper sends the mapped string to saveService, so a successful load
     * updates both the preference and WebServiceModule.host.
     */
    suspend fun getService(url: String): StatefulData<String> = withContext(dispatcherIO) {
        ServerLoader(
            ServiceMapper,
            PlainApiHelper(plainApi, url),
            object : SaveDaoHelper<String> {
                override suspend fun save(data: String) {
                    saveService(data)
                }
            }).load()
    }

    suspend fun login(
        credentials: Credentials,
        isRedirect: Boolean = false
    ): StatefulData<ServiceInfo> =
        withContext(dispatcherIO) {
            // LoginSaveDaoHelper receives this repository and the credentials, which lets it reach
            // the internal setters below.
            ServerLoader(
                LoginMapper,
                LoginApiHelper(if (isRedirect) redirectUserApi else userApi, credentials),
                LoginSaveDaoHelper(this@UserRepository, credentials)
            ).load()
        }


    suspend fun user(fetch: Boolean): StatefulData<User> =
        withContext(dispatcherIO) {
            // UserApiHelper gets authorizationToken as it is at call time; fetch is passed to
            // SwitchLoader unchanged, together with save and load helpers over userDao.
            val userStatefulData = SwitchLoader(
                UserMapper,
                UserApiHelper(userApi, this@UserRepository.authorizationToken),
                SaveSingleItemDaoHelper(userDao),
                LoadSingleUserDaoHelper(userDao),
                fetch
            ).load()

            // currentUserId changes only on SUCCESS with non-null data; a user with id 42 is
            // stored as "42".
            if (userStatefulData.state == State.SUCCESS) {
                userStatefulData.data?.also { user ->
                    currentUserId = user.id.toString()
                }
            }
            return@withContext userStatefulData
        }


    suspend fun userNotificationToken(notificationToken: String): StatefulData<Unit> =
        withContext(dispatcherIO) {
            // Only sends the token; there is no mapper or save helper, and the result carries
            // Unit.
            ServerUpdater(
                UserNotificationTokenHelper(
                    userApi,
                    authorizationToken,
                    notificationToken
                )
            )
                .update(Unit)
        }

    suspend fun clearCache() {
        withContext(dispatcherIO) {
            // The launched job is a child of this withContext scope, so cache clearing runs
            // alongside logout and clearCache returns only after both finish.
            launch { cacheUtils.clearCacheTask(this@UserRepository) }
            logout()
        }
    }

    /**
     * With the default argument the database is cleared too; clearCache relies on this default.
     */
    suspend fun logout(clearDatabase: Boolean = true) {
        sharedPreferenceUtil.apply {
            clearSharedPreferenceExceptLoginFields()

            if (clearDatabase) {
                appDatabaseHelper.clearDatabase()
            }
        }
    }

    private fun clearSharedPreferenceExceptLoginFields() {
        with(sharedPreferenceUtil) {
            // When SAVE_LOGIN_ID was never stored the default is true, so M3U, EPG and credentials
            // are kept. Tokens, service, branding, reseller and login state are always removed.
            if (loadBoolean(SAVE_LOGIN_ID, DEFAULT_SAVE_LOGIN)) {
                val m3u = loadObject(M3U, String::class.java)
                val epg = loadObject(EPG, String::class.java)
                val credentials = loadObject(CREDENTIALS_ID, Credentials::class.java)
                // The values above must be read before clear() because clear() wipes them.
                clear()
                // A missing M3U or EPG is written back as an empty string, while missing
                // credentials stay absent.
                insertObject(M3U, m3u ?: "")
                insertObject(EPG, epg ?: "")
                credentials?.let { insertObject(CREDENTIALS_ID, it) }
            } else {
                clear()
            }
        }
    }

    var brandingInfo: BrandingInfo?
        get() = sharedPreferenceUtil.loadObject(
            BRANDING_ID,
            BrandingInfo::class.java
        )
        /**
         * Null is ignored, so branding can only be replaced, never removed through this setter.
         */
        internal set(value) {
            value?.let {
                sharedPreferenceUtil.insertObject(
                    BRANDING_ID, it
                )
            }
        }

    var reseller: String?
        get() = sharedPreferenceUtil.loadObject(
            RESELLER_ID,
            String::class.java
        )
        /**
         * Unlike brandingInfo, null is stored as an empty string.
         */
        internal set(value) {
            sharedPreferenceUtil.insertObject(
                RESELLER_ID, value ?: ""
            )
        }

    var credentials: Credentials?
        get() = sharedPreferenceUtil.loadObject(
            CREDENTIALS_ID,
            Credentials::class.java
        )
        private set(value) {
            value?.let {
                sharedPreferenceUtil.insertObject(
                    CREDENTIALS_ID, it
                )
            }

        }


    /**
     * Falls back to LOGGED_OUT when nothing is stored, for example after logout clears
     * preferences.
     */
    var loginState: LoginState
        get() = sharedPreferenceUtil.loadObject(
            LOGIN_STATE_ID,
            LoginState::class.java
        ) ?: LoginState.LOGGED_OUT
        set(value) {
            sharedPreferenceUtil.insertObject(
                LOGIN_STATE_ID, value
            )
        }


    enum class LoginState {
        LOGGED_OUT,
        LOGGED_SERVICE,
        LOGGED_LINK
    }

    private fun setService(value: String) {
        // An empty value sets the host to the EMPTY_HOST placeholder, but the preference keeps the
        // empty string as it is.
        WebServiceModule.host = value.ifEmpty { EMPTY_HOST }
        sharedPreferenceUtil.insertObject("SERVICE_ID", value)
    }

    internal fun setToken(value: String?) {
        // Null is stored as an empty string, as in setTokenType.
        sharedPreferenceUtil.insertObject("TOKEN_ID", value ?: "")
    }

    internal fun setTokenType(value: String?) {
        sharedPreferenceUtil.insertObject("TOKEN_TYPE", value ?: "")
    }

    companion object {
        private const val SAVE_LOGIN_ID = "SAVE_LOGIN_ID"
        private const val M3U = "M3U"
        private const val EPG = "EPG"
        private const val CREDENTIALS_ID = "CREDENTIALS_ID"
        private const val BRANDING_ID = "BRANDING_ID"
        private const val RESELLER_ID = "RESELLER_ID"
        private const val LOGIN_STATE_ID = "LOGIN_STATE_ID"
        private const val DEFAULT_SAVE_LOGIN = true
        private const val EMPTY_HOST = "EMPTY_HOST"
    }
}
