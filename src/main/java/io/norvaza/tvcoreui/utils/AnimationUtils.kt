/*
 * Extension that fades a view to the given alpha over duration milliseconds after startDelay
 * milliseconds, calling the caller's callbacks when the animation starts and ends.
 */
package io.norvaza.tvcoreui.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

fun View.animateAlpha(alpha: Float,
                      duration: Long = 400L,
                      startDelay: Long = 0,
                      onStartCallback: () -> Unit = {},
                      onEndCallback: () -> Unit = {},
) {
    animate().alpha(alpha)
            .setDuration(duration)
            .setStartDelay(startDelay)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEndCallback.invoke()
                }

                override fun onAnimationStart(animation: Animator) {
                    onStartCallback.invoke()
                }
            })
            .start()
}
