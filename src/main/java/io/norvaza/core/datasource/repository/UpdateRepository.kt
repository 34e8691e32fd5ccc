/*
 * Fetches the published app version from the service host and keeps in shared preferences the name
 * of the version that ran last. getVersion builds the version URL from WebServiceModule's scheme
 * and host each time it is called, so it uses whatever host is set at that moment. The request
 * runs on dispatcherIO and returns the mapped VersionData wrapped in StatefulData.
 */
package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.mapper.VersionMapper
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.PlainApi
import io.norvaza.core.datasource.ws.helper.PlainApiHelper
import io.norvaza.core.di.module.WebServiceModule
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.VersionData
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * The latest app version is a static file beside the API on the service host.
 */
class UpdateRepository @Inject constructor(
    private val plainApi: PlainApi,
    sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil) {

    /**
     * The app version that ran last, null before the first run.
     */
    var lastVersionName: String?
        get() = sharedPreferenceUtil.loadObject(LAST_VERSION_NAME_ID, String::class.java)
        set(value) = sharedPreferenceUtil.insertObject(LAST_VERSION_NAME_ID, value, true)

    suspend fun getVersion(): StatefulData<VersionData> = withContext(dispatcherIO) {
        // With a blank host the URL below would have no host part, so initService is called before
        // the URL is built.
        if (WebServiceModule.host.isBlank()) initService()
        ServerLoader(
            VersionMapper,
            PlainApiHelper(plainApi, "${WebServiceModule.scheme}://${WebServiceModule.host}/$VERSION_PATH")
        ).load()
    }

    companion object {
        private const val VERSION_PATH = "update/version.json"
        /**
         * Preference key under which lastVersionName is read and written.
         */
        private const val LAST_VERSION_NAME_ID = "LAST_VERSION_NAME_ID"
    }
}
