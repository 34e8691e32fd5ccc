/*
 * Base class for settings pages that show only a title, an icon and a description on the shared
 * fragment_last_profile_pages layout. Subclasses pass the three resource ids through the
 * constructor. initViews runs the base class setup first and then writes those ids into
 * page_title, image and page_description.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView

import com.google.android.material.textview.MaterialTextView

import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.base.AbsSettingsPageFragment

abstract class ProfileEmptyPage(
    @StringRes
    private val titleRes: Int,
    @DrawableRes
    private val iconRes: Int,
    @StringRes
    private val descriptionRes: Int
) : AbsSettingsPageFragment(R.layout.fragment_last_profile_pages) {

    override fun initViews() {
        super.initViews()

        requireView().findViewById<MaterialTextView>(R.id.page_title).apply {
            text = getString(titleRes)
        }
        requireView().findViewById<AppCompatImageView>(R.id.image).apply {
            setImageResource(iconRes)
        }
        requireView().findViewById<MaterialTextView>(R.id.page_description).apply {
            text = getString(descriptionRes)
        }

    }

}
