/*
 * A RecyclerView adapter in which each row is a titled section showing one paged stream of
 * favorites of one of four content types. Titles are registered up front with setInitialData,
 * while rows only appear as update appends each typed flow, so the item count follows the flows
 * that have arrived rather than the titles. On bind, the row's Type tag chooses which holder
 * method runs and which per-type loaded callback goes with it, alongside the shared click,
 * long-click and focus callbacks. removePosition uses a title's index to drop the matching row and
 * title together.
 */
package io.norvaza.tvstartupshow.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView

import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvstartupshow.ui.adapter.card.CardViewablePagingDataAdapterWithPlaceholder
import io.norvaza.tvstartupshow.ui.adapter.live.LiveTvPagingAdapter
import io.norvaza.tvstartupshow.ui.adapter.sport.SportEventGridPagingDataAdapterWithPlaceholder
import io.norvaza.tvstartupshow.ui.viewholder.AllFavoriteViewHolder

import kotlinx.coroutines.flow.Flow

class AllFavoriteSectionAdapter :
    RecyclerView.Adapter<AllFavoriteViewHolder>() {

    /**
     * The Type tag must match the flow's element type, because onBindViewHolder casts the flow
     * based on the tag alone.
     */
    private var dataList: MutableList<Pair<Type, Flow<PagingData<out Identifiable>>>> = mutableListOf()
    /**
     * Indexed in parallel with dataList, and can be longer than it until every row's flow has been
     * delivered through update.
     */
    private val titleList: MutableList<String> = mutableListOf()

    var lastClickedRow: Pair<Int, AllFavoriteViewHolder>? = null


    /**
     * These callbacks are read when a row binds, so reassigning one affects only rows bound
     * afterwards.
     */
    var onItemClick: (data: Identifiable) -> Unit = {}
    var onLongClick: (data: Identifiable) -> Unit = {}
    var onFocus: (data: Identifiable, hasFocus: Boolean) -> Unit = { _, _ -> }

    var onMovieLoaded: (
        paging: CardViewablePagingDataAdapterWithPlaceholder<Movie>,
        data: Flow<PagingData<Movie>>
    ) -> Unit = { _, _ -> }

    var onTvShowLoaded: (
        paging: CardViewablePagingDataAdapterWithPlaceholder<TvShow>,
        data: Flow<PagingData<TvShow>>
    ) -> Unit = { _, _ -> }

    var onLiveTvLoaded: (
        paging: LiveTvPagingAdapter,
        data: Flow<PagingData<LiveTv>>
    ) -> Unit = { _, _ -> }

    var onSportEventLoaded: (
        paging: SportEventGridPagingDataAdapterWithPlaceholder,
        data: Flow<PagingData<SportEvent>>
    ) -> Unit = { _, _ -> }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllFavoriteViewHolder {
        return AllFavoriteViewHolder(LayoutInflater.from(parent.context), parent)
    }

    override fun onBindViewHolder(holder: AllFavoriteViewHolder, position: Int) {

        // Generic casts are unchecked under erasure, so every branch relies on the tag and flow
        // having been paired correctly in update.
        when (dataList[position].first) {
            Type.Movie -> {
                holder.updateMovie(
                    titleList[position],
                    dataList[position].second as Flow<PagingData<Movie>>,
                    onItemClick,
                    onLongClick,
                    onFocus,
                    onMovieLoaded
                )
            }
            Type.TvShow -> {
                holder.updateTvShow(
                    titleList[position],
                    dataList[position].second as Flow<PagingData<TvShow>>,
                    onItemClick,
                    onLongClick,
                    onFocus,
                    onTvShowLoaded
                )
            }
            Type.SportEvent -> {
                holder.updateSportEvent(
                    titleList[position],
                    dataList[position].second as Flow<PagingData<SportEvent>>,
                    onItemClick,
                    onLongClick,
                    onFocus,
                    onSportEventLoaded
                )
            }
            Type.LiveTv -> {
                holder.updateLiveTv(
                    titleList[position],
                    dataList[position].second as Flow<PagingData<LiveTv>>,
                    onItemClick,
                    onLongClick,
                    onFocus,
                    onLiveTvLoaded
                )
            }
        }

    }

    /**
     * Appends and never clears, so a second call duplicates titles, and indexOf then finds only
     * the first copy; no notify is needed because the item count comes from dataList.
     */
    fun setInitialData(titles: List<String>) {
        titleList.addAll(titles)
    }

    /**
     * A title whose row has not arrived yet (index at or beyond dataList.size) is left untouched.
     * For example, with four rows, removing the title at index 1 leaves three rows and rebinds
     * rows 1 to 2 so they pick up their shifted titles.
     */
    fun removePosition(title: String) {
        val position = titleList.indexOf(title)
        if (position >= 0 && position < dataList.size) {
            dataList.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, dataList.size - position)
            titleList.remove(title)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Gives the title's index, which is a row position only once that many rows have been
     * appended.
     */
    fun findRequiredRowIndex(title: String): Int {
        return if (titleList.contains(title)) {
            titleList.indexOf(title)
        } else {
            -1
        }
    }

    /**
     * The data is appended as a new row, so rows line up with titleList only if updates arrive in
     * title order.
     */
    fun update(data: Pair<Type, Flow<PagingData<out Identifiable>>>) {
        dataList.add(data)
        // Only the new last row is announced, since earlier rows keep their positions.
        notifyItemInserted(dataList.lastIndex)
    }

    enum class Type {
        Movie,
        TvShow,
        LiveTv,
        SportEvent,
    }
}
