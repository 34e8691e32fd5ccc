/*
 * Runs the Live TV section screen: it picks the offline, empty or content layout, fills a category
 * spinner, and puts a channel list or grid child fragment in place when the selection changes.
 * onCategories drives the main flow. It builds the spinner entries and restores a position, and
 * its item listener swaps the child fragment and then calls initSortButton to tie the sort button
 * to that child. The spinner position is written into the arguments bundle in onStop and read back
 * in onStart. Button focus colours use BrandingUtils.color, and the styling steps are skipped when
 * it is null.
 */
package io.norvaza.tvstartupshow.ui.fragment.coordinator.section

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.getColorFromAttr
import io.norvaza.core.utils.getDimension
import io.norvaza.core.utils.setNewMarginEnd
import io.norvaza.core.viewmodel.home.HomeLiveTvViewModel
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.SortType
import io.norvaza.tvcoreui.ui.base.AbsActivity
import io.norvaza.tvcoreui.ui.ifNetworkConnected
import io.norvaza.tvcoreui.utils.Alert
import io.norvaza.tvcoreui.utils.RoundRectOutlineProvider
import io.norvaza.tvcoreui.utils.applyFocusWithShadow
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.ui.fragment.grid.home.HomeLiveTvGridFragment
import io.norvaza.tvstartupshow.ui.fragment.section.HomeLiveTvFragment
import kotlinx.android.synthetic.main.fragment_livetv_coordinator.view.*

class LiveTvCoordinatorFragment :
    AbsSectionCoordinatorFragment<LiveTv>(R.layout.fragment_livetv_coordinator) {

    companion object {
        private const val FIRST_INDEX = 0
        private const val KEY_SPINNER_POSITION = "KEY_SPINNER_POSITION"

        /**
         * The category is stored in a property, not in arguments. When it is non-null, the spinner
         * is made invisible and every selection opens the grid for that one category.
         */
        fun create(category: Category? = null) = LiveTvCoordinatorFragment().apply {
            createCategory = category
        }
    }

    // Its sortType is read to preselect the choice in the sort dialog, while sorting itself is
    // applied on the child fragment.
    override val viewModel: HomeLiveTvViewModel by viewModels { appViewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This replaces any incoming arguments with an empty bundle on every creation. An onStart
        // that runs before any onStop therefore reads getInt's default of 0.
        arguments = Bundle()
    }

    override fun onStart() {
        super.onStart()
        arguments?.let {
            // spinnerPosition is only a fallback: onCategories uses it when the spinner's current
            // selection is out of range for the new list.
            spinnerPosition = it.getInt(KEY_SPINNER_POSITION)
        }
    }

    override fun onStop() {
        super.onStop()
        // Remember the selected category so it can be restored on the next start
        arguments?.let {
            it.putInt(KEY_SPINNER_POSITION, requireView().spinner?.selectedItem ?: 0)
        }
    }

    override fun initViews() {
        // In the offline branch no button listeners or styling are set up, so the navigate,
        // reminder and sort buttons stay unbound.
        if (!NetworkUtils.isConnected(requireContext())) {
            requireView().offline_layout.visibility = View.VISIBLE
            requireView().content_layout.visibility = View.GONE
            showConnectionErrorAlert()
        } else {
            requireView().navigate_btn.apply {
                setOnClickListener { NavigationUtils.gotoSettings(requireContext()) }
                // When focused, the button uses the brand colour if one is set, and otherwise
                // keeps its current tint. When it loses focus, it always switches to the theme's
                // colorOnPrimary.
                applyFocusWithShadow { _, hasFocus ->
                    if (hasFocus) BrandingUtils.color?.let {
                        backgroundTintList = ColorStateList.valueOf(it)
                    }
                    else backgroundTintList = ColorStateList.valueOf(context.getColorFromAttr(R.attr.colorOnPrimary))
                }
            }

            setupReminderButton()
            setupSortButton()

            // The focus shadow is drawn on the spinner's container rather than on the spinner
            // itself.
            requireView().spinner.applyFocusWithShadow(requireView().spinner_container)
        }
    }

    // This only styles the button: a brand-coloured stroke and icon when focused, and a dark gray
    // stroke with a white icon otherwise. Its click handler is set later in initSortButton, once a
    // child fragment exists.
    private fun setupSortButton() {
        BrandingUtils.color?.let { color ->
            requireView().sort_button.applyFocusWithShadow(outlineProvider = RoundRectOutlineProvider)

            requireView().sort_button.apply {
                background = StateListDrawable().apply {
                    addState(
                        intArrayOf(android.R.attr.state_focused),
                        getColoredStrokeDrawable(color)
                    )
                    // The empty state set matches every state. It must be added after the focused
                    // entry, because a StateListDrawable uses the first state that matches.
                    addState(intArrayOf(), getColoredStrokeDrawable(ContextCompat.getColor(requireContext(), R.color.dark_gray)))
                }
                imageTintList = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_focused),
                        intArrayOf()
                    ),
                    intArrayOf(
                        color,
                        ContextCompat.getColor(requireContext(), R.color.white_tv)
                    )
                )
            }
        }
    }

    // The styling needs a brand colour, but the click listener below is attached either way.
    private fun setupReminderButton() {
        BrandingUtils.color?.let { color ->
            requireView().reminder_button.applyFocusWithShadow(outlineProvider = RoundRectOutlineProvider)

            requireView().reminder_button.apply {
                background = StateListDrawable().apply {
                    addState(
                        intArrayOf(android.R.attr.state_focused),
                        getColoredStrokeDrawable(color)
                    )
                    addState(intArrayOf(), getColoredStrokeDrawable(ContextCompat.getColor(requireContext(), R.color.dark_gray)))
                }
                imageTintList = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_focused),
                        intArrayOf()
                    ),
                    intArrayOf(
                        color,
                        ContextCompat.getColor(requireContext(), R.color.white_tv)
                    )
                )
            }
        }

        requireView().reminder_button?.setOnClickListener {
            // Navigation to reminders happens only when ifNetworkConnected lets the block run. The
            // clicked view is passed as the navigation source.
            ifNetworkConnected {
                NavigationUtils.gotoReminders(it)
            }
        }
    }

    // Builds a rounded black_80 box. A null stroke colour gives the fill with no border, although
    // every call here passes a non-null colour.
    private fun getColoredStrokeDrawable(@ColorInt strokeColor: Int?): Drawable = GradientDrawable().apply {
        cornerRadius = resources.getDimension(R.dimen.corner_radius)
        strokeColor?.let {
            setStroke(resources.getDimension(R.dimen.stroke_width).toInt(), it)
        }
        setColor(ContextCompat.getColor(requireContext(), R.color.black_80))
    }

    override fun onCategories(data: List<Category>) {
        // INVISIBLE keeps the spinner's space when a fixed category was given, and GONE collapses
        // it when there are no categories. manageSortButtonPosition treats both cases as not
        // visible.
        requireView().spinner.visibility = when {
            createCategory != null -> View.INVISIBLE
            data.isEmpty() -> View.GONE
            else -> View.VISIBLE
        }

        // An empty list hides the content and moves focus to the navigate button.
        manageEmptyLayout(data.isEmpty())

        // With more than one category an "all channels" entry comes first
        if (data.size == 1) {
            // With one category there is no "all" entry, so position 0 is that category. With
            // three categories, the list is ["all", c0, c1, c2] and position 2 maps to data[1].
            data.map { it.title }.toMutableList()
        } else {
            mutableListOf(getString(R.string.category_all_channels)).apply {
                addAll(data.map { it.title })
            }
        }.also {
            requireView().spinner.apply {
                this.data = it
                // The current selection is kept if it fits the new list. For example, a selection
                // of 5 against 4 entries falls back to spinnerPosition, which is not range-checked
                // here.
                val initValue = if (selectedItem in FIRST_INDEX until it.size) selectedItem else spinnerPosition
                selectedItem = initValue
                // The listener returns false, so D-pad center still reaches the spinner's own
                // handling. The listener only adds an alert when offline.
                setOnKeyListener { _, _, event ->
                    if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                        if (!NetworkUtils.isConnected(requireContext())) showConnectionErrorAlert()
                    }
                    false
                }
                // Each selection builds a new child, either a fixed-category grid, the
                // all-channels list, or the grid for data[position - 1]. It then rebinds the sort
                // button to that child before the replacement.
                setOnItemSelectedListener { _, position ->
                    replaceFragment(
                        when {
                            // The non-null assertion relies on the branch condition just checked
                            // on the same property.
                            createCategory != null -> HomeLiveTvGridFragment.create(
                                createCategory!!,
                                true
                            )
                            position == 0 -> {
                                if (data.size == 1) HomeLiveTvGridFragment.create(data[0])
                                else HomeLiveTvFragment.create()
                            }
                            else -> HomeLiveTvGridFragment.create(data[position - 1])
                        }.also { initSortButton(it) }
                    )
                }
            }
        }

        // The focus shadow is applied again after the spinner's data and listeners are replaced.
        requireView().spinner.applyFocusWithShadow(requireView().spinner_container)
    }

    // Besides empty categories, this is also called from the sort dialog when the connection is
    // gone at the moment of choosing.
    private fun manageEmptyLayout(showEmptyLayout: Boolean) {
        requireView().content_layout.visibility = if (showEmptyLayout) View.GONE else View.VISIBLE
        requireView().empty_layout.visibility = if (showEmptyLayout) View.VISIBLE else View.GONE
        if (showEmptyLayout) requireView().navigate_btn.requestFocus()
    }

    // The host activity is cast to AbsActivity. If its errorDialog is null, nothing is shown.
    private fun showConnectionErrorAlert() {
        (activity as AbsActivity).errorDialog?.showDataErrorAlert(
            requireContext(),
            DataErrorType.ConnectionError
        )
    }

    // The margin is updated first so it matches the current spinner visibility. The two branches
    // are the same except for the child's type, which lets handleLoading and setSort be called on
    // each concrete fragment.
    private fun initSortButton(fragment: Fragment) {
        manageSortButtonPosition()
        when (fragment) {
            is HomeLiveTvGridFragment -> {
                requireView().sort_button.setOnClickListener {
                    fragment.context?.let { context ->
                        if (!NetworkUtils.isConnected(context)) {
                            (fragment.activity as AbsActivity).errorDialog?.showDataErrorAlert(
                                context,
                                DataErrorType.ConnectionError
                            )
                        } else {
                            // The preselected item is 0 for ASC, 1 for DESC, and -1 for any other
                            // sortType.
                            Alert(context).setTitle(fragment.getString(R.string.sort_by))
                                .setSingleChoiceItems(
                                    arrayOf(
                                        fragment.getString(R.string.sort_alphabet),
                                        fragment.getString(R.string.sort_alphabet_reversed)
                                    ), when (viewModel.sortType) {
                                        SortType.ASC -> 0
                                        SortType.DESC -> 1
                                        else -> -1
                                    }
                                ) { dialog, which ->
                                    when (which) {
                                        0 -> {
                                            // Picking the order that is already active does
                                            // nothing except close the dialog. Otherwise it shows
                                            // loading and sorts if online, or switches to the
                                            // empty layout if offline.
                                            if (viewModel.sortType != SortType.ASC) {
                                                if (NetworkUtils.isConnected(context)) {
                                                    fragment.handleLoading(true)
                                                    fragment.setSort(SortType.ASC)
                                                } else manageEmptyLayout(true)
                                            }
                                        }
                                        1 -> {
                                            if (viewModel.sortType != SortType.DESC) {
                                                if (NetworkUtils.isConnected(context)) {
                                                    fragment.handleLoading(true)
                                                    fragment.setSort(SortType.DESC)
                                                } else manageEmptyLayout(true)
                                            }
                                        }
                                    }
                                    // The dialog is dismissed for every choice, including an
                                    // unchanged one.
                                    dialog.dismiss()
                                }
                                .show()
                        }
                    }
                }
            }
            is HomeLiveTvFragment -> {
                requireView().sort_button.setOnClickListener {
                    fragment.context?.let { context ->
                        if (!NetworkUtils.isConnected(context)) {
                            (fragment.activity as AbsActivity).errorDialog?.showDataErrorAlert(
                                context,
                                DataErrorType.ConnectionError
                            )
                        } else {
                            // The dialog and selection handling are the same as the grid branch,
                            // but act on the all-channels list fragment.
                            Alert(context).setTitle(fragment.getString(R.string.sort_by))
                                .setSingleChoiceItems(
                                    arrayOf(
                                        fragment.getString(R.string.sort_alphabet),
                                        fragment.getString(R.string.sort_alphabet_reversed)
                                    ), when (viewModel.sortType) {
                                        SortType.ASC -> 0
                                        SortType.DESC -> 1
                                        else -> -1
                                    }
                                ) { dialog, which ->
                                    when (which) {
                                        0 -> {
                                            if (viewModel.sortType != SortType.ASC) {
                                                if (NetworkUtils.isConnected(context)) {
                                                    fragment.handleLoading(true)
                                                    fragment.setSort(SortType.ASC)
                                                } else manageEmptyLayout(true)
                                            }
                                        }
                                        1 -> {
                                            if (viewModel.sortType != SortType.DESC) {
                                                if (NetworkUtils.isConnected(context)) {
                                                    fragment.handleLoading(true)
                                                    fragment.setSort(SortType.DESC)
                                                } else manageEmptyLayout(true)
                                            }
                                        }
                                    }
                                    dialog.dismiss()
                                }
                                .show()
                        }
                    }
                }
            }
        }
    }

    // The spinner's visibility is read when this is called. A visible spinner gets the larger end
    // margin, and INVISIBLE or GONE get the default margin.
    private fun manageSortButtonPosition() {
        requireView().sort_button.apply {
            setNewMarginEnd(
                if (requireView().spinner.visibility == View.VISIBLE) getDimension(
                    R.dimen.sort_button_right_margin_big
                )
                else getDimension(R.dimen.default_margin_big)
            )
        }
    }
}
