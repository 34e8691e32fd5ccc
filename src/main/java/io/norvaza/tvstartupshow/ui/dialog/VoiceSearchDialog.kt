/*
 * Shows a voice-search overlay with two circles, and animates the background circle's size to
 * follow the volume levels the caller passes in. The brand colour, if set, tints both circles when
 * the dialog is created. animateVolume compares each clamped level with the last one. It only
 * starts a new scale animation when the level has changed.
 */
package io.norvaza.tvstartupshow.ui.dialog

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.tvstartupshow.R

class VoiceSearchDialog(context: Context) : Dialog(context, R.style.AppTheme_VoiceVisualizer) {

    private var animator: ObjectAnimator? = null
    /**
     * The last clamped level. It starts at 0, so a first call with 0 or a negative value starts no
     * animation.
     */
    private var previousVolume = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.voice_search_dialog_layout)
        // With no brand colour, both circles keep the tint the layout gives them.
        BrandingUtils.color?.let {
            findViewById<ImageView>(R.id.voice_circle).backgroundTintList =
                ColorStateList.valueOf(it)
            findViewById<ImageView>(R.id.voice_circle_background).backgroundTintList =
                ColorStateList.valueOf(it)
        }
    }

    fun animateVolume(volume: Float) {
        var volume: Float = volume
        // Clamping to zero keeps the scale at least 1, so the circle never shrinks below its
        // layout size.
        if (volume < 0) {
            volume = 0f
        }

        if (previousVolume != volume) {
            // Background circle grows with volume, capped at double size
            var scale: Float = 1f + volume / 10

            // For example, volume 4 gives scale 1.4, and any volume of 10 or more gives 2.
            if (scale > 2f) {
                scale = 2f
            }

            // Animates from the circle's current scale to the target over 100 ms, starting slowly.
            // The field holds only the most recent animator.
            animator = ObjectAnimator.ofPropertyValuesHolder(
                findViewById<ImageView>(R.id.voice_circle_background),
                PropertyValuesHolder.ofFloat("scaleX", scale),
                PropertyValuesHolder.ofFloat("scaleY", scale)
            ).apply {
                interpolator = AccelerateInterpolator()
                duration = 100
            }
            animator?.start()
        }

        // Stored even when nothing was animated, so a repeated level is skipped next time.
        previousVolume = volume
    }
}
