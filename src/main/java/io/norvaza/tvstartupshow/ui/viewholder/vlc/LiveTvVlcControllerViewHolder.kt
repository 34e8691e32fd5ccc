/*
 * Handles remote keys for the live TV player controller, which uses only the top controller.
 * focusState switches between FOCUS_TOP_CONTENT and NO_FOCUS. Back hides the controller with an
 * animation and clears focus. A vertical or center key from NO_FOCUS brings the controller back.
 * Up or down while the top content is focused asks for a program change through a callback. init
 * must run before any keys arrive, so the callback is set and the bottom controller is hidden.
 */
package io.norvaza.tvstartupshow.ui.viewholder.vlc

import android.view.View

import io.norvaza.core.player.managers.VlcPlayerManager
import io.norvaza.core.utils.commit
import io.norvaza.tvcoreui.ui.isBackKeyEvent
import io.norvaza.tvcoreui.ui.isDpadCenterEvent
import io.norvaza.tvcoreui.ui.isDpadDownEvent
import io.norvaza.tvcoreui.ui.isDpadUpEvent
import io.norvaza.tvcoreui.ui.isDpadVerticalEvent
import io.norvaza.tvstartupshow.ui.fragment.player.state.FocusState
import io.norvaza.tvstartupshow.ui.fragment.player.utils.vlc.forceHideBottomController
import io.norvaza.tvstartupshow.ui.fragment.player.utils.vlc.hideTopControllerWithAnimation
import io.norvaza.tvstartupshow.ui.fragment.player.utils.vlc.showTopControllerWithAnimation

class LiveTvVlcControllerViewHolder(liveTvItemView: View) : VlcControllerViewHolder(liveTvItemView) {

    /**
     * Starting on top content means the first up or down press switches program straight away.
     */
    override var focusState = FocusState.FOCUS_TOP_CONTENT

    /**
     * Stays a no-op until init supplies the real callback.
     */
    private var updateAndPlayCallback = fun (_: Int) {}

    fun init(
        onBackPressCallback: () -> Unit,
        playerManager: VlcPlayerManager,
        episodesCallback: () -> Unit,
        updateAndPlayCallback: (Int) -> Unit
    ) {
        forceHideBottomController()
        init(onBackPressCallback, playerManager, episodesCallback)
        this.updateAndPlayCallback = updateAndPlayCallback
    }

    override fun handleKeyEvent(keyCode: Int) {
        // isAnimating is set only on the back path and cleared in the hide animation's completion
        // block, so keys pressed during the hide are dropped.
        if (isAnimating) return

        itemView.commit {
            when {
                // handle back press
                keyCode.isBackKeyEvent() -> {
                    // This runs before focusState is cleared. With top content focused, the first
                    // back only hides the controller. A second back, now in NO_FOCUS, calls
                    // onBackPressCallback.
                    handleBackPress()
                    // set no focus
                    focusState = FocusState.NO_FOCUS
                    // hide the top controller with animation
                    isAnimating = true
                    hideTopControllerWithAnimation {
                        hideController()
                        isAnimating = false
                    }
                }
                (keyCode.isDpadVerticalEvent() || keyCode.isDpadCenterEvent()) && isNoElementFocused() -> {
                    // show controller
                    focusState = FocusState.FOCUS_TOP_CONTENT
                    // The when branches are checked in order, so an up or down press from NO_FOCUS
                    // lands here and only shows the controller. The next press switches program.
                    showController()
                    showTopControllerWithAnimation()
                }
                keyCode.isDpadUpEvent()
                        && isTopContentFocused() -> {
                    // Up passes +1 and down passes -1 as an offset; the callback decides what that
                    // offset means.
                    updateAndPlayCallback(getNextProgram())
                }
                keyCode.isDpadDownEvent()
                        && isTopContentFocused() -> {
                    updateAndPlayCallback(getPreviousProgram())
                }
            }
        }
    }

    override fun handleBackPress() {
        // leave only when no element is focused
        if (isNoElementFocused()) {
            onBackPressCallback()
        }
    }

    private fun isTopContentFocused() = focusState == FocusState.FOCUS_TOP_CONTENT

    private fun isNoElementFocused() = focusState == FocusState.NO_FOCUS

    private fun getNextProgram(): Int = 1

    private fun getPreviousProgram(): Int = -1
}
