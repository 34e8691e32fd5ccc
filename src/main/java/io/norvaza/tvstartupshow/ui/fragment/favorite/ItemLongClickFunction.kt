/*
 * Wraps a fragment as a one-argument callback that forwards each long-clicked item to its
 * onItemLongClick; arity 1 matches Function1.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import io.norvaza.data.interfaces.Identifiable
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [AllFavoriteFragment.onItemLongClick] of the given fragment.
 */
internal class ItemLongClickFunction(
    fragment: Any
) : FunctionReferenceImpl(
    1,
    fragment,
    AllFavoriteFragment::class.java,
    "onItemLongClick",
    "onItemLongClick(Lio/norvaza/data/interfaces/Identifiable;)V",
    0
), Function1<Identifiable, Any?> {
    /**
     * Casting the untyped receiver throws ClassCastException unless it is an AllFavoriteFragment.
     */
    override fun invoke(p0: Identifiable) {
        (receiver as AllFavoriteFragment).onItemLongClick(p0)
    }
}
