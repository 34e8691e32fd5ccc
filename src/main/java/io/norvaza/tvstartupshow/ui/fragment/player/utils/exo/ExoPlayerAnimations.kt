/*
 * Extension functions on AbsExoPlayerFragment that slide the player's overlay views in and out of
 * view: the top and bottom gradients, the top content, the play image, the progress layout, the
 * episodes list and its back button. They also keep the PlayerView controller's shown state in
 * step with those views. Each function looks its views up by id through requireView(), so it may
 * only run while the fragment's view exists. Animated hides of the whole controller, its bottom
 * half and the episodes list call hideController() from an end callback, while the force variants
 * move views at once. Start and end callbacks on one view per group write animationState, and the
 * episodes paths also set focusState and toggle child visibility.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.utils.exo

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.ui.PlayerView
import io.norvaza.core.player.utils.CustomTimeBar
import io.norvaza.core.utils.getDimensionFloat
import io.norvaza.core.utils.isTrue
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.animateHideBackButtonEpisodesToTopByHeight
import io.norvaza.tvstartupshow.objects.animateHideMoreEpisodesToBottomByHeight
import io.norvaza.tvstartupshow.objects.animateHideToBottomByHeight
import io.norvaza.tvstartupshow.objects.animateHideToTopByHeight
import io.norvaza.tvstartupshow.objects.animateShowFromBottomByHeight
import io.norvaza.tvstartupshow.objects.animateShowFromTopByHeight
import io.norvaza.tvstartupshow.objects.forceHideToBottomByHeight
import io.norvaza.tvstartupshow.objects.forceHideToTopByHeight
import io.norvaza.tvstartupshow.ui.fragment.player.exo.AbsExoPlayerFragment
import io.norvaza.tvstartupshow.ui.fragment.player.state.AnimationState
import io.norvaza.tvstartupshow.ui.fragment.player.state.FocusState
import io.norvaza.tvstartupshow.ui.widget.VerticalIconText

/**
 * Shows only the bottom gradient and the progress layout with animation
 */
fun AbsExoPlayerFragment.showOnlyProgress() {
    // The controller is made visible before anything slides in. Only the progress layout's
    // animation reports to animationState; the gradient's animation is not tracked.
    requireView().findViewById<PlayerView>(R.id.video_view)?.showController()
    val bottomGradView = requireView().findViewById<View>(R.id.player_bottom_gradient)
    bottomGradView.animateShowFromBottomByHeight(
        getDimensionFloat(R.dimen.player_gradient_height)
    )
    val progressLayout = requireView().findViewById<LinearLayout>(R.id.progress_layout)
    progressLayout.animateShowFromBottomByHeight(
        onStartCallback = { animationState = AnimationState.ANIMATING },
        onEndCallback = { animationState = AnimationState.NO_ANIMATION }
    )
}

/**
 * Hides the top controller and the play/pause image with animation
 */
fun AbsExoPlayerFragment.hideAdditionalDetailsWithAnimation() {
    // Only the top content and the play image leave, so the bottom gradient and progress layout
    // stay on screen, which is the layout showOnlyProgress brings in.
    hideTopControllerWithAnimation()
    hidePlayPauseImageWithAnimation()
}

private fun AbsExoPlayerFragment.hidePlayPauseImageWithAnimation() {
    val playImageButton = requireView().findViewById<ImageView>(R.id.play_img)
    // This is the only animation in this function that writes animationState: ANIMATING on start
    // and NO_ANIMATION on end.
    playImageButton.animateHideToBottomByHeight(
        onStartCallback = { animationState = AnimationState.ANIMATING },
        onEndCallback = { animationState = AnimationState.NO_ANIMATION }
    )
}

/**
 * Shows the top and bottom player controls with animation
 */
fun AbsExoPlayerFragment.showControllerWithAnimation() {
    // Both halves start in the same call, so their animations run side by side and each writes
    // animationState from its own callbacks.
    requireView().findViewById<PlayerView>(R.id.video_view)?.showController()
    showTopControllerWithAnimation()
    showBottomControllerWithAnimation()
}

/**
 * This does not call showController(), so a caller that needs the PlayerView controller shown must
 * do that itself.
 */
fun AbsExoPlayerFragment.showTopControllerWithAnimation() {
    val topGradView = requireView().findViewById<View>(R.id.player_top_gradient)
    topGradView.animateShowFromTopByHeight(
        getDimensionFloat(R.dimen.player_gradient_height)
    )
    val topContent = requireView().findViewById<ConstraintLayout>(R.id.player_top_content)
    topContent.animateShowFromTopByHeight(
        onStartCallback = { animationState = AnimationState.ANIMATING },
        onEndCallback = { animationState = AnimationState.NO_ANIMATION }
    )
}

private fun AbsExoPlayerFragment.showBottomControllerWithAnimation() {
    val bottomGradView = requireView().findViewById<View>(R.id.player_bottom_gradient)
    bottomGradView.animateShowFromBottomByHeight(
        getDimensionFloat(R.dimen.player_gradient_height)
    )
    val playImageButton = requireView().findViewById<ImageView>(R.id.play_img)
    // The play image is given player_progress_layout_height as its size argument, not a dimension
    // of its own.
    playImageButton.animateShowFromBottomByHeight(
        getDimensionFloat(R.dimen.player_progress_layout_height)
    )
    val progressLayout = requireView().findViewById<LinearLayout>(R.id.progress_layout)
    progressLayout.animateShowFromBottomByHeight(
        onStartCallback = { animationState = AnimationState.ANIMATING },
        onEndCallback = { animationState = AnimationState.NO_ANIMATION }
    )
}

/**
 * Animation on BACK press: if the progress is focused only the bottom controller
 * is hidden, otherwise the whole controller is hidden with animation
 */
fun AbsExoPlayerFragment.showBackPressAnimation() {
    val progress = requireView().findViewById<CustomTimeBar>(R.id.exo_progress)
    // With the time bar focused, only the bottom half leaves. That path's end callback still hides
    // the PlayerView controller, but the top content stays where it is.
    if (progress.isFocused) {
        hideBottomControllerWithAnimation()
    } else {
        hideControllerWithAnimation()
    }
}

/**
 * Hide all the player controller with animation
 */
fun AbsExoPlayerFragment.hideControllerWithAnimation() {
    val videoView = requireView().findViewById<PlayerView>(R.id.video_view)
    // When the controller is already hidden or the view is missing, nothing is animated and
    // isAnimating is left untouched.
    if (videoView != null && videoView.isControllerVisible.isTrue()) {
        // isAnimating is a separate flag from animationState. It stays true from here until the
        // top content's hide finishes.
        isAnimating = true
        hideTopControllerWithAnimation {
            isAnimating = false
            // hideBottomControllerWithAnimation also calls hideController() when the progress
            // layout finishes, so the controller is hidden by whichever of the two animations ends
            // first.
            videoView.hideController()
        }
        hideBottomControllerWithAnimation()
    }
}

/**
 * The default no-op callback is what hideAdditionalDetailsWithAnimation relies on, since it passes
 * nothing.
 */
fun AbsExoPlayerFragment.hideTopControllerWithAnimation(onEndCallback: () -> Unit = { }) {
    val topGradView = requireView().findViewById<View>(R.id.player_top_gradient)
    topGradView.animateHideToTopByHeight()
    val topContent = requireView().findViewById<ConstraintLayout>(R.id.player_top_content)
    // Top content that isn't at rest (already hidden) doesn't slide, so its end comes at once.
    if (topContent.translationY != 0F) onEndCallback() else topContent.animateHideToTopByHeight(onEndCallback = onEndCallback)
}

private fun AbsExoPlayerFragment.hideBottomControllerWithAnimation() {
    val bottomGradView = requireView().findViewById<View>(R.id.player_bottom_gradient)
    bottomGradView.animateHideToBottomByHeight()
    val playImageButton = requireView().findViewById<ImageView>(R.id.play_img)
    playImageButton.animateHideToBottomByHeight()
    val progressLayout = requireView().findViewById<LinearLayout>(R.id.progress_layout)
    // The end callback hides the PlayerView controller first and then resets animationState, so
    // the controller only goes once the progress layout has slid away.
    progressLayout.animateHideToBottomByHeight(
        onStartCallback = { animationState = AnimationState.ANIMATING },
        onEndCallback = {
            requireView().findViewById<PlayerView>(R.id.video_view)?.hideController()
            animationState = AnimationState.NO_ANIMATION
        }
    )
}

/**
 * Force hides all the player controller without animation
 */
fun AbsExoPlayerFragment.forceHideController() {
    // The order is show, move, hide. The controller therefore ends up hidden with its views
    // already at their hidden offsets, whatever state it was in before. forceHideBottomController
    // calls showController() again on its own.
    requireView().findViewById<PlayerView>(R.id.video_view).showController()
    forceHideTopController()
    forceHideBottomController()
    requireView().findViewById<PlayerView>(R.id.video_view)?.hideController()
}

/**
 * This only moves the views and leaves the PlayerView controller's shown state as it is.
 */
fun AbsExoPlayerFragment.forceHideTopController() {
    val topGradView = requireView().findViewById<View>(R.id.player_top_gradient)
    topGradView.forceHideToTopByHeight(getDimensionFloat(R.dimen.player_gradient_height))
    val topContent = requireView().findViewById<ConstraintLayout>(R.id.player_top_content)
    topContent.forceHideToTopByHeight()
}

/**
 * Shows the More Episodes with animation
 */
fun AbsExoPlayerFragment.showMoreEpisodesWithAnimation() {
    // Hide the play image and the progress layout first
    val playImageButton = requireView().findViewById<ImageView>(R.id.play_img)
    // The play image and progress layout jump to their hidden offsets without animating, so they
    // can't slide in under the episodes list.
    playImageButton.forceHideToBottomByHeight(getDimensionFloat(R.dimen.player_progress_layout_height))
    val progressLayout = requireView().findViewById<LinearLayout>(R.id.progress_layout)
    progressLayout.forceHideToBottomByHeight()

    val bottomGradView = requireView().findViewById<View>(R.id.player_bottom_gradient)
    bottomGradView.animateShowFromBottomByHeight(
        getDimensionFloat(R.dimen.player_gradient_height)
    )

    val episodesRecyclerView = requireView().findViewById<View>(R.id.recycler_view_episodes)
    // The list and view_blackout become VISIBLE in the start callback rather than before the call,
    // so they only appear once the slide begins.
    episodesRecyclerView.animateShowFromBottomByHeight(
        getDimensionFloat(R.dimen.recycler_height),
        onStartCallback = {
            requireView().findViewById<View>(R.id.recycler_view_episodes).visibility = View.VISIBLE // Shown when the animation starts
            requireView().findViewById<View>(R.id.view_blackout).visibility = View.VISIBLE
        }
    )
    val topGradView = requireView().findViewById<View>(R.id.player_top_gradient)
    topGradView.animateShowFromTopByHeight(getDimensionFloat(R.dimen.player_gradient_height))

    // On showing episodes content, hide all other top content
    requireView().findViewById<VerticalIconText>(R.id.audio_change).visibility = View.GONE
    // These stay hidden while the top content slides in, which leaves the episodes back button as
    // the only new control at the top. audio_change is set to GONE, so it also gives up its layout
    // space.
    requireView().findViewById<ImageButton>(R.id.episodes_icon_text).visibility = View.INVISIBLE
    requireView().findViewById<ImageView>(R.id.next).visibility = View.INVISIBLE
    requireView().findViewById<ImageView>(R.id.previous).visibility = View.INVISIBLE
    requireView().findViewById<VerticalIconText>(R.id.resize_btn).visibility = View.INVISIBLE
    requireView().findViewById<VerticalIconText>(R.id.sleep_timer_icon_text).visibility = View.INVISIBLE
    requireView().findViewById<TextView>(R.id.playerType).visibility = View.INVISIBLE
    requireView().findViewById<VerticalIconText>(R.id.subtitles_icon_text).visibility = View.INVISIBLE
    requireView().findViewById<ImageView>(R.id.back_button).visibility = View.INVISIBLE
    val topContent = requireView().findViewById<ConstraintLayout>(R.id.player_top_content)
    // No callbacks are passed here, so the whole episodes-show path leaves animationState
    // untouched.
    topContent.animateShowFromTopByHeight()

    // Show the back button related to More episodes popup
    val backButtonEpisodes = requireView().findViewById<ImageView>(R.id.back_button_episodes)
    // The episodes back button is made VISIBLE only when its slide starts, using
    // back_button_episode as its size argument.
    backButtonEpisodes.animateShowFromTopByHeight(
        getDimensionFloat(R.dimen.back_button_episode),
        onStartCallback = {
            requireView().findViewById<ImageView>(R.id.back_button_episodes).visibility = View.VISIBLE
        }
    )
}

/**
 * Hides the more episodes with animation
 */
fun AbsExoPlayerFragment.hideMoreEpisodesWithAnimation() {
    val bottomGradView = requireView().findViewById<View>(R.id.player_bottom_gradient)
    bottomGradView.animateHideToBottomByHeight(getDimensionFloat(R.dimen.player_gradient_height))
    val topGradView = requireView().findViewById<View>(R.id.player_top_gradient)
    topGradView.animateHideToTopByHeight(getDimensionFloat(R.dimen.player_gradient_height))
    val episodesRecyclerView = requireView().findViewById<View>(R.id.recycler_view_episodes)
    // The blackout goes as soon as the slide begins. The end callback hides the list, resets
    // focusState to NO_FOCUS and hides the PlayerView controller.
    episodesRecyclerView.animateHideMoreEpisodesToBottomByHeight(
        onStartCallback = {
            requireView().findViewById<View>(R.id.view_blackout).visibility = View.INVISIBLE
        },
        onEndCallback = {
            requireView().findViewById<View>(R.id.recycler_view_episodes).visibility = View.INVISIBLE
            focusState = FocusState.NO_FOCUS
            requireView().findViewById<PlayerView>(R.id.video_view).hideController()
        }
    )
    // Restore the other top content once the top layout is hidden
    val topContent = requireView().findViewById<ConstraintLayout>(R.id.player_top_content)
    // The children hidden by showMoreEpisodesWithAnimation are made VISIBLE again only after the
    // top content is out of view, so the swap never shows on screen. audio_change is not among
    // them.
    topContent.animateHideToTopByHeight(
        onEndCallback = {
            requireView().findViewById<ImageButton>(R.id.episodes_icon_text).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.next).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.previous).visibility = View.VISIBLE
            requireView().findViewById<VerticalIconText>(R.id.resize_btn).visibility = View.VISIBLE
            requireView().findViewById<VerticalIconText>(R.id.sleep_timer_icon_text).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.playerType).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.back_button).visibility = View.VISIBLE
        }
    )

    val backButtonEpisodes = requireView().findViewById<ImageView>(R.id.back_button_episodes)
    // The button is set INVISIBLE only after its own hide animation ends, so it stays seen while
    // it moves.
    backButtonEpisodes.animateHideBackButtonEpisodesToTopByHeight(
        onEndCallback = {
            requireView().findViewById<ImageView>(R.id.back_button_episodes).visibility = View.INVISIBLE
        }
    )
}

/**
 * The views are only moved to their hidden offsets. Their visibility, focusState and the
 * controller's state are left as they are.
 */
fun AbsExoPlayerFragment.forceHideMoreEpisodes() {
    val episodesRecyclerView = requireView().findViewById<View>(R.id.recycler_view_episodes)
    episodesRecyclerView.forceHideToBottomByHeight(getDimensionFloat(R.dimen.recycler_height))
    val backButtonEpisodes = requireView().findViewById<ImageView>(R.id.back_button_episodes)
    backButtonEpisodes.forceHideToTopByHeight(getDimensionFloat(R.dimen.back_button_episode))
}

/**
 * Force hides the bottom controller without animation
 */
fun AbsExoPlayerFragment.forceHideBottomController() {
    // The controller is shown before the bottom views are moved, the same order that
    // forceHideController uses.
    requireView().findViewById<PlayerView>(R.id.video_view).showController()
    val bottomGradView = requireView().findViewById<View>(R.id.player_bottom_gradient)
    bottomGradView.forceHideToBottomByHeight(getDimensionFloat(R.dimen.player_gradient_height))
    val playImageButton = requireView().findViewById<ImageView>(R.id.play_img)
    playImageButton.forceHideToBottomByHeight(getDimensionFloat(R.dimen.player_progress_layout_height))
    val progressLayout = requireView().findViewById<LinearLayout>(R.id.progress_layout)
    progressLayout.forceHideToBottomByHeight()
}

/**
 * Shows the controller with animation and puts the focus onto the play button
 */
fun AbsExoPlayerFragment.showControllerWithFocusedPlayButton() {
    showControllerWithAnimation()
    // Each requestFocus() that succeeds takes focus from the one before, so play_img ends up
    // focused when it can take focus. If play_img can't take focus, auto_play_img keeps it, and
    // failing that replay_img does.
    requireView().findViewById<ImageView>(R.id.replay_img).requestFocus()
    requireView().findViewById<ImageView>(R.id.auto_play_img).requestFocus()
    requireView().findViewById<ImageView>(R.id.play_img).requestFocus()
}
