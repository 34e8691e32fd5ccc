package io.norvaza.core.viewmodel

import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.viewmodel.base.AbsViewModel
import javax.inject.Inject

/**
 * Registered for live TV screens sharing one view model; no TV screen uses it.
 */
class SharedLiveTvViewModel @Inject constructor(
    liveTvRepository: LiveTvRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository)
