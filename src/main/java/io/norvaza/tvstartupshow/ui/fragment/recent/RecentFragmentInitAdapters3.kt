/*
 * Wraps RecentFragment.onItemFocusChanged as a two-argument function taking an item and its focus
 * flag; invoke passes both straight to the fragment it was built with.
 */
package io.norvaza.tvstartupshow.ui.fragment.recent

import io.norvaza.data.interfaces.Identifiable
import kotlin.jvm.internal.FunctionReferenceImpl

internal class RecentFragmentInitAdapters3(
    fragment: RecentFragment
) : FunctionReferenceImpl(
    2, fragment, RecentFragment::class.java, "onItemFocusChanged",
    "onItemFocusChanged(Ljava/lang/Object;Z)V", 0
), (Identifiable, Boolean) -> Any? {

    override fun invoke(item: Identifiable, hasFocus: Boolean) = (this.receiver as RecentFragment).onItemFocusChanged(item, hasFocus)
}
