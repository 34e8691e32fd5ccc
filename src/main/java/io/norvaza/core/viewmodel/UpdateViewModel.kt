package io.norvaza.core.viewmodel

import io.norvaza.core.datasource.repository.ChangelogRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.UpdateRepository
import io.norvaza.core.viewmodel.base.AbsViewModel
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

    /**
     * True when versionName differs from the last version stored; the first call stores it, and
     * this view model keeps answering the same.
     */
    fun wasUpdated(versionName: String): Boolean = updated ?: (updateRepository.lastVersionName != versionName).also {
        updated = it
        updateRepository.lastVersionName = versionName
    }
}
