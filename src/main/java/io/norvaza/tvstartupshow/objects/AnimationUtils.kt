package io.norvaza.tvstartupshow.objects

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

/**
 * A translationY of exactly 0 counts as the resting, fully shown position.
 */
private const val DEFAULT_START_VALUE = 0F
/**
 * Every slide ends slightly short of the requested distance: a 202px request moves the view 200px
 * (202 / 1.01). Hide and show divide alike, so a hide of -202 followed by a show of +202 returns
 * to 0.
 */
private const val VLC_TRANSLATION_DIVIDER = 1.01f

/**
 * Animate the view's translation on the y-axis by [endTranslationByY], divided by [VLC_TRANSLATION_DIVIDER]
 *
 * @param [endTranslationByY] The end translation value (y-axis)
 * @param [startDelay] The delay of animation's start, if any
 * @param [duration] The duration of the animation
 * @param [onStartCallback] An extendable callback of Animator.AnimatorListener
 * @param [onEndCallback] An extendable callback of Animator.AnimatorListener
 */
fun View.animateTranslationByY(
    endTranslationByY: Float,
    startDelay: Long,
    duration: Long,
    onStartCallback: () -> Unit  = {},
    onEndCallback: () -> Unit  = {}
) {
    // The animation starts from the current offset, not from 0, so the distance is relative. The
    // hide/show guards depend on this to tell hidden from shown.
    val currentTranslationY = translationY

    // Each call creates its own animator and nothing cancels an earlier one. Two overlapping calls
    // both keep writing translationY.
    ValueAnimator
        .ofFloat(currentTranslationY, currentTranslationY + (endTranslationByY / VLC_TRANSLATION_DIVIDER))
        .apply {
            addUpdateListener { animatedValue ->
                translationY = animatedValue.animatedValue as Float
            }

            // Android calls onAnimationEnd after a cancel as well, so onEndCallback also runs when
            // this animator is cancelled.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) = onEndCallback()
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) = onStartCallback()
            })

            this.startDelay = startDelay
            this.duration = duration

            start()
        }
}

/**
 * Animate the targeted view hiding to top by its height
 *
 * If height equals [DEFAULT_START_VALUE], the function will calculate the height
 *
 * Will not attempt to animate if view has already been translated (hidden already)
 *
 * Animation end translation is the negated sum of the view's height and top margin (it goes to the top)
 *
 * @param [maxHeight] Use this parameter to adjust the end translation
 * @param [startDelay] The delay of animation's start, if any
 * @param [duration] The duration of the animation
 * @param [onStartCallback] An extendable callback of Animator.AnimatorListener
 * @param [onEndCallback] An extendable callback of Animator.AnimatorListener
 */
fun View.animateHideToTopByHeight(
    maxHeight: Float? = null,
    startDelay: Long = 0L, // Default 0
    duration: Long = 500L, // Default 500
    onStartCallback: () -> Unit = {},
    onEndCallback: () -> Unit = {}
) {
    // A view whose layout params carry no margins adds 0. For example, height 120 plus topMargin
    // 20 gives 140, which becomes about -138.6 after the divider.
    val toTranslateByY = getHeightForAnimation(maxHeight) + ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)

    // Hides only from the exact resting position. A view that is partly moved, or is
    // mid-animation, is left as is.
    if (translationY != DEFAULT_START_VALUE) return

    animateTranslationByY(
        endTranslationByY = -(toTranslateByY),
        startDelay = startDelay,
        duration = duration,
        onStartCallback = onStartCallback,
        onEndCallback = onEndCallback
    )
}

/**
 * Animate the targeted view hiding to bottom by its height
 *
 * If height equals [DEFAULT_START_VALUE], the function will calculate the height
 *
 * Will not attempt to animate if view has already been translated (hidden already)
 *
 * Animation end translation is calculated by adding height + bottom margin
 *
 * @param [maxHeight] Use this parameter to adjust the end translation
 * @param [startDelay] The delay of animation's start, if any
 * @param [duration] The duration of the animation
 * @param [onStartCallback] A callback of Animator.AnimatorListener
 * @param [onEndCallback] A callback of Animator.AnimatorListener
 */
fun View.animateHideToBottomByHeight(
    maxHeight: Float? = null,
    startDelay: Long = 0L, // Default 0
    duration: Long = 500L, // Default 500
    onStartCallback: () -> Unit = {},
    onEndCallback: () -> Unit = {}
) {
    val toTranslateByY = getHeightForAnimation(maxHeight) + ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)

    if (translationY != DEFAULT_START_VALUE) return

    animateTranslationByY(
        endTranslationByY = toTranslateByY,
        startDelay = startDelay,
        duration = duration,
        onStartCallback = onStartCallback,
        onEndCallback = onEndCallback
    )
}

/**
 * Animate the targeted view showing from top by its height
 *
 * If height equals [DEFAULT_START_VALUE], the function will calculate the height
 *
 * Will not attempt to animate if view has not been translated to the top (shown already)
 *
 * Animation end translation is calculated by adding height + top margin
 *
 * @param [maxHeight] Use this parameter to adjust the end translation
 * @param [startDelay] The delay of animation's start, if any
 * @param [duration] The duration of the animation
 * @param [onStartCallback] A callback of Animator.AnimatorListener
 * @param [onEndCallback] A callback of Animator.AnimatorListener
 */
fun View.animateShowFromTopByHeight(
    maxHeight: Float? = null,
    startDelay: Long = 0L, // Default 0
    duration: Long = 500L, // Default 500
    onStartCallback: () -> Unit = {},
    onEndCallback: () -> Unit = {}
) {
    val toTranslateByY = getHeightForAnimation(maxHeight) + ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)

    // Shows only when the view sits above its resting spot, which is where a top hide leaves it
    // (negative translationY).
    if (translationY >= DEFAULT_START_VALUE) return

    animateTranslationByY(
        endTranslationByY = toTranslateByY,
        startDelay = startDelay,
        duration = duration,
        onStartCallback = onStartCallback,
        onEndCallback = onEndCallback
    )
}

/**
 * Animate the targeted view showing from bottom by its height
 *
 * If height equals [DEFAULT_START_VALUE], the function will calculate the height
 *
 * Will not attempt to animate if view has not been translated to the bottom (shown already)
 *
 * Animation end translation is the negated sum of the view's height and bottom margin (it goes to the top)
 *
 * @param [maxHeight] Use this parameter to adjust the end translation
 * @param [startDelay] The delay of animation's start, if any
 * @param [duration] The duration of the animation
 * @param [onStartCallback] A callback of Animator.AnimatorListener
 * @param [onEndCallback] A callback of Animator.AnimatorListener
 */
fun View.animateShowFromBottomByHeight(
    maxHeight: Float? = null,
    startDelay: Long = 0L, // Default 0
    duration: Long = 500L, // Default 500
    onStartCallback: () -> Unit = {},
    onEndCallback: () -> Unit = {}
) {
    val toTranslateByY = getHeightForAnimation(maxHeight) + ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)

    // Shows only when the view sits below its resting spot, which is where a bottom hide leaves it
    // (positive translationY).
    if (translationY <= DEFAULT_START_VALUE) return

    animateTranslationByY(
        endTranslationByY = -(toTranslateByY),
        startDelay = startDelay,
        duration = duration,
        onStartCallback = onStartCallback,
        onEndCallback = onEndCallback
    )
}

/**
 * Instant hide without animation to bottom by view's height
 *
 * If height equals [DEFAULT_START_VALUE], the function will calculate the height
 *
 * Animation end translation is calculated by adding height + bottom margin
 *
 * @param [maxHeight] Use this parameter to adjust the end translation
 */
fun View.forceHideToBottomByHeight(
    maxHeight: Float? = null
) {
    val toTranslateByY = getHeightForAnimation(maxHeight) + ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)

    // There is no resting-position guard here, so each call pushes the view a further full
    // distance from wherever it already is.
    animateTranslationByY(
        endTranslationByY = toTranslateByY,
        startDelay = 0,
        duration = 0,
        onStartCallback = {},
        onEndCallback = {}
    )
}

/**
 * Animate hiding the more episodes panel to bottom by view's height
 *
 * If height equals [DEFAULT_START_VALUE], the function will calculate the height
 *
 * Animation end translation is calculated by adding height + bottom margin
 *
 * @param [maxHeight] Use this parameter to adjust the end translation
 * @param [onStartCallback] A callback of Animator.AnimatorListener
 * @param [onEndCallback] A callback of Animator.AnimatorListener
 */
fun View.animateHideMoreEpisodesToBottomByHeight(
    maxHeight: Float? = null,
    onStartCallback: () -> Unit = {},
    onEndCallback: () -> Unit = {}
) {
    val toTranslateByY = getHeightForAnimation(maxHeight) + ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)

    // There is no guard and the duration is fixed at 500ms. Calling this on an already hidden
    // panel moves it further down.
    animateTranslationByY(
        endTranslationByY = toTranslateByY,
        startDelay = 0,
        duration = 500,
        onStartCallback = onStartCallback,
        onEndCallback = onEndCallback
    )
}

/**
 * Animate hiding the back button episodes to top by view's height
 *
 * If height equals [DEFAULT_START_VALUE], the function will calculate the height
 *
 * Animation end translation is the negated sum of the view's height and top margin (it goes to the top)
 *
 * @param [maxHeight] Use this parameter to adjust the end translation
 * @param [onStartCallback] A callback of Animator.AnimatorListener
 * @param [onEndCallback] A callback of Animator.AnimatorListener
 */
fun View.animateHideBackButtonEpisodesToTopByHeight(
    maxHeight: Float? = null,
    onStartCallback: () -> Unit = {},
    onEndCallback: () -> Unit = {}
) {
    val toTranslateByY = getHeightForAnimation(maxHeight) + ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)

    // There is no guard, so repeated calls keep moving the view further up.
    animateTranslationByY(
        endTranslationByY = -(toTranslateByY),
        startDelay = 0,
        duration = 500,
        onStartCallback = onStartCallback,
        onEndCallback = onEndCallback
    )
}

/**
 * Instant hide without animation to top by view's height
 *
 * If height equals [DEFAULT_START_VALUE], the function will calculate the height
 *
 * Animation end translation is the negated sum of the view's height and top margin (it goes to the top)
 *
 * @param [maxHeight] Use this parameter to adjust the end translation
 */
fun View.forceHideToTopByHeight(
    maxHeight: Float? = null
) {
    val toTranslateByY = getHeightForAnimation(maxHeight) + ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)

    // Duration 0 still runs through the animator and listeners rather than assigning translationY
    // directly. Repeated calls add up.
    animateTranslationByY(
        endTranslationByY = -(toTranslateByY),
        startDelay = 0,
        duration = 0,
        onStartCallback = {},
        onEndCallback = {}
    )
}

/**
 * The view's height, or [maxHeight] (else the measured height) if the view has no height yet
 */
fun View.getHeightForAnimation(
    maxHeight: Float? = null
) = if (height == 0) maxHeight ?: measureHeight() else height.toFloat()

/**
 * Force measure the view's height
 */
fun View.measureHeight(): Float {
    // UNSPECIFIED lets the view report its natural height without a parent limit. The result can
    // differ from the height it later gets in layout.
    measure(
        View.MeasureSpec.UNSPECIFIED,
        View.MeasureSpec.UNSPECIFIED
    )

    return measuredHeight.toFloat()
}
