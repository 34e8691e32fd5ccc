package io.norvaza.core.viewmodel

import io.norvaza.core.datasource.repository.MovieRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.viewmodel.base.AbsViewModel
import javax.inject.Inject

/**
 * Content deep links; nothing on TV opens one yet (SchemeActivity handles login links only).
 */
class DeepLinkViewModel @Inject constructor(
    movieRepository: MovieRepository,
    tvShowRepository: TvShowRepository,
    userRepository: UserRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository)
