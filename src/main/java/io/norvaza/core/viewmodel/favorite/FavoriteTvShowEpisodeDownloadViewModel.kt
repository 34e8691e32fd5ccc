/*
 * Supplies the favorite TV show episode download data source and lets the user allow mobile data.
 * Each getDataSource call builds a new source with viewModelScope, which is cancelled when this
 * view model is cleared.
 */
package io.norvaza.core.viewmodel.favorite

import androidx.lifecycle.viewModelScope
import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.paging.favorite.FavoriteTvShowEpisodeDownloadPositionalDataSource
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.data.enumes.MobileNetworkType
import javax.inject.Inject

class FavoriteTvShowEpisodeDownloadViewModel @Inject constructor(
    protected val favoriteRepository: FavoriteRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {
    fun getDataSource() = FavoriteTvShowEpisodeDownloadPositionalDataSource(
        favoriteRepository,
        viewModelScope
    )

    fun allowMobileDataUsage() {
        settingsRepository.mobileNetworkType = MobileNetworkType.ALLOW_MOBILE_DATA
    }
}
