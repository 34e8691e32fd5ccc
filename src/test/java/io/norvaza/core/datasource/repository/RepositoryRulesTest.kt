/*
 * Tests repositories against StubServer on port 80 and a Room database under Robolectric; each
 * repository is built from WebServiceModule and DataBaseModule providers. Three tests first call
 * login(), which picks the service and signs in, then check that favorites, recent items and
 * reminders change on the server and in the local tables alike. The first test checks what a new
 * UserRepository restores, and the last round-trips every SettingsRepo property through
 * reflection. WebServiceModule.host is shared static state, cleared whenever a test instance is
 * built.
 */
package io.norvaza.core.datasource.repository

import android.app.Application
import io.norvaza.core.certificate.CustomSSLSocketFactory
import io.norvaza.core.certificate.CustomTrustManager
import io.norvaza.core.datasource.db.helper.AppDatabaseHelper
import io.norvaza.core.datasource.db.helper.item.LoadFavoritePagingItemsDaoHelper
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo
import io.norvaza.core.datasource.source.reminder.RetrofitReminderDataSource
import io.norvaza.core.datasource.source.reminder.RoomReminderDataSource
import io.norvaza.core.datasource.utils.HeaderInterceptor
import io.norvaza.core.datasource.utils.HttpRedirectInterceptor
import io.norvaza.core.datasource.utils.HttpUrlInterceptor
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.di.module.DataBaseModule
import io.norvaza.core.di.module.WebServiceModule
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.utils.CacheUtils
import io.norvaza.data.ProgramUi
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.stubserver.StubServer
import java.util.Date
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The repository rules the jobs rest on, against the server stand-in and the app's database; the repositories are
 * built from the module providers with the arguments DaggerAppComponent gives them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoryRulesTest {

    private val context = RuntimeEnvironment.getApplication()
    private val module = DataBaseModule()
    private val db = module.provideDb(context)
    private val prefs = SharedPreferenceUtil(context)
    private val gson = WebServiceModule.provideGsonConverterFactory()
    private val logging = WebServiceModule.provideLoggingInterceptor(WebServiceModule.providePrettyPrintLogger())
    /**
     * Unlike the client Service builds, this trust manager is given the key store the module
     * provides.
     */
    private val ssl = CustomSSLSocketFactory(CustomTrustManager(WebServiceModule.provideKeyStore(context)))
    private val headers = HeaderInterceptor()
    private val urls = HttpUrlInterceptor()
    private val api = WebServiceModule.provideApi(WebServiceModule.provideOkHttpClient(ssl, logging, headers, urls), gson)

    init {
        // Clears the shared host for each test instance. getService sets it, and a new
        // UserRepository restores it, as the first test shows.
        WebServiceModule.host = ""
    }

    @After
    fun close() = db.close()

    /**
     * Builds the three API stacks UserRepository takes: a plain client with scalar conversion, the
     * regular api, and a redirect client that adds HttpRedirectInterceptor.
     */
    private fun userRepository() = with(WebServiceModule) {
        UserRepository(
            providePlainResponseApi(providePlainApi(providePlainOkHttpClient(logging), provideScalarsConverterFactory())),
            provideUserApi(api),
            provideRedirectUserApi(provideRedirectApi(provideRedirectOkHttpClient(ssl, logging, urls, HttpRedirectInterceptor(), headers), gson)),
            module.userDao(db),
            AppDatabaseHelper(db, module.movieDownloadDao(db), module.tvShowDownloadDao(db), module.episodeDownloadDao(db),
                module.movieCategoryDao(db), module.tvShowCategoryDao(db), module.sportEventCategoryDao(db), module.liveTvCategoryDao(db)),
            CacheUtils(context), prefs
        )
    }

    private fun favoriteRepository() = FavoriteRepository(
        WebServiceModule.provideFavoriteApi(api), module.movieDao(db), module.tvShowDao(db), module.episodeDownloadDao(db),
        module.episodeDao(db), module.episodeRemoteKeyDao(db), module.liveTvDao(db), module.sportEventDao(db), db, prefs
    ).also { it.episodeFavoritePagingItems = LoadFavoritePagingItemsDaoHelper(module.episodeFavoritePagingLoad(module.episodeDao(db))) }

    private fun settingsRepository() = SettingsRepository(
        WebServiceModule.provideFeatureFlagsApi(WebServiceModule.provideFeatureFlagsRetrofit(gson)), SharedPreferenceUtil(context)
    )

    /**
     * getService takes the service host from the URL, and login then needs that host to reach the
     * server.
     */
    private suspend fun login() = userRepository().run {
        getService("http://127.0.0.1/service")
        login(DEMO)
    }

    @Test
    fun loginKeepsTheServiceHostTheTokenAndTheCredentials() = runBlocking {
        val repository = userRepository()
        assertEquals("127.0.0.1", repository.getService("http://127.0.0.1/service").data)
        assertEquals(State.SUCCESS, repository.login(DEMO).state)
        // The host is cleared and a new repository is built. It restores the host, the credentials
        // and the logged state, and its token still fetches the user.
        WebServiceModule.host = ""
        val restarted = userRepository()
        assertEquals("127.0.0.1", WebServiceModule.host)
        assertEquals(DEMO, restarted.credentials)
        assertEquals(UserRepository.LoginState.LOGGED_SERVICE, restarted.loginState)
        assertEquals(42L, restarted.user(true).data?.id)
    }

    @Test
    fun favoriteChangesReachTheServerAndTheLocalTable() = runBlocking {
        login()
        val liveTvDao = module.liveTvDao(db)
        val channel = LiveTv("news1.st", "Stand-in News")
        liveTvDao.insert(channel)
        val favorites = favoriteRepository()
        // addToFavorite gets the reversed copy of the stored channel and removeFromFavorite gets
        // the stored one. Both the server list and the local table must follow each call.
        favorites.addToFavorite(channel.reverseFavorite())
        assertEquals(listOf("news1.st"), favorites.getFavoriteLiveTvs().data)
        assertEquals(listOf("news1.st"), liveTvDao.getFavorite().map { it.id })
        favorites.removeFromFavorite(channel)
        assertEquals(emptyList<String>(), favorites.getFavoriteLiveTvs().data)
        assertEquals(emptyList<String>(), liveTvDao.getFavorite().map { it.id })
    }

    @Test
    fun recentItemsAreLoadedIntoTheirTableAndCanBeRemoved() = runBlocking {
        login()
        // The progress update is the only call that puts the movie on record before the recent
        // list is read.
        HistoryRepository(
            WebServiceModule.provideHistoryApi(api), module.movieDao(db), module.movieDownloadDao(db), module.episodeDao(db),
            module.episodeDownloadDao(db), module.sportEventDao(db), db, prefs
        ).updateProgress(Movie("tt9000002", "Watched", progress = 60_000))
        val recent = RecentRepository(
            WebServiceModule.provideRecentApi(api), module.movieDao(db), module.tvShowDao(db), module.liveTvDao(db), module.sportEventDao(db), prefs
        )
        assertEquals(listOf("tt9000002"), recent.getRecentMovies().data?.map { it.id })
        // After the recent list is read, the movie is also in the local movie table.
        assertEquals(listOf("tt9000002"), module.movieDao(db).get(listOf("tt9000002")).map { it.id })
        assertEquals(State.SUCCESS, recent.removeRecentMovie("tt9000002").state)
        assertEquals(emptyList<String>(), recent.getRecentMovies().data?.map { it.id })
    }

    @Test
    fun remindersAreAddedAndRemovedLocallyAndOnTheServer() = runBlocking {
        login()
        // The user and the whole profile flow are loaded before any reminder call; last() waits
        // until the flow completes.
        userRepository().user(true)
        ProfileRepository(WebServiceModule.provideProfileApi(api), module.profileDao(db), prefs).allProfilesFlow.last()
        val reminders = ReminderRepository(
            RetrofitReminderDataSource(WebServiceModule.provideReminderApi(api)), RoomReminderDataSource(module.reminderDao(db)), prefs
        )
        val now = System.currentTimeMillis()
        // The program runs from one to two hours from now, since HOUR is 3,600,000 ms.
        val program = ProgramUi("news1.st", "Stand-in News", null, "World Report", null, Date(now + HOUR), Date(now + 2 * HOUR), false, null)
        val id = reminders.createReminder(program).data?.reminderId
        assertNotNull(id)
        // Both read paths list the new reminder after creation, and neither lists it after
        // deletion.
        assertEquals(listOf(id), reminders.getProfileReminders().data?.map { it.id })
        assertEquals(listOf(id), reminders.fetchProfileReminders().data?.map { it.id })
        assertEquals(State.SUCCESS, reminders.deleteReminder(id!!).state)
        assertEquals(emptyList<String>(), reminders.getProfileReminders().data?.map { it.id })
        assertEquals(emptyList<String>(), reminders.fetchProfileReminders().data?.map { it.id })
    }

    /** Every property of SettingsRepo is given a value other than the one it reads, then read by a new instance. */
    @Test
    fun everySettingPersistsIntoANewRepositoryInstance() {
        val written = settingsRepository()
        // Every zero-parameter method of the SettingsRepo interface counts as a getter. Its setter
        // is found by name, so getX or isX leads to setX taking the getter's return type, and a
        // getter without such a setter throws.
        val getters = SettingsRepo::class.java.methods.filter { it.parameterCount == 0 }
        val values = getters.associate { getter ->
            val value = changed(getter.invoke(written))
            SettingsRepo::class.java.getMethod("set" + getter.name.removePrefix("get").removePrefix("is"), getter.returnType)
                .invoke(written, value)
            getter.name to value
        }
        val read = settingsRepository()
        // A new instance must read back the values the first one wrote, compared by getter name.
        assertEquals(values, getters.associate { it.name to it.invoke(read) })
    }

    /**
     * Picks a value different from the current one. A Boolean flips, an Int grows by one, a String
     * gets an x appended and null becomes x. An enum moves to the next constant and wraps, so
     * ordinal 2 of three goes to 0. Any other type fails the test.
     */
    private fun changed(value: Any?): Any = when (value) {
        null -> "x"
        is Boolean -> !value
        is Int -> value + 1
        is String -> value + "x"
        is Enum<*> -> value.declaringJavaClass.enumConstants.let { it[(value.ordinal + 1) % it.size] }
        else -> error("No other value for $value")
    }

    companion object {
        private val DEMO = Credentials("demo", "demo123")
        private const val HOUR = 3_600_000L
        private lateinit var server: StubServer

        /**
         * One StubServer on port 80 serves every test of the class.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer.start(80)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
