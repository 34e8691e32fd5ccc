/*
 * Wraps a fragment as a one-argument callback that hands each loaded list of TV shows, unchanged,
 * to its onTvShowDataLoaded.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import io.norvaza.data.entity.tvshow.TvShow
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [AllFavoriteFragment.onTvShowDataLoaded] of the given fragment.
 */
internal class TvShowDataLoadedFunction(
    fragment: Any
) : FunctionReferenceImpl(
    1,
    fragment,
    AllFavoriteFragment::class.java,
    "onTvShowDataLoaded",
    "onTvShowDataLoaded(Ljava/util/List;)V",
    0
), Function1<List<TvShow>, Any?> {
    /**
     * Casting the untyped receiver throws ClassCastException unless it is an AllFavoriteFragment.
     */
    override fun invoke(p0: List<TvShow>) {
        (receiver as AllFavoriteFragment).onTvShowDataLoaded(p0)
    }
}
