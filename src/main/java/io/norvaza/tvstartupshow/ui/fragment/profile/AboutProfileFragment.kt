/*
 * Shows the about-profile screen, whose one action is a focused continue button that leads to
 * choosing a profile. initViewModels and refresh do nothing here. initViews swaps the image
 * resource on SDK levels below M and styles the button with the branding color.
 */
package io.norvaza.tvstartupshow.ui.fragment.profile

import android.content.res.ColorStateList
import android.os.Build
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import io.norvaza.core.utils.BrandingUtils
import io.norvaza.tvcoreui.ui.ifNetworkConnected
import io.norvaza.tvcoreui.utils.applyShadowColor
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.ui.fragment.base.AbsProfileFragment

class AboutProfileFragment : AbsProfileFragment(R.layout.fragment_about_profile) {

    override fun initViewModels() {
    }

    override fun refresh() {
    }

    override fun initViews() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            requireView().findViewById<ImageView>(R.id.multi_profiles_image).setImageResource(R.drawable.ic_multi_profiles_tv)
        }
        requireView().findViewById<TextView>(R.id.continue_button).apply {
            // Falls back to the app accent color when BrandingUtils returns null.
            val backgroundColor = BrandingUtils.getColor() ?: ContextCompat.getColor(requireContext(), R.color.colorAccent)
            applyShadowColor(backgroundColor)
            val focusElevation = resources.getDimension(R.dimen.focus_elevation)
            elevation = focusElevation
            backgroundTintList = ColorStateList.valueOf(backgroundColor)
            // Takes focus so the button is selected as soon as the screen opens.
            requestFocus()
            // Navigation runs inside ifNetworkConnected, so that helper decides whether a click
            // leads anywhere.
            setOnClickListener { ifNetworkConnected { NavigationUtils.goToChooseProfile(activity) } }
        }
    }

    companion object {

        fun create() = AboutProfileFragment()
    }
}
