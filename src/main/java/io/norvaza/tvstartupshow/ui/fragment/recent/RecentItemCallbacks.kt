package io.norvaza.tvstartupshow.ui.fragment.recent

// The long-press dialog's callbacks by row: 1 movies, 2 TV shows, 3 sport events, 4 live TV.
internal typealias FavoriteCallback1 = RecentFragmentFavoriteCallback1
internal typealias FavoriteCallback2 = RecentFragmentFavoriteCallback2
internal typealias FavoriteCallback3 = SportEventFavoriteCallback
internal typealias FavoriteCallback4 = LiveTvFavoriteCallback

internal typealias RemoveFromRecentCallback1 = MovieRemoveFromRecentCallback
internal typealias RemoveFromRecentCallback2 = TvShowRemoveFromRecentCallback
internal typealias RemoveFromRecentCallback3 = SportEventRemoveFromRecentCallback
internal typealias RemoveFromRecentCallback4 = LiveTvRemoveFromRecentCallback
