/*
 * Builds the movie section of the home screen. When offline, it shows only the offline notice.
 * Otherwise it styles the settings button on focus and fills a spinner from the loaded categories.
 * Picking a spinner entry replaces the child fragment in the coordinator container with either the
 * all-genres section or one category's grid. An empty category list hides the content and moves
 * focus to the settings button, and a category passed to create overrides any spinner choice.
 */
package io.norvaza.tvstartupshow.ui.fragment.coordinator.section

import android.content.res.ColorStateList
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels

import com.google.android.material.textview.MaterialTextView

import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.getColorFromAttr
import io.norvaza.core.utils.getDimension
import io.norvaza.core.utils.marginParams
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.viewmodel.home.HomeMovieViewModel
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.movie.Movie
import io.norvaza.spinner.Spinner
import io.norvaza.tvcoreui.utils.applyFocusWithShadow
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.ui.fragment.base.AbsRefreshableFragment
import io.norvaza.tvstartupshow.ui.fragment.grid.home.HomeMovieGridFragment
import io.norvaza.tvstartupshow.ui.fragment.section.HomeMovieFragment

class MovieCoordinatorFragment : AbsSectionCoordinatorFragment<Movie>(R.layout.fragment_coordinator) {
    override val viewModel: HomeMovieViewModel by viewModels { appViewModelFactory }

    override fun initViews() {
        // Returning early here means the spinner and settings button get no listeners while
        // offline, and the content layout stays hidden.
        if (!NetworkUtils.isConnected(requireContext())) {
            val offlineView = requireView().findViewById<View>(R.id.home_detail_info).findViewById<View>(R.id.offline_layout)
            offlineView.visibility = View.VISIBLE

            val emptyView = requireView().findViewById<ConstraintLayout>(R.id.content_layout)
            emptyView.visibility = View.GONE

            return
        }

        val spinner = requireView().findViewById<Spinner>(R.id.spinner)
        val spinnerContainer = requireView().findViewById<FrameLayout>(R.id.spinner_container)
        spinner.applyFocusWithShadow(spinnerContainer)

        val navigateButton = requireView().findViewById<MaterialTextView>(R.id.navigate_btn)
        navigateButton.setOnClickListener {
            NavigationUtils.gotoSettings(requireContext())
        }
        // On focus the button takes the branding colour, but only when BrandingUtils.color is
        // non-null; otherwise the tint is left as it was. Losing focus always resets the tint to
        // colorOnPrimary.
        navigateButton.applyFocusWithShadow { _: View, hasFocus: Boolean ->
            if (hasFocus) {
                BrandingUtils.color?.let {
                    navigateButton.backgroundTintList = ColorStateList.valueOf(it)
                }
            } else {
                navigateButton.backgroundTintList =
                    ColorStateList.valueOf(navigateButton.context.getColorFromAttr(R.attr.colorOnPrimary))
            }
        }
    }

    override fun onCategories(data: List<Category>) {
        super.onCategories(data)
        manageEmptyLayout(data.isEmpty())

        val spinner = requireView().findViewById<Spinner>(R.id.spinner)
        // With exactly one category the spinner lists only its title. Otherwise an all-genres
        // entry comes first, so spinner positions are one ahead of data indices: three categories
        // give four items, and position 2 maps to data[1].
        val items = when (data.size) {
            1 -> data.map { it.title }.toMutableList()
            else -> mutableListOf(getString(R.string.category_all_genres)).also { it.addAll(data.map { cat -> cat.title }) }
        }

        // Keeps the current selection if it is still a valid index for the new item list;
        // otherwise it falls back to spinnerPosition.
        spinner.selectedItem = if (spinner.selectedItem in 0 until items.size)
                spinner.selectedItem
            else spinnerPosition

        spinner.setOnItemSelectedListener { _, position ->
            val fragmentContainerView =
                requireView().findViewById<FrameLayout>(R.id.coordinator_fragment_container)
            // The container's top margin is reapplied on every selection before its fragment is
            // replaced.
            val fragmentContainerViewLayoutParams =
                fragmentContainerView.marginParams
            fragmentContainerViewLayoutParams.topMargin =
                spinner.getDimension(R.dimen.default_margin_medium)
            requireView().findViewById<FrameLayout>(R.id.coordinator_fragment_container).layoutParams =
                fragmentContainerViewLayoutParams


            // A category given to create wins over whatever position is selected. Position 0 means
            // the single category's grid when there is only one category, since no all-genres
            // entry exists then. In every other case position 0 is the all-genres section, and
            // higher positions subtract one to index data.
            val fragment: AbsRefreshableFragment = when {
                createCategory != null -> HomeMovieGridFragment.create(createCategory!!, true)
                position == 0 -> if (data.size == 1) {
                    HomeMovieGridFragment.create(data[0])
                } else HomeMovieFragment.create()
                else -> HomeMovieGridFragment.create(data[position - 1])
            }
            replaceFragment(fragment)
        }
    }

    /**
     * The content and empty layouts are always set to opposite visibilities.
     */
    private fun manageEmptyLayout(showEmptyLayout: Boolean) {
        val contentLayout = requireView().findViewById<ConstraintLayout>(R.id.content_layout)
        contentLayout.visibility = if (showEmptyLayout) View.GONE else View.VISIBLE

        val emptyLayout = requireView().findViewById<LinearLayout>(R.id.empty_layout)
        emptyLayout.visibility = if (showEmptyLayout) View.VISIBLE else View.GONE

        // Focus moves to the settings button so it holds focus while the empty layout is shown.
        if (showEmptyLayout) {
            val navigateButton = requireView().findViewById<MaterialTextView>(R.id.navigate_btn)
            navigateButton.requestFocus()
        }
    }

    companion object {
        /**
         * Passing no category leaves createCategory null, so the spinner selection decides which
         * fragment is shown.
         */
        fun create(category: Category? = null): MovieCoordinatorFragment {
            return MovieCoordinatorFragment()
                .also { it.createCategory = category }
        }
    }
}
