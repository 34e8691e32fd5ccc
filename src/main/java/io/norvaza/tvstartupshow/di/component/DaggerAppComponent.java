/*
 * Wires the application's whole object graph and hands it to the application, its activities and
 * its fragments. The graph covers several OkHttp clients, Retrofit instances and API interfaces,
 * one Room database with its DAOs, repositories, paging use cases, the ExoPlayer stack, and 72
 * view models. The Builder collects an AppModule, which is required, plus optional database and
 * media-player modules. The constructor then runs initialize and initialize2, which assign every
 * Provider field in dependency order. Providers wrapped in DoubleCheck give one lazily built
 * instance per component, while the rest build a new object on each get(). Screens reach view
 * models through an AppViewModelFactory built over the class-to-provider map that getViewModelMap
 * returns.
 */
package io.norvaza.tvstartupshow.di.component;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.common.collect.ImmutableMap;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.norvaza.core.certificate.CustomSSLSocketFactory;
import io.norvaza.core.certificate.CustomSSLSocketFactory_Factory;
import io.norvaza.core.certificate.CustomTrustManager;
import io.norvaza.core.certificate.CustomTrustManager_Factory;
import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.ITransactionManager;
import io.norvaza.core.datasource.db.dao.EpisodeDao;
import io.norvaza.core.datasource.db.dao.LiveTvDao;
import io.norvaza.core.datasource.db.dao.MovieDao;
import io.norvaza.core.datasource.db.dao.ProfileDao;
import io.norvaza.core.datasource.db.dao.ReminderDao;
import io.norvaza.core.datasource.db.dao.SportEventDao;
import io.norvaza.core.datasource.db.dao.TvShowDao;
import io.norvaza.core.datasource.db.dao.UserDao;
import io.norvaza.core.datasource.db.dao.base.load.BaseFavoritePagingLoadDao;
import io.norvaza.core.datasource.db.dao.base.load.BasePagingLoadByCategoryDao;
import io.norvaza.core.datasource.db.dao.crossref.category.LiveTvCategoryAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.category.MovieCategoryAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.category.SportEventCategoryAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.category.TvShowCategoryAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.item.LiveTvAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.item.MovieAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.item.SportEventAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.item.TvShowAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.download.EpisodeDownloadDao;
import io.norvaza.core.datasource.db.dao.download.MovieDownloadDao;
import io.norvaza.core.datasource.db.dao.download.TvShowDownloadDao;
import io.norvaza.core.datasource.db.dao.remotekey.EpisodeRemoteKeyDao;
import io.norvaza.core.datasource.db.dao.remotekey.LiveTvRemoteKeyDao;
import io.norvaza.core.datasource.db.dao.remotekey.MovieRemoteKeyDao;
import io.norvaza.core.datasource.db.dao.remotekey.SportEventRemoteKeyDao;
import io.norvaza.core.datasource.db.dao.remotekey.TvShowRemoteKeyDao;
import io.norvaza.core.datasource.db.helper.AppDatabaseHelper;
import io.norvaza.core.datasource.db.helper.AppDatabaseHelper_Factory;
import io.norvaza.core.datasource.db.helper.item.LoadFavoritePagingItemsDaoHelper;
import io.norvaza.core.datasource.db.helper.item.LoadFavoritePagingItemsDaoHelper_Factory;
import io.norvaza.core.datasource.db.helper.item.LoadPagingItemsByCategoryDaoHelper;
import io.norvaza.core.datasource.db.helper.item.LoadPagingItemsByCategoryDaoHelper_Factory;
import io.norvaza.core.datasource.repository.ChangelogRepository;
import io.norvaza.core.datasource.repository.ChangelogRepository_Factory;
import io.norvaza.core.datasource.repository.FavoriteRepository;
import io.norvaza.core.datasource.repository.FavoriteRepository_Factory;
import io.norvaza.core.datasource.repository.HistoryRepository;
import io.norvaza.core.datasource.repository.HistoryRepository_Factory;
import io.norvaza.core.datasource.repository.LinkRepository;
import io.norvaza.core.datasource.repository.LinkRepository_Factory;
import io.norvaza.core.datasource.repository.LiveTvRepository;
import io.norvaza.core.datasource.repository.LiveTvRepository_Factory;
import io.norvaza.core.datasource.repository.MovieRepository;
import io.norvaza.core.datasource.repository.MovieRepository_Factory;
import io.norvaza.core.datasource.repository.ProfileRepository;
import io.norvaza.core.datasource.repository.ProfileRepository_Factory;
import io.norvaza.core.datasource.repository.RatingRepository;
import io.norvaza.core.datasource.repository.RatingRepository_Factory;
import io.norvaza.core.datasource.repository.RecentRepository;
import io.norvaza.core.datasource.repository.RecentRepository_Factory;
import io.norvaza.core.datasource.repository.ReminderRepository;
import io.norvaza.core.datasource.repository.ReminderRepository_Factory;
import io.norvaza.core.datasource.repository.SearchHistoryRepository;
import io.norvaza.core.datasource.repository.SearchHistoryRepository_Factory;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.SettingsRepository_Factory;
import io.norvaza.core.datasource.repository.SportEventRepository;
import io.norvaza.core.datasource.repository.SportEventRepository_Factory;
import io.norvaza.core.datasource.repository.TvGuideRepository;
import io.norvaza.core.datasource.repository.TvGuideRepository_Factory;
import io.norvaza.core.datasource.repository.TvShowRepository;
import io.norvaza.core.datasource.repository.TvShowRepository_Factory;
import io.norvaza.core.datasource.repository.UpdateRepository;
import io.norvaza.core.datasource.repository.UpdateRepository_Factory;
import io.norvaza.core.datasource.repository.UserRepository;
import io.norvaza.core.datasource.repository.UserRepository_Factory;
import io.norvaza.core.datasource.repository.download.MovieDownloadRepository;
import io.norvaza.core.datasource.repository.download.MovieDownloadRepository_Factory;
import io.norvaza.core.datasource.repository.download.TvShowDownloadRepository;
import io.norvaza.core.datasource.repository.download.TvShowDownloadRepository_Factory;
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo;
import io.norvaza.core.datasource.source.reminder.RetrofitReminderDataSource;
import io.norvaza.core.datasource.source.reminder.RetrofitReminderDataSource_Factory;
import io.norvaza.core.datasource.source.reminder.RoomReminderDataSource;
import io.norvaza.core.datasource.source.reminder.RoomReminderDataSource_Factory;
import io.norvaza.core.datasource.utils.HeaderInterceptor;
import io.norvaza.core.datasource.utils.HeaderInterceptor_Factory;
import io.norvaza.core.datasource.utils.HttpGZipInterceptor;
import io.norvaza.core.datasource.utils.HttpGZipInterceptor_Factory;
import io.norvaza.core.datasource.utils.HttpRedirectInterceptor;
import io.norvaza.core.datasource.utils.HttpRedirectInterceptor_Factory;
import io.norvaza.core.datasource.utils.HttpUrlInterceptor;
import io.norvaza.core.datasource.utils.HttpUrlInterceptor_Factory;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil_Factory;
import io.norvaza.core.datasource.ws.api.ChangelogApi;
import io.norvaza.core.datasource.ws.api.EpgApi;
import io.norvaza.core.datasource.ws.api.FavoriteApi;
import io.norvaza.core.datasource.ws.api.FeatureFlagsApi;
import io.norvaza.core.datasource.ws.api.HistoryApi;
import io.norvaza.core.datasource.ws.api.InfoApi;
import io.norvaza.core.datasource.ws.api.PlainApi;
import io.norvaza.core.datasource.ws.api.PlayApi;
import io.norvaza.core.datasource.ws.api.ProfileApi;
import io.norvaza.core.datasource.ws.api.RatingApi;
import io.norvaza.core.datasource.ws.api.RecentApi;
import io.norvaza.core.datasource.ws.api.ReminderApi;
import io.norvaza.core.datasource.ws.api.SearchApi;
import io.norvaza.core.datasource.ws.api.SubtitlesApi;
import io.norvaza.core.datasource.ws.api.UserApi;
import io.norvaza.core.datasource.ws.api.XmlApi;
import io.norvaza.core.di.actions.general.FakePlayerAction;
import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.actions.tv.GoToLiveTvHomeAction;
import io.norvaza.core.di.actions.tv.GoToMovieHomeAction;
import io.norvaza.core.di.actions.tv.GoToMyListAction;
import io.norvaza.core.di.actions.tv.GoToRecentAction;
import io.norvaza.core.di.actions.tv.GoToSettingsAction;
import io.norvaza.core.di.actions.tv.GoToSportsVodHomeAction;
import io.norvaza.core.di.actions.tv.GoToTvGuideHomeAction;
import io.norvaza.core.di.actions.tv.GoToTvShowHomeAction;
import io.norvaza.core.di.module.CoreDependencyModule_Companion_ProvideDispatchersFactory;
import io.norvaza.core.di.module.CoreModule;
import io.norvaza.core.di.module.DataBaseModule;
import io.norvaza.core.di.module.DataBaseModule_EpisodeDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_EpisodeDownloadDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_EpisodeFavoritePagingLoadFactory;
import io.norvaza.core.di.module.DataBaseModule_EpisodeRemoteKeyDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_LiveTvAndCrossRefDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_LiveTvCategoryDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_LiveTvDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_LiveTvFavoritePagingLoadFactory;
import io.norvaza.core.di.module.DataBaseModule_LiveTvPagingLoadByCategoryFactory;
import io.norvaza.core.di.module.DataBaseModule_LiveTvRemoteKeyDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_MovieAndCrossRefDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_MovieCategoryDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_MovieDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_MovieDownloadDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_MovieFavoritePagingLoadFactory;
import io.norvaza.core.di.module.DataBaseModule_MoviePagingLoadByCategoryFactory;
import io.norvaza.core.di.module.DataBaseModule_MovieRemoteKeyDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_ProfileDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_ProvideDbFactory;
import io.norvaza.core.di.module.DataBaseModule_ProvideTransactionManagerFactory;
import io.norvaza.core.di.module.DataBaseModule_ReminderDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_SearchHistoryDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_SportAndEventCrossRefDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_SportEventCategoryDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_SportEventDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_SportEventFavoritePagingLoadFactory;
import io.norvaza.core.di.module.DataBaseModule_SportEventPagingLoadByCategoryFactory;
import io.norvaza.core.di.module.DataBaseModule_SportEventRemoteKeyDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_TvShowAndCrossRefDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_TvShowCategoryDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_TvShowDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_TvShowDownloadDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_TvShowFavoritePagingLoadFactory;
import io.norvaza.core.di.module.DataBaseModule_TvShowPagingLoadByCategoryFactory;
import io.norvaza.core.di.module.DataBaseModule_TvShowRemoteKeyDaoFactory;
import io.norvaza.core.di.module.DataBaseModule_UserDaoFactory;
import io.norvaza.core.di.module.MediaPlayerModule;
import io.norvaza.core.di.module.MediaPlayerModule_ProvideDefaultBandwidthMeterFactory;
import io.norvaza.core.di.module.MediaPlayerModule_ProvideDefaultDataSourceFactoryFactory;
import io.norvaza.core.di.module.MediaPlayerModule_ProvideDefaultRenderersFactoryFactory;
import io.norvaza.core.di.module.MediaPlayerModule_ProvideDefaultTrackSelectorFactory;
import io.norvaza.core.di.module.MediaPlayerModule_ProvideFileDataSourceFactoryFactory;
import io.norvaza.core.di.module.MediaPlayerModule_ProvideHlsMediaSourceFactoryFactory;
import io.norvaza.core.di.module.MediaPlayerModule_ProvideHttpDataSourceFactoryFactory;
import io.norvaza.core.di.module.MediaPlayerModule_ProvideLoadControlFactory;
import io.norvaza.core.di.module.MediaPlayerModule_ProvideLocalSingleSampleMediaSourceFactoryFactory;
import io.norvaza.core.di.module.MediaPlayerModule_ProvideProgressiveMediaSourceFactoryFactory;
import io.norvaza.core.di.module.MediaPlayerModule_ProvideRemoteSingleSampleMediaSourceFactoryFactory;
import io.norvaza.core.di.module.MediaPlayerModule_ProvideTrackSelectionFactoryFactory;
import io.norvaza.core.di.module.MediaPlayerModule_ProvideUserAgentFactory;
import io.norvaza.core.di.module.MediaPlayerModule_ProvideVideoExoPlayerFactory;
import io.norvaza.core.di.module.WebServiceModule;
import io.norvaza.core.di.module.WebServiceModule_ProvideApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideChangelogApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideChangelogRetrofitFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideEpgApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideFavoriteApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideFeatureFlagsApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideFeatureFlagsRetrofitFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideGsonConverterFactoryFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideHistoryApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideInfoApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideKeyStoreFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideLoggingInterceptorFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideOkHttpClientFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvidePlainApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvidePlainOkHttpClientFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvidePlainResponseApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvidePlayApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvidePrettyPrintLoggerFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideProfileApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideRatingApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideRecentApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideRedirectApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideRedirectOkHttpClientFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideRedirectUserApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideReminderApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideScalarsConverterFactoryFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideSearchApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideSubtitlesApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideUserApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideVersionNameFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideXmlConverterFactoryFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideXmlOkHttpClientFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideXmlResponseApiFactory;
import io.norvaza.core.di.module.WebServiceModule_ProvideZippedApiFactory;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.core.domain.GetCategoriesUseCase;
import io.norvaza.core.domain.GetCategoriesUseCase_Factory;
import io.norvaza.core.domain.GetFavoritePagingItemsUseCase;
import io.norvaza.core.domain.GetFavoritePagingItemsUseCase_Factory;
import io.norvaza.core.domain.GetLiveTvPagedCategoriesUseCase;
import io.norvaza.core.domain.GetLiveTvPagedCategoriesUseCase_Factory;
import io.norvaza.core.domain.GetPagedCategoriesUseCase;
import io.norvaza.core.domain.GetPagedCategoriesUseCase_Factory;
import io.norvaza.core.domain.GetPagingItemsByCategoryUseCase;
import io.norvaza.core.domain.GetPagingItemsByCategoryUseCase_Factory;
import io.norvaza.core.domain.GetPagingSportEventWithHeadersUseCase;
import io.norvaza.core.domain.GetPagingSportEventWithHeadersUseCase_Factory;
import io.norvaza.core.player.PlayerManager;
import io.norvaza.core.player.PlayerManager_Factory;
import io.norvaza.core.player.managers.AudioManager;
import io.norvaza.core.player.managers.AudioManager_Factory;
import io.norvaza.core.player.managers.ExoPlayerManager;
import io.norvaza.core.player.managers.ExoPlayerManager_Factory;
import io.norvaza.core.player.managers.SubtitlesManager;
import io.norvaza.core.player.managers.SubtitlesManager_Factory;
import io.norvaza.core.player.utils.MediaSourceUtils;
import io.norvaza.core.player.utils.MediaSourceUtils_Factory;
import io.norvaza.core.player.utils.SubtitleSourceUtils;
import io.norvaza.core.player.utils.SubtitleSourceUtils_Factory;
import io.norvaza.core.utils.CacheUtils;
import io.norvaza.core.utils.CacheUtils_Factory;
import io.norvaza.core.viewmodel.ChangelogViewModel;
import io.norvaza.core.viewmodel.ChangelogViewModel_Factory;
import io.norvaza.core.viewmodel.DeepLinkViewModel;
import io.norvaza.core.viewmodel.DeepLinkViewModel_Factory;
import io.norvaza.core.viewmodel.DownloadViewModel;
import io.norvaza.core.viewmodel.DownloadViewModel_Factory;
import io.norvaza.core.viewmodel.ErrorViewModel;
import io.norvaza.core.viewmodel.ErrorViewModel_Factory;
import io.norvaza.core.viewmodel.FavoriteCoordinatorViewModel;
import io.norvaza.core.viewmodel.FavoriteCoordinatorViewModel_Factory;
import io.norvaza.core.viewmodel.LinkViewModel;
import io.norvaza.core.viewmodel.LinkViewModel_Factory;
import io.norvaza.core.viewmodel.LoginViewModel;
import io.norvaza.core.viewmodel.LoginViewModel_Factory;
import io.norvaza.core.viewmodel.SettingsViewModel;
import io.norvaza.core.viewmodel.SettingsViewModel_Factory;
import io.norvaza.core.viewmodel.SharedLiveTvViewModel;
import io.norvaza.core.viewmodel.SharedLiveTvViewModel_Factory;
import io.norvaza.core.viewmodel.SplashViewModel;
import io.norvaza.core.viewmodel.SplashViewModel_Factory;
import io.norvaza.core.viewmodel.TimerViewModel;
import io.norvaza.core.viewmodel.TimerViewModel_Factory;
import io.norvaza.core.viewmodel.UpdateViewModel;
import io.norvaza.core.viewmodel.UpdateViewModel_Factory;
import io.norvaza.core.viewmodel.details.DetailsLiveTvViewModel;
import io.norvaza.core.viewmodel.details.DetailsLiveTvViewModel_Factory;
import io.norvaza.core.viewmodel.details.DetailsMovieDownloadViewModel;
import io.norvaza.core.viewmodel.details.DetailsMovieDownloadViewModel_Factory;
import io.norvaza.core.viewmodel.details.DetailsMovieViewModel;
import io.norvaza.core.viewmodel.details.DetailsMovieViewModel_Factory;
import io.norvaza.core.viewmodel.details.DetailsTvShowDownloadViewModel;
import io.norvaza.core.viewmodel.details.DetailsTvShowDownloadViewModel_Factory;
import io.norvaza.core.viewmodel.details.DetailsTvShowViewModel;
import io.norvaza.core.viewmodel.details.DetailsTvShowViewModel_Factory;
import io.norvaza.core.viewmodel.favorite.FavoriteLastEpisodeViewModel;
import io.norvaza.core.viewmodel.favorite.FavoriteLastEpisodeViewModel_Factory;
import io.norvaza.core.viewmodel.favorite.FavoriteLiveTvViewModel;
import io.norvaza.core.viewmodel.favorite.FavoriteLiveTvViewModel_Factory;
import io.norvaza.core.viewmodel.favorite.FavoriteMovieViewModel;
import io.norvaza.core.viewmodel.favorite.FavoriteMovieViewModel_Factory;
import io.norvaza.core.viewmodel.favorite.FavoriteSportEventViewModel;
import io.norvaza.core.viewmodel.favorite.FavoriteSportEventViewModel_Factory;
import io.norvaza.core.viewmodel.favorite.FavoriteTvShowEpisodeDownloadViewModel;
import io.norvaza.core.viewmodel.favorite.FavoriteTvShowEpisodeDownloadViewModel_Factory;
import io.norvaza.core.viewmodel.favorite.FavoriteTvShowViewModel;
import io.norvaza.core.viewmodel.favorite.FavoriteTvShowViewModel_Factory;
import io.norvaza.core.viewmodel.grid.GridLiveTvViewModel;
import io.norvaza.core.viewmodel.grid.GridLiveTvViewModel_Factory;
import io.norvaza.core.viewmodel.grid.GridMovieViewModel;
import io.norvaza.core.viewmodel.grid.GridMovieViewModel_Factory;
import io.norvaza.core.viewmodel.grid.GridSportEventViewModel;
import io.norvaza.core.viewmodel.grid.GridSportEventViewModel_Factory;
import io.norvaza.core.viewmodel.grid.GridTvShowViewModel;
import io.norvaza.core.viewmodel.grid.GridTvShowViewModel_Factory;
import io.norvaza.core.viewmodel.home.HomeLiveTvViewModel;
import io.norvaza.core.viewmodel.home.HomeLiveTvViewModel_Factory;
import io.norvaza.core.viewmodel.home.HomeMovieViewModel;
import io.norvaza.core.viewmodel.home.HomeMovieViewModel_Factory;
import io.norvaza.core.viewmodel.home.HomeSportEventViewModel;
import io.norvaza.core.viewmodel.home.HomeSportEventViewModel_Factory;
import io.norvaza.core.viewmodel.home.HomeTvShowViewModel;
import io.norvaza.core.viewmodel.home.HomeTvShowViewModel_Factory;
import io.norvaza.core.viewmodel.media.MediaLiveTvViewModel;
import io.norvaza.core.viewmodel.media.MediaLiveTvViewModel_Factory;
import io.norvaza.core.viewmodel.media.MediaMovieDownloadViewModel;
import io.norvaza.core.viewmodel.media.MediaMovieDownloadViewModel_Factory;
import io.norvaza.core.viewmodel.media.MediaMovieViewModel;
import io.norvaza.core.viewmodel.media.MediaMovieViewModel_Factory;
import io.norvaza.core.viewmodel.media.MediaSportEventViewModel;
import io.norvaza.core.viewmodel.media.MediaSportEventViewModel_Factory;
import io.norvaza.core.viewmodel.media.MediaTvShowDownloadViewModel;
import io.norvaza.core.viewmodel.media.MediaTvShowDownloadViewModel_Factory;
import io.norvaza.core.viewmodel.media.MediaTvShowViewModel;
import io.norvaza.core.viewmodel.media.MediaTvShowViewModel_Factory;
import io.norvaza.core.viewmodel.player.PlayerViewModel;
import io.norvaza.core.viewmodel.player.PlayerViewModel_Factory;
import io.norvaza.core.viewmodel.player.VlcPlayerViewModel;
import io.norvaza.core.viewmodel.player.VlcPlayerViewModel_Factory;
import io.norvaza.core.viewmodel.profile.ProfileViewModel;
import io.norvaza.core.viewmodel.profile.ProfileViewModel_Factory;
import io.norvaza.core.viewmodel.recent.RecentLiveTvViewModel;
import io.norvaza.core.viewmodel.recent.RecentLiveTvViewModel_Factory;
import io.norvaza.core.viewmodel.recent.RecentMovieViewModel;
import io.norvaza.core.viewmodel.recent.RecentMovieViewModel_Factory;
import io.norvaza.core.viewmodel.recent.RecentSportEventViewModel;
import io.norvaza.core.viewmodel.recent.RecentSportEventViewModel_Factory;
import io.norvaza.core.viewmodel.recent.RecentTvShowViewModel;
import io.norvaza.core.viewmodel.recent.RecentTvShowViewModel_Factory;
import io.norvaza.core.viewmodel.recent.RecentViewModel;
import io.norvaza.core.viewmodel.recent.RecentViewModel_Factory;
import io.norvaza.core.viewmodel.reminder.ReminderViewModel;
import io.norvaza.core.viewmodel.reminder.ReminderViewModel_Factory;
import io.norvaza.core.viewmodel.search.SearchHistoryViewModel;
import io.norvaza.core.viewmodel.search.SearchHistoryViewModel_Factory;
import io.norvaza.core.viewmodel.search.SearchSharedViewModel;
import io.norvaza.core.viewmodel.search.SearchSharedViewModel_Factory;
import io.norvaza.core.viewmodel.search.category.SearchLiveTvCategoryViewModel;
import io.norvaza.core.viewmodel.search.category.SearchLiveTvCategoryViewModel_Factory;
import io.norvaza.core.viewmodel.search.category.SearchMovieCategoryViewModel;
import io.norvaza.core.viewmodel.search.category.SearchMovieCategoryViewModel_Factory;
import io.norvaza.core.viewmodel.search.category.SearchSportEventCategoryViewModel;
import io.norvaza.core.viewmodel.search.category.SearchSportEventCategoryViewModel_Factory;
import io.norvaza.core.viewmodel.search.category.SearchTvShowCategoryViewModel;
import io.norvaza.core.viewmodel.search.category.SearchTvShowCategoryViewModel_Factory;
import io.norvaza.core.viewmodel.search.result.SearchLiveTvViewModel;
import io.norvaza.core.viewmodel.search.result.SearchLiveTvViewModel_Factory;
import io.norvaza.core.viewmodel.search.result.SearchMovieViewModel;
import io.norvaza.core.viewmodel.search.result.SearchMovieViewModel_Factory;
import io.norvaza.core.viewmodel.search.result.SearchSportEventViewModel;
import io.norvaza.core.viewmodel.search.result.SearchSportEventViewModel_Factory;
import io.norvaza.core.viewmodel.search.result.SearchTvShowViewModel;
import io.norvaza.core.viewmodel.search.result.SearchTvShowViewModel_Factory;
import io.norvaza.core.viewmodel.tvguide.FavoriteTvGuideViewModel;
import io.norvaza.core.viewmodel.tvguide.FavoriteTvGuideViewModel_Factory;
import io.norvaza.core.viewmodel.tvguide.TvGuideViewModel;
import io.norvaza.core.viewmodel.tvguide.TvGuideViewModel_Factory;
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteLiveTvViewModel;
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteLiveTvViewModel_Factory;
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieDownloadViewModel;
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieDownloadViewModel_Factory;
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel;
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel_Factory;
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteSportEventViewModel;
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteSportEventViewModel_Factory;
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowDownloadViewModel;
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowDownloadViewModel_Factory;
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowViewModel;
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowViewModel_Factory;
import io.norvaza.core.viewmodel.update.history.SaveHistoryMovieViewModel;
import io.norvaza.core.viewmodel.update.history.SaveHistoryMovieViewModel_Factory;
import io.norvaza.core.viewmodel.update.history.SaveHistorySportEventViewModel;
import io.norvaza.core.viewmodel.update.history.SaveHistorySportEventViewModel_Factory;
import io.norvaza.core.viewmodel.update.history.SaveHistoryTvShowEpisodeViewModel;
import io.norvaza.core.viewmodel.update.history.SaveHistoryTvShowEpisodeViewModel_Factory;
import io.norvaza.core.viewmodel.update.rating.UpdateRatingMovieDownloadViewModel;
import io.norvaza.core.viewmodel.update.rating.UpdateRatingMovieDownloadViewModel_Factory;
import io.norvaza.core.viewmodel.update.rating.UpdateRatingMovieViewModel;
import io.norvaza.core.viewmodel.update.rating.UpdateRatingMovieViewModel_Factory;
import io.norvaza.core.viewmodel.update.rating.UpdateRatingTvShowDownloadViewModel;
import io.norvaza.core.viewmodel.update.rating.UpdateRatingTvShowDownloadViewModel_Factory;
import io.norvaza.core.viewmodel.update.rating.UpdateRatingTvShowViewModel;
import io.norvaza.core.viewmodel.update.rating.UpdateRatingTvShowViewModel_Factory;
import io.norvaza.core.viewmodel.userevents.CategoryCoordinatorViewModel;
import io.norvaza.core.viewmodel.userevents.CategoryCoordinatorViewModel_Factory;
import io.norvaza.data.entity.SportEvent;
import io.norvaza.data.entity.livetv.LiveTv;
import io.norvaza.data.entity.movie.Movie;
import io.norvaza.data.entity.tvshow.Episode;
import io.norvaza.data.entity.tvshow.TvShow;
import io.norvaza.tvcoreui.ui.base.AbsActivity;
import io.norvaza.tvcoreui.ui.base.AbsActivity_MembersInjector;
import io.norvaza.tvcoreui.ui.base.AbsFragment;
import io.norvaza.tvcoreui.ui.base.AbsFragment_MembersInjector;
import io.norvaza.tvstartupshow.StartupShowApp;
import io.norvaza.tvstartupshow.StartupShowApp_MembersInjector;
import io.norvaza.tvstartupshow.di.action.FakePlayerActionImpl;
import io.norvaza.tvstartupshow.di.action.GoToLiveTvHomeActionImpl;
import io.norvaza.tvstartupshow.di.action.GoToLoginActionImpl;
import io.norvaza.tvstartupshow.di.action.GoToMovieHomeActionImpl;
import io.norvaza.tvstartupshow.di.action.GoToMyListActionImpl;
import io.norvaza.tvstartupshow.di.action.GoToRecentActionImpl;
import io.norvaza.tvstartupshow.di.action.GoToSettingsActionImpl;
import io.norvaza.tvstartupshow.di.action.GoToSportsVodHomeActionImpl;
import io.norvaza.tvstartupshow.di.action.GoToTvGuideHomeActionImpl;
import io.norvaza.tvstartupshow.di.action.GoToTvShowHomeActionImpl;
import io.norvaza.tvstartupshow.di.module.AppModule;
import io.norvaza.tvstartupshow.di.module.AppModule_GetApplicationIdFactory;
import io.norvaza.tvstartupshow.di.module.AppModule_GetContextFactory;
import io.norvaza.tvstartupshow.di.module.AppModule_GetVersionNameFactory;
import io.norvaza.tvstartupshow.di.module.AppModule_ProvideChangelogFileFactory;
import io.norvaza.tvstartupshow.ui.activity.LoginActivity;
import io.norvaza.tvstartupshow.ui.activity.SplashActivity;

import java.security.KeyStore;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Suppresses the warnings from the raw (Provider) casts in getViewModelMap. Java generics are
 * invariant, so a Provider<HomeMovieViewModel> cannot be stored as a Provider<ViewModel> without
 * such a cast. The casts hold only while each key class matches the type its provider actually
 * returns, and the compiler no longer checks that.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Kept after construction because getContext calls AppModule's static helper on this instance
  // directly. The database and media-player modules are used only while the providers are being
  // wired, so they are not stored.
  private final AppModule appModule;

  // Unscoped, so each get() asks AppModule for the context again. The key store, user agent,
  // shared preferences, cache utilities, database, player, track selector and bandwidth meter
  // providers are all fed from it.
  private Provider<Context> getContextProvider;

  // Built on the first get() and cached by DoubleCheck. Its only consumer in this graph is the
  // trust manager provider.
  private Provider<KeyStore> provideKeyStoreProvider;

  // Unscoped, so each get() would build a new CustomTrustManager. Its only consumer is the cached
  // SSL socket factory, so in practice it is constructed once, when that factory is first
  // requested.
  private Provider<CustomTrustManager> customTrustManagerProvider;

  // One CustomSSLSocketFactory per component. The main and redirect OkHttp clients share it, and
  // injectStartupShowApp passes the same instance to the application, so all three see one socket
  // factory.
  private Provider<CustomSSLSocketFactory> customSSLSocketFactoryProvider;

  private Provider<String> provideUserAgentProvider;

  // Built from the Gson converter alone. No OkHttp client from this component is passed to it, so
  // the SSL factory and interceptors wired for the main client are not applied to it through this
  // graph.
  private Provider<Retrofit> provideFeatureFlagsRetrofitProvider;

  private Provider<GsonConverterFactory> provideGsonConverterFactoryProvider;

  private Provider<FeatureFlagsApi> provideFeatureFlagsApiProvider;

  // Unscoped. A separate SharedPreferenceUtil object is built for each consumer that asks for one,
  // which includes nearly every repository below.
  private Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  // Cached once per component. It is the same object that getSettingRepo returns and that 70 of
  // the 72 view models receive; only TimerViewModel and SearchSharedViewModel are built without
  // it.
  private Provider<SettingsRepository> settingsRepositoryProvider;

  // Retrofit for plain responses. It pairs the plain OkHttp client with the scalars converter, and
  // providePlainResponseApiProvider builds PlainApi from it.
  private Provider<Retrofit> providePlainApiProvider;

  private Provider<HttpLoggingInterceptor.Logger> providePrettyPrintLoggerProvider;

  private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

  // Client that gets only the logging interceptor. It has no custom SSL factory and none of the
  // header, URL or redirect interceptors.
  private Provider<OkHttpClient> providePlainOkHttpClientProvider;

  private Provider<ScalarsConverterFactory> provideScalarsConverterFactoryProvider;

  private Provider<PlainApi> providePlainResponseApiProvider;

  private Provider<HttpGZipInterceptor> httpGZipInterceptorProvider;

  // Client that gets only the gzip interceptor, with no logging. It backs the zipped Retrofit that
  // XmlApi is built from.
  private Provider<OkHttpClient> provideXmlOkHttpClientProvider;

  private Provider<SimpleXmlConverterFactory> provideXmlConverterFactoryProvider;

  // Pairs the gzip-only XML client with the SimpleXml converter. Only
  // provideXmlResponseApiProvider is built from it.
  private Provider<Retrofit> provideZippedApiProvider;

  private Provider<XmlApi> provideXmlResponseApiProvider;

  // One AppDatabase per component, opened on the first get(). Every DAO provider takes this
  // provider rather than a database object, so all DAOs come from the same database.
  private Provider<AppDatabase> provideDbProvider;

  private Provider<LiveTvDao> liveTvDaoProvider;

  private Provider<CacheUtils> cacheUtilsProvider;

  private Provider<LinkRepository> linkRepositoryProvider;

  private Provider<HeaderInterceptor> headerInterceptorProvider;

  private Provider<HttpUrlInterceptor> httpUrlInterceptorProvider;

  // Main client, built from the shared SSL factory, the logging interceptor, and the header and
  // URL interceptors. It backs provideApiProvider.
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  // Main Retrofit. Twelve API interfaces are built from it: UserApi, FavoriteApi, InfoApi,
  // PlayApi, SearchApi, SubtitlesApi, HistoryApi, ReminderApi, EpgApi, RecentApi, RatingApi and
  // ProfileApi.
  private Provider<Retrofit> provideApiProvider;

  private Provider<UserApi> provideUserApiProvider;

  private Provider<HttpRedirectInterceptor> httpRedirectInterceptorProvider;

  // Same inputs as the main client plus HttpRedirectInterceptor. The SSL factory, logging, header
  // and URL interceptor instances are shared with the main client because each of those providers
  // is cached.
  private Provider<OkHttpClient> provideRedirectOkHttpClientProvider;

  private Provider<Retrofit> provideRedirectApiProvider;

  // A second UserApi built over the redirect Retrofit. UserRepository receives both this and
  // provideUserApiProvider, so user calls can go through either client.
  private Provider<UserApi> provideRedirectUserApiProvider;

  // Cached, unlike most DAO providers here. The other cached DAOs are sportEventDaoProvider and
  // profileDaoProvider.
  private Provider<UserDao> userDaoProvider;

  private Provider<MovieDownloadDao> movieDownloadDaoProvider;

  private Provider<TvShowDownloadDao> tvShowDownloadDaoProvider;

  private Provider<EpisodeDownloadDao> episodeDownloadDaoProvider;

  private Provider<MovieCategoryAndCrossRefDao> movieCategoryDaoProvider;

  private Provider<TvShowCategoryAndCrossRefDao> tvShowCategoryDaoProvider;

  private Provider<SportEventCategoryAndCrossRefDao> sportEventCategoryDaoProvider;

  private Provider<LiveTvCategoryAndCrossRefDao> liveTvCategoryDaoProvider;

  // Unscoped. It receives the database plus the three download DAO providers and the four category
  // DAO providers. It is consumed by the cached UserRepository.
  private Provider<AppDatabaseHelper> appDatabaseHelperProvider;

  // Cached. Splash, login, error, link, settings and deep-link view models all share this one
  // UserRepository.
  private Provider<UserRepository> userRepositoryProvider;

  // Like every view-model provider field here, this one is unscoped, so each get() constructs a
  // new view model. Its repositories are still shared wherever their own providers are cached.
  private Provider<ErrorViewModel> errorViewModelProvider;

  private Provider<LoginViewModel> loginViewModelProvider;

  private Provider<SplashViewModel> splashViewModelProvider;

  private Provider<CategoryCoordinatorViewModel> categoryCoordinatorViewModelProvider;

  private Provider<FavoriteApi> provideFavoriteApiProvider;

  private Provider<InfoApi> provideInfoApiProvider;

  private Provider<PlayApi> providePlayApiProvider;

  private Provider<SearchApi> provideSearchApiProvider;

  private Provider<SubtitlesApi> provideSubtitlesApiProvider;

  private Provider<MovieAndCrossRefDao> movieAndCrossRefDaoProvider;

  private Provider<MovieDao> movieDaoProvider;

  private Provider<MovieRemoteKeyDao> movieRemoteKeyDaoProvider;

  // Unscoped, so each repository that asks receives its own ITransactionManager built from the
  // same cached database.
  private Provider<ITransactionManager> provideTransactionManagerProvider;

  // Fields without a numeric suffix in this paging and use-case family are the Movie variants.
  // Suffix 2 is TvShow. For the DAO helpers, suffix 3 is SportEvent and 4 is LiveTv. The numbering
  // differs for the use cases, as noted on their fields.
  private Provider<BasePagingLoadByCategoryDao<Movie>> moviePagingLoadByCategoryProvider;

  private Provider<LoadPagingItemsByCategoryDaoHelper<Movie>> loadPagingItemsByCategoryDaoHelperProvider;

  private Provider<BaseFavoritePagingLoadDao<Movie>> movieFavoritePagingLoadProvider;

  private Provider<LoadFavoritePagingItemsDaoHelper<Movie>> loadFavoritePagingItemsDaoHelperProvider;

  private Provider<MovieRepository> movieRepositoryProvider;

  // GetPagingItemsByCategoryUseCase fields go without suffix for Movie, 2 for TvShow and 3 for
  // LiveTv. Sport events have no such field; they use GetPagingSportEventWithHeadersUseCase
  // instead, so suffix 3 here does not mean SportEvent as it does for the DAO helpers.
  private Provider<GetPagingItemsByCategoryUseCase<Movie>> getPagingItemsByCategoryUseCaseProvider;

  private Provider<GetCategoriesUseCase<Movie>> getCategoriesUseCaseProvider;

  // GetPagedCategoriesUseCase exists only for Movie and suffix 2 (TvShow). Live TV uses
  // GetLiveTvPagedCategoriesUseCase instead.
  private Provider<GetPagedCategoriesUseCase<Movie>> getPagedCategoriesUseCaseProvider;

  private Provider<HomeMovieViewModel> homeMovieViewModelProvider;

  // Cached. The movie details and movie media view models read from this repository and share it.
  private Provider<MovieDownloadRepository> movieDownloadRepositoryProvider;

  private Provider<DetailsMovieViewModel> detailsMovieViewModelProvider;

  private Provider<DetailsMovieDownloadViewModel> detailsMovieDownloadViewModelProvider;

  private Provider<DefaultRenderersFactory> provideDefaultRenderersFactoryProvider;

  private Provider<AdaptiveTrackSelection.Factory> provideTrackSelectionFactoryProvider;

  private Provider<DefaultTrackSelector> provideDefaultTrackSelectorProvider;

  private Provider<LoadControl> provideLoadControlProvider;

  // The single SimpleExoPlayer for the component. Every PlayerViewModel reaches it through the
  // cached ExoPlayerManager and PlayerManager, so it outlives any one view model.
  private Provider<SimpleExoPlayer> provideVideoExoPlayerProvider;

  private Provider<ExoPlayerManager> exoPlayerManagerProvider;

  private Provider<SubtitlesManager> subtitlesManagerProvider;

  private Provider<AudioManager> audioManagerProvider;

  private Provider<DefaultBandwidthMeter> provideDefaultBandwidthMeterProvider;

  private Provider<DefaultDataSourceFactory> provideDefaultDataSourceFactoryProvider;

  // Cached and shared by the default data source factory and the remote single-sample source
  // factory. Changing its configuration affects video and remote subtitles alike.
  private Provider<HttpDataSource.Factory> provideHttpDataSourceFactoryProvider;

  private Provider<ProgressiveMediaSource.Factory> provideProgressiveMediaSourceFactoryProvider;

  private Provider<HlsMediaSource.Factory> provideHlsMediaSourceFactoryProvider;

  private Provider<MediaSourceUtils> mediaSourceUtilsProvider;

  // Two SingleSampleMediaSource.Factory fields exist and differ only in their data source. This
  // one reads over HTTP, and provideLocalSingleSampleMediaSourceFactoryProvider reads files.
  private Provider<SingleSampleMediaSource.Factory> provideRemoteSingleSampleMediaSourceFactoryProvider;

  private Provider<FileDataSource.Factory> provideFileDataSourceFactoryProvider;

  private Provider<SingleSampleMediaSource.Factory> provideLocalSingleSampleMediaSourceFactoryProvider;

  private Provider<SubtitleSourceUtils> subtitleSourceUtilsProvider;

  // Cached. It combines the player, subtitle and audio managers and the media and subtitle source
  // helpers, and every PlayerViewModel receives this same instance.
  private Provider<PlayerManager> playerManagerProvider;

  private Provider<PlayerViewModel> playerViewModelProvider;

  private Provider<TvShowAndCrossRefDao> tvShowAndCrossRefDaoProvider;

  private Provider<TvShowRemoteKeyDao> tvShowRemoteKeyDaoProvider;

  private Provider<TvShowDao> tvShowDaoProvider;

  private Provider<EpisodeDao> episodeDaoProvider;

  private Provider<BasePagingLoadByCategoryDao<TvShow>> tvShowPagingLoadByCategoryProvider;

  private Provider<LoadPagingItemsByCategoryDaoHelper<TvShow>> loadPagingItemsByCategoryDaoHelperProvider2;

  private Provider<BaseFavoritePagingLoadDao<TvShow>> tvShowFavoritePagingLoadProvider;

  private Provider<LoadFavoritePagingItemsDaoHelper<TvShow>> loadFavoritePagingItemsDaoHelperProvider2;

  private Provider<TvShowRepository> tvShowRepositoryProvider;

  private Provider<GetPagingItemsByCategoryUseCase<TvShow>> getPagingItemsByCategoryUseCaseProvider2;

  private Provider<GetCategoriesUseCase<TvShow>> getCategoriesUseCaseProvider2;

  private Provider<GetPagedCategoriesUseCase<TvShow>> getPagedCategoriesUseCaseProvider2;

  private Provider<HomeTvShowViewModel> homeTvShowViewModelProvider;

  private Provider<DetailsTvShowViewModel> detailsTvShowViewModelProvider;

  private Provider<DetailsTvShowDownloadViewModel> detailsTvShowDownloadViewModelProvider;

  private Provider<HistoryApi> provideHistoryApiProvider;

  // Cached, unlike the movie, TV show, episode and live TV DAO providers. History, recent,
  // favorite and sport-event repositories therefore share one SportEventDao object.
  private Provider<SportEventDao> sportEventDaoProvider;

  private Provider<HistoryRepository> historyRepositoryProvider;

  private Provider<TvShowDownloadRepository> tvShowDownloadRepositoryProvider;

  private Provider<SportEventAndCrossRefDao> sportAndEventCrossRefDaoProvider;

  private Provider<SportEventRemoteKeyDao> sportEventRemoteKeyDaoProvider;

  private Provider<BasePagingLoadByCategoryDao<SportEvent>> sportEventPagingLoadByCategoryProvider;

  private Provider<LoadPagingItemsByCategoryDaoHelper<SportEvent>> loadPagingItemsByCategoryDaoHelperProvider3;

  private Provider<BaseFavoritePagingLoadDao<SportEvent>> sportEventFavoritePagingLoadProvider;

  private Provider<LoadFavoritePagingItemsDaoHelper<SportEvent>> loadFavoritePagingItemsDaoHelperProvider3;

  private Provider<SportEventRepository> sportEventRepositoryProvider;

  private Provider<GetPagingSportEventWithHeadersUseCase> getPagingSportEventWithHeadersUseCaseProvider;

  private Provider<HomeSportEventViewModel> homeSportEventViewModelProvider;

  private Provider<LiveTvAndCrossRefDao> liveTvAndCrossRefDaoProvider;

  private Provider<LiveTvRemoteKeyDao> liveTvRemoteKeyDaoProvider;

  private Provider<BasePagingLoadByCategoryDao<LiveTv>> liveTvPagingLoadByCategoryProvider;

  private Provider<LoadPagingItemsByCategoryDaoHelper<LiveTv>> loadPagingItemsByCategoryDaoHelperProvider4;

  private Provider<BaseFavoritePagingLoadDao<LiveTv>> liveTvFavoritePagingLoadProvider;

  private Provider<LoadFavoritePagingItemsDaoHelper<LiveTv>> loadFavoritePagingItemsDaoHelperProvider4;

  // Unscoped, unlike the movie, TV show and sport-event repositories. Each consumer, such as the
  // home, guide, reminder, search, grid, favorite and media live-TV view models, gets its own
  // LiveTvRepository.
  private Provider<LiveTvRepository> liveTvRepositoryProvider;

  private Provider<GetPagingItemsByCategoryUseCase<LiveTv>> getPagingItemsByCategoryUseCaseProvider3;

  private Provider<GetCategoriesUseCase<LiveTv>> getCategoriesUseCaseProvider3;

  private Provider<GetLiveTvPagedCategoriesUseCase> getLiveTvPagedCategoriesUseCaseProvider;

  private Provider<HomeLiveTvViewModel> homeLiveTvViewModelProvider;

  private Provider<ReminderApi> provideReminderApiProvider;

  private Provider<RetrofitReminderDataSource> retrofitReminderDataSourceProvider;

  private Provider<ReminderDao> reminderDaoProvider;

  private Provider<RoomReminderDataSource> roomReminderDataSourceProvider;

  // Unscoped. It combines a Retrofit-backed and a Room-backed reminder data source with shared
  // preferences.
  private Provider<ReminderRepository> reminderRepositoryProvider;

  private Provider<EpgApi> provideEpgApiProvider;

  private Provider<TvGuideRepository> tvGuideRepositoryProvider;

  private Provider<DetailsLiveTvViewModel> detailsLiveTvViewModelProvider;

  private Provider<TvGuideViewModel> tvGuideViewModelProvider;

  private Provider<FavoriteTvGuideViewModel> favoriteTvGuideViewModelProvider;

  private Provider<GridMovieViewModel> gridMovieViewModelProvider;

  private Provider<GridTvShowViewModel> gridTvShowViewModelProvider;

  private Provider<LinkViewModel> linkViewModelProvider;

  private Provider<SearchMovieViewModel> searchMovieViewModelProvider;

  private Provider<SearchTvShowViewModel> searchTvShowViewModelProvider;

  private Provider<SearchSportEventViewModel> searchSportEventViewModelProvider;

  private Provider<SearchLiveTvViewModel> searchLiveTvViewModelProvider;

  // Unscoped. Its SearchHistoryDao provider is created inline in initialize2 and has no field of
  // its own.
  private Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private Provider<SettingsViewModel> settingsViewModelProvider;

  private Provider<DownloadViewModel> downloadViewModelProvider;

  private Provider<FavoriteCoordinatorViewModel> favoriteCoordinatorViewModelProvider;

  private Provider<BaseFavoritePagingLoadDao<Episode>> episodeFavoritePagingLoadProvider;

  private Provider<EpisodeRemoteKeyDao> episodeRemoteKeyDaoProvider;

  // The only Episode-typed favorite helper. It goes to FavoriteRepository, while the Movie to
  // LiveTv favorite helpers go to the per-type content repositories.
  private Provider<LoadFavoritePagingItemsDaoHelper<Episode>> loadFavoritePagingItemsDaoHelperProvider5;

  private Provider<FavoriteRepository> favoriteRepositoryProvider;

  // GetFavoritePagingItemsUseCase fields go without suffix for Movie, 2 for TvShow, 3 for
  // SportEvent and 4 for LiveTv. Each is built on the matching content repository, not on
  // FavoriteRepository.
  private Provider<GetFavoritePagingItemsUseCase<Movie>> getFavoritePagingItemsUseCaseProvider;

  private Provider<FavoriteMovieViewModel> favoriteMovieViewModelProvider;

  private Provider<GetFavoritePagingItemsUseCase<TvShow>> getFavoritePagingItemsUseCaseProvider2;

  private Provider<FavoriteTvShowViewModel> favoriteTvShowViewModelProvider;

  private Provider<GetFavoritePagingItemsUseCase<SportEvent>> getFavoritePagingItemsUseCaseProvider3;

  private Provider<FavoriteSportEventViewModel> favoriteSportEventViewModelProvider;

  private Provider<GetFavoritePagingItemsUseCase<LiveTv>> getFavoritePagingItemsUseCaseProvider4;

  private Provider<FavoriteLiveTvViewModel> favoriteLiveTvViewModelProvider;

  private Provider<RecentApi> provideRecentApiProvider;

  private Provider<RecentRepository> recentRepositoryProvider;

  private Provider<RecentMovieViewModel> recentMovieViewModelProvider;

  private Provider<RecentTvShowViewModel> recentTvShowViewModelProvider;

  private Provider<RecentSportEventViewModel> recentSportEventViewModelProvider;

  private Provider<RecentLiveTvViewModel> recentLiveTvViewModelProvider;

  private Provider<RecentViewModel> recentViewModelProvider;

  private Provider<VlcPlayerViewModel> vlcPlayerViewModelProvider;

  private Provider<DeepLinkViewModel> deepLinkViewModelProvider;

  private Provider<UpdateRepository> updateRepositoryProvider;

  // Version name read from AppModule on each get(). Both ChangelogViewModel and getVersionName use
  // it.
  private Provider<String> getVersionNameProvider;

  // Version name derived from shared preferences and getVersionNameProvider. ChangelogRepository
  // receives only this one, while ChangelogViewModel receives both.
  private Provider<String> provideVersionNameProvider;

  private Provider<String> provideChangelogFileProvider;

  private Provider<Retrofit> provideChangelogRetrofitProvider;

  private Provider<ChangelogApi> provideChangelogApiProvider;

  private Provider<ChangelogRepository> changelogRepositoryProvider;

  private Provider<UpdateViewModel> updateViewModelProvider;

  private Provider<UpdateFavoriteMovieViewModel> updateFavoriteMovieViewModelProvider;

  private Provider<UpdateFavoriteMovieDownloadViewModel> updateFavoriteMovieDownloadViewModelProvider;

  private Provider<UpdateFavoriteTvShowViewModel> updateFavoriteTvShowViewModelProvider;

  private Provider<UpdateFavoriteTvShowDownloadViewModel> updateFavoriteTvShowDownloadViewModelProvider;

  private Provider<UpdateFavoriteLiveTvViewModel> updateFavoriteLiveTvViewModelProvider;

  private Provider<UpdateFavoriteSportEventViewModel> updateFavoriteSportEventViewModelProvider;

  private Provider<SaveHistoryMovieViewModel> saveHistoryMovieViewModelProvider;

  private Provider<SaveHistoryTvShowEpisodeViewModel> saveHistoryTvShowEpisodeViewModelProvider;

  private Provider<SaveHistorySportEventViewModel> saveHistorySportEventViewModelProvider;

  private Provider<MediaMovieViewModel> mediaMovieViewModelProvider;

  private Provider<MediaMovieDownloadViewModel> mediaMovieDownloadViewModelProvider;

  private Provider<MediaTvShowViewModel> mediaTvShowViewModelProvider;

  private Provider<MediaTvShowDownloadViewModel> mediaTvShowDownloadViewModelProvider;

  private Provider<MediaLiveTvViewModel> mediaLiveTvViewModelProvider;

  private Provider<MediaSportEventViewModel> mediaSportEventViewModelProvider;

  private Provider<FavoriteLastEpisodeViewModel> favoriteLastEpisodeViewModelProvider;

  private Provider<FavoriteTvShowEpisodeDownloadViewModel> favoriteTvShowEpisodeDownloadViewModelProvider;

  private Provider<SearchHistoryViewModel> searchHistoryViewModelProvider;

  private Provider<SearchMovieCategoryViewModel> searchMovieCategoryViewModelProvider;

  private Provider<SearchTvShowCategoryViewModel> searchTvShowCategoryViewModelProvider;

  private Provider<SearchLiveTvCategoryViewModel> searchLiveTvCategoryViewModelProvider;

  private Provider<SearchSportEventCategoryViewModel> searchSportEventCategoryViewModelProvider;

  private Provider<GridLiveTvViewModel> gridLiveTvViewModelProvider;

  private Provider<GridSportEventViewModel> gridSportEventViewModelProvider;

  private Provider<SharedLiveTvViewModel> sharedLiveTvViewModelProvider;

  private Provider<RatingApi> provideRatingApiProvider;

  private Provider<RatingRepository> ratingRepositoryProvider;

  private Provider<UpdateRatingMovieViewModel> updateRatingMovieViewModelProvider;

  private Provider<UpdateRatingTvShowViewModel> updateRatingTvShowViewModelProvider;

  private Provider<UpdateRatingMovieDownloadViewModel> updateRatingMovieDownloadViewModelProvider;

  private Provider<UpdateRatingTvShowDownloadViewModel> updateRatingTvShowDownloadViewModelProvider;

  private Provider<ProfileApi> provideProfileApiProvider;

  private Provider<ProfileDao> profileDaoProvider;

  private Provider<ProfileRepository> profileRepositoryProvider;

  private Provider<ProfileViewModel> profileViewModelProvider;

  // Application id read from AppModule on each get(). It is used by ChangelogViewModel and
  // getApplicationId.
  private Provider<String> getApplicationIdProvider;

  private Provider<ChangelogViewModel> changelogViewModelProvider;

  private Provider<ReminderViewModel> reminderViewModelProvider;

  // Private so that instances come only from Builder.build, which has already defaulted any
  // missing database or media-player module.
  private DaggerAppComponent(AppModule appModuleParam, DataBaseModule dataBaseModuleParam,
      MediaPlayerModule mediaPlayerModuleParam) {
    // Stored before the wiring runs, although initialize and initialize2 read the parameter rather
    // than this field.
    this.appModule = appModuleParam;
    // Must run before initialize2, because initialize2 reads providers assigned here, for example
    // settingsRepositoryProvider, provideApiProvider and tvShowRepositoryProvider. Each factory
    // captures the Provider reference it is given at create time, so a field that is still null
    // would be captured as null and fail on the first get().
    initialize(appModuleParam, dataBaseModuleParam, mediaPlayerModuleParam);
    initialize2(appModuleParam, dataBaseModuleParam, mediaPlayerModuleParam);
  }

  // Entry point: set AppModule, optionally set the database and media-player modules, then call
  // build().
  public static Builder builder() {
    return new Builder();
  }

  // Builds a new AppViewModelFactory over a freshly built view-model map on every call. Each
  // injected activity or fragment gets its own factory object, but all of them share this
  // component's provider fields.
  private AppViewModelFactory appViewModelFactory() {
    return new AppViewModelFactory(getViewModelMap());
  }

  // Assigns the network, settings, user, movie, player and TV-show providers. Within this method
  // each line uses only fields assigned on earlier lines, and a new line must be placed after
  // every provider it reads.
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final DataBaseModule dataBaseModuleParam,
      final MediaPlayerModule mediaPlayerModuleParam) {
    // Unscoped context provider built on the AppModule instance passed to the constructor.
    this.getContextProvider = AppModule_GetContextFactory.create(appModuleParam);
    // DoubleCheck makes the key store load once, on the first get(), rather than on every request.
    this.provideKeyStoreProvider = DoubleCheck.provider(WebServiceModule_ProvideKeyStoreFactory.create(getContextProvider));
    // The trust manager is built from the cached key store, so every trust manager object reads
    // the same KeyStore.
    this.customTrustManagerProvider = CustomTrustManager_Factory.create(provideKeyStoreProvider);
    // Cached. Its first get(), for example from injectStartupShowApp, chains through the trust
    // manager and then the key store, so the key store is loaded at that moment.
    this.customSSLSocketFactoryProvider = DoubleCheck.provider(CustomSSLSocketFactory_Factory.create(customTrustManagerProvider));
    this.provideUserAgentProvider = DoubleCheck.provider(MediaPlayerModule_ProvideUserAgentFactory.create(mediaPlayerModuleParam, getContextProvider));
    // One GsonConverterFactory is shared by the feature-flag, main, redirect and changelog
    // Retrofit instances.
    this.provideGsonConverterFactoryProvider = DoubleCheck.provider(WebServiceModule_ProvideGsonConverterFactoryFactory.create());
    // The feature-flag Retrofit needs only the Gson converter provider, so it is wired before any
    // OkHttp client.
    this.provideFeatureFlagsRetrofitProvider = DoubleCheck.provider(WebServiceModule_ProvideFeatureFlagsRetrofitFactory.create(provideGsonConverterFactoryProvider));
    // FeatureFlagsApi is built from the feature-flag Retrofit and is cached, because
    // SettingsRepository depends on it.
    this.provideFeatureFlagsApiProvider = DoubleCheck.provider(WebServiceModule_ProvideFeatureFlagsApiFactory.create(provideFeatureFlagsRetrofitProvider));
    // Unscoped. Every consumer that calls get() receives a new SharedPreferenceUtil built from the
    // context.
    this.sharedPreferenceUtilProvider = SharedPreferenceUtil_Factory.create(getContextProvider);
    // Cached. The feature-flag API and shared preferences are resolved when the first consumer
    // calls get(), not here.
    this.settingsRepositoryProvider = DoubleCheck.provider(SettingsRepository_Factory.create(provideFeatureFlagsApiProvider, sharedPreferenceUtilProvider));
    // The logger and the logging interceptor below are both cached. The plain, main and redirect
    // clients therefore share one HttpLoggingInterceptor.
    this.providePrettyPrintLoggerProvider = DoubleCheck.provider(WebServiceModule_ProvidePrettyPrintLoggerFactory.create());
    this.provideLoggingInterceptorProvider = DoubleCheck.provider(WebServiceModule_ProvideLoggingInterceptorFactory.create(providePrettyPrintLoggerProvider));
    // The plain client is built from the logging interceptor alone.
    this.providePlainOkHttpClientProvider = DoubleCheck.provider(WebServiceModule_ProvidePlainOkHttpClientFactory.create(provideLoggingInterceptorProvider));
    this.provideScalarsConverterFactoryProvider = DoubleCheck.provider(WebServiceModule_ProvideScalarsConverterFactoryFactory.create());
    // Pairs the plain client with the scalars converter, so responses from this Retrofit are read
    // as raw scalars rather than JSON.
    this.providePlainApiProvider = DoubleCheck.provider(WebServiceModule_ProvidePlainApiFactory.create(providePlainOkHttpClientProvider, provideScalarsConverterFactoryProvider));
    // PlainApi is used by LinkRepository, UserRepository and UpdateRepository.
    this.providePlainResponseApiProvider = DoubleCheck.provider(WebServiceModule_ProvidePlainResponseApiFactory.create(providePlainApiProvider));
    // Cached gzip interceptor, used only by the XML client.
    this.httpGZipInterceptorProvider = DoubleCheck.provider(HttpGZipInterceptor_Factory.create());
    // The XML client takes only the gzip interceptor; it gets no logging interceptor and no SSL
    // factory.
    this.provideXmlOkHttpClientProvider = DoubleCheck.provider(WebServiceModule_ProvideXmlOkHttpClientFactory.create(httpGZipInterceptorProvider));
    this.provideXmlConverterFactoryProvider = DoubleCheck.provider(WebServiceModule_ProvideXmlConverterFactoryFactory.create());
    // Zipped Retrofit built from the gzip XML client and the SimpleXml converter.
    this.provideZippedApiProvider = DoubleCheck.provider(WebServiceModule_ProvideZippedApiFactory.create(provideXmlOkHttpClientProvider, provideXmlConverterFactoryProvider));
    // XmlApi is built from the zipped Retrofit; LinkRepository is its only consumer here.
    this.provideXmlResponseApiProvider = DoubleCheck.provider(WebServiceModule_ProvideXmlResponseApiFactory.create(provideZippedApiProvider));
    // Cached database. It takes the DataBaseModule instance and the context, and is opened when
    // the first DAO or transaction manager asks for it.
    this.provideDbProvider = DoubleCheck.provider(DataBaseModule_ProvideDbFactory.create(dataBaseModuleParam, getContextProvider));
    // Unscoped LiveTvDao. Each get() calls the module again with the same cached database.
    this.liveTvDaoProvider = DataBaseModule_LiveTvDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    // Unscoped, so LinkRepository and UserRepository each get their own CacheUtils object.
    this.cacheUtilsProvider = CacheUtils_Factory.create(getContextProvider);
    // Unscoped. Each consumer gets a LinkRepository built over the plain and XML APIs, the LiveTv
    // DAO, cache utilities and shared preferences.
    this.linkRepositoryProvider = LinkRepository_Factory.create(providePlainResponseApiProvider, provideXmlResponseApiProvider, liveTvDaoProvider, cacheUtilsProvider, sharedPreferenceUtilProvider);
    // The header and URL interceptors are cached, so the main and redirect clients share the same
    // two instances.
    this.headerInterceptorProvider = DoubleCheck.provider(HeaderInterceptor_Factory.create());
    this.httpUrlInterceptorProvider = DoubleCheck.provider(HttpUrlInterceptor_Factory.create());
    // Main client inputs: the shared SSL socket factory, the logging interceptor, and the header
    // and URL interceptors. The order of interceptors inside the client is set by the module, not
    // by this argument list.
    this.provideOkHttpClientProvider = DoubleCheck.provider(WebServiceModule_ProvideOkHttpClientFactory.create(customSSLSocketFactoryProvider, provideLoggingInterceptorProvider, headerInterceptorProvider, httpUrlInterceptorProvider));
    // Main Retrofit, built from the main client and the shared Gson converter.
    this.provideApiProvider = DoubleCheck.provider(WebServiceModule_ProvideApiFactory.create(provideOkHttpClientProvider, provideGsonConverterFactoryProvider));
    // The first of the APIs built on the main Retrofit; later ones follow the same pattern.
    this.provideUserApiProvider = DoubleCheck.provider(WebServiceModule_ProvideUserApiFactory.create(provideApiProvider));
    // Redirect interceptor instance, used only by the redirect client.
    this.httpRedirectInterceptorProvider = DoubleCheck.provider(HttpRedirectInterceptor_Factory.create());
    // Built like the main client plus the redirect interceptor. It reuses the same cached header,
    // URL, logging and SSL objects.
    this.provideRedirectOkHttpClientProvider = DoubleCheck.provider(WebServiceModule_ProvideRedirectOkHttpClientFactory.create(customSSLSocketFactoryProvider, provideLoggingInterceptorProvider, httpUrlInterceptorProvider, httpRedirectInterceptorProvider, headerInterceptorProvider));
    this.provideRedirectApiProvider = DoubleCheck.provider(WebServiceModule_ProvideRedirectApiFactory.create(provideRedirectOkHttpClientProvider, provideGsonConverterFactoryProvider));
    // UserApi over the redirect Retrofit. It has the same interface type as provideUserApiProvider
    // but comes from a different client.
    this.provideRedirectUserApiProvider = DoubleCheck.provider(WebServiceModule_ProvideRedirectUserApiFactory.create(provideRedirectApiProvider));
    // Cached UserDao. All calls to get() return the same object.
    this.userDaoProvider = DoubleCheck.provider(DataBaseModule_UserDaoFactory.create(dataBaseModuleParam, provideDbProvider));
    // The download and category DAO providers below are unscoped and shared as providers by
    // AppDatabaseHelper and several repositories, so each get() asks the module again.
    this.movieDownloadDaoProvider = DataBaseModule_MovieDownloadDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.tvShowDownloadDaoProvider = DataBaseModule_TvShowDownloadDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.episodeDownloadDaoProvider = DataBaseModule_EpisodeDownloadDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.movieCategoryDaoProvider = DataBaseModule_MovieCategoryDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.tvShowCategoryDaoProvider = DataBaseModule_TvShowCategoryDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.sportEventCategoryDaoProvider = DataBaseModule_SportEventCategoryDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.liveTvCategoryDaoProvider = DataBaseModule_LiveTvCategoryDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    // AppDatabaseHelper receives the database and seven DAO providers: three download DAOs and
    // four category DAOs.
    this.appDatabaseHelperProvider = AppDatabaseHelper_Factory.create(provideDbProvider, movieDownloadDaoProvider, tvShowDownloadDaoProvider, episodeDownloadDaoProvider, movieCategoryDaoProvider, tvShowCategoryDaoProvider, sportEventCategoryDaoProvider, liveTvCategoryDaoProvider);
    // UserRepository is given the plain API, both UserApi variants, the user DAO, the database
    // helper, cache utilities and shared preferences.
    this.userRepositoryProvider = DoubleCheck.provider(UserRepository_Factory.create(providePlainResponseApiProvider, provideUserApiProvider, provideRedirectUserApiProvider, userDaoProvider, appDatabaseHelperProvider, cacheUtilsProvider, sharedPreferenceUtilProvider));
    // The CoreDependencyModule dispatchers factory is created again at each use site. This view
    // model and every use case and view model below except TimerViewModel and
    // SearchSharedViewModel receive dispatchers this way.
    this.errorViewModelProvider = ErrorViewModel_Factory.create(linkRepositoryProvider, userRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // The login and splash view models share the cached UserRepository and SettingsRepository with
    // ErrorViewModel.
    this.loginViewModelProvider = LoginViewModel_Factory.create(userRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.splashViewModelProvider = SplashViewModel_Factory.create(userRepositoryProvider, linkRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // Needs only settings and dispatchers, with no content repository.
    this.categoryCoordinatorViewModelProvider = CategoryCoordinatorViewModel_Factory.create(settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // Content APIs built on the main Retrofit. Each is cached and shared by the movie, TV show,
    // sport-event and live-TV repositories.
    this.provideFavoriteApiProvider = DoubleCheck.provider(WebServiceModule_ProvideFavoriteApiFactory.create(provideApiProvider));
    this.provideInfoApiProvider = DoubleCheck.provider(WebServiceModule_ProvideInfoApiFactory.create(provideApiProvider));
    this.providePlayApiProvider = DoubleCheck.provider(WebServiceModule_ProvidePlayApiFactory.create(provideApiProvider));
    this.provideSearchApiProvider = DoubleCheck.provider(WebServiceModule_ProvideSearchApiFactory.create(provideApiProvider));
    this.provideSubtitlesApiProvider = DoubleCheck.provider(WebServiceModule_ProvideSubtitlesApiFactory.create(provideApiProvider));
    // The movie-specific DAO providers and the transaction manager below are unscoped and each
    // draws from the cached database.
    this.movieAndCrossRefDaoProvider = DataBaseModule_MovieAndCrossRefDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.movieDaoProvider = DataBaseModule_MovieDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.movieRemoteKeyDaoProvider = DataBaseModule_MovieRemoteKeyDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    // Unscoped. Each repository that receives this provider gets its own ITransactionManager over
    // the same database.
    this.provideTransactionManagerProvider = DataBaseModule_ProvideTransactionManagerFactory.create(dataBaseModuleParam, provideDbProvider);
    // Category paging for movies is built on the movie cross-reference DAO, and its DAO helper
    // wraps it.
    this.moviePagingLoadByCategoryProvider = DataBaseModule_MoviePagingLoadByCategoryFactory.create(dataBaseModuleParam, movieAndCrossRefDaoProvider);
    this.loadPagingItemsByCategoryDaoHelperProvider = LoadPagingItemsByCategoryDaoHelper_Factory.create(moviePagingLoadByCategoryProvider);
    // Favorite paging for movies is built on the movie DAO, and its DAO helper wraps it.
    this.movieFavoritePagingLoadProvider = DataBaseModule_MovieFavoritePagingLoadFactory.create(dataBaseModuleParam, movieDaoProvider);
    this.loadFavoritePagingItemsDaoHelperProvider = LoadFavoritePagingItemsDaoHelper_Factory.create(movieFavoritePagingLoadProvider);
    // Cached MovieRepository with fourteen inputs. Five are APIs and six are DAOs; it also takes
    // the transaction manager, shared preferences and the two paging helpers. The category and
    // download DAO providers are the same ones AppDatabaseHelper uses.
    this.movieRepositoryProvider = DoubleCheck.provider(MovieRepository_Factory.create(provideFavoriteApiProvider, provideInfoApiProvider, providePlayApiProvider, provideSearchApiProvider, provideSubtitlesApiProvider, movieAndCrossRefDaoProvider, movieCategoryDaoProvider, movieDaoProvider, movieDownloadDaoProvider, movieRemoteKeyDaoProvider, provideTransactionManagerProvider, sharedPreferenceUtilProvider, loadPagingItemsByCategoryDaoHelperProvider, loadFavoritePagingItemsDaoHelperProvider));
    // The movie use cases take the cached repository provider, so all of them act on the same
    // MovieRepository.
    this.getPagingItemsByCategoryUseCaseProvider = GetPagingItemsByCategoryUseCase_Factory.create(movieRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.getCategoriesUseCaseProvider = GetCategoriesUseCase_Factory.create(movieRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // The paged-categories use case receives the categories use case provider as well as the
    // repository.
    this.getPagedCategoriesUseCaseProvider = GetPagedCategoriesUseCase_Factory.create(getCategoriesUseCaseProvider, movieRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // HomeMovieViewModel combines the repository with both paging use cases and settings.
    this.homeMovieViewModelProvider = HomeMovieViewModel_Factory.create(movieRepositoryProvider, getPagingItemsByCategoryUseCaseProvider, getPagedCategoriesUseCaseProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // Cached. It shares the movie DAO, movie download DAO and subtitles API providers with
    // MovieRepository but has no paging helpers.
    this.movieDownloadRepositoryProvider = DoubleCheck.provider(MovieDownloadRepository_Factory.create(provideInfoApiProvider, providePlayApiProvider, movieDaoProvider, movieDownloadDaoProvider, provideSubtitlesApiProvider, sharedPreferenceUtilProvider));
    // Both movie details view models read from MovieDownloadRepository, not from MovieRepository.
    this.detailsMovieViewModelProvider = DetailsMovieViewModel_Factory.create(movieDownloadRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.detailsMovieDownloadViewModelProvider = DetailsMovieDownloadViewModel_Factory.create(movieDownloadRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // Unscoped, but its only consumer is the cached player, so it is built once, when the player
    // is first requested.
    this.provideDefaultRenderersFactoryProvider = MediaPlayerModule_ProvideDefaultRenderersFactoryFactory.create(mediaPlayerModuleParam, getContextProvider);
    // The adaptive track selection factory and the track selector are cached. The player,
    // SubtitlesManager and AudioManager all act on that one DefaultTrackSelector.
    this.provideTrackSelectionFactoryProvider = DoubleCheck.provider(MediaPlayerModule_ProvideTrackSelectionFactoryFactory.create(mediaPlayerModuleParam));
    this.provideDefaultTrackSelectorProvider = DoubleCheck.provider(MediaPlayerModule_ProvideDefaultTrackSelectorFactory.create(mediaPlayerModuleParam, getContextProvider, provideTrackSelectionFactoryProvider));
    // Unscoped load control. Like the renderers factory, it is consumed only when the cached
    // player is first built.
    this.provideLoadControlProvider = MediaPlayerModule_ProvideLoadControlFactory.create(mediaPlayerModuleParam);
    // The player takes the context, renderers factory, track selector and load control.
    this.provideVideoExoPlayerProvider = DoubleCheck.provider(MediaPlayerModule_ProvideVideoExoPlayerFactory.create(mediaPlayerModuleParam, getContextProvider, provideDefaultRenderersFactoryProvider, provideDefaultTrackSelectorProvider, provideLoadControlProvider));
    // Cached wrapper around the single player.
    this.exoPlayerManagerProvider = DoubleCheck.provider(ExoPlayerManager_Factory.create(provideVideoExoPlayerProvider));
    // Unscoped managers, both handed the cached track selector. PlayerManager is cached, so each
    // is built once for it.
    this.subtitlesManagerProvider = SubtitlesManager_Factory.create(provideDefaultTrackSelectorProvider);
    this.audioManagerProvider = AudioManager_Factory.create(provideDefaultTrackSelectorProvider);
    // The bandwidth meter and the HTTP data source factory are cached and are combined into the
    // default data source factory on the next lines.
    this.provideDefaultBandwidthMeterProvider = DoubleCheck.provider(MediaPlayerModule_ProvideDefaultBandwidthMeterFactory.create(mediaPlayerModuleParam, getContextProvider));
    this.provideHttpDataSourceFactoryProvider = DoubleCheck.provider(MediaPlayerModule_ProvideHttpDataSourceFactoryFactory.create(mediaPlayerModuleParam));
    // The default data source factory takes the context, the bandwidth meter and the shared HTTP
    // factory.
    this.provideDefaultDataSourceFactoryProvider = DoubleCheck.provider(MediaPlayerModule_ProvideDefaultDataSourceFactoryFactory.create(mediaPlayerModuleParam, getContextProvider, provideDefaultBandwidthMeterProvider, provideHttpDataSourceFactoryProvider));
    // Progressive and HLS source factories both read through the same default data source factory.
    this.provideProgressiveMediaSourceFactoryProvider = DoubleCheck.provider(MediaPlayerModule_ProvideProgressiveMediaSourceFactoryFactory.create(mediaPlayerModuleParam, provideDefaultDataSourceFactoryProvider));
    this.provideHlsMediaSourceFactoryProvider = DoubleCheck.provider(MediaPlayerModule_ProvideHlsMediaSourceFactoryFactory.create(mediaPlayerModuleParam, provideDefaultDataSourceFactoryProvider));
    // MediaSourceUtils is cached. It holds the progressive and HLS factories used to build video
    // sources.
    this.mediaSourceUtilsProvider = DoubleCheck.provider(MediaSourceUtils_Factory.create(provideProgressiveMediaSourceFactoryProvider, provideHlsMediaSourceFactoryProvider));
    // Remote subtitle source factory over the shared HTTP data source factory. It is unscoped and
    // consumed by SubtitleSourceUtils.
    this.provideRemoteSingleSampleMediaSourceFactoryProvider = MediaPlayerModule_ProvideRemoteSingleSampleMediaSourceFactoryFactory.create(mediaPlayerModuleParam, provideHttpDataSourceFactoryProvider);
    // The file data source factory is cached. The local single-sample factory on the next line
    // wraps it for subtitles stored on the device.
    this.provideFileDataSourceFactoryProvider = DoubleCheck.provider(MediaPlayerModule_ProvideFileDataSourceFactoryFactory.create(mediaPlayerModuleParam));
    this.provideLocalSingleSampleMediaSourceFactoryProvider = MediaPlayerModule_ProvideLocalSingleSampleMediaSourceFactoryFactory.create(mediaPlayerModuleParam, provideFileDataSourceFactoryProvider);
    // Unscoped. It is built once for the cached PlayerManager, from the remote and local
    // single-sample factories.
    this.subtitleSourceUtilsProvider = SubtitleSourceUtils_Factory.create(provideRemoteSingleSampleMediaSourceFactoryProvider, provideLocalSingleSampleMediaSourceFactoryProvider);
    // Cached PlayerManager. Its first get() builds the whole player chain above: player, track
    // selector, managers and source helpers.
    this.playerManagerProvider = DoubleCheck.provider(PlayerManager_Factory.create(getContextProvider, exoPlayerManagerProvider, subtitlesManagerProvider, audioManagerProvider, mediaSourceUtilsProvider, subtitleSourceUtilsProvider));
    // Each PlayerViewModel is new, but all of them receive the same PlayerManager and player.
    // Player state left by one view model is seen by the next.
    this.playerViewModelProvider = PlayerViewModel_Factory.create(playerManagerProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // The TV-show DAO providers follow the movie pattern. They add the episode DAO, and there is
    // no separate TV-show download repository input here.
    this.tvShowAndCrossRefDaoProvider = DataBaseModule_TvShowAndCrossRefDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.tvShowRemoteKeyDaoProvider = DataBaseModule_TvShowRemoteKeyDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.tvShowDaoProvider = DataBaseModule_TvShowDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.episodeDaoProvider = DataBaseModule_EpisodeDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    // TvShow category and favorite paging helpers. They are the suffix-2 fields, the TvShow
    // counterparts of the movie helpers above.
    this.tvShowPagingLoadByCategoryProvider = DataBaseModule_TvShowPagingLoadByCategoryFactory.create(dataBaseModuleParam, tvShowAndCrossRefDaoProvider);
    this.loadPagingItemsByCategoryDaoHelperProvider2 = LoadPagingItemsByCategoryDaoHelper_Factory.create(tvShowPagingLoadByCategoryProvider);
    this.tvShowFavoritePagingLoadProvider = DataBaseModule_TvShowFavoritePagingLoadFactory.create(dataBaseModuleParam, tvShowDaoProvider);
    this.loadFavoritePagingItemsDaoHelperProvider2 = LoadFavoritePagingItemsDaoHelper_Factory.create(tvShowFavoritePagingLoadProvider);
    // Cached TvShowRepository. It differs from MovieRepository by also taking the episode DAO and
    // the TV-show download DAO.
    this.tvShowRepositoryProvider = DoubleCheck.provider(TvShowRepository_Factory.create(provideFavoriteApiProvider, provideInfoApiProvider, providePlayApiProvider, provideSearchApiProvider, provideSubtitlesApiProvider, tvShowAndCrossRefDaoProvider, tvShowCategoryDaoProvider, tvShowRemoteKeyDaoProvider, tvShowDaoProvider, episodeDaoProvider, tvShowDownloadDaoProvider, provideTransactionManagerProvider, sharedPreferenceUtilProvider, loadPagingItemsByCategoryDaoHelperProvider2, loadFavoritePagingItemsDaoHelperProvider2));
    // The TvShow use cases use suffix 2, matching their DAO helpers.
    this.getPagingItemsByCategoryUseCaseProvider2 = GetPagingItemsByCategoryUseCase_Factory.create(tvShowRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.getCategoriesUseCaseProvider2 = GetCategoriesUseCase_Factory.create(tvShowRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.getPagedCategoriesUseCaseProvider2 = GetPagedCategoriesUseCase_Factory.create(getCategoriesUseCaseProvider2, tvShowRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
  }

  // Assigns the remaining providers and relies on fields set by initialize. The same ordering rule
  // applies: a line may read only fields assigned earlier in either method.
  @SuppressWarnings("unchecked")
  private void initialize2(final AppModule appModuleParam, final DataBaseModule dataBaseModuleParam,
      final MediaPlayerModule mediaPlayerModuleParam) {
    // HomeTvShowViewModel mirrors HomeMovieViewModel with the TvShow repository and suffix-2 use
    // cases.
    this.homeTvShowViewModelProvider = HomeTvShowViewModel_Factory.create(tvShowRepositoryProvider, getPagingItemsByCategoryUseCaseProvider2, getPagedCategoriesUseCaseProvider2, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // History API built on the main Retrofit.
    this.provideHistoryApiProvider = DoubleCheck.provider(WebServiceModule_ProvideHistoryApiFactory.create(provideApiProvider));
    // Cached SportEventDao. History, sport-event, favorite and recent repositories all share this
    // one object.
    this.sportEventDaoProvider = DoubleCheck.provider(DataBaseModule_SportEventDaoFactory.create(dataBaseModuleParam, provideDbProvider));
    // Cached. HistoryRepository writes across movie, movie download, episode, episode download and
    // sport-event DAOs, and takes a transaction manager.
    this.historyRepositoryProvider = DoubleCheck.provider(HistoryRepository_Factory.create(provideHistoryApiProvider, movieDaoProvider, movieDownloadDaoProvider, episodeDaoProvider, episodeDownloadDaoProvider, sportEventDaoProvider, provideTransactionManagerProvider, sharedPreferenceUtilProvider));
    // The TV-show details view models get HistoryRepository in addition to their content
    // repository.
    this.detailsTvShowViewModelProvider = DetailsTvShowViewModel_Factory.create(tvShowRepositoryProvider, historyRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // Cached TvShowDownloadRepository. It has no paging helpers and uses both the TV-show and
    // episode download DAOs.
    this.tvShowDownloadRepositoryProvider = DoubleCheck.provider(TvShowDownloadRepository_Factory.create(provideInfoApiProvider, providePlayApiProvider, tvShowDaoProvider, episodeDaoProvider, provideSubtitlesApiProvider, tvShowDownloadDaoProvider, episodeDownloadDaoProvider, provideTransactionManagerProvider, sharedPreferenceUtilProvider));
    this.detailsTvShowDownloadViewModelProvider = DetailsTvShowDownloadViewModel_Factory.create(tvShowDownloadRepositoryProvider, historyRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // Sport-event DAOs and paging helpers use suffix 3.
    this.sportAndEventCrossRefDaoProvider = DataBaseModule_SportAndEventCrossRefDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.sportEventRemoteKeyDaoProvider = DataBaseModule_SportEventRemoteKeyDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.sportEventPagingLoadByCategoryProvider = DataBaseModule_SportEventPagingLoadByCategoryFactory.create(dataBaseModuleParam, sportAndEventCrossRefDaoProvider);
    this.loadPagingItemsByCategoryDaoHelperProvider3 = LoadPagingItemsByCategoryDaoHelper_Factory.create(sportEventPagingLoadByCategoryProvider);
    this.sportEventFavoritePagingLoadProvider = DataBaseModule_SportEventFavoritePagingLoadFactory.create(dataBaseModuleParam, sportEventDaoProvider);
    this.loadFavoritePagingItemsDaoHelperProvider3 = LoadFavoritePagingItemsDaoHelper_Factory.create(sportEventFavoritePagingLoadProvider);
    // Cached. This constructor lists the search API before the play API, unlike the movie and
    // TV-show repositories; argument order follows each constructor's own signature.
    this.sportEventRepositoryProvider = DoubleCheck.provider(SportEventRepository_Factory.create(provideFavoriteApiProvider, provideInfoApiProvider, provideSearchApiProvider, providePlayApiProvider, sportAndEventCrossRefDaoProvider, sportEventCategoryDaoProvider, sportEventDaoProvider, sportEventRemoteKeyDaoProvider, provideTransactionManagerProvider, sharedPreferenceUtilProvider, loadPagingItemsByCategoryDaoHelperProvider3, loadFavoritePagingItemsDaoHelperProvider3));
    // Sport events have no category use case. The home screen pages through a use case that adds
    // header items instead.
    this.getPagingSportEventWithHeadersUseCaseProvider = GetPagingSportEventWithHeadersUseCase_Factory.create(sportEventRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.homeSportEventViewModelProvider = HomeSportEventViewModel_Factory.create(sportEventRepositoryProvider, getPagingSportEventWithHeadersUseCaseProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // Live-TV DAOs and paging helpers use suffix 4. The favorite helper reuses liveTvDaoProvider
    // from initialize.
    this.liveTvAndCrossRefDaoProvider = DataBaseModule_LiveTvAndCrossRefDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.liveTvRemoteKeyDaoProvider = DataBaseModule_LiveTvRemoteKeyDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.liveTvPagingLoadByCategoryProvider = DataBaseModule_LiveTvPagingLoadByCategoryFactory.create(dataBaseModuleParam, liveTvAndCrossRefDaoProvider);
    this.loadPagingItemsByCategoryDaoHelperProvider4 = LoadPagingItemsByCategoryDaoHelper_Factory.create(liveTvPagingLoadByCategoryProvider);
    this.liveTvFavoritePagingLoadProvider = DataBaseModule_LiveTvFavoritePagingLoadFactory.create(dataBaseModuleParam, liveTvDaoProvider);
    this.loadFavoritePagingItemsDaoHelperProvider4 = LoadFavoritePagingItemsDaoHelper_Factory.create(liveTvFavoritePagingLoadProvider);
    // Unscoped, unlike the other three content repositories, so every live-TV consumer below
    // builds its own LiveTvRepository. Wrapping it in DoubleCheck would make them share one.
    this.liveTvRepositoryProvider = LiveTvRepository_Factory.create(provideInfoApiProvider, provideSearchApiProvider, providePlayApiProvider, provideFavoriteApiProvider, liveTvAndCrossRefDaoProvider, liveTvCategoryDaoProvider, liveTvDaoProvider, liveTvRemoteKeyDaoProvider, provideTransactionManagerProvider, sharedPreferenceUtilProvider, loadPagingItemsByCategoryDaoHelperProvider4, loadFavoritePagingItemsDaoHelperProvider4);
    // Live-TV category paging uses GetPagingItemsByCategoryUseCase suffix 3, because sport events
    // took no such use case.
    this.getPagingItemsByCategoryUseCaseProvider3 = GetPagingItemsByCategoryUseCase_Factory.create(liveTvRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.getCategoriesUseCaseProvider3 = GetCategoriesUseCase_Factory.create(liveTvRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // Live TV has its own paged-categories use case, still fed by a GetCategoriesUseCase and the
    // repository.
    this.getLiveTvPagedCategoriesUseCaseProvider = GetLiveTvPagedCategoriesUseCase_Factory.create(getCategoriesUseCaseProvider3, liveTvRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.homeLiveTvViewModelProvider = HomeLiveTvViewModel_Factory.create(liveTvRepositoryProvider, getPagingItemsByCategoryUseCaseProvider3, getLiveTvPagedCategoriesUseCaseProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.provideReminderApiProvider = DoubleCheck.provider(WebServiceModule_ProvideReminderApiFactory.create(provideApiProvider));
    // ReminderRepository is split into a Retrofit-backed source over ReminderApi and a Room-backed
    // source over the reminder DAO. Both sources and the repository are unscoped.
    this.retrofitReminderDataSourceProvider = RetrofitReminderDataSource_Factory.create(provideReminderApiProvider);
    this.reminderDaoProvider = DataBaseModule_ReminderDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.roomReminderDataSourceProvider = RoomReminderDataSource_Factory.create(reminderDaoProvider);
    this.reminderRepositoryProvider = ReminderRepository_Factory.create(retrofitReminderDataSourceProvider, roomReminderDataSourceProvider, sharedPreferenceUtilProvider);
    // The EPG API is cached. The TV guide repository built from it is unscoped and also uses the
    // info and favorite APIs.
    this.provideEpgApiProvider = DoubleCheck.provider(WebServiceModule_ProvideEpgApiFactory.create(provideApiProvider));
    this.tvGuideRepositoryProvider = TvGuideRepository_Factory.create(provideEpgApiProvider, provideInfoApiProvider, provideFavoriteApiProvider, sharedPreferenceUtilProvider);
    // The live-TV details, guide and favorite-guide view models each receive reminder, guide and
    // live-TV repositories. Each gets its own copy of those unscoped repositories.
    this.detailsLiveTvViewModelProvider = DetailsLiveTvViewModel_Factory.create(reminderRepositoryProvider, tvGuideRepositoryProvider, liveTvRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.tvGuideViewModelProvider = TvGuideViewModel_Factory.create(tvGuideRepositoryProvider, liveTvRepositoryProvider, reminderRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.favoriteTvGuideViewModelProvider = FavoriteTvGuideViewModel_Factory.create(tvGuideRepositoryProvider, liveTvRepositoryProvider, reminderRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // Grid and search view models need only their content repository, settings and dispatchers.
    this.gridMovieViewModelProvider = GridMovieViewModel_Factory.create(movieRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.gridTvShowViewModelProvider = GridTvShowViewModel_Factory.create(tvShowRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.linkViewModelProvider = LinkViewModel_Factory.create(linkRepositoryProvider, userRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.searchMovieViewModelProvider = SearchMovieViewModel_Factory.create(movieRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.searchTvShowViewModelProvider = SearchTvShowViewModel_Factory.create(tvShowRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.searchSportEventViewModelProvider = SearchSportEventViewModel_Factory.create(sportEventRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.searchLiveTvViewModelProvider = SearchLiveTvViewModel_Factory.create(liveTvRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // The SearchHistoryDao factory is created inline and kept only inside this repository's
    // factory. It is unscoped like most DAOs.
    this.searchHistoryRepositoryProvider = SearchHistoryRepository_Factory.create(DataBaseModule_SearchHistoryDaoFactory.create(dataBaseModuleParam, provideDbProvider), provideHistoryApiProvider, sharedPreferenceUtilProvider);
    // SettingsViewModel touches all four content repositories plus the user, link and
    // search-history repositories.
    this.settingsViewModelProvider = SettingsViewModel_Factory.create(userRepositoryProvider, linkRepositoryProvider, movieRepositoryProvider, tvShowRepositoryProvider, sportEventRepositoryProvider, liveTvRepositoryProvider, searchHistoryRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // DownloadViewModel combines the cached TV-show and movie download repositories.
    this.downloadViewModelProvider = DownloadViewModel_Factory.create(tvShowDownloadRepositoryProvider, movieDownloadRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.favoriteCoordinatorViewModelProvider = FavoriteCoordinatorViewModel_Factory.create(settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // Episode favorites are paged through the episode DAO. This helper, suffix 5, is used by
    // FavoriteRepository only.
    this.episodeFavoritePagingLoadProvider = DataBaseModule_EpisodeFavoritePagingLoadFactory.create(dataBaseModuleParam, episodeDaoProvider);
    this.episodeRemoteKeyDaoProvider = DataBaseModule_EpisodeRemoteKeyDaoFactory.create(dataBaseModuleParam, provideDbProvider);
    this.loadFavoritePagingItemsDaoHelperProvider5 = LoadFavoritePagingItemsDaoHelper_Factory.create(episodeFavoritePagingLoadProvider);
    // Cached FavoriteRepository spanning movie, TV-show, episode, episode download, episode
    // remote-key, live-TV and sport-event DAOs.
    this.favoriteRepositoryProvider = DoubleCheck.provider(FavoriteRepository_Factory.create(provideFavoriteApiProvider, movieDaoProvider, tvShowDaoProvider, episodeDownloadDaoProvider, episodeDaoProvider, episodeRemoteKeyDaoProvider, liveTvDaoProvider, sportEventDaoProvider, provideTransactionManagerProvider, sharedPreferenceUtilProvider, loadFavoritePagingItemsDaoHelperProvider5));
    // Each favorite view model pairs a favorite paging use case built on its content repository
    // with the shared FavoriteRepository.
    this.getFavoritePagingItemsUseCaseProvider = GetFavoritePagingItemsUseCase_Factory.create(movieRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // FavoriteMovieViewModel receives settings before the favorite repository, while the other
    // favorite view models take the favorite repository first.
    this.favoriteMovieViewModelProvider = FavoriteMovieViewModel_Factory.create(getFavoritePagingItemsUseCaseProvider, settingsRepositoryProvider, favoriteRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.getFavoritePagingItemsUseCaseProvider2 = GetFavoritePagingItemsUseCase_Factory.create(tvShowRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.favoriteTvShowViewModelProvider = FavoriteTvShowViewModel_Factory.create(getFavoritePagingItemsUseCaseProvider2, favoriteRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.getFavoritePagingItemsUseCaseProvider3 = GetFavoritePagingItemsUseCase_Factory.create(sportEventRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.favoriteSportEventViewModelProvider = FavoriteSportEventViewModel_Factory.create(getFavoritePagingItemsUseCaseProvider3, favoriteRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.getFavoritePagingItemsUseCaseProvider4 = GetFavoritePagingItemsUseCase_Factory.create(liveTvRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.favoriteLiveTvViewModelProvider = FavoriteLiveTvViewModel_Factory.create(getFavoritePagingItemsUseCaseProvider4, favoriteRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // Recent API, and a cached RecentRepository that reads across movie, TV-show, live-TV and
    // sport-event DAOs.
    this.provideRecentApiProvider = DoubleCheck.provider(WebServiceModule_ProvideRecentApiFactory.create(provideApiProvider));
    this.recentRepositoryProvider = DoubleCheck.provider(RecentRepository_Factory.create(provideRecentApiProvider, movieDaoProvider, tvShowDaoProvider, liveTvDaoProvider, sportEventDaoProvider, sharedPreferenceUtilProvider));
    // RecentMovieViewModel takes settings first; the other recent view models take the repository
    // first.
    this.recentMovieViewModelProvider = RecentMovieViewModel_Factory.create(settingsRepositoryProvider, recentRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.recentTvShowViewModelProvider = RecentTvShowViewModel_Factory.create(recentRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.recentSportEventViewModelProvider = RecentSportEventViewModel_Factory.create(recentRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.recentLiveTvViewModelProvider = RecentLiveTvViewModel_Factory.create(recentRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.recentViewModelProvider = RecentViewModel_Factory.create(recentRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // Receives the context rather than the PlayerManager, so it does not share the ExoPlayer
    // instance.
    this.vlcPlayerViewModelProvider = VlcPlayerViewModel_Factory.create(getContextProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // DeepLinkViewModel resolves links through the movie, TV-show and user repositories.
    this.deepLinkViewModelProvider = DeepLinkViewModel_Factory.create(movieRepositoryProvider, tvShowRepositoryProvider, userRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // Unscoped update repository over PlainApi and shared preferences.
    this.updateRepositoryProvider = UpdateRepository_Factory.create(providePlainResponseApiProvider, sharedPreferenceUtilProvider);
    // Read from AppModule on each get(); it feeds the derived version name on the next line.
    this.getVersionNameProvider = AppModule_GetVersionNameFactory.create(appModuleParam);
    this.provideVersionNameProvider = WebServiceModule_ProvideVersionNameFactory.create(sharedPreferenceUtilProvider, getVersionNameProvider);
    this.provideChangelogFileProvider = AppModule_ProvideChangelogFileFactory.create(appModuleParam);
    // The changelog Retrofit, like the feature-flag one, gets only the Gson converter. Its API is
    // cached.
    this.provideChangelogRetrofitProvider = DoubleCheck.provider(WebServiceModule_ProvideChangelogRetrofitFactory.create(provideGsonConverterFactoryProvider));
    this.provideChangelogApiProvider = DoubleCheck.provider(WebServiceModule_ProvideChangelogApiFactory.create(provideChangelogRetrofitProvider));
    // Unscoped. It takes the derived version name, the changelog file name from AppModule, the
    // changelog API and shared preferences.
    this.changelogRepositoryProvider = ChangelogRepository_Factory.create(provideVersionNameProvider, provideChangelogFileProvider, provideChangelogApiProvider, sharedPreferenceUtilProvider);
    // UpdateViewModel combines the update and changelog repositories.
    this.updateViewModelProvider = UpdateViewModel_Factory.create(updateRepositoryProvider, changelogRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // All six favorite-toggle view models share the cached FavoriteRepository and differ only in
    // type.
    this.updateFavoriteMovieViewModelProvider = UpdateFavoriteMovieViewModel_Factory.create(favoriteRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.updateFavoriteMovieDownloadViewModelProvider = UpdateFavoriteMovieDownloadViewModel_Factory.create(favoriteRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.updateFavoriteTvShowViewModelProvider = UpdateFavoriteTvShowViewModel_Factory.create(favoriteRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.updateFavoriteTvShowDownloadViewModelProvider = UpdateFavoriteTvShowDownloadViewModel_Factory.create(favoriteRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.updateFavoriteLiveTvViewModelProvider = UpdateFavoriteLiveTvViewModel_Factory.create(favoriteRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.updateFavoriteSportEventViewModelProvider = UpdateFavoriteSportEventViewModel_Factory.create(favoriteRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // History-saving view models share the cached HistoryRepository. The TV-show episode variant
    // also takes TvShowRepository.
    this.saveHistoryMovieViewModelProvider = SaveHistoryMovieViewModel_Factory.create(historyRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.saveHistoryTvShowEpisodeViewModelProvider = SaveHistoryTvShowEpisodeViewModel_Factory.create(tvShowRepositoryProvider, historyRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.saveHistorySportEventViewModelProvider = SaveHistorySportEventViewModel_Factory.create(historyRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // Movie media view models read from both movie repositories. The TV-show variant without
    // download uses only TvShowRepository.
    this.mediaMovieViewModelProvider = MediaMovieViewModel_Factory.create(movieDownloadRepositoryProvider, movieRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.mediaMovieDownloadViewModelProvider = MediaMovieDownloadViewModel_Factory.create(movieDownloadRepositoryProvider, movieRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.mediaTvShowViewModelProvider = MediaTvShowViewModel_Factory.create(tvShowRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.mediaTvShowDownloadViewModelProvider = MediaTvShowDownloadViewModel_Factory.create(tvShowDownloadRepositoryProvider, tvShowRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // The live-TV media view model gets the live-TV and TV-guide repositories, each a new unscoped
    // instance.
    this.mediaLiveTvViewModelProvider = MediaLiveTvViewModel_Factory.create(liveTvRepositoryProvider, tvGuideRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.mediaSportEventViewModelProvider = MediaSportEventViewModel_Factory.create(sportEventRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.favoriteLastEpisodeViewModelProvider = FavoriteLastEpisodeViewModel_Factory.create(tvShowRepositoryProvider, favoriteRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.favoriteTvShowEpisodeDownloadViewModelProvider = FavoriteTvShowEpisodeDownloadViewModel_Factory.create(favoriteRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.searchHistoryViewModelProvider = SearchHistoryViewModel_Factory.create(searchHistoryRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.searchMovieCategoryViewModelProvider = SearchMovieCategoryViewModel_Factory.create(movieRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.searchTvShowCategoryViewModelProvider = SearchTvShowCategoryViewModel_Factory.create(tvShowRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.searchLiveTvCategoryViewModelProvider = SearchLiveTvCategoryViewModel_Factory.create(liveTvRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.searchSportEventCategoryViewModelProvider = SearchSportEventCategoryViewModel_Factory.create(sportEventRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.gridLiveTvViewModelProvider = GridLiveTvViewModel_Factory.create(liveTvRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.gridSportEventViewModelProvider = GridSportEventViewModel_Factory.create(sportEventRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.sharedLiveTvViewModelProvider = SharedLiveTvViewModel_Factory.create(liveTvRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // Rating API and a cached RatingRepository over the movie and TV-show DAOs. The four rating
    // view models share that repository.
    this.provideRatingApiProvider = DoubleCheck.provider(WebServiceModule_ProvideRatingApiFactory.create(provideApiProvider));
    this.ratingRepositoryProvider = DoubleCheck.provider(RatingRepository_Factory.create(provideRatingApiProvider, movieDaoProvider, tvShowDaoProvider, sharedPreferenceUtilProvider));
    this.updateRatingMovieViewModelProvider = UpdateRatingMovieViewModel_Factory.create(ratingRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.updateRatingTvShowViewModelProvider = UpdateRatingTvShowViewModel_Factory.create(ratingRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.updateRatingMovieDownloadViewModelProvider = UpdateRatingMovieDownloadViewModel_Factory.create(ratingRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.updateRatingTvShowDownloadViewModelProvider = UpdateRatingTvShowDownloadViewModel_Factory.create(ratingRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // Profile API and DAO are cached, while ProfileRepository itself is unscoped.
    this.provideProfileApiProvider = DoubleCheck.provider(WebServiceModule_ProvideProfileApiFactory.create(provideApiProvider));
    this.profileDaoProvider = DoubleCheck.provider(DataBaseModule_ProfileDaoFactory.create(dataBaseModuleParam, provideDbProvider));
    this.profileRepositoryProvider = ProfileRepository_Factory.create(provideProfileApiProvider, profileDaoProvider, sharedPreferenceUtilProvider);
    this.profileViewModelProvider = ProfileViewModel_Factory.create(profileRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    this.getApplicationIdProvider = AppModule_GetApplicationIdFactory.create(appModuleParam);
    // ChangelogViewModel receives both the AppModule version name and the preference-derived
    // version name, plus the application id.
    this.changelogViewModelProvider = ChangelogViewModel_Factory.create(changelogRepositoryProvider, getVersionNameProvider, getApplicationIdProvider, provideVersionNameProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
    // The last provider assigned. getViewModelMap reads it, so the map must not be built before
    // initialize2 has run.
    this.reminderViewModelProvider = ReminderViewModel_Factory.create(reminderRepositoryProvider, liveTvRepositoryProvider, settingsRepositoryProvider, CoreDependencyModule_Companion_ProvideDispatchersFactory.create());
  }

  // Injects the application with the cached SSL socket factory.
  @Override
  public void inject(StartupShowApp app) {
    injectStartupShowApp(app);
  }

  // Activities and fragments receive a new AppViewModelFactory and a new GoToLoginActionImpl on
  // each inject call.
  @Override
  public void inject(AbsActivity activity) {
    injectAbsActivity(activity);
  }

  // Java picks the inject overload from the static type of the argument. A SplashActivity
  // reference lands here, but it gets the same members as AbsActivity.
  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void inject(AbsFragment fragment) {
    injectAbsFragment(fragment);
  }

  // Calls AppModule's static helper on the stored module instead of going through
  // getContextProvider; both ask the same module.
  @Override
  public Context getContext() {
    return AppModule_GetContextFactory.getContext(appModule);
  }

  // Unscoped, so each call asks AppModule again rather than returning a cached string.
  @Override
  public String getVersionName() {
    return getVersionNameProvider.get();
  }

  @Override
  public String getApplicationId() {
    return getApplicationIdProvider.get();
  }

  @Override
  public String getChangelogFile() {
    return provideChangelogFileProvider.get();
  }

  // Returns the cached SettingsRepository under its SettingsRepo interface. It is the same object
  // every view model receives.
  @Override
  public SettingsRepo getSettingRepo() {
    return settingsRepositoryProvider.get();
  }

  // Builds a new ImmutableMap on each call, with exactly 72 entries, matching the expected-size
  // hint. Adding a view model needs a matching field and put; a duplicate key makes build() throw
  // IllegalArgumentException. TimerViewModel and SearchSharedViewModel take no dependencies, so
  // their factories are created inline instead of stored in fields.
  @Override
  public Map<Class<? extends ViewModel>, Provider<ViewModel>> getViewModelMap() {
    return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(72).put(ErrorViewModel.class, (Provider) errorViewModelProvider).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(SplashViewModel.class, (Provider) splashViewModelProvider).put(CategoryCoordinatorViewModel.class, (Provider) categoryCoordinatorViewModelProvider).put(HomeMovieViewModel.class, (Provider) homeMovieViewModelProvider).put(DetailsMovieViewModel.class, (Provider) detailsMovieViewModelProvider).put(DetailsMovieDownloadViewModel.class, (Provider) detailsMovieDownloadViewModelProvider).put(PlayerViewModel.class, (Provider) playerViewModelProvider).put(HomeTvShowViewModel.class, (Provider) homeTvShowViewModelProvider).put(DetailsTvShowViewModel.class, (Provider) detailsTvShowViewModelProvider).put(DetailsTvShowDownloadViewModel.class, (Provider) detailsTvShowDownloadViewModelProvider).put(HomeSportEventViewModel.class, (Provider) homeSportEventViewModelProvider).put(HomeLiveTvViewModel.class, (Provider) homeLiveTvViewModelProvider).put(DetailsLiveTvViewModel.class, (Provider) detailsLiveTvViewModelProvider).put(TvGuideViewModel.class, (Provider) tvGuideViewModelProvider).put(FavoriteTvGuideViewModel.class, (Provider) favoriteTvGuideViewModelProvider).put(GridMovieViewModel.class, (Provider) gridMovieViewModelProvider).put(GridTvShowViewModel.class, (Provider) gridTvShowViewModelProvider).put(LinkViewModel.class, (Provider) linkViewModelProvider).put(SearchMovieViewModel.class, (Provider) searchMovieViewModelProvider).put(SearchTvShowViewModel.class, (Provider) searchTvShowViewModelProvider).put(SearchSportEventViewModel.class, (Provider) searchSportEventViewModelProvider).put(SearchLiveTvViewModel.class, (Provider) searchLiveTvViewModelProvider).put(SettingsViewModel.class, (Provider) settingsViewModelProvider).put(DownloadViewModel.class, (Provider) downloadViewModelProvider).put(FavoriteCoordinatorViewModel.class, (Provider) favoriteCoordinatorViewModelProvider).put(FavoriteMovieViewModel.class, (Provider) favoriteMovieViewModelProvider).put(FavoriteTvShowViewModel.class, (Provider) favoriteTvShowViewModelProvider).put(FavoriteSportEventViewModel.class, (Provider) favoriteSportEventViewModelProvider).put(FavoriteLiveTvViewModel.class, (Provider) favoriteLiveTvViewModelProvider).put(RecentMovieViewModel.class, (Provider) recentMovieViewModelProvider).put(RecentTvShowViewModel.class, (Provider) recentTvShowViewModelProvider).put(RecentSportEventViewModel.class, (Provider) recentSportEventViewModelProvider).put(RecentLiveTvViewModel.class, (Provider) recentLiveTvViewModelProvider).put(RecentViewModel.class, (Provider) recentViewModelProvider).put(VlcPlayerViewModel.class, (Provider) vlcPlayerViewModelProvider).put(DeepLinkViewModel.class, (Provider) deepLinkViewModelProvider).put(UpdateViewModel.class, (Provider) updateViewModelProvider).put(TimerViewModel.class, (Provider) TimerViewModel_Factory.create()).put(UpdateFavoriteMovieViewModel.class, (Provider) updateFavoriteMovieViewModelProvider).put(UpdateFavoriteMovieDownloadViewModel.class, (Provider) updateFavoriteMovieDownloadViewModelProvider).put(UpdateFavoriteTvShowViewModel.class, (Provider) updateFavoriteTvShowViewModelProvider).put(UpdateFavoriteTvShowDownloadViewModel.class, (Provider) updateFavoriteTvShowDownloadViewModelProvider).put(UpdateFavoriteLiveTvViewModel.class, (Provider) updateFavoriteLiveTvViewModelProvider).put(UpdateFavoriteSportEventViewModel.class, (Provider) updateFavoriteSportEventViewModelProvider).put(SaveHistoryMovieViewModel.class, (Provider) saveHistoryMovieViewModelProvider).put(SaveHistoryTvShowEpisodeViewModel.class, (Provider) saveHistoryTvShowEpisodeViewModelProvider).put(SaveHistorySportEventViewModel.class, (Provider) saveHistorySportEventViewModelProvider).put(MediaMovieViewModel.class, (Provider) mediaMovieViewModelProvider).put(MediaMovieDownloadViewModel.class, (Provider) mediaMovieDownloadViewModelProvider).put(MediaTvShowViewModel.class, (Provider) mediaTvShowViewModelProvider).put(MediaTvShowDownloadViewModel.class, (Provider) mediaTvShowDownloadViewModelProvider).put(MediaLiveTvViewModel.class, (Provider) mediaLiveTvViewModelProvider).put(MediaSportEventViewModel.class, (Provider) mediaSportEventViewModelProvider).put(FavoriteLastEpisodeViewModel.class, (Provider) favoriteLastEpisodeViewModelProvider).put(FavoriteTvShowEpisodeDownloadViewModel.class, (Provider) favoriteTvShowEpisodeDownloadViewModelProvider).put(SearchSharedViewModel.class, (Provider) SearchSharedViewModel_Factory.create()).put(SearchHistoryViewModel.class, (Provider) searchHistoryViewModelProvider).put(SearchMovieCategoryViewModel.class, (Provider) searchMovieCategoryViewModelProvider).put(SearchTvShowCategoryViewModel.class, (Provider) searchTvShowCategoryViewModelProvider).put(SearchLiveTvCategoryViewModel.class, (Provider) searchLiveTvCategoryViewModelProvider).put(SearchSportEventCategoryViewModel.class, (Provider) searchSportEventCategoryViewModelProvider).put(GridLiveTvViewModel.class, (Provider) gridLiveTvViewModelProvider).put(GridSportEventViewModel.class, (Provider) gridSportEventViewModelProvider).put(SharedLiveTvViewModel.class, (Provider) sharedLiveTvViewModelProvider).put(UpdateRatingMovieViewModel.class, (Provider) updateRatingMovieViewModelProvider).put(UpdateRatingTvShowViewModel.class, (Provider) updateRatingTvShowViewModelProvider).put(UpdateRatingMovieDownloadViewModel.class, (Provider) updateRatingMovieDownloadViewModelProvider).put(UpdateRatingTvShowDownloadViewModel.class, (Provider) updateRatingTvShowDownloadViewModelProvider).put(ProfileViewModel.class, (Provider) profileViewModelProvider).put(ChangelogViewModel.class, (Provider) changelogViewModelProvider).put(ReminderViewModel.class, (Provider) reminderViewModelProvider).build();
  }

  // Each action getter returns a new Impl object per call; nothing here caches them.
  @Override
  public GoToLoginAction getGoToLoginAction() {
    return new GoToLoginActionImpl();
  }

  @Override
  public FakePlayerAction getFakePlayerAction() {
    return new FakePlayerActionImpl();
  }

  @Override
  public GoToLiveTvHomeAction getGoToLiveTvHomeAction() {
    return new GoToLiveTvHomeActionImpl();
  }

  @Override
  public GoToMovieHomeAction getGoToMovieHomeAction() {
    return new GoToMovieHomeActionImpl();
  }

  @Override
  public GoToMyListAction getGoToMyListAction() {
    return new GoToMyListActionImpl();
  }

  @Override
  public GoToRecentAction getGoToRecentAction() {
    return new GoToRecentActionImpl();
  }

  @Override
  public GoToSettingsAction getGoToSettingsAction() {
    return new GoToSettingsActionImpl();
  }

  @Override
  public GoToSportsVodHomeAction getGoToSportsVodHomeAction() {
    return new GoToSportsVodHomeActionImpl();
  }

  @Override
  public GoToTvGuideHomeAction getGoToTvGuideHomeAction() {
    return new GoToTvGuideHomeActionImpl();
  }

  @Override
  public GoToTvShowHomeAction getGoToTvShowHomeAction() {
    return new GoToTvShowHomeActionImpl();
  }

  // Calling get() here builds the SSL socket factory on first use, which in turn loads the key
  // store and builds the trust manager.
  private StartupShowApp injectStartupShowApp(StartupShowApp instance) {
    StartupShowApp_MembersInjector.injectSslSocketFactory(instance, customSSLSocketFactoryProvider.get());
    return instance;
  }

  private AbsActivity injectAbsActivity(AbsActivity instance) {
    // The factory wraps a fresh view-model map, but the providers in it are this component's
    // fields, so cached repositories are shared across screens.
    AbsActivity_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
    AbsActivity_MembersInjector.injectGoToLoginAction(instance, new GoToLoginActionImpl());
    return instance;
  }

  // Same members as AbsActivity, set through AbsActivity's injector.
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    AbsActivity_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
    AbsActivity_MembersInjector.injectGoToLoginAction(instance, new GoToLoginActionImpl());
    return instance;
  }

  // Same members as AbsActivity, set through AbsActivity's injector.
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    AbsActivity_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
    AbsActivity_MembersInjector.injectGoToLoginAction(instance, new GoToLoginActionImpl());
    return instance;
  }

  // Fragments get the same two members through their own injector, again with a new factory and
  // action per call.
  private AbsFragment injectAbsFragment(AbsFragment instance) {
    AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
    AbsFragment_MembersInjector.injectGoToLoginAction(instance, new GoToLoginActionImpl());
    return instance;
  }

  // Collects the modules for the component; only AppModule is mandatory.
  public static final class Builder {
    private AppModule appModule;

    private DataBaseModule dataBaseModule;

    private MediaPlayerModule mediaPlayerModule;

    private Builder() {
    }

    /**
     * Rejects null at once with Preconditions.checkNotNull, so a missing module is caught here
     * rather than later in build().
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Only rejects null. The module is not stored, and neither initialize nor initialize2 takes a
     * CoreModule instance.
     */
    @Deprecated
    public Builder coreModule(CoreModule coreModule) {
      Preconditions.checkNotNull(coreModule);
      return this;
    }

    public Builder dataBaseModule(DataBaseModule dataBaseModule) {
      this.dataBaseModule = Preconditions.checkNotNull(dataBaseModule);
      return this;
    }

    /**
     * Only rejects null. Every WebServiceModule factory in the wiring is created without a module
     * instance, so none is kept.
     */
    @Deprecated
    public Builder webServiceModule(WebServiceModule webServiceModule) {
      Preconditions.checkNotNull(webServiceModule);
      return this;
    }

    public Builder mediaPlayerModule(MediaPlayerModule mediaPlayerModule) {
      this.mediaPlayerModule = Preconditions.checkNotNull(mediaPlayerModule);
      return this;
    }

    /**
     * Fails if appModule was never set. A missing DataBaseModule or MediaPlayerModule is replaced
     * by a default instance, so a builder given only an AppModule still yields a complete
     * component.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (dataBaseModule == null) {
        this.dataBaseModule = new DataBaseModule();
      }
      if (mediaPlayerModule == null) {
        this.mediaPlayerModule = new MediaPlayerModule();
      }
      return new DaggerAppComponent(appModule, dataBaseModule, mediaPlayerModule);
    }
  }
}
