/*
 * Connects the settings screens to the repositories: it exposes stored preferences, per-content
 * category lists and the current user. Most preference properties pass reads and writes straight
 * to the settings repository, so nothing is cached here. The exceptions are showedReminder and
 * useSdCard, which are plain fields. Category fetches run on dispatcherIO, sort by index and
 * publish state-wrapped lists to live data that screens observe. The update methods send edited
 * lists back to the repositories, and session actions run as coroutines through the base class's
 * error-handling launcher.
 */
package io.norvaza.core.viewmodel

import io.norvaza.core.datasource.repository.LinkRepository
import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.datasource.repository.MovieRepository
import io.norvaza.core.datasource.repository.SearchHistoryRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.SportEventRepository
import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo
import io.norvaza.core.enums.AppCategory
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.user.User
import io.norvaza.data.enumes.AppLanguage
import io.norvaza.data.enumes.AspectRatioType
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.data.enumes.MyListCategory
import io.norvaza.data.enumes.PlayerType
import io.norvaza.data.enumes.TimeFormat
import io.norvaza.data.enumes.TvGuideFontSize

import javax.inject.Inject

import kotlinx.coroutines.Job

/**
 * settingsRepository is handed to AbsViewModel rather than declared as a property here; the
 * settingsRepo getter below reaches it through the base class, typed as the SettingsRepo
 * interface.
 */
class SettingsViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val linkRepository: LinkRepository,
    private val movieRepository: MovieRepository,
    private val tvShowRepository: TvShowRepository,
    private val sportEventRepository: SportEventRepository,
    private val liveTvRepository: LiveTvRepository,
    private val searchHistoryRepository: SearchHistoryRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    /**
     * Each backing live data is created on first access through lazy, and the public getter
     * returns that same instance typed as read-only StateLiveData, so only this class can post to
     * it.
     */
    private val _movieCategoryLiveData by lazy { MutableStateLiveData<List<Category>>() }
    val movieCategoryLiveData: StateLiveData<List<Category>>
        get() = _movieCategoryLiveData

    private val _tvShowCategoryLiveData by lazy { MutableStateLiveData<List<Category>>() }
    val tvShowCategoryLiveData: StateLiveData<List<Category>>
        get() = _tvShowCategoryLiveData

    private val _sportEventCategoryLiveData by lazy { MutableStateLiveData<List<Category>>() }
    val sportEventCategoryLiveData: StateLiveData<List<Category>>
        get() = _sportEventCategoryLiveData

    private val _liveTvCategoryLiveData by lazy { MutableStateLiveData<List<Category>>() }
    val liveTvCategoryLiveData: StateLiveData<List<Category>>
        get() = _liveTvCategoryLiveData

    private val _userLiveData by lazy { MutableStateLiveData<User>() }
    val userLiveData: StateLiveData<User>
        get() = _userLiveData

    /**
     * Held only in memory, so it starts as false whenever a new view model instance is created.
     */
    var showedReminder: Boolean = false

    /**
     * A computed getter rather than a stored field, so every preference accessor below goes to the
     * repository each time.
     */
    private val settingsRepo: SettingsRepo
        get() = settingsRepository

    var isInitialLaunch: Boolean
        get() = settingsRepo.isInitialLaunch
        set(value) {
            settingsRepo.isInitialLaunch = value
        }

    /**
     * Paired with defaultTimeZone, while timeZone is a separate stored value; the three are read
     * and written independently here, with no logic linking them.
     */
    var saveDefaultTimeZone: Boolean
        get() = settingsRepo.saveDefaultTimeZone
        set(value) {
            settingsRepo.saveDefaultTimeZone = value
        }

    var defaultTimeZone: Int
        get() = settingsRepo.defaultTimeZone
        set(value) {
            settingsRepo.defaultTimeZone = value
        }

    var timeZone: Int
        get() = settingsRepo.timeZone
        set(value) {
            settingsRepo.timeZone = value
        }

    var saveLogin: Boolean
        get() = settingsRepo.saveLogin
        set(value) {
            settingsRepo.saveLogin = value
        }

    var rememberProfile: Boolean
        get() = settingsRepo.rememberProfile
        set(value) {
            settingsRepo.rememberProfile = value
        }

    /**
     * Unlike its neighbours, this is not backed by the repository and resets to false with each
     * new instance.
     */
    var useSdCard: Boolean = false

    var subtitlesLanguage: String?
        get() = settingsRepo.subtitlesLanguage
        set(value) {
            settingsRepo.subtitlesLanguage = value
        }

    var audioLanguage: String?
        get() = settingsRepo.audioLanguage
        set(value) {
            settingsRepo.audioLanguage = value
        }

    var autoplayNextEpisode: Boolean
        get() = settingsRepo.autoPlayNextEpisode
        set(value) {
            settingsRepo.autoPlayNextEpisode = value
        }

    var subtitlesFontSize: Int
        get() = settingsRepo.subtitlesFontSize
        set(value) {
            settingsRepo.subtitlesFontSize = value
        }

    var subtitlesBgOpacity: Int
        get() = settingsRepo.subtitlesBgOpacity
        set(value) {
            settingsRepo.subtitlesBgOpacity = value
        }

    var liveTvPlayerType: PlayerType
        get() = settingsRepo.liveTvPlayerType
        set(value) {
            settingsRepo.liveTvPlayerType = value
        }

    var vodPlayerType: PlayerType
        get() = settingsRepo.vodPlayerType
        set(value) {
            settingsRepo.vodPlayerType = value
        }

    /**
     * The property name differs from the repository field it maps to (aspectRatioType); callers
     * must use this spelling.
     */
    var aspectRationType: AspectRatioType
        get() = settingsRepo.aspectRatioType
        set(value) {
            settingsRepo.aspectRatioType = value
        }

    var mobileNetworkType: MobileNetworkType
        get() = settingsRepo.mobileNetworkType
        set(value) {
            settingsRepo.mobileNetworkType = value
        }

    var timeFormat: TimeFormat
        get() = settingsRepo.timeFormat
        set(value) {
            settingsRepo.timeFormat = value
        }

    var appCategory: AppCategory
        get() = settingsRepo.appCategory
        set(value) {
            settingsRepo.appCategory = value
        }

    /**
     * Stored separately from appCategory, so setting one never changes the other.
     */
    var appLastCategory: AppCategory
        get() = settingsRepo.appLastCategory
        set(value) {
            settingsRepo.appLastCategory = value
        }

    var myListCategory: MyListCategory
        get() = settingsRepo.myListCategory
        set(value) {
            settingsRepo.myListCategory = value
        }

    var appLanguage: AppLanguage
        get() = settingsRepo.appLanguage
        set(value) {
            settingsRepo.appLanguage = value
        }

    var tvGuideTextSize: TvGuideFontSize
        get() = settingsRepo.tvGuideTextSize
        set(value) {
            settingsRepo.tvGuideTextSize = value
        }

    var autoplayPreview: Boolean
        get() = settingsRepo.autoplayPreview
        set(value) {
            settingsRepo.autoplayPreview = value
        }

    /**
     * Read-only and re-read from the link repository on every access, so it reflects the value
     * after logout or clearCache without any refresh here.
     */
    val m3uLink: String?
        get() = linkRepository.m3uLink

    val credentials: Credentials?
        get() = userRepository.credentials

    /**
     * The fetch flag is passed through to the repository unchanged, and the result lands in
     * _userLiveData. showLoading = false is passed to the launcher for this call only.
     */
    fun updateUser(fetch: Boolean) {
        launchWithSubscription(_userLiveData, showLoading = false) {
            userRepository.user(fetch)
        }
    }

    /**
     * Fire-and-forget: nothing is published to live data, and a failure goes only to the base
     * error handler.
     */
    fun updateNotificationToken(token: String) {
        launchWithErrorHandler {
            userRepository.userNotificationToken(token)
        }
    }

    fun fetchMovieCategories() {
        launchWithSubscription(_movieCategoryLiveData, dispatcherIO) {
            // State and error are copied unchanged, and only data is re-sorted; null data stays
            // null. Indices 3, 1, 2 become 1, 2, 3, and because sortedBy is stable, equal indices
            // keep the repository's order.
            movieRepository.getCategories(true).let {
                StatefulData(it.state, it.data?.sortedBy { category -> category.index }, it.error)
            }
        }
    }

    fun fetchTvShowCategories() {
        launchWithSubscription(_tvShowCategoryLiveData, dispatcherIO) {
            tvShowRepository.getCategories(true).let {
                StatefulData(it.state, it.data?.sortedBy { category -> category.index }, it.error)
            }
        }
    }

    fun fetchSportEventCategories() {
        launchWithSubscription(_sportEventCategoryLiveData, dispatcherIO) {
            sportEventRepository.getCategories(true).let {
                StatefulData(it.state, it.data?.sortedBy { category -> category.index }, it.error)
            }
        }
    }

    fun fetchLiveTvCategories() {
        launchWithSubscription(_liveTvCategoryLiveData, dispatcherIO) {
            // Same wrapping as the other fetches, but live TV uses its own getLiveTvCategories
            // method name.
            liveTvRepository.getLiveTvCategories(true).let {
                StatefulData(it.state, it.data?.sortedBy { category -> category.index }, it.error)
            }
        }
    }

    /**
     * Does not touch _movieCategoryLiveData, so observers see the saved order only after
     * fetchMovieCategories runs again.
     */
    fun updateMovieCategories(categories: List<Category>) {
        launchWithErrorHandler {
            movieRepository.updateMovieCategories(categories)
        }
    }

    fun updateTvShowCategories(categories: List<Category>) {
        launchWithErrorHandler {
            tvShowRepository.updateTvShowCategories(categories)
        }
    }

    fun updateSportEventCategories(categories: List<Category>) {
        launchWithErrorHandler {
            sportEventRepository.updateSportEventCategories(categories)
        }
    }

    /**
     * Like the other update methods, it launches without a result stream; errors are routed only
     * to the base handler.
     */
    fun updateLiveTvCategories(categories: List<Category>) {
        launchWithErrorHandler {
            liveTvRepository.updateLiveTvCategories(categories)
        }
    }

    /**
     * Also calls linkRepository.logout, as logout does. The calls run in order inside one
     * coroutine, so if clearing the user cache throws, the link logout is skipped.
     */
    fun clearCache() {
        launchWithErrorHandler {
            userRepository.clearCache()
            linkRepository.logout()
        }
    }

    fun clearSearchHistory() {
        launchWithErrorHandler {
            searchHistoryRepository.clearSearchHistory()
        }
    }

    /**
     * The user logout runs before the link logout; an exception in the first prevents the second.
     */
    fun logout() {
        launchWithErrorHandler {
            userRepository.logout()
            linkRepository.logout()
        }
    }

    /**
     * Returns the Job so a caller can join on it before reading backgroundFeatureFlag. Only a
     * SUCCESS result writes the flag: null data or a null playerFlag stores false, and any other
     * state leaves the stored value as it was.
     */
    fun updateFeatureFlags(): Job = launchWithErrorHandler {
        settingsRepo.getFeatureFlags().let {
            when (it.state) {
                State.SUCCESS -> settingsRepo.backgroundFeatureFlag = it.data?.playerFlag ?: false
                else -> {}
            }
        }
    }
}
