/*
 * Shows the channels of a linked playlist, grouped by category, with a category selector and a
 * logout button. Setting up the view models subscribes to the category list and asks for the
 * playlist to be refreshed. Each delivered list is turned into selector entries, and the saved or
 * first entry is chosen. A matching child fragment is then swapped into the container. Choosing
 * another entry in the dialog swaps the child again, and the chosen index is kept in the
 * saved-instance bundle across recreation.
 */
package io.norvaza.tvfakescreen.ui.fragment

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.annotation.IntRange
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.DirectionUtils
import io.norvaza.core.viewmodel.LinkViewModel
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.relation.category.LiveTvCategoryAndLiveTvs
import io.norvaza.tvcoreui.ui.base.AbsActivity
import io.norvaza.tvcoreui.ui.base.AbsFragment
import io.norvaza.tvcoreui.utils.Alert
import io.norvaza.tvfakescreen.R
import io.norvaza.tvfakescreen.utils.showLinkCategoryDialog
import kotlinx.android.synthetic.main.fragment_link_livetv_coordinator.*

class LinkLiveTvCoordinatorFragment : AbsFragment(R.layout.fragment_link_livetv_coordinator) {
    companion object {
        private const val LAST_CHECKED_CATEGORY = "LAST_CHECKED_LINK_LIVE_TV_CATEGORY"
        /**
         * With exactly one category no "all genres" entry is added, so that category sits at
         * selector position 0.
         */
        private const val SINGLE_ELEMENT = 1

        fun create(): LinkLiveTvCoordinatorFragment {
            return LinkLiveTvCoordinatorFragment()
        }
    }

    private val settingsViewModel: SettingsViewModel by viewModels { appViewModelFactory }
    private val viewModel: LinkViewModel by viewModels { appViewModelFactory }

    // Does nothing; the same callback is handed to every child fragment.
    private val focusCallback: (LiveTv, Boolean) -> Unit = { _: LiveTv, _: Boolean -> }

    // Index into the list built by toCategory, not into the raw categories; it is restored in
    // onCreate and written by updateFragment.
    private var lastSavedItem: Int = 0
    private var liveTvCategory: Category? = null

    // Returns false when the selector already has focus, leaving the back press to the caller;
    // otherwise it moves focus to the selector and consumes the press.
    var onBackPress: (() -> Boolean) = {
        when {
            link_livetv_categories.isFocused -> false
            else -> {
                link_livetv_categories.requestFocus()
                true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            lastSavedItem = savedInstanceState.getInt(LAST_CHECKED_CATEGORY, 0)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(LAST_CHECKED_CATEGORY, lastSavedItem)
        super.onSaveInstanceState(outState)
    }

    override fun initViewModels() {
        viewModel.liveTvCategoryLiveData.handle(this, ::onCategories)
        viewModel.updateM3u()
    }

    override fun initViews() {
        setupLinkLogoutButtonFocusSearch()
        link_logout.setOnClickListener { showLogOutDialog(requireActivity()) }
    }

    private fun setupLinkLogoutButtonFocusSearch() {
        // The logout button is only focusable while reached by pressing right from the category selector
        link_livetv_categories.setOnKeyListener { _, keyCode, keyEvent ->
            if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                when (DirectionUtils.getDPadDirection(context, keyCode)) {
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        link_logout.isFocusable = true
                        link_logout.requestFocus()
                    }
                }
            }
            // Returning false lets the key event continue to the normal focus search after the
            // logout button has been made focusable.
            return@setOnKeyListener false
        }

        link_logout.onFocusChangeListener = View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (!hasFocus) {
                // Losing focus makes the button unfocusable again, so only a right press from the
                // selector can reach it.
                link_logout.isFocusable = false
            }
        }
    }

    private fun showLogOutDialog(activity: Activity) {
        Alert(activity)
            .setTitle(activity.getString(R.string.dialog_log_out_message))
            .setNegativeButton(activity.getString(R.string.dialog_log_out_negative), null)
            .setPositiveButton(activity.getString(R.string.dialog_log_out_positive)) { _, _ ->
                val absActivity = activity as AbsActivity
                // Logout goes through the activity-scoped LinkViewModel; the app then opens login
                // with the current playlist link and credentials, and this activity is closed.
                ViewModelProvider(absActivity, absActivity.appViewModelFactory)
                    .get(LinkViewModel::class.java)
                    .logout()
                absActivity.goToLoginAction.navigate(activity, settingsViewModel.m3uLink, settingsViewModel.credentials)
                activity.finish()
            }
            .show()
            .getButton(DialogInterface.BUTTON_NEGATIVE)
            ?.requestFocus()
    }

    override fun handleError(error: DataErrorType) {
        // A playlist the server refuses names its link in place of login and password.
        if (error is DataErrorType.AuthError.WrongCredentialsError) {
            // The loading indicator is turned off here because the base handling is skipped for
            // this error.
            handleLoading(false)
            (activity as? AbsActivity)?.errorDialog?.showWrongCredentialsDialog(requireContext(), error, m3uLink = settingsViewModel.m3uLink)
        } else super.handleError(error)
    }

    private fun onCategories(categories: List<LiveTvCategoryAndLiveTvs>) {
        // An empty list changes nothing, so the current child and click listener stay in place.
        if (categories.isNotEmpty()) {
            val list: List<Category> = toCategory(categories)
            // A restored index outside the new list falls back to 0, e.g. a saved 5 with three
            // entries gives 0.
            val index = if (lastSavedItem in list.indices) lastSavedItem else 0
            link_livetv_categories.text = list[index].title
            list[index].run {
                updateFragment(index, categories)
                this@LinkLiveTvCoordinatorFragment.liveTvCategory = this
            }
            // The listener is replaced on every delivery, so the dialog always uses the latest
            // list and categories.
            link_livetv_categories.setOnClickListener {
                liveTvCategory?.let { currentCategory ->
                    showLinkCategoryDialog(requireContext(), currentCategory, list) {
                        // Choosing the category already shown keeps the current child fragment.
                        if (it == liveTvCategory) return@showLinkCategoryDialog
                        updateFragment(list.indexOf(it), categories)
                        liveTvCategory = it
                        link_livetv_categories.text = it.title
                    }
                }
            }
        }
    }

    private fun toCategory(categories: List<LiveTvCategoryAndLiveTvs>): List<Category> {
        val allGenres: List<Category> = listOf(Category.createTitleCategory(getString(R.string.category_all_genres)))
        val listOfCategories: List<Category> = categories.map { it.category.category }

        // Three categories give four entries with "all genres" at 0, and one category gives just
        // that category.
        return if (categories.size > 1) {
            allGenres + listOfCategories
        } else {
            listOfCategories
        }
    }

    private fun updateFragment(@IntRange(from = 0) position: Int, categories: List<LiveTvCategoryAndLiveTvs>) {
        // Nothing changes while detached, not even lastSavedItem, because the child fragment
        // manager needs an attached fragment.
        if (!isAdded) return
        lastSavedItem = position
        replaceFragment(getCategoryFragment(position, categories))
    }

    private fun getCategoryFragment(position: Int, categories: List<LiveTvCategoryAndLiveTvs>): AbsFragment {
        // Selector positions map back to categories: a single category always gets its grid,
        // position 0 gets the all-categories view, and position 2 gets the grid for categories[1].
        return when {
            categories.size == SINGLE_ELEMENT -> {
                LinkLiveTvGridFragment.create(categories.first(), focusCallback)
            }
            position == 0 -> LinkLiveTvFragment.create(categories, focusCallback)
            else -> LinkLiveTvGridFragment.create(categories[position - 1], focusCallback)
        }
    }

    private fun replaceFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .replace(R.id.link_fragment_container, fragment)
            .commit()
    }
}
