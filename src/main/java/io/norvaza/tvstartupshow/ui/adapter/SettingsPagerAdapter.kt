/*
 * Supplies the pages of a settings ViewPager2. Position 0 is the main settings page, and positions
 * 1 to 3 are container pages built from their own position.
 */
package io.norvaza.tvstartupshow.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import io.norvaza.tvstartupshow.ui.fragment.settings.pages.MainSettingsPageFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.base.AbsSettingsPageFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.base.ContainerPageFragment

class SettingsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
	override fun createFragment(position: Int): AbsSettingsPageFragment {
		// A position outside 0 to PAGE_COUNT throws an IllegalStateException through error.
		return when (position) {
			FIRST_PAGE_INDEX -> MainSettingsPageFragment()
			in 1..PAGE_COUNT -> ContainerPageFragment.createContainer(position)
			else -> error("No such page on settings")
		}
	}

	override fun getItemCount(): Int {
		return PAGE_COUNT
	}

	companion object {
		private const val FIRST_PAGE_INDEX = 0

		/**
		 * This is also returned as the item count, so the pager shows four pages.
		 */
		private const val PAGE_COUNT = 4
	}
}
