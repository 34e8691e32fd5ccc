/*
 * Extension functions on VlcControllerViewHolder slide the player controller's parts in and out.
 * The top part is a gradient plus a content layout, and the bottom part is a gradient, the play,
 * auto-play and replay images, and the progress layout. Show paths call showController before
 * animating views in. Animated hide paths call hideController from an end callback, while
 * force-hide paths move views at once and then call it. In each group, only the progress layout or
 * the top content carries callbacks that switch the shared animationState between ANIMATING and
 * NO_ANIMATION, so one view per group stands for the whole group.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.utils.vlc

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import io.norvaza.core.player.utils.CustomTimeBar
import io.norvaza.core.utils.getDimensionFloat
import io.norvaza.core.utils.isTrue
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.animateHideToBottomByHeight
import io.norvaza.tvstartupshow.objects.animateHideToTopByHeight
import io.norvaza.tvstartupshow.objects.animateShowFromBottomByHeight
import io.norvaza.tvstartupshow.objects.animateShowFromTopByHeight
import io.norvaza.tvstartupshow.objects.forceHideToBottomByHeight
import io.norvaza.tvstartupshow.objects.forceHideToTopByHeight
import io.norvaza.tvstartupshow.ui.fragment.player.state.AnimationState
import io.norvaza.tvstartupshow.ui.viewholder.vlc.VlcControllerViewHolder

/**
 * Slides in only the bottom gradient and the progress layout, leaving the play, auto-play and
 * replay images and the whole top part as they were.
 */
fun VlcControllerViewHolder.showOnlyProgress() {
    showController()
    itemView.findViewById<View>(R.id.player_bottom_gradient)
        .animateShowFromBottomByHeight(itemView.getDimensionFloat(R.dimen.player_gradient_height))
    itemView.findViewById<LinearLayout>(R.id.progress_layout)
        .animateShowFromBottomByHeight(
            onStartCallback = {
                animationState = AnimationState.ANIMATING
            },
            onEndCallback = {
                animationState = AnimationState.NO_ANIMATION
            },
        )
}

/**
 * Slides out the top part and the play image but leaves the progress layout up, and never calls
 * hideController, so the controller still counts as shown.
 */
fun VlcControllerViewHolder.hideAdditionalDetailsWithAnimation() {
    hideTopControllerWithAnimation()
    hidePlayPauseImageWithAnimation()
}

/**
 * This lone image carries the animationState callbacks itself because no other view is animated
 * alongside it here.
 */
private fun VlcControllerViewHolder.hidePlayPauseImageWithAnimation() {
    itemView.findViewById<ImageView>(R.id.play_img)
        .animateHideToBottomByHeight(
            onStartCallback = {
                animationState = AnimationState.ANIMATING
            },
            onEndCallback = {
                animationState = AnimationState.NO_ANIMATION
            },
        )
}

/**
 * showController runs before either half starts sliding in.
 */
fun VlcControllerViewHolder.showControllerWithAnimation() {
    showController()
    showTopControllerWithAnimation()
    showBottomControllerWithAnimation()
}

/**
 * The gradient slides by the gradient height dimension; the top content uses the helper's default
 * offset and alone reports animationState.
 */
fun VlcControllerViewHolder.showTopControllerWithAnimation() {
    itemView.findViewById<View>(R.id.player_top_gradient)
        .animateShowFromTopByHeight(itemView.getDimensionFloat(R.dimen.player_gradient_height))
    itemView.findViewById<ConstraintLayout>(R.id.player_top_content)
        .animateShowFromTopByHeight(
            onStartCallback = {
                animationState = AnimationState.ANIMATING
            },
            onEndCallback = {
                animationState = AnimationState.NO_ANIMATION
            },
        )
}

/**
 * The three images slide by the progress layout height, the gradient by the gradient height; only
 * progress_layout reports animationState.
 */
fun VlcControllerViewHolder.showBottomControllerWithAnimation() {
    itemView.findViewById<View>(R.id.player_bottom_gradient)
        .animateShowFromBottomByHeight(itemView.getDimensionFloat(R.dimen.player_gradient_height))
    itemView.findViewById<ImageView>(R.id.play_img)
        .animateShowFromBottomByHeight(itemView.getDimensionFloat(R.dimen.player_progress_layout_height))
    itemView.findViewById<ImageView>(R.id.auto_play_img)
        .animateShowFromBottomByHeight(itemView.getDimensionFloat(R.dimen.player_progress_layout_height))
    itemView.findViewById<ImageView>(R.id.replay_img)
        .animateShowFromBottomByHeight(itemView.getDimensionFloat(R.dimen.player_progress_layout_height))
    itemView.findViewById<LinearLayout>(R.id.progress_layout)
        .animateShowFromBottomByHeight(
            onStartCallback = {
                animationState = AnimationState.ANIMATING
            },
            onEndCallback = {
                animationState = AnimationState.NO_ANIMATION
            },
        )
}

/**
 * When the time bar has focus, only the bottom half slides out and hideController runs at its end,
 * leaving the top part in place; otherwise both halves are hidden.
 */
fun VlcControllerViewHolder.showBackPressAnimation() {
    if(itemView.findViewById<CustomTimeBar>(R.id.exo_progress).isFocused) hideBottomControllerWithAnimation { hideController() }
    else hideControllerWithAnimation()
}

/**
 * Runs only when isControllerVisible.isTrue(). Both halves call hideController at their ends, so
 * it runs twice per hide. isAnimating is cleared only when the top half finishes, even if the
 * bottom half is still moving.
 */
fun VlcControllerViewHolder.hideControllerWithAnimation() {
    if(isControllerVisible.isTrue()) {
        isAnimating = true
        hideTopControllerWithAnimation {
            isAnimating = false
            hideController()
        }
        hideBottomControllerWithAnimation {
            hideController()
        }
    }
}

/**
 * onEndCallback is attached to the top content only. Unlike the show path, this leaves
 * animationState untouched.
 */
fun VlcControllerViewHolder.hideTopControllerWithAnimation(onEndCallback: () -> Unit = {}) {
    itemView.findViewById<View>(R.id.player_top_gradient)
        .animateHideToTopByHeight()
    itemView.findViewById<ConstraintLayout>(R.id.player_top_content)
        .animateHideToTopByHeight(
            onEndCallback = onEndCallback,
        )
}

/**
 * The caller's onEndCallback runs before animationState returns to NO_ANIMATION, so code inside it
 * still sees ANIMATING.
 */
fun VlcControllerViewHolder.hideBottomControllerWithAnimation(onEndCallback: () -> Unit = {}) {
    itemView.findViewById<View>(R.id.player_bottom_gradient)
        .animateHideToBottomByHeight()
    itemView.findViewById<ImageView>(R.id.play_img)
        .animateHideToBottomByHeight()
    itemView.findViewById<ImageView>(R.id.auto_play_img)
        .animateHideToBottomByHeight()
    itemView.findViewById<ImageView>(R.id.replay_img)
        .animateHideToBottomByHeight()
    itemView.findViewById<LinearLayout>(R.id.progress_layout)
        .animateHideToBottomByHeight(
            onStartCallback = {
                animationState = AnimationState.ANIMATING
            },
            onEndCallback = {
                onEndCallback()
                animationState = AnimationState.NO_ANIMATION
            },
        )
}

/**
 * Both halves move without animation before hideController, so no callbacks fire and
 * animationState is not changed.
 */
fun VlcControllerViewHolder.forceHideController() {
    forceHideTopController()
    forceHideBottomController()
    hideController()
}

/**
 * The gradient offset matches the one used when showing, so a later animated show starts from the
 * same place.
 */
fun VlcControllerViewHolder.forceHideTopController() {
    itemView.findViewById<View>(R.id.player_top_gradient)
        .forceHideToTopByHeight(itemView.getDimensionFloat(R.dimen.player_gradient_height))
    itemView.findViewById<ConstraintLayout>(R.id.player_top_content)
        .forceHideToTopByHeight()
}

/**
 * The offsets mirror showBottomControllerWithAnimation: gradient height for the gradient, progress
 * layout height for the three images.
 */
fun VlcControllerViewHolder.forceHideBottomController() {
    itemView.findViewById<View>(R.id.player_bottom_gradient)
        .forceHideToBottomByHeight(itemView.getDimensionFloat(R.dimen.player_gradient_height))
    itemView.findViewById<ImageView>(R.id.play_img)
        .forceHideToBottomByHeight(itemView.getDimensionFloat(R.dimen.player_progress_layout_height))
    itemView.findViewById<ImageView>(R.id.auto_play_img)
        .forceHideToBottomByHeight(itemView.getDimensionFloat(R.dimen.player_progress_layout_height))
    itemView.findViewById<ImageView>(R.id.replay_img)
        .forceHideToBottomByHeight(itemView.getDimensionFloat(R.dimen.player_progress_layout_height))
    itemView.findViewById<LinearLayout>(R.id.progress_layout)
        .forceHideToBottomByHeight()
}

/**
 * Focus is requested right after the slide-in starts, not when it ends.
 */
fun VlcControllerViewHolder.showControllerWithFocusedPlayButton() {
    showControllerWithAnimation()
    itemView.findViewById<ImageView>(R.id.play_img).requestFocus()
}
