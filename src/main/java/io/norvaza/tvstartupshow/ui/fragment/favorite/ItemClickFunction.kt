/*
 * Wraps a fragment as a one-argument callback that forwards each clicked item to its onItemClick;
 * arity 1 matches Function1.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import io.norvaza.data.interfaces.Identifiable
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [AllFavoriteFragment.onItemClick] of the given fragment.
 */
internal class ItemClickFunction(
    fragment: Any
) : FunctionReferenceImpl(
    1,
    fragment,
    AllFavoriteFragment::class.java,
    "onItemClick",
    "onItemClick(Lio/norvaza/data/interfaces/Identifiable;)V",
    0
), Function1<Identifiable, Any?> {
    /**
     * Casting the untyped receiver throws ClassCastException unless it is an AllFavoriteFragment.
     */
    override fun invoke(p0: Identifiable) {
        (receiver as AllFavoriteFragment).onItemClick(p0)
    }
}
