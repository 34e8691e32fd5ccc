/*
 * Installs a click listener that drops clicks while the given controller view holder reports an
 * animation in progress.
 */
@file:JvmName("AbsVlcPlayerFragmentKt")

package io.norvaza.tvstartupshow.ui.fragment.player.vlc

import android.view.View
import io.norvaza.tvstartupshow.ui.viewholder.vlc.VlcControllerViewHolder

fun View.setOnClickWithoutAnimationListener(
    vlcControllerViewHolder: VlcControllerViewHolder,
    action: (View) -> Unit
) {
    setOnClickListener {
        if (vlcControllerViewHolder.isAnimating) {
            return@setOnClickListener
        }
        action.invoke(it)
    }
}
