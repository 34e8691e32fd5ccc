/*
 * Registers 72 ViewModel subclasses into a single Dagger multibound map keyed by class, so code
 * that injects that map can obtain any of these ViewModels from its class alone. Each abstract
 * method combines @Binds, @IntoMap and a @ViewModelKey, and Dagger merges all of them into one map
 * whose values are typed as ViewModel. Nothing here runs at runtime, because the interface only
 * declares bindings that Dagger reads while generating code. The module has no state and needs no
 * call order, and it takes effect only in a Dagger component that includes it and can also build
 * each bound class.
 */
package io.norvaza.core.di.module

import androidx.lifecycle.ViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

import io.norvaza.core.di.viewmodel.ViewModelKey
import io.norvaza.core.viewmodel.ChangelogViewModel
import io.norvaza.core.viewmodel.DeepLinkViewModel
import io.norvaza.core.viewmodel.DownloadViewModel
import io.norvaza.core.viewmodel.ErrorViewModel
import io.norvaza.core.viewmodel.FavoriteCoordinatorViewModel
import io.norvaza.core.viewmodel.LinkViewModel
import io.norvaza.core.viewmodel.LoginViewModel
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.core.viewmodel.SharedLiveTvViewModel
import io.norvaza.core.viewmodel.SplashViewModel
import io.norvaza.core.viewmodel.TimerViewModel
import io.norvaza.core.viewmodel.UpdateViewModel
import io.norvaza.core.viewmodel.details.DetailsLiveTvViewModel
import io.norvaza.core.viewmodel.details.DetailsMovieDownloadViewModel
import io.norvaza.core.viewmodel.details.DetailsMovieViewModel
import io.norvaza.core.viewmodel.details.DetailsTvShowDownloadViewModel
import io.norvaza.core.viewmodel.details.DetailsTvShowViewModel
import io.norvaza.core.viewmodel.favorite.FavoriteLastEpisodeViewModel
import io.norvaza.core.viewmodel.favorite.FavoriteLiveTvViewModel
import io.norvaza.core.viewmodel.favorite.FavoriteMovieViewModel
import io.norvaza.core.viewmodel.favorite.FavoriteSportEventViewModel
import io.norvaza.core.viewmodel.favorite.FavoriteTvShowEpisodeDownloadViewModel
import io.norvaza.core.viewmodel.favorite.FavoriteTvShowViewModel
import io.norvaza.core.viewmodel.grid.GridLiveTvViewModel
import io.norvaza.core.viewmodel.grid.GridMovieViewModel
import io.norvaza.core.viewmodel.grid.GridSportEventViewModel
import io.norvaza.core.viewmodel.grid.GridTvShowViewModel
import io.norvaza.core.viewmodel.home.HomeLiveTvViewModel
import io.norvaza.core.viewmodel.home.HomeMovieViewModel
import io.norvaza.core.viewmodel.home.HomeSportEventViewModel
import io.norvaza.core.viewmodel.home.HomeTvShowViewModel
import io.norvaza.core.viewmodel.media.MediaLiveTvViewModel
import io.norvaza.core.viewmodel.media.MediaMovieDownloadViewModel
import io.norvaza.core.viewmodel.media.MediaMovieViewModel
import io.norvaza.core.viewmodel.media.MediaSportEventViewModel
import io.norvaza.core.viewmodel.media.MediaTvShowDownloadViewModel
import io.norvaza.core.viewmodel.media.MediaTvShowViewModel
import io.norvaza.core.viewmodel.player.PlayerViewModel
import io.norvaza.core.viewmodel.player.VlcPlayerViewModel
import io.norvaza.core.viewmodel.profile.ProfileViewModel
import io.norvaza.core.viewmodel.recent.RecentLiveTvViewModel
import io.norvaza.core.viewmodel.recent.RecentMovieViewModel
import io.norvaza.core.viewmodel.recent.RecentSportEventViewModel
import io.norvaza.core.viewmodel.recent.RecentTvShowViewModel
import io.norvaza.core.viewmodel.recent.RecentViewModel
import io.norvaza.core.viewmodel.reminder.ReminderViewModel
import io.norvaza.core.viewmodel.search.SearchHistoryViewModel
import io.norvaza.core.viewmodel.search.SearchSharedViewModel
import io.norvaza.core.viewmodel.search.category.SearchLiveTvCategoryViewModel
import io.norvaza.core.viewmodel.search.category.SearchMovieCategoryViewModel
import io.norvaza.core.viewmodel.search.category.SearchSportEventCategoryViewModel
import io.norvaza.core.viewmodel.search.category.SearchTvShowCategoryViewModel
import io.norvaza.core.viewmodel.search.result.SearchLiveTvViewModel
import io.norvaza.core.viewmodel.search.result.SearchMovieViewModel
import io.norvaza.core.viewmodel.search.result.SearchSportEventViewModel
import io.norvaza.core.viewmodel.search.result.SearchTvShowViewModel
import io.norvaza.core.viewmodel.tvguide.FavoriteTvGuideViewModel
import io.norvaza.core.viewmodel.tvguide.TvGuideViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteLiveTvViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieDownloadViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteSportEventViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowDownloadViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowViewModel
import io.norvaza.core.viewmodel.update.history.SaveHistoryMovieViewModel
import io.norvaza.core.viewmodel.update.history.SaveHistorySportEventViewModel
import io.norvaza.core.viewmodel.update.history.SaveHistoryTvShowEpisodeViewModel
import io.norvaza.core.viewmodel.update.rating.UpdateRatingMovieDownloadViewModel
import io.norvaza.core.viewmodel.update.rating.UpdateRatingMovieViewModel
import io.norvaza.core.viewmodel.update.rating.UpdateRatingTvShowDownloadViewModel
import io.norvaza.core.viewmodel.update.rating.UpdateRatingTvShowViewModel
import io.norvaza.core.viewmodel.userevents.CategoryCoordinatorViewModel

@Module
interface ViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(CategoryCoordinatorViewModel::class)
    fun bindCategoryCoordinatorViewModel(viewModel: CategoryCoordinatorViewModel): ViewModel

    /**
     * The key and the parameter name the same class in this entry and in every other one here. A
     * lookup by a ViewModel's class therefore returns an instance of exactly that class. A key
     * naming a different class would hand another type to whoever looks it up by that key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ChangelogViewModel::class)
    fun bindChangelogViewModel(viewModel: ChangelogViewModel): ViewModel

    /**
     * Keys must be unique across all contributions to this map. Binding the same key a second
     * time, here or in another module feeding the same map, makes Dagger reject the graph with a
     * duplicate-key error at build time.
     */
    @Binds
    @IntoMap
    @ViewModelKey(DeepLinkViewModel::class)
    fun bindDeepLinkViewModel(viewModel: DeepLinkViewModel): ViewModel

    /**
     * The Details classes come from the viewmodel.details package. Movie and TV show each have a
     * separate Download class, and each needs its own key because lookups match the exact class
     * given as the key, not a supertype.
     */
    @Binds
    @IntoMap
    @ViewModelKey(DetailsLiveTvViewModel::class)
    fun bindDetailsLiveTvViewModel(viewModel: DetailsLiveTvViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DetailsMovieDownloadViewModel::class)
    fun bindDetailsMovieDownloadViewModel(viewModel: DetailsMovieDownloadViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DetailsMovieViewModel::class)
    fun bindDetailsMovieViewModel(viewModel: DetailsMovieViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DetailsTvShowDownloadViewModel::class)
    fun bindDetailsTvShowDownloadViewModel(viewModel: DetailsTvShowDownloadViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DetailsTvShowViewModel::class)
    fun bindDetailsTvShowViewModel(viewModel: DetailsTvShowViewModel): ViewModel

    /**
     * A class with no method here gets no entry in the map from this module, so a lookup by that
     * class finds nothing unless another module contributes it.
     */
    @Binds
    @IntoMap
    @ViewModelKey(DownloadViewModel::class)
    fun bindDownloadViewModel(viewModel: DownloadViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ErrorViewModel::class)
    fun bindErrorViewModel(viewModel: ErrorViewModel): ViewModel

    /**
     * FavoriteCoordinatorViewModel sits in the core viewmodel package, while the per-kind Favorite
     * classes below come from viewmodel.favorite. Only the key class matters for lookups, not the
     * package it lives in.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FavoriteCoordinatorViewModel::class)
    fun bindFavoriteCoordinatorViewModel(viewModel: FavoriteCoordinatorViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FavoriteLiveTvViewModel::class)
    fun bindFavoriteLiveTvViewModel(viewModel: FavoriteLiveTvViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FavoriteMovieViewModel::class)
    fun bindFavoriteMovieViewModel(viewModel: FavoriteMovieViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FavoriteSportEventViewModel::class)
    fun bindFavoriteSportEventViewModel(viewModel: FavoriteSportEventViewModel): ViewModel

    /**
     * FavoriteTvGuideViewModel comes from the tvguide package and sits among the Favorite entries
     * by name only. Its key is its own class, so it never clashes with the favorite-package
     * classes.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FavoriteTvGuideViewModel::class)
    fun bindFavoriteTvGuideViewModel(viewModel: FavoriteTvGuideViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FavoriteTvShowEpisodeDownloadViewModel::class)
    fun bindFavoriteTvShowEpisodeDownloadViewModel(viewModel: FavoriteTvShowEpisodeDownloadViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FavoriteLastEpisodeViewModel::class)
    fun bindFavoriteTvShowEpisodeViewModel(viewModel: FavoriteLastEpisodeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FavoriteTvShowViewModel::class)
    fun bindFavoriteTvShowViewModel(viewModel: FavoriteTvShowViewModel): ViewModel

    /**
     * Grid, Home and Recent each register a live TV, movie, sport event and TV show class under
     * its own key. Each screen family therefore resolves to its own class rather than sharing one
     * instance type.
     */
    @Binds
    @IntoMap
    @ViewModelKey(GridLiveTvViewModel::class)
    fun bindGridLiveTvViewModel(viewModel: GridLiveTvViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(GridMovieViewModel::class)
    fun bindGridMovieViewModel(viewModel: GridMovieViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(GridSportEventViewModel::class)
    fun bindGridSportEventViewModel(viewModel: GridSportEventViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(GridTvShowViewModel::class)
    fun bindGridTvShowViewModel(viewModel: GridTvShowViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HomeLiveTvViewModel::class)
    fun bindHomeLiveTvViewModel(viewModel: HomeLiveTvViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HomeMovieViewModel::class)
    fun bindHomeMovieViewModel(viewModel: HomeMovieViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HomeSportEventViewModel::class)
    fun bindHomeSportEventViewModel(viewModel: HomeSportEventViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HomeTvShowViewModel::class)
    fun bindHomeTvShowViewModel(viewModel: HomeTvShowViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LinkViewModel::class)
    fun bindLinkViewModel(viewModel: LinkViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LoginViewModel::class)
    fun bindLoginViewModel(viewModel: LoginViewModel): ViewModel

    /**
     * The Media group follows the Details pattern. Movie and TV show each have a plain class and a
     * Download class, while live TV and sport event have only a plain one.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MediaLiveTvViewModel::class)
    fun bindMediaLiveTvViewModel(viewModel: MediaLiveTvViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MediaMovieDownloadViewModel::class)
    fun bindMediaMovieDownloadViewModel(viewModel: MediaMovieDownloadViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MediaMovieViewModel::class)
    fun bindMediaMovieViewModel(viewModel: MediaMovieViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MediaSportEventViewModel::class)
    fun bindMediaSportEventViewModel(viewModel: MediaSportEventViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MediaTvShowDownloadViewModel::class)
    fun bindMediaTvShowDownloadViewModel(viewModel: MediaTvShowDownloadViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MediaTvShowViewModel::class)
    fun bindMediaTvShowViewModel(viewModel: MediaTvShowViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PlayerViewModel::class)
    fun bindPlayerViewModel(viewModel: PlayerViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProfileViewModel::class)
    fun bindProfileViewModel(viewModel: ProfileViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RecentLiveTvViewModel::class)
    fun bindRecentLiveTvViewModel(viewModel: RecentLiveTvViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RecentMovieViewModel::class)
    fun bindRecentMovieViewModel(viewModel: RecentMovieViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RecentSportEventViewModel::class)
    fun bindRecentSportEventViewModel(viewModel: RecentSportEventViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RecentTvShowViewModel::class)
    fun bindRecentTvShowViewModel(viewModel: RecentTvShowViewModel): ViewModel

    /**
     * RecentViewModel is registered alongside the four per-kind Recent classes. A lookup keyed by
     * RecentViewModel returns this class and not any of those four.
     */
    @Binds
    @IntoMap
    @ViewModelKey(RecentViewModel::class)
    fun bindRecentViewModel(viewModel: RecentViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ReminderViewModel::class)
    fun bindReminderViewModel(viewModel: ReminderViewModel): ViewModel

    /**
     * The SaveHistory classes come from the update.history package and cover movie, sport event
     * and TV show episode only. There is no live TV entry in this group.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SaveHistoryMovieViewModel::class)
    fun bindSaveHistoryMovieViewModel(viewModel: SaveHistoryMovieViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SaveHistorySportEventViewModel::class)
    fun bindSaveHistorySportEventViewModel(viewModel: SaveHistorySportEventViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SaveHistoryTvShowEpisodeViewModel::class)
    fun bindSaveHistoryTvShowEpisodeViewModel(viewModel: SaveHistoryTvShowEpisodeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SearchHistoryViewModel::class)
    fun bindSearchHistoryViewModel(viewModel: SearchHistoryViewModel): ViewModel

    /**
     * Search category and search result classes share name prefixes, for example
     * SearchLiveTvCategoryViewModel from search.category and SearchLiveTvViewModel from
     * search.result. Because keys are class literals, each of these names its own class and no two
     * of them collide.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SearchLiveTvCategoryViewModel::class)
    fun bindSearchLiveTvCategoryViewModel(viewModel: SearchLiveTvCategoryViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SearchLiveTvViewModel::class)
    fun bindSearchLiveTvViewModel(viewModel: SearchLiveTvViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SearchMovieCategoryViewModel::class)
    fun bindSearchMovieCategoryViewModel(viewModel: SearchMovieCategoryViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SearchMovieViewModel::class)
    fun bindSearchMovieViewModel(viewModel: SearchMovieViewModel): ViewModel

    /**
     * SearchSharedViewModel comes from the search package itself, outside both the category and
     * result subpackages. It is keyed separately from all eight per-kind search classes.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SearchSharedViewModel::class)
    fun bindSearchSharedViewModel(viewModel: SearchSharedViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SearchSportEventCategoryViewModel::class)
    fun bindSearchSportEventCategoryViewModel(viewModel: SearchSportEventCategoryViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SearchSportEventViewModel::class)
    fun bindSearchSportEventViewModel(viewModel: SearchSportEventViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SearchTvShowCategoryViewModel::class)
    fun bindSearchTvShowCategoryViewModel(viewModel: SearchTvShowCategoryViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SearchTvShowViewModel::class)
    fun bindSearchTvShowViewModel(viewModel: SearchTvShowViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SettingsViewModel::class)
    fun bindSettingsViewModel(viewModel: SettingsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SharedLiveTvViewModel::class)
    fun bindSharedLiveTvViewModel(viewModel: SharedLiveTvViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SplashViewModel::class)
    fun bindSplashViewModel(viewModel: SplashViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TimerViewModel::class)
    fun bindTimerViewModel(viewModel: TimerViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TvGuideViewModel::class)
    fun bindTvGuideViewModel(viewModel: TvGuideViewModel): ViewModel

    /**
     * The UpdateFavorite classes come from update.favorite. They have Download variants for movie
     * and TV show but not for live TV or sport event, so a lookup for such a variant finds no
     * entry in this module.
     */
    @Binds
    @IntoMap
    @ViewModelKey(UpdateFavoriteLiveTvViewModel::class)
    fun bindUpdateFavoriteLiveTvViewModel(viewModel: UpdateFavoriteLiveTvViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(UpdateFavoriteMovieDownloadViewModel::class)
    fun bindUpdateFavoriteMovieDownloadViewModel(viewModel: UpdateFavoriteMovieDownloadViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(UpdateFavoriteMovieViewModel::class)
    fun bindUpdateFavoriteMovieViewModel(viewModel: UpdateFavoriteMovieViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(UpdateFavoriteSportEventViewModel::class)
    fun bindUpdateFavoriteSportEventViewModel(viewModel: UpdateFavoriteSportEventViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(UpdateFavoriteTvShowDownloadViewModel::class)
    fun bindUpdateFavoriteTvShowDownloadViewModel(viewModel: UpdateFavoriteTvShowDownloadViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(UpdateFavoriteTvShowViewModel::class)
    fun bindUpdateFavoriteTvShowViewModel(viewModel: UpdateFavoriteTvShowViewModel): ViewModel

    /**
     * The UpdateRating classes come from update.rating and cover only movie and TV show, each with
     * a plain and a Download class. That makes four distinct keys.
     */
    @Binds
    @IntoMap
    @ViewModelKey(UpdateRatingMovieDownloadViewModel::class)
    fun bindUpdateRatingMovieDownloadViewModel(viewModel: UpdateRatingMovieDownloadViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(UpdateRatingMovieViewModel::class)
    fun bindUpdateRatingMovieViewModel(viewModel: UpdateRatingMovieViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(UpdateRatingTvShowDownloadViewModel::class)
    fun bindUpdateRatingTvShowDownloadViewModel(viewModel: UpdateRatingTvShowDownloadViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(UpdateRatingTvShowViewModel::class)
    fun bindUpdateRatingTvShowViewModel(viewModel: UpdateRatingTvShowViewModel): ViewModel

    /**
     * UpdateViewModel lives in the core viewmodel package, not in any update subpackage. Its key
     * is its own class literal, so it stays separate from every Update-prefixed class registered
     * above.
     */
    @Binds
    @IntoMap
    @ViewModelKey(UpdateViewModel::class)
    fun bindUpdateViewModel(viewModel: UpdateViewModel): ViewModel

    /**
     * PlayerViewModel and VlcPlayerViewModel both come from the viewmodel.player package but are
     * registered under separate keys. Asking for one therefore never yields the other, and each
     * one needs its own binding to be reachable.
     */
    @Binds
    @IntoMap
    @ViewModelKey(VlcPlayerViewModel::class)
    fun bindVlcPlayerViewModel(viewModel: VlcPlayerViewModel): ViewModel
}
