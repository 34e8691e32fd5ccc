/*
 * Wraps RecentFragment.onItemLongClick as a one-argument function over Identifiable; invoke
 * forwards each item to the fragment given to the constructor.
 */
package io.norvaza.tvstartupshow.ui.fragment.recent

import io.norvaza.data.interfaces.Identifiable
import kotlin.jvm.internal.FunctionReferenceImpl

internal class RecentFragmentInitAdapters2(
    fragment: RecentFragment
) : FunctionReferenceImpl(
    1, fragment, RecentFragment::class.java, "onItemLongClick",
    "onItemLongClick(Lio/norvaza/data/interfaces/Identifiable;)V", 0
), (Identifiable) -> Any? {

    override fun invoke(item: Identifiable) = (this.receiver as RecentFragment).onItemLongClick(item)
}
