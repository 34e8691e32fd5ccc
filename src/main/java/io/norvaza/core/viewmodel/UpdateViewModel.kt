package io.norvaza.core.viewmodel

import io.norvaza.core.datasource.repository.ChangelogRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.UpdateRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.data.entity.VersionData
import javax.inject.Inject

/**
 * Tells whether the app runs a version the user has not started before.
 */
class UpdateViewModel @Inject constructor(
    private val updateRepository: UpdateRepository,
    changelogRepository: ChangelogRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    private var updated: Boolean? = null

    private val _versionLiveData by lazy { MutableStateLiveData<VersionData>() }
    val versionLiveData: StateLiveData<VersionData>
        get() = _versionLiveData

    /**
     * The latest version the service offers, posted to versionLiveData.
     */
    fun checkVersion() = launchWithSubscription(_versionLiveData, showLoading = false) {
        updateRepository.getVersion()
    }

    /**
     * True when versionName differs from the last version stored; the first call stores it, and
     * this view model keeps answering the same.
     */
    fun wasUpdated(versionName: String): Boolean = updated ?: (updateRepository.lastVersionName != versionName).also {
        updated = it
        updateRepository.lastVersionName = versionName
    }
}
