package io.norvaza.core.viewmodel

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.viewmodel.base.AbsViewModel
import javax.inject.Inject

/**
 * Registered for the My List coordinator; the screen reads its settings through SettingsViewModel.
 */
class FavoriteCoordinatorViewModel @Inject constructor(
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository)
