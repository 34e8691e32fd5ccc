/*
 * Wraps a fragment as a one-argument callback that hands each loaded list of movies, unchanged, to
 * its onMovieDataLoaded.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import io.norvaza.data.entity.movie.Movie
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [AllFavoriteFragment.onMovieDataLoaded] of the given fragment.
 */
internal class MovieDataLoadedFunction(
    fragment: Any
) : FunctionReferenceImpl(
    1,
    fragment,
    AllFavoriteFragment::class.java,
    "onMovieDataLoaded",
    "onMovieDataLoaded(Ljava/util/List;)V",
    0
), Function1<List<Movie>, Any?> {
    /**
     * Casting the untyped receiver throws ClassCastException unless it is an AllFavoriteFragment.
     */
    override fun invoke(p0: List<Movie>) {
        (receiver as AllFavoriteFragment).onMovieDataLoaded(p0)
    }
}
