/*
 * Contract for app-wide preferences held as mutable properties, read and written directly without
 * coroutines, plus one suspend call that loads FeatureFlags. Callers learn whether getFeatureFlags
 * succeeded only through its StatefulData result.
 */
package io.norvaza.core.datasource.repository.interfaces

import io.norvaza.core.enums.AppCategory
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.features.FeatureFlags
import io.norvaza.data.enumes.AppLanguage
import io.norvaza.data.enumes.AspectRatioType
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.data.enumes.MyListCategory
import io.norvaza.data.enumes.PlayerType
import io.norvaza.data.enumes.TimeFormat
import io.norvaza.data.enumes.TvGuideFontSize

interface SettingsRepo {

    var isInitialLaunch: Boolean

    /**
     * The time zone is a plain Int, and saveDefaultTimeZone and defaultTimeZone are kept as
     * separate properties beside it.
     */
    var timeZone: Int

    var appCategory: AppCategory

    var appLastCategory: AppCategory

    /**
     * The audio and subtitle languages are nullable, while appLanguage always holds an AppLanguage
     * value.
     */
    var audioLanguage: String?

    var subtitlesLanguage: String?

    var appLanguage: AppLanguage

    var subtitlesFontSize: Int

    var subtitlesBgOpacity: Int

    var tvGuideTextSize: TvGuideFontSize

    var rememberProfile: Boolean

    var saveLogin: Boolean

    var saveDefaultTimeZone: Boolean

    var defaultTimeZone: Int

    /**
     * A PlayerType is kept separately for vod playback and for live TV playback.
     */
    var vodPlayerType: PlayerType

    var liveTvPlayerType: PlayerType

    var aspectRatioType: AspectRatioType

    var autoplayPreview: Boolean

    var autoPlayNextEpisode: Boolean

    var useSdCard: Boolean

    var backgroundFeatureFlag: Boolean

    var mobileNetworkType: MobileNetworkType

    var timeFormat: TimeFormat

    var myListCategory: MyListCategory

    var showVpnWarning: Boolean

    suspend fun getFeatureFlags(): StatefulData<FeatureFlags>
}
