/*
 * Exercises SwitchLoader, SmartServerLoader and SmartUpdater against StubServer with a user
 * request and an in-memory cache. The mapper turns any server answer into the list server, and the
 * saver and reader share the cache field, so each result shows where its data came from.
 * server.expireTokens makes later calls with the current token fail with ExpiredTokenError.
 */
package io.norvaza.core.datasource.loaders

import io.norvaza.core.datasource.Service
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.core.datasource.loaders.smart.SmartServerLoader
import io.norvaza.core.datasource.loaders.smart.SmartUpdater
import io.norvaza.core.datasource.loaders.smart.SwitchLoader
import io.norvaza.core.datasource.ws.helper.MovieFavoriteAddApiHelper
import io.norvaza.core.datasource.ws.helper.UserApiHelper
import io.norvaza.core.di.module.WebServiceModule
import io.norvaza.core.error.DataErrorType.AuthError
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.response.UserResponse
import io.norvaza.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test

class SmartLoadersTest {
    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic fun start() { server = StubServer.start(80) }

        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    /**
     * The fields log in once per test instance, so each test starts with a token issued after any
     * earlier expireTokens.
     */
    private val api = Service.userApi()
    private val authorization = Service.authorization(api)
    private val user = UserApiHelper(api, authorization)
    private val mapper = object : Mapper<UserResponse, List<String>> {
        override fun fromRequestToResult(data: UserResponse) = listOf("server")
    }

    private var cache: List<String> = emptyList()
    private val saver = object : SaveDaoHelper<List<String>> { override suspend fun save(data: List<String>) { cache = data } }
    private val reader = object : LoadDaoHelper<List<String>> { override suspend fun load() = cache }

    @Test
    fun switchLoaderAsksServerOnlyWhenFetching() = runBlocking {
        cache = listOf("cached")
        // With fetching on, the server answer wins over the cache and is saved into it.
        assertEquals(StatefulData.success(listOf("server")), SwitchLoader(mapper, user, saver, reader, true).load())
        assertEquals(listOf("server"), cache)
        server.expireTokens()
        cache = listOf("cached")
        // With fetching off, the cache is returned even though a server call would now fail.
        assertEquals(StatefulData.success(listOf("cached")), SwitchLoader(mapper, user, saver, reader, false).load())
    }

    @Test
    fun smartServerLoaderFallsBackToAFilledCacheOnly() = runBlocking {
        val loader = SmartServerLoader(mapper, user, saver, reader)
        assertEquals(StatefulData.success(listOf("server")), loader.load())
        assertEquals(listOf("server"), cache)
        server.expireTokens()
        cache = listOf("cached")
        // After the server refuses, a filled cache is returned as a success.
        assertEquals(StatefulData.success(listOf("cached")), loader.load())
        cache = emptyList()
        // An empty list counts as no cache, so the server's error comes through.
        assertTrue(loader.load().error is AuthError.ExpiredTokenError)
    }

    @Test
    fun smartUpdaterRevertsTheCacheWhenTheServerRefuses() = runBlocking {
        val favoriteApi = WebServiceModule.provideFavoriteApi(
            WebServiceModule.provideApi(Service.client(), WebServiceModule.provideGsonConverterFactory()))
        var favorite: Boolean? = null
        // After a success the saved value is the one sent. After a refusal it is this lambda's
        // negation of that value, so update(true) leaves false.
        val updater = SmartUpdater(
            MovieFavoriteAddApiHelper(favoriteApi, authorization, 1, "tt9000001"),
            object : SaveDaoHelper<Boolean> { override suspend fun save(data: Boolean) { favorite = data } },
            { it?.not() }
        )
        assertEquals(StatefulData.success(true), updater.update(true))
        assertEquals(true, favorite)
        server.expireTokens()
        assertTrue(updater.update(true).error is AuthError.ExpiredTokenError)
        assertEquals(false, favorite)
    }
}
