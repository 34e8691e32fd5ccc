/*
 * Hosts a "my list" screen where a spinner of MyListCategory entries picks which child fragment
 * fills my_list_fragment_container, with a sort button and a reminder button that follow the
 * chosen category. A spinner selection goes to manageType, which builds the child, wires it
 * through initChild and initSortButton, then swaps it in with setupFragment. When a child reports
 * empty data, its callback hides the controls and replaces the child with a matching empty-state
 * fragment. The chosen position is saved in onSaveInstanceState and read back in onCreate, and
 * isRestore makes the first selection after a restore rebind the existing child. Network checks
 * come before selection and sorting, and toggleOfflineLayout swaps the content for an offline
 * view.
 */
package io.norvaza.tvstartupshow.ui.fragment.coordinator.favorite

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import io.norvaza.core.error.DataErrorType
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.mapStringRes
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.data.enumes.MyListCategory
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.enumes.SortType
import io.norvaza.spinner.ISpinnerHandler
import io.norvaza.spinner.Spinner
import io.norvaza.tvcoreui.ui.base.AbsActivity
import io.norvaza.tvcoreui.ui.base.AbsFragment
import io.norvaza.tvcoreui.ui.ifNetworkConnected
import io.norvaza.tvcoreui.utils.Alert
import io.norvaza.tvcoreui.utils.RoundRectOutlineProvider
import io.norvaza.tvcoreui.utils.applyFocusWithShadow
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.ui.fragment.favorite.AllFavoriteFragment
import io.norvaza.tvstartupshow.ui.fragment.favorite.EmptyAllFavoriteFragment
import io.norvaza.tvstartupshow.ui.fragment.favorite.EmptyLiveTvFavoriteFragment
import io.norvaza.tvstartupshow.ui.fragment.favorite.EmptyMovieFavoriteFragment
import io.norvaza.tvstartupshow.ui.fragment.favorite.EmptySportEventFavoriteFragment
import io.norvaza.tvstartupshow.ui.fragment.favorite.EmptyTvShowFavoriteFragment
import io.norvaza.tvstartupshow.ui.fragment.favorite.TvShowFavoriteEpisodesFragment
import io.norvaza.tvstartupshow.ui.fragment.grid.favorite.LiveTvFavoriteGridFragment
import io.norvaza.tvstartupshow.ui.fragment.grid.favorite.MovieFavoriteGridFragment
import io.norvaza.tvstartupshow.ui.fragment.grid.favorite.SportEventFavoriteGridFragment
import io.norvaza.tvstartupshow.ui.fragment.grid.favorite.TvShowFavoriteGridFragment
import io.norvaza.tvstartupshow.ui.newtvguide.MyTvGuideFragment
import kotlinx.android.synthetic.main.fragment_coordinator_favorite.*

class FavoriteCoordinatorFragment : AbsFragment(R.layout.fragment_coordinator_favorite) {


    // Refers to the same spinner as the local in initViews; it is assigned only after the network
    // check there, so it stays null if the screen first opened offline.
    var homeSpinner: Spinner? = null

    // Supplies the stored myListCategory, used as the spinner position whenever no position has
    // been selected or restored.
    private val settingsViewModel: SettingsViewModel by viewModels { appViewModelFactory }

    // Index into MyListCategory.values() of the last handled selection; null until a selection is
    // handled or a saved position is restored, and it takes precedence over the stored setting.
    private var spinnerSelectedItem: Int? = null

    // Set true each time manageType creates a child and cleared when that child reports empty
    // data, so the sort dialogs show the loader only while a data-backed child is on screen.
    private var shouldShowProgressBar = false

    // Set when the fragment comes back from saved state, whose child fragment the manager restores.
    private var isRestore = false

    // Reads back the position written by onSaveInstanceState and marks the restore, so the first
    // spinner selection reuses the child that the fragment manager brings back.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            isRestore = true
            spinnerSelectedItem = savedInstanceState.getInt(KEY_SPINNER_POSITION)
        }
    }

    // Nothing to set up here; settingsViewModel is created lazily on first access.
    override fun initViewModels() {

    }

    // Binds the spinner, the branded button styling and the click listeners; all of it is skipped
    // when the device is offline at that moment.
    override fun initViews() {


        // Offline at startup: the offline layout and a connection error alert are shown and no
        // listener is attached, so the spinner does nothing until the view is built again.
        if (!NetworkUtils.isConnected(requireContext())) {
            toggleOfflineLayout()
            (activity as AbsActivity).errorDialog?.showDataErrorAlert(
                requireContext(), DataErrorType.ConnectionError
            )
            return
        }
        val spinner = home_detail_info.findViewById<Spinner>(R.id.spinner)

        homeSpinner = home_detail_info.findViewById<Spinner>(R.id.spinner)

        // The button backgrounds and tints are set only when a branding colour exists.
        BrandingUtils.color?.let { color ->
            spinner.setDropDownItemBackground(color)

            reminder_button?.applyFocusWithShadow(outlineProvider = RoundRectOutlineProvider)
            // StateListDrawable picks the first entry whose states match, and the empty array
            // matches every state, so the focused entry must be added before it or it would never
            // be chosen.
            reminder_button.background = StateListDrawable().apply {
                addState(
                    intArrayOf(android.R.attr.state_focused),
                    getColoredStrokeDrawable(color)
                )
                addState(
                    intArrayOf(),
                    getColoredStrokeDrawable(ContextCompat.getColor(requireContext(), R.color.dark_gray))
                )
            }
            // Same first-match rule as the background: the icon takes the branding colour when
            // focused and white_tv otherwise.
            reminder_button.imageTintList = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf()),
                intArrayOf(
                    color, ContextCompat.getColor(requireContext(), R.color.white_tv)
                )
            )

            sort_button?.applyFocusWithShadow(outlineProvider = RoundRectOutlineProvider)
            sort_button.background = StateListDrawable().apply {
                addState(
                    intArrayOf(android.R.attr.state_focused),
                    getColoredStrokeDrawable(color)
                )
                addState(
                    intArrayOf(),
                    getColoredStrokeDrawable(ContextCompat.getColor(requireContext(), R.color.dark_gray))
                )
            }
            sort_button.imageTintList = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf()),
                intArrayOf(
                    color, ContextCompat.getColor(requireContext(), R.color.white_tv)
                )
            )
        }

        // The reminders screen opens only through ifNetworkConnected, which hands over the hosting
        // activity.
        reminder_button.setOnClickListener {
            ifNetworkConnected { activity: AbsActivity ->
                NavigationUtils.gotoReminders(activity)
            }
        }

        // Labels follow the enum declaration order, so a spinner index maps back to a category
        // through the same values() array in the listener and in onSaveInstanceState.
        spinner.data = MyListCategory.values().map { getString(it.mapStringRes()) }
        // A saved position wins; otherwise the index of the stored category is used, so a stored
        // MY_CHANNELS setting opens the spinner on that entry.
        spinner.selectedItem = spinnerSelectedItem ?: MyListCategory.values().indexOf(settingsViewModel.myListCategory)
        spinner.setOnItemSelectedListener { view: View?, i: Int ->
            if (!NetworkUtils.isConnected(requireContext())) {
                toggleOfflineLayout()
                return@setOnItemSelectedListener
            }

            // After a restore the child fragment already exists, so only its spinner, empty-data
            // callback and sort button are bound again
            if (isRestore) {
                // Cleared before anything else so that only the first selection after a restore
                // reuses the existing child; later selections always build a new one.
                isRestore = false
                // The first child is taken as the restored category fragment; if the manager
                // brought back none, manageType creates a fresh one instead.
                childFragmentManager.fragments.getOrNull(0)
                    ?.let { child ->
                        MyListCategory.values().getOrNull(i)?.let { type -> initChild(child, type) }
                        // The recreated sort_button has no click listener, so it is bound again to
                        // the restored child according to the child's type.
                        initSortButton(child)
                    }
                    ?: MyListCategory.values().getOrNull(i)?.let { type ->
                        manageType(type)
                    }
            } else {
                MyListCategory.values().getOrNull(i)?.let { type ->
                    manageType(type)
                }
            }
            // Stored only after the selection has been handled, so onSaveInstanceState saves this
            // position.
            spinnerSelectedItem = i

            // Visible only for the four categories whose grid fragments initSortButton knows how
            // to sort; for example, selecting MY_TV_GUIDE or MY_LAST_EPISODES hides it.
            sort_button.visibility = if ((MyListCategory.values()[i] in arrayOf(
                        MyListCategory.MY_MOVIES,
                        MyListCategory.MY_TV_SHOWS,
                        MyListCategory.MY_SPORT_EVENTS,
                        MyListCategory.MY_CHANNELS
                    )).not()
            ) {
                View.GONE
            } else {
                View.VISIBLE
            }

        }


        // The focus shadow is drawn on the container around the spinner, not on the spinner
        // itself.
        spinner.applyFocusWithShadow(home_detail_info.findViewById<FrameLayout>(R.id.spinner_container))

    }

    // Builds a rounded rectangle with a black_80 fill; the stroke is added only for a non-null
    // colour, and both callers pass one, so focus changes only the border colour.
    private fun getColoredStrokeDrawable(strokeColor: Int?): Drawable {
        return GradientDrawable().apply {
            cornerRadius = resources.getDimension(R.dimen.corner_radius)
            strokeColor?.let {
                setStroke(resources.getDimension(R.dimen.stroke_width).toInt(), it)
            }
            setColor(ContextCompat.getColor(requireContext(), R.color.black_80))
        }
    }

    // Categories drive three things: the clock, the reminder button (visible only for MY_CHANNELS)
    // and the child type, whose sort listener is bound as soon as it is created.
    private fun manageType(type: MyListCategory) {
        shouldShowProgressBar = true
        manageTimeClock(type)

        val typeFragment = when (type) {
            MyListCategory.ALL_MY_LIST -> {
                reminder_button.visibility = View.GONE
                AllFavoriteFragment.create()
            }
            MyListCategory.MY_MOVIES -> {
                reminder_button.visibility = View.GONE
                MovieFavoriteGridFragment().also {
                    initSortButton(it)
                }
            }
            MyListCategory.MY_TV_SHOWS -> {
                reminder_button.visibility = View.GONE
                TvShowFavoriteGridFragment().also {
                    initSortButton(it)
                }
            }
            MyListCategory.MY_LAST_EPISODES -> {
                reminder_button.visibility = View.GONE
                TvShowFavoriteEpisodesFragment.create()
            }
            MyListCategory.MY_SPORT_EVENTS -> {
                reminder_button.visibility = View.GONE
                SportEventFavoriteGridFragment().also {
                    initSortButton(it)
                }
            }
            MyListCategory.MY_CHANNELS -> {
                reminder_button.visibility = View.VISIBLE
                LiveTvFavoriteGridFragment().also {
                    initSortButton(it)
                }
            }
            MyListCategory.MY_TV_GUIDE -> {
                reminder_button.visibility = View.GONE
                // The TV guide child receives the spinner directly at creation rather than through
                // initChild.
                MyTvGuideFragment.create(home_detail_info.findViewById<Spinner>(R.id.spinner))
            }
        }

        // Wired before the transaction so the empty-data callback is in place before the child is
        // attached and can load data.
        initChild(typeFragment, type)

        setupFragment(typeFragment)
    }

    // Used both for new children and for the one restored by the fragment manager; the callback
    // captures type so the empty state matches the category that was chosen.
    private fun initChild(typeFragment: Fragment, type: MyListCategory) {
        if (typeFragment is ISpinnerHandler) {
            typeFragment.spinner = view?.findViewById<Spinner>(R.id.spinner)
        }

        if (typeFragment is IEmptyFragment) {
            // Order matters: controls are hidden and the loader flag cleared before
            // handleLoading(false), then manageEmptyFragment replaces the child; sort_button
            // becomes INVISIBLE, so it keeps its layout space.
            typeFragment.onEmptyData = {
                reminder_button.visibility = View.GONE
                sort_button.visibility = View.INVISIBLE
                time_clock.visibility = View.GONE
                shouldShowProgressBar = false
                handleLoading(false)
                manageEmptyFragment(type)
            }
        }
    }


    // The clock shows only for ALL_MY_LIST and MY_CHANNELS; every other category hides it.
    private fun manageTimeClock(type: MyListCategory) {
        time_clock.visibility =
            when (type) {
                MyListCategory.ALL_MY_LIST, MyListCategory.MY_CHANNELS -> View.VISIBLE
                else -> View.GONE
            }
    }

    // Fragments of any other type leave sort_button as it is; the spinner listener hides the
    // button for those categories.
    private fun initSortButton(it: Fragment) {
        when (it) {
            is MovieFavoriteGridFragment -> {
                initMyMoviesSortButton(it)
            }
            is TvShowFavoriteGridFragment -> {
                initMyTvShowsSortButton(it)
            }
            is SportEventFavoriteGridFragment -> {
                initMySportEventSortButton(it)
            }
            is LiveTvFavoriteGridFragment -> {
                initMyChannelsSortButton(it)
            }
        }
    }

    // The three labels are matched to SortOrders by position: the preselected item is
    // order.ordinal, and a pick maps back through SortOrders.values()[which], so index 2 selects
    // the third SortOrders constant.
    private fun initMyMoviesSortButton(favoriteGridFragment: MovieFavoriteGridFragment) {
        sort_button.setOnClickListener {
            // A click that arrives while the fragment has no context is ignored.
            val context = context ?: return@setOnClickListener
            // Offline at click time shows the error alert and no dialog.
            if (NetworkUtils.isConnected(context).not()) {
                (activity as AbsActivity).errorDialog?.showDataErrorAlert(
                    context,
                    DataErrorType.ConnectionError
                )
                return@setOnClickListener
            }
            Alert(context)
                .setTitle(getString(R.string.sort_by))
                .setSingleChoiceItems(
                    arrayOf(
                        getString(R.string.sort_alphabet),
                        getString(R.string.sort_release_date),
                        getString(R.string.sort_date_added)
                    ),
                    favoriteGridFragment.order.ordinal
                ) { dialog, which ->
                    if (favoriteGridFragment.order.ordinal != which) {
                        // Picking the current order only closes the dialog; going offline between
                        // opening and picking switches to the offline layout instead of the alert.
                        if (NetworkUtils.isConnected(context)) {
                            if (shouldShowProgressBar) {
                                handleLoading(true)
                            }
                            favoriteGridFragment.setSort(SortOrders.values()[which])
                        } else {
                            toggleOfflineLayout()
                        }
                    }
                    // The dialog closes in every case, including when nothing changed.
                    dialog.dismiss()
                }.show()
        }
    }

    // Same positional mapping of labels to SortOrders as the movie dialog, applied to the TV show
    // grid.
    private fun initMyTvShowsSortButton(favoriteGridFragment: TvShowFavoriteGridFragment) {
        sort_button.setOnClickListener {
            val context = context ?: return@setOnClickListener
            if (NetworkUtils.isConnected(context).not()) {
                (activity as AbsActivity).errorDialog?.showDataErrorAlert(
                    context,
                    DataErrorType.ConnectionError
                )
                return@setOnClickListener
            }
            Alert(context)
                .setTitle(getString(R.string.sort_by))
                .setSingleChoiceItems(
                    arrayOf(
                        getString(R.string.sort_alphabet),
                        getString(R.string.sort_release_date),
                        getString(R.string.sort_date_added)
                    ),
                    favoriteGridFragment.order.ordinal
                ) { dialog, which ->
                    if (favoriteGridFragment.order.ordinal != which) {
                        if (NetworkUtils.isConnected(context)) {
                            if (shouldShowProgressBar) {
                                handleLoading(true)
                            }
                            favoriteGridFragment.setSort(SortOrders.values()[which])
                        } else {
                            toggleOfflineLayout()
                        }
                    }
                    dialog.dismiss()
                }.show()
        }
    }

    // Only two options exist here, so each is mapped to a SortOrders value explicitly; a current
    // order other than these two preselects -1, which matches neither entry.
    private fun initMySportEventSortButton(favoriteGridFragment: SportEventFavoriteGridFragment) {
        sort_button.setOnClickListener {
            val context = context ?: return@setOnClickListener
            if (NetworkUtils.isConnected(context).not()) {
                (activity as AbsActivity).errorDialog?.showDataErrorAlert(
                    context,
                    DataErrorType.ConnectionError
                )
                return@setOnClickListener
            }
            Alert(context)
                .setTitle(getString(R.string.sort_by))
                .setSingleChoiceItems(
                    arrayOf(
                        getString(R.string.sort_release_date),
                        getString(R.string.sort_date_added)
                    ),
                    when (favoriteGridFragment.order) {
                        SortOrders.RELEASE_DATE -> 0
                        SortOrders.DATE_ADDED -> 1
                        else -> -1
                    }
                ) { dialog, which ->
                    when (which) {
                        0 -> {
                            // Re-sorting is requested only when the pick differs from the current
                            // order.
                            if (favoriteGridFragment.order != SortOrders.RELEASE_DATE) {
                                if (NetworkUtils.isConnected(context)) {
                                    if (shouldShowProgressBar) {
                                        handleLoading(true)
                                    }
                                    favoriteGridFragment.setSort(SortOrders.RELEASE_DATE)
                                } else {
                                    toggleOfflineLayout()
                                }
                            }
                        }
                        1 -> {
                            if (favoriteGridFragment.order != SortOrders.DATE_ADDED) {
                                if (NetworkUtils.isConnected(context)) {
                                    if (shouldShowProgressBar) {
                                        handleLoading(true)
                                    }
                                    favoriteGridFragment.setSort(SortOrders.DATE_ADDED)
                                } else {
                                    toggleOfflineLayout()
                                }
                            }
                        }
                    }
                    dialog.dismiss()
                }.show()
        }
    }

    // Three entries combine an order with a direction, so the current order and sortType together
    // give the preselected index; ALPHABET with DESC preselects 1.
    private fun initMyChannelsSortButton(favoriteGridFragment: LiveTvFavoriteGridFragment) {
        sort_button.setOnClickListener {
            val context = context ?: return@setOnClickListener
            if (NetworkUtils.isConnected(context).not()) {
                (activity as AbsActivity).errorDialog?.showDataErrorAlert(
                    context,
                    DataErrorType.ConnectionError
                )
                return@setOnClickListener
            }
            // Read once so the preselected index reflects the direction at the moment the dialog
            // opens.
            val sortType = favoriteGridFragment.sortType
            Alert(context)
                .setTitle(getString(R.string.sort_by))
                .setSingleChoiceItems(
                    arrayOf(
                        getString(R.string.sort_alphabet),
                        getString(R.string.sort_alphabet_reversed),
                        getString(R.string.sort_date_added),
                    ),
                    when (favoriteGridFragment.order) {
                        SortOrders.ALPHABET -> {
                            when (sortType) {
                                SortType.ASC -> {
                                    0
                                }
                                SortType.DESC -> {
                                    1
                                }
                            }
                        }
                        SortOrders.DATE_ADDED -> {
                            2
                        }
                        else -> {
                            -1
                        }
                    }
                ) { dialog, which ->
                    when (which) {
                        0 -> {
                            // Both order and direction are compared, so switching from ALPHABET
                            // DESC to ALPHABET ASC still triggers a re-sort.
                            if (favoriteGridFragment.order != SortOrders.ALPHABET
                                || favoriteGridFragment.sortType != SortType.ASC
                            ) {
                                if (NetworkUtils.isConnected(context)) {
                                    if (shouldShowProgressBar) {
                                        handleLoading(true)
                                    }
                                    favoriteGridFragment.setSort(SortOrders.ALPHABET, SortType.ASC)
                                } else {
                                    toggleOfflineLayout()
                                }
                            }
                        }
                        1 -> {
                            if (favoriteGridFragment.order != SortOrders.ALPHABET
                                || favoriteGridFragment.sortType != SortType.DESC
                            ) {
                                if (NetworkUtils.isConnected(context)) {
                                    if (shouldShowProgressBar) {
                                        handleLoading(true)
                                    }
                                    favoriteGridFragment.setSort(SortOrders.ALPHABET, SortType.DESC)
                                } else {
                                    toggleOfflineLayout()
                                }
                            }
                        }
                        2 -> {
                            // Only the order is compared here, so picking date added while the
                            // order is already DATE_ADDED does nothing, whatever the current
                            // direction.
                            if (favoriteGridFragment.order != SortOrders.DATE_ADDED) {
                                if (NetworkUtils.isConnected(context)) {
                                    if (shouldShowProgressBar) {
                                        handleLoading(true)
                                    }
                                    // Date added is always requested with DESC.
                                    favoriteGridFragment.setSort(SortOrders.DATE_ADDED, SortType.DESC)
                                } else {
                                    toggleOfflineLayout()
                                }
                            }
                        }
                    }
                    dialog.dismiss()
                }.show()
        }
    }

    // Nothing in this class hides offline_layout again, so the offline view stays until the view
    // is rebuilt.
    private fun toggleOfflineLayout() {
        offline_layout.visibility = View.VISIBLE
        my_list_fragment_container.visibility = View.GONE
        home_detail_info.findViewById<Spinner>(R.id.spinner).visibility = View.GONE
        reminder_button.visibility = View.GONE
        sort_button.visibility = View.GONE
    }

    // Falls back to the stored category's index, so a state saved before any selection still
    // restores a valid position.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(
            KEY_SPINNER_POSITION,
            spinnerSelectedItem ?: MyListCategory.values().indexOf(settingsViewModel.myListCategory)
        )
    }

    // Some categories share an empty screen: MY_LAST_EPISODES uses the TV show one and MY_TV_GUIDE
    // the live TV one.
    private fun manageEmptyFragment(type: MyListCategory) {
        val emptyFragment = when (type) {
            MyListCategory.ALL_MY_LIST -> {
                EmptyAllFavoriteFragment()
            }
            MyListCategory.MY_MOVIES -> {
                EmptyMovieFavoriteFragment()
            }
            MyListCategory.MY_TV_SHOWS -> {
                EmptyTvShowFavoriteFragment()
            }
            MyListCategory.MY_LAST_EPISODES -> {
                EmptyTvShowFavoriteFragment()
            }
            MyListCategory.MY_SPORT_EVENTS -> {
                EmptySportEventFavoriteFragment()
            }
            MyListCategory.MY_CHANNELS -> {
                EmptyLiveTvFavoriteFragment()
            }
            MyListCategory.MY_TV_GUIDE -> {
                EmptyLiveTvFavoriteFragment()
            }
        }
        setupFragment(emptyFragment)
    }

    private fun setupFragment(fragment: Fragment) {
        // The isAdded check skips the swap if a callback fires after the fragment is detached;
        // commitAllowingStateLoss avoids the exception a commit after saved state would throw, at
        // the cost of possibly losing the swap on restore.
        if (isAdded) {
            childFragmentManager.beginTransaction()
                .replace(R.id.my_list_fragment_container, fragment)
                .commitAllowingStateLoss()
        }
    }

    // Children implement this so that initChild can hand them the callback to run when they have
    // no data to show.
    interface IEmptyFragment {
        var onEmptyData: () -> Unit
    }

    companion object {
        private const val UPDATE_DATA_DELAY = 30000L
        /**
         * Bundle key under which the spinner position is saved and restored.
         */
        private const val KEY_SPINNER_POSITION = "KEY_SPINNER_POSITION"

        /**
         * Creates the fragment with no arguments; its state comes from the saved bundle and
         * settings.
         */
        fun create() = FavoriteCoordinatorFragment()
    }
}
