/*
 * Loads channel categories from the saved M3U link and programme data from the saved EPG link into
 * state live data, and also handles logout and the feature flag refresh. EPG fetching is throttled
 * by a next-allowed time kept in the link repository: shouldFetchEpg compares it with the clock,
 * onEpgFetched pushes it forward after a forced fetch, and a failure resets it to now.
 */
package io.norvaza.core.viewmodel

import io.norvaza.core.datasource.repository.LinkRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.relation.category.LiveTvCategoryAndLiveTvs
import kotlinx.coroutines.Job
import javax.inject.Inject

class LinkViewModel @Inject constructor(
    private val linkRepository: LinkRepository,
    private val userRepository: UserRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {
    companion object {
        private const val EPG_UPDATE_INTERVAL = 12 // hours
    }

    private val _liveTvCategoryLiveData: MutableStateLiveData<List<LiveTvCategoryAndLiveTvs>> by lazy { MutableStateLiveData() }
    private val _liveTvProgramLiveData: MutableStateLiveData<List<LiveTv>> by lazy { MutableStateLiveData() }

    val liveTvCategoryLiveData: StateLiveData<List<LiveTvCategoryAndLiveTvs>> get() = _liveTvCategoryLiveData
    val liveTvProgramLiveData: StateLiveData<List<LiveTv>> get() = _liveTvProgramLiveData

    fun save(m3uLink: String, epgLink: String?) {
        linkRepository.save(m3uLink, epgLink)
    }

    fun updateM3u() {
        // Without a saved M3U link no load is started and the category data keeps its old value.
        linkRepository.m3uLink?.let { m3u ->
            launchWithSubscription(_liveTvCategoryLiveData) {
                linkRepository.getM3u(m3u)
            }
        }
    }

    @Deprecated("We don't have TV Guide on the Fake screen anymore")
    fun updateEpg() {
        linkRepository.epgLink?.let { epg ->
            launchWithSubscription(_liveTvProgramLiveData) {
                // Read once so the same decision drives both the fetch and the rescheduling below.
                val forceUpdate = shouldFetchEpg
                try {
                    linkRepository.getEpg(epg, forceUpdate)
                        .also { if (forceUpdate) onEpgFetched() }
                } catch (e: Exception) {
                    // Setting the time to now keeps it in the past on the next call, so after a
                    // failure the next fetch is forced again instead of waiting the full interval.
                    linkRepository.epgUpdateTime = System.currentTimeMillis()
                    StatefulData.unknownError(e)
                }
            }
        }
    }

    /**
     * Example: a stored time of 0 is earlier than the current clock, so the first fetch is forced.
     */
    private val shouldFetchEpg get() = linkRepository.epgUpdateTime < System.currentTimeMillis()
    private fun onEpgFetched() {
        linkRepository.epgUpdateTime = System.currentTimeMillis() + TimeUtils.hoursToMills(EPG_UPDATE_INTERVAL)
    }

    fun logout() {
        launchWithErrorHandler {
            // User logout runs first; if it throws, the link repository is not cleared.
            userRepository.logout(false)
            linkRepository.logout()
        }
    }

    /** Update feature flag information
     *
     * */
    fun updateFeatureFlags(): Job = launchWithErrorHandler {
        val flags = settingsRepository.getFeatureFlags()
        // Only a successful result changes the stored flag; a missing player flag counts as false,
        // and any other state leaves the old value in place.
        if (flags.state == State.SUCCESS) {
            settingsRepository.backgroundFeatureFlag = flags.data?.playerFlag ?: false
        }
    }
}
