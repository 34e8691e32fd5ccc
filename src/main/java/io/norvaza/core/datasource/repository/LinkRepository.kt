/*
 * Keeps the playlist (M3U) and guide (EPG) link strings in shared preferences and loads channel
 * data from a given URL on the IO dispatcher. getM3u maps the server's plain-text response through
 * M3uMapper, while getEpg hands a SwitchLoader save and load helpers over the live TV DAO plus a
 * fetch flag. save writes both links through private setters, and logout clears the cache and may
 * drop the stored links.
 */
package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.db.helper.item.LoadAllItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.SaveItemsDaoHelper
import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.loaders.smart.SwitchLoader
import io.norvaza.core.datasource.mapper.EpgXmlMapper
import io.norvaza.core.datasource.mapper.M3uMapper
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.PlainApi
import io.norvaza.core.datasource.ws.api.XmlApi
import io.norvaza.core.datasource.ws.helper.PlainApiHelper
import io.norvaza.core.datasource.ws.helper.XmlApiHelper
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.CacheUtils
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.relation.category.LiveTvCategoryAndLiveTvs
import javax.inject.Inject
import kotlinx.coroutines.withContext

class LinkRepository @Inject constructor(
    private val plainApi: PlainApi,
    private val xmlApi: XmlApi,
    private val liveTvDao: LiveTvDao,
    private val cacheUtils: CacheUtils,
    sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil) {

    companion object {
        private const val SAVE_LOGIN_ID = "SAVE_LOGIN_ID"
        private const val M3U = "M3U"
        private const val EPG = "EPG"
        private const val EPG_UPDATE = "EPG_UPDATE"

        private const val DEFAULT_SAVE_LOGIN = true
    }

    /**
     * The EPG link may be null; its setter then writes an empty string under the EPG key instead.
     */
    fun save(m3uLink: String, epgLink: String?) {
        this.m3uLink = m3uLink
        this.epgLink = epgLink
    }

    suspend fun getM3u(url: String): StatefulData<List<LiveTvCategoryAndLiveTvs>> {
        // Both loaders run inside withContext(dispatcherIO), so callers suspend rather than doing
        // the network call on their own thread.
        return withContext(dispatcherIO) {
            ServerLoader(
                mapper = M3uMapper,
                apiHelper = PlainApiHelper(plainApi, url)
            ).load()
        }
    }

    @Deprecated(message = "No TV Guide on FAKE screen")
    suspend fun getEpg(url: String, fetch: Boolean): StatefulData<List<LiveTv>> {
        return withContext(dispatcherIO) {
            SwitchLoader(
                mapper = EpgXmlMapper,
                apiHelper = XmlApiHelper(xmlApi, url),
                saveDaoHelper = SaveItemsDaoHelper(liveTvDao),
                loadDaoHelper = LoadAllItemsDaoHelper(liveTvDao),
                fetch = fetch
            ).load()
        }
    }

    suspend fun logout() {
        withContext(dispatcherIO) {
            cacheUtils.clearCache()

            // The flag defaults to true when never stored, so links survive logout unless false
            // was saved under SAVE_LOGIN_ID.
            if (sharedPreferenceUtil.loadBoolean(SAVE_LOGIN_ID, DEFAULT_SAVE_LOGIN).not()) {
                sharedPreferenceUtil.remove(M3U)
                sharedPreferenceUtil.remove(EPG)
            }
        }
    }

    /**
     * Has no backing field: each read calls loadObject, and the private setter means only save can
     * change it.
     */
    var m3uLink: String?
        private set(value) {
            sharedPreferenceUtil.insertObject(M3U, value ?: "")
        }
        get() = sharedPreferenceUtil.loadObject(M3U, String::class.java)

    var epgLink: String?
        private set(value) {
            sharedPreferenceUtil.insertObject(EPG, value ?: "")
        }
        get() = sharedPreferenceUtil.loadObject(EPG, String::class.java)

    /**
     * Unlike the link properties this setter is public, and a null from loadObject reads as 0.
     */
    var epgUpdateTime: Long
        set(value) {
            sharedPreferenceUtil.insertObject(EPG_UPDATE, value)
        }
        get() = sharedPreferenceUtil.loadObject(EPG_UPDATE, Long::class.java) ?: 0
}
