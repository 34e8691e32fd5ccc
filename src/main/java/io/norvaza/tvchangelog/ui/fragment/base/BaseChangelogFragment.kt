/*
 * Base class for changelog screens. It gets the settings view model shared with the host activity
 * and keeps the host activity as a ChangelogInterface while the fragment is attached. It also
 * styles a close button, choosing its border and icon colors by focus state. The close button's
 * click uses both the view model and the callback to decide where to go.
 */
package io.norvaza.tvchangelog.ui.fragment.base

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.getDimension
import io.norvaza.core.utils.getDimensionFloat
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.tvchangelog.R
import io.norvaza.tvchangelog.ui.activity.base.ChangelogInterface
import io.norvaza.tvcoreui.ui.base.AbsFragment
import io.norvaza.tvcoreui.utils.DrawableUtils
import io.norvaza.tvcoreui.utils.RoundRectOutlineProvider
import io.norvaza.tvcoreui.utils.applyFocusWithShadow

abstract class BaseChangelogFragment(@LayoutRes layoutId: Int) : AbsFragment(layoutId) {

    /**
     * Scoped to the host activity, so every changelog fragment in the same activity reads the same
     * SettingsViewModel instance.
     */
    protected val settingsViewModel: SettingsViewModel by activityViewModels { appViewModelFactory }

    /**
     * Set only between onAttach and onDetach. It stays null when the host activity does not
     * implement ChangelogInterface, so callers must use safe calls.
     */
    var changelogCallback: ChangelogInterface? = null
        protected set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        changelogCallback = activity as? ChangelogInterface
    }

    fun setCloseButton(imageView: ImageView) = with(imageView) {
        applyFocusWithShadow(outlineProvider = RoundRectOutlineProvider)
        // When focused, the button gets a black-filled rounded box stroked in the branding color,
        // or in colorAccent when BrandingUtils returns null. In any other state it gets a
        // dark-gray stroke with its own width and no solid color passed.
        background = StateListDrawable().apply {
            addState(
                intArrayOf(android.R.attr.state_focused),
                DrawableUtils.getColoredStrokeDrawable(
                    strokeColor = BrandingUtils.getColor() ?: ContextCompat.getColor(requireContext(), R.color.colorAccent),
                    strokeWidth = getDimension(R.dimen.changelog_close_button_focused_stroke_width),
                    cornerRadius = getDimensionFloat(R.dimen.default_corner_radius),
                    solid = Color.BLACK
                )
            )
            addState(
                intArrayOf(-android.R.attr.state_focused),
                DrawableUtils.getColoredStrokeDrawable(
                    strokeColor = ContextCompat.getColor(requireContext(), R.color.dark_gray),
                    strokeWidth = getDimension(R.dimen.changelog_close_button_stroke_width),
                    cornerRadius = getDimensionFloat(R.dimen.default_corner_radius)
                )
            )
        }
        // The icon tint follows the same focus rule: the branding color (or colorAccent) when
        // focused, and white_tv otherwise.
        imageTintList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(-android.R.attr.state_focused)
            ),
            intArrayOf(
                BrandingUtils.getColor() ?: ContextCompat.getColor(requireContext(), R.color.colorAccent),
                ContextCompat.getColor(requireContext(), R.color.white_tv)
            )
        )
        // When isInitialLaunch is true, the click goes to goToHome on the callback and does
        // nothing if the callback is null. Otherwise it acts as a back press on the activity.
        setOnClickListener { if (settingsViewModel.isInitialLaunch) changelogCallback?.goToHome() else activity?.onBackPressed() }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared here so the fragment keeps no reference to an activity it has left.
        changelogCallback = null
    }

}
