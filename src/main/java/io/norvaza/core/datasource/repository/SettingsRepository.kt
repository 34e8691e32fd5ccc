/*
 * Exposes each user setting as a property backed by shared preferences, each under its own string
 * key from the companion object. Getters fall back to a fixed default when nothing is stored, and
 * every setter writes through save, which always passes true as the third argument. Booleans and
 * ints use typed loaders, while strings and enums use loadObject with their class, and the generic
 * load helper supplies a default when that yields null. getFeatureFlags is the one server call: it
 * fetches and maps the flags without saving them.
 */
package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.mapper.FeatureFlagsMapper
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.FeatureFlagsApi
import io.norvaza.core.enums.AppCategory
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.features.FeatureFlags
import io.norvaza.data.enumes.AppLanguage
import io.norvaza.data.enumes.AspectRatioType
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.data.enumes.MyListCategory
import io.norvaza.data.enumes.PlayerType
import io.norvaza.data.enumes.TimeFormat
import io.norvaza.data.enumes.TvGuideFontSize
import io.norvaza.data.response.features.FeatureFlagsResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

/**
 * Every setting lives in shared preferences under its own key; SAVE_LOGIN_ID is shared with
 * UserRepository and LinkRepository, which read it on logout.
 */
@Singleton
class SettingsRepository @Inject constructor(
    private val featureFlagsApi: FeatureFlagsApi,
    sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil), SettingsRepo {

    /**
     * Any null from loadObject, such as for a key never written, is replaced by default. Callers
     * of this helper therefore never see null.
     */
    private fun <T> load(key: String, type: Class<T>, default: T): T =
        sharedPreferenceUtil.loadObject(key, type) ?: default

    /**
     * Accepts null, so the nullable language setters can pass null through. How a null is stored
     * is up to insertObject.
     */
    private fun save(key: String, value: Any?) = sharedPreferenceUtil.insertObject(key, value, true)

    override var isInitialLaunch: Boolean
        get() = sharedPreferenceUtil.loadBoolean(INITIAL_LAUNCH_ID, true)
        set(value) = save(INITIAL_LAUNCH_ID, value)

    /**
     * The fallback is the device zone from TimeUtils at read time, so until a value is saved the
     * result follows the device.
     */
    override var timeZone: Int
        get() = sharedPreferenceUtil.loadInt(TIME_ZONE_ID, TimeUtils.getLocalTimeZone())
        set(value) = save(TIME_ZONE_ID, value)

    /**
     * The default is the first declared AppCategory constant, so reordering that enum changes what
     * a fresh install starts on.
     */
    override var appCategory: AppCategory
        get() = load(APP_CATEGORY_ID, AppCategory::class.java, AppCategory.values().first())
        set(value) = save(APP_CATEGORY_ID, value)

    /**
     * Falls back to the current appCategory rather than a fixed value. For example, with nothing
     * saved under either key, both return the first AppCategory constant.
     */
    override var appLastCategory: AppCategory
        get() = load(APP_LAST_CATEGORY_ID, AppCategory::class.java, appCategory)
        set(value) = save(APP_LAST_CATEGORY_ID, value)

    /**
     * There is no default here; null means nothing is stored under this key.
     */
    override var audioLanguage: String?
        get() = sharedPreferenceUtil.loadObject(AUDIO_LANGUAGE_ID, String::class.java)
        set(value) = save(AUDIO_LANGUAGE_ID, value)

    override var subtitlesLanguage: String?
        get() = sharedPreferenceUtil.loadObject(SUBTITLES_LANGUAGE_ID, String::class.java)
        set(value) = save(SUBTITLES_LANGUAGE_ID, value)

    override var appLanguage: AppLanguage
        get() = load(APP_LANGUAGE_ID, AppLanguage::class.java, AppLanguage.SYSTEM)
        set(value) = save(APP_LANGUAGE_ID, value)

    override var subtitlesFontSize: Int
        get() = sharedPreferenceUtil.loadInt(SUBTITLES_FONT_SIZE_ID, DEFAULT_SUBTITLES_FONT_SIZE)
        set(value) = save(SUBTITLES_FONT_SIZE_ID, value)

    /**
     * Zero until set. The range and meaning of the value are decided by the code that reads it.
     */
    override var subtitlesBgOpacity: Int
        get() = sharedPreferenceUtil.loadInt(SUBTITLES_BG_OPACITY_ID, 0)
        set(value) = save(SUBTITLES_BG_OPACITY_ID, value)

    override var tvGuideTextSize: TvGuideFontSize
        get() = load(TV_GUIDE_TEXT_SIZE_ID, TvGuideFontSize::class.java, TvGuideFontSize.MEDIUM)
        set(value) = save(TV_GUIDE_TEXT_SIZE_ID, value)

    override var rememberProfile: Boolean
        get() = sharedPreferenceUtil.loadBoolean(REMEMBER_PROFILE_ID, false)
        set(value) = save(REMEMBER_PROFILE_ID, value)

    /**
     * Defaults to true when the key has never been written.
     */
    override var saveLogin: Boolean
        get() = sharedPreferenceUtil.loadBoolean(SAVE_LOGIN_ID, true)
        set(value) = save(SAVE_LOGIN_ID, value)

    override var saveDefaultTimeZone: Boolean
        get() = sharedPreferenceUtil.loadBoolean(SAVE_DEFAULT_TIME_ZONE_ID, true)
        set(value) = save(SAVE_DEFAULT_TIME_ZONE_ID, value)

    /**
     * Like timeZone, this falls back to the device zone at read time. The two are stored under
     * separate keys and can differ.
     */
    override var defaultTimeZone: Int
        get() = sharedPreferenceUtil.loadInt(DEFAULT_TIME_ZONE_ID, TimeUtils.getLocalTimeZone())
        set(value) = save(DEFAULT_TIME_ZONE_ID, value)

    /**
     * The VOD and live TV player choices are stored under separate keys, and both default to
     * PlayerType.EXO.
     */
    override var vodPlayerType: PlayerType
        get() = load(VOD_PLAYER_TYPE_ID, PlayerType::class.java, PlayerType.EXO)
        set(value) = save(VOD_PLAYER_TYPE_ID, value)

    override var liveTvPlayerType: PlayerType
        get() = load(LIVE_TV_PLAYER_TYPE_ID, PlayerType::class.java, PlayerType.EXO)
        set(value) = save(LIVE_TV_PLAYER_TYPE_ID, value)

    override var aspectRatioType: AspectRatioType
        get() = load(ASPECT_RATIO_TYPE_ID, AspectRatioType::class.java, AspectRatioType.FIT)
        set(value) = save(ASPECT_RATIO_TYPE_ID, value)

    override var autoplayPreview: Boolean
        get() = sharedPreferenceUtil.loadBoolean(AUTOPLAY_PREVIEW_ID, true)
        set(value) = save(AUTOPLAY_PREVIEW_ID, value)

    override var autoPlayNextEpisode: Boolean
        get() = sharedPreferenceUtil.loadBoolean(AUTOPLAY_NEXT_EPISODE_ID, true)
        set(value) = save(AUTOPLAY_NEXT_EPISODE_ID, value)

    override var useSdCard: Boolean
        get() = sharedPreferenceUtil.loadBoolean(USE_SD_CARD_ID, false)
        set(value) = save(USE_SD_CARD_ID, value)

    override var backgroundFeatureFlag: Boolean
        get() = sharedPreferenceUtil.loadBoolean(BACKGROUND_FEATURE_FLAG_ID, true)
        set(value) = save(BACKGROUND_FEATURE_FLAG_ID, value)

    override var mobileNetworkType: MobileNetworkType
        get() = load(MOBILE_NETWORK_TYPE_ID, MobileNetworkType::class.java, MobileNetworkType.WIFI_ONLY)
        set(value) = save(MOBILE_NETWORK_TYPE_ID, value)

    /**
     * DEFAULT_TIME_FORMAT is public, so other code can read the same fallback this getter uses.
     */
    override var timeFormat: TimeFormat
        get() = load(TIME_FORMAT_ID, TimeFormat::class.java, DEFAULT_TIME_FORMAT)
        set(value) = save(TIME_FORMAT_ID, value)

    /**
     * As with appCategory, the default is the first declared enum constant.
     */
    override var myListCategory: MyListCategory
        get() = load(MY_LIST_CATEGORY_ID, MyListCategory::class.java, MyListCategory.values().first())
        set(value) = save(MY_LIST_CATEGORY_ID, value)

    override var showVpnWarning: Boolean
        get() = sharedPreferenceUtil.loadBoolean(SHOW_VPN_WARNING_ID, true)
        set(value) = save(SHOW_VPN_WARNING_ID, value)

    /**
     * Runs on dispatcherIO. The result is only mapped with FeatureFlagsMapper and returned, with
     * no copy kept in preferences or a table.
     */
    override suspend fun getFeatureFlags(): StatefulData<FeatureFlags> = withContext(dispatcherIO) {
        ServerLoader(FeatureFlagsMapper, object : ApiHelper<List<FeatureFlagsResponse>> {
            override suspend fun load() = featureFlagsApi.getFeatureFlags()
        }).load()
    }

    companion object {
        /**
         * The twenty-four hour format is the fallback for timeFormat when nothing is saved.
         */
        val DEFAULT_TIME_FORMAT = TimeFormat.TWENTY_FOUR_HOUR
        private const val DEFAULT_SUBTITLES_FONT_SIZE = 20

        /**
         * These key strings are what is stored on disk. Renaming one makes the matching setting
         * read as its default again.
         */
        private const val INITIAL_LAUNCH_ID = "INITIAL_LAUNCH_ID"
        private const val TIME_ZONE_ID = "TIME_ZONE_ID"
        private const val APP_CATEGORY_ID = "APP_CATEGORY_ID"
        private const val APP_LAST_CATEGORY_ID = "APP_LAST_CATEGORY_ID"
        private const val AUDIO_LANGUAGE_ID = "AUDIO_LANGUAGE_ID"
        private const val SUBTITLES_LANGUAGE_ID = "SUBTITLES_LANGUAGE_ID"
        private const val APP_LANGUAGE_ID = "APP_LANGUAGE_ID"
        private const val SUBTITLES_FONT_SIZE_ID = "SUBTITLES_FONT_SIZE_ID"
        private const val SUBTITLES_BG_OPACITY_ID = "SUBTITLES_BG_OPACITY_ID"
        private const val TV_GUIDE_TEXT_SIZE_ID = "TV_GUIDE_TEXT_SIZE_ID"
        private const val REMEMBER_PROFILE_ID = "REMEMBER_PROFILE_ID"
        /**
         * Changing this text breaks the link with the other readers named in the class comment.
         */
        private const val SAVE_LOGIN_ID = "SAVE_LOGIN_ID"
        private const val SAVE_DEFAULT_TIME_ZONE_ID = "SAVE_DEFAULT_TIME_ZONE_ID"
        private const val DEFAULT_TIME_ZONE_ID = "DEFAULT_TIME_ZONE_ID"
        private const val VOD_PLAYER_TYPE_ID = "VOD_PLAYER_TYPE_ID"
        private const val LIVE_TV_PLAYER_TYPE_ID = "LIVE_TV_PLAYER_TYPE_ID"
        private const val ASPECT_RATIO_TYPE_ID = "ASPECT_RATIO_TYPE_ID"
        private const val AUTOPLAY_PREVIEW_ID = "AUTOPLAY_PREVIEW_ID"
        private const val AUTOPLAY_NEXT_EPISODE_ID = "AUTOPLAY_NEXT_EPISODE_ID"
        private const val USE_SD_CARD_ID = "USE_SD_CARD_ID"
        private const val BACKGROUND_FEATURE_FLAG_ID = "BACKGROUND_FEATURE_FLAG_ID"
        private const val MOBILE_NETWORK_TYPE_ID = "MOBILE_NETWORK_TYPE_ID"
        private const val TIME_FORMAT_ID = "TIME_FORMAT_ID"
        private const val MY_LIST_CATEGORY_ID = "MY_LIST_CATEGORY_ID"
        private const val SHOW_VPN_WARNING_ID = "SHOW_VPN_WARNING_ID"
    }
}
