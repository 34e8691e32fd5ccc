/*
 * Wraps a fragment as a callback that forwards an item and its focus flag to onItemFocusChanged;
 * arity 2 matches both parameters.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import io.norvaza.data.interfaces.Identifiable
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [AllFavoriteFragment.onItemFocusChanged] of the given fragment.
 */
internal class ItemFocusChangedFunction(
    fragment: Any
) : FunctionReferenceImpl(
    2,
    fragment,
    AllFavoriteFragment::class.java,
    "onItemFocusChanged",
    "onItemFocusChanged(Ljava/lang/Object;Z)V",
    0
), Function2<Identifiable, Boolean, Any?> {
    /**
     * Casting the untyped receiver throws ClassCastException unless it is an AllFavoriteFragment.
     */
    override fun invoke(p0: Identifiable, hasFocus: Boolean) {
        (receiver as AllFavoriteFragment).onItemFocusChanged(p0, hasFocus)
    }
}
