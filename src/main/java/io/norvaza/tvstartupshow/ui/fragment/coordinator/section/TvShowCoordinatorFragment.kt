/*
 * Lets the user pick a TV show category from a spinner and shows the matching child fragment in
 * the coordinator container. initViews runs first: with no network it shows the offline layout and
 * stops, otherwise it sets up spinner focus and the settings button. onCategories receives the
 * category list, toggles the empty layout, fills the spinner titles and installs the selection
 * listener that picks between a category grid and the full section fragment.
 */
package io.norvaza.tvstartupshow.ui.fragment.coordinator.section

import android.content.res.ColorStateList
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels

import com.google.android.material.textview.MaterialTextView

import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.getColorFromAttr
import io.norvaza.core.utils.getDimension
import io.norvaza.core.utils.getMarginParams
import io.norvaza.core.viewmodel.home.HomeTvShowViewModel
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.spinner.Spinner
import io.norvaza.tvcoreui.utils.applyFocusWithShadow
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.ui.fragment.grid.home.HomeTvShowGridFragment
import io.norvaza.tvstartupshow.ui.fragment.section.HomeTvShowFragment

class TvShowCoordinatorFragment : AbsSectionCoordinatorFragment<TvShow>(R.layout.fragment_coordinator) {

    override val viewModel: HomeTvShowViewModel by viewModels { appViewModelFactory }

    companion object {
        fun create(category: Category? = null): TvShowCoordinatorFragment {
            return TvShowCoordinatorFragment().apply {
                // When createCategory is non-null, every spinner selection shows that category's
                // grid instead of following the chosen position.
                createCategory = category
            }
        }
    }

    override fun initViews() {
        if (!NetworkUtils.isConnected(requireContext())) {
            // The early return skips all spinner and button setup, so offline nothing below is
            // wired.
            requireView().findViewById<View>(R.id.home_detail_info).findViewById<View>(R.id.offline_layout).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.content_layout).visibility = View.GONE
            return
        }
        val spinner = requireView().findViewById<Spinner>(R.id.spinner)
        val spinnerContainer = requireView().findViewById<FrameLayout>(R.id.spinner_container)
        spinner.applyFocusWithShadow(spinnerContainer)

        val btnNavigate = requireView().findViewById<MaterialTextView>(R.id.navigate_btn)
        btnNavigate.setOnClickListener {
            NavigationUtils.gotoSettings(requireContext())
        }
        // On focus the button takes the branding colour only when BrandingUtils.color is non-null,
        // otherwise its tint stays as it was; losing focus always restores colorOnPrimary.
        btnNavigate.applyFocusWithShadow { _, hasFocus ->
            if (hasFocus) {
                BrandingUtils.color?.let { color ->
                    btnNavigate.backgroundTintList = ColorStateList.valueOf(color)
                }
            } else {
                btnNavigate.backgroundTintList = ColorStateList.valueOf(btnNavigate.context.getColorFromAttr(R.attr.colorOnPrimary))
            }
        }
    }

    override fun onCategories(data: List<Category>) {
        super.onCategories(data)
        // An empty list hides the content and shows the empty layout, yet the spinner is still
        // filled below, holding only the all-genres entry.
        manageEmptyLayout(data.isEmpty())
        val spinner = requireView().findViewById<Spinner>(R.id.spinner)
        val categories: MutableList<String?> = mutableListOf()
        // A single category is listed alone, so position 0 means data[0]; with more, an all-genres
        // title is prepended and shifts every index by one, e.g. three categories give four
        // entries.
        if (data.size == 1) {
            categories.addAll(data.map { it.title })
        } else {
            categories.add(getString(R.string.category_all_genres))
            categories.addAll(data.map { it.title })
        }
        // Keep the current selection if it is still valid, otherwise fall back to the stored position
        val selectedItem = spinner.selectedItem
        // An out-of-range selection falls back to spinnerPosition, e.g. a selection of 5 with four
        // entries.
        spinner.selectedItem = if (selectedItem in 0 until categories.size) spinner.selectedItem else spinnerPosition

        spinner.setOnItemSelectedListener { _, position ->
            requireView().findViewById<FrameLayout>(R.id.coordinator_fragment_container).getMarginParams().apply {
                topMargin = spinner.getDimension(R.dimen.default_margin_medium)
            }.let {
                requireView().findViewById<FrameLayout>(R.id.coordinator_fragment_container).layoutParams = it
            }
            if (createCategory != null) {
                // Show the category this fragment was created with
                replaceFragment(HomeTvShowGridFragment.create(createCategory!!, true))
            } else {
                // With more than one category, position 0 is the "all genres" entry
                if (position == 0) {
                    // Only the single-category case lists no all-genres entry, so position 0 is
                    // that category.
                    if (data.size == 1) {
                        replaceFragment(HomeTvShowGridFragment.create(data[0]))
                    } else {
                        replaceFragment(HomeTvShowFragment.create())
                    }
                } else {
                    // Subtracting one undoes the all-genres offset, e.g. position 2 shows data[1].
                    replaceFragment(HomeTvShowGridFragment.create(data[position - 1]))
                }
            }
        }
    }

    private fun manageEmptyLayout(showEmptyLayout: Boolean) {
        val contentLayout = requireView().findViewById<ConstraintLayout>(R.id.content_layout)
        contentLayout.visibility = if (showEmptyLayout) View.GONE else View.VISIBLE
        val emptyLayout = requireView().findViewById<LinearLayout>(R.id.empty_layout)
        emptyLayout.visibility = if (showEmptyLayout) View.VISIBLE else View.GONE
        // Focusing the settings button gives D-pad users a target when there is nothing else to
        // show.
        if (showEmptyLayout) {
            requireView().findViewById<MaterialTextView>(R.id.navigate_btn).requestFocus()
        }
    }
}
