package io.norvaza.core.viewmodel.userevents

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.viewmodel.base.AbsViewModel
import javax.inject.Inject

/**
 * Registered for the section coordinators; they use the home view models instead.
 */
class CategoryCoordinatorViewModel @Inject constructor(
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository)
