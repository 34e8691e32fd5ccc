/*
 * Handles a long click on a recent item by opening the fragment's remove-from-recent dialog for
 * it. The item's type picks a row title string, which gives the row index, that row's RecyclerView
 * and its adapter. These feed a type-specific favorite callback and remove-from-recent callback,
 * which go to the dialog together with the item's title and favorite flag. The activity argument
 * passed to invoke is never read.
 */
package io.norvaza.tvstartupshow.ui.fragment.recent

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvcoreui.ui.base.AbsActivity
import io.norvaza.tvstartupshow.R

/**
 * Keeps the item and fragment until invoked; only a Movie, TvShow, SportEvent or LiveTv item has
 * any effect.
 */
internal class RecentItemLongClickAction(private val item: Identifiable, private val fragment: RecentFragment) : (AbsActivity) -> Unit {

    override fun invoke(activity: AbsActivity) {
        // Any other Identifiable matches no branch, so nothing happens and no dialog opens.
        when (item) {

            is Movie -> {
                val adapter = fragment.sectionAdapter
                val key = fragment.getString(R.string.button_movies)
                // The row index comes from the localized button_movies string, and the same index
                // is handed to the remove callback.
                val row = adapter.findRequiredRowIndex(key)
                val recyclerView = fragment.findRequiredRowRecyclerView(row)
                // This is null when the row has no RecyclerView or its adapter is not an
                // AbsSimpleAdapter, and the callbacks receive that null as it is.
                val rowAdapter = recyclerView?.adapter as? AbsSimpleAdapter<Identifiable, *>

                val favoriteCallback = RecentFragmentFavoriteCallback1(fragment, item, rowAdapter)
                val removeFromRecentCallback = MovieRemoveFromRecentCallback(fragment, item, rowAdapter, row)

                // The favorite flag is read here, when the dialog is built, and not later when a
                // callback runs.
                fragment.initRemoveFromRecentDialog(item.title, (item as Movie).isFavorite, favoriteCallback, removeFromRecentCallback)
            }

            is TvShow -> {
                val adapter = fragment.sectionAdapter
                val key = fragment.getString(R.string.button_tv_shows)
                // Same steps as the movie branch, but keyed by the button_tv_shows row.
                val row = adapter.findRequiredRowIndex(key)
                val recyclerView = fragment.findRequiredRowRecyclerView(row)
                val rowAdapter = recyclerView?.adapter as? AbsSimpleAdapter<Identifiable, *>

                val favoriteCallback = RecentFragmentFavoriteCallback2(fragment, item, rowAdapter)
                val removeFromRecentCallback = TvShowRemoveFromRecentCallback(fragment, item, rowAdapter, row)

                fragment.initRemoveFromRecentDialog(item.title, (item as TvShow).isFavorite, favoriteCallback, removeFromRecentCallback)
            }

            is SportEvent -> {
                val adapter = fragment.sectionAdapter
                val key = fragment.getString(R.string.button_sport_events)
                // Same steps as the movie branch, but keyed by the button_sport_events row.
                val row = adapter.findRequiredRowIndex(key)
                val recyclerView = fragment.findRequiredRowRecyclerView(row)
                val rowAdapter = recyclerView?.adapter as? AbsSimpleAdapter<Identifiable, *>

                val favoriteCallback = SportEventFavoriteCallback(fragment, item, rowAdapter)
                val removeFromRecentCallback = SportEventRemoveFromRecentCallback(fragment, item, rowAdapter, row)

                fragment.initRemoveFromRecentDialog(item.title, (item as SportEvent).isFavorite, favoriteCallback, removeFromRecentCallback)
            }

            is LiveTv -> {
                val adapter = fragment.sectionAdapter
                val key = fragment.getString(R.string.button_livetv)
                // Same steps as the movie branch, but keyed by the button_livetv row.
                val row = adapter.findRequiredRowIndex(key)
                val recyclerView = fragment.findRequiredRowRecyclerView(row)
                val rowAdapter = recyclerView?.adapter as? AbsSimpleAdapter<Identifiable, *>

                val favoriteCallback = LiveTvFavoriteCallback(fragment, item, rowAdapter)
                val removeFromRecentCallback = LiveTvRemoveFromRecentCallback(fragment, item, rowAdapter, row)

                fragment.initRemoveFromRecentDialog(item.title, (item as LiveTv).isFavorite, favoriteCallback, removeFromRecentCallback)
            }
        }
    }
}
