/*
 * Shows a TV screen where the user picks, creates or edits a profile, then routes to the right
 * home screen. initViewModels starts collectors on five ProfileViewModel flows, and every emission
 * goes through updateScreen, which decides whether to fill the Flexbox grid, show loading or
 * errors, or move on. Clicking a profile asks the view model to select it; the resulting
 * ProfileSelected state reads the clicked holder's focus state to choose between activating and
 * editing. Activation closes the task's activities and opens either the changelog or the home
 * screen for the stored app category.
 */
package io.norvaza.tvstartupshow.ui.fragment.profile

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import io.norvaza.core.enums.AppCategory
import io.norvaza.core.stateflow.AllProfilesFlowStates
import io.norvaza.core.stateflow.BaseFlowStates
import io.norvaza.core.stateflow.ProfileCRUDFlowStates
import io.norvaza.core.stateflow.UtilityProfileFlowStates
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.getDimension
import io.norvaza.core.utils.getDimensionFloat
import io.norvaza.core.utils.setAll
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.core.viewmodel.UpdateViewModel
import io.norvaza.core.viewmodel.profile.ProfileViewModel
import io.norvaza.data.entity.user.BaseProfile
import io.norvaza.data.entity.user.Profile
import io.norvaza.tvcoreui.ui.decorations.HorizontalListItemDecoration
import io.norvaza.tvcoreui.ui.ifNetworkConnected
import io.norvaza.tvcoreui.utils.DrawableUtils
import io.norvaza.tvcoreui.utils.RoundRectOutlineProvider
import io.norvaza.tvcoreui.utils.applyFocusWithShadow
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.ui.activity.ProfileActivity
import io.norvaza.tvstartupshow.ui.adapter.ProfileAdapter
import io.norvaza.tvstartupshow.ui.fragment.base.AbsProfileFragment
import io.norvaza.tvstartupshow.ui.utils.ScrollOutlineProvider
import io.norvaza.tvstartupshow.ui.viewholder.profile.ProfileViewHolder
import io.norvaza.tvstartupshow.ui.viewholder.profile.ProfileViewHolderState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * ChooseProfileFragment class for choosing of creating and editing profile
 */
class ChooseProfileFragment(private val isGoHome: Boolean = false) : AbsProfileFragment(R.layout.fragment_choose_profile) {

    /**
     * create passes isGoHome to the constructor, which decides in updateScreen whether a known
     * active profile skips the list and goes straight on.
     */
    companion object {
        /**
         * Fallback id handed to activateProfile in onSelect when selectedProfile has no id to
         * give.
         */
        private const val DEFAULT_PROFILE_ID = 1

        fun create(isGoHome: Boolean = false) = ChooseProfileFragment(isGoHome)
    }

    /* Fields ================================================================================= */

    private var selectedProfile: Profile? = null

    /* View Models ============================================================================ */

    private val settingsViewModel by activityViewModels<SettingsViewModel> { appViewModelFactory }

    /**
     * Scoped to this fragment, while settingsViewModel is shared with the activity through
     * activityViewModels.
     */
    private val updateViewModel by viewModels<UpdateViewModel> { appViewModelFactory }

    /* ======================================================================================== */

    private val profileAdapter by lazy {
        // Created on first use, so initViews, onStop and the click handlers all share one adapter.
        ProfileAdapter()
    }

    /**
     * Holds the latest profiles from a Success state, or from the data carried by an Error; setAll
     * replaces its contents so repeated fetches never pile up duplicates.
     */
    private val profileList: MutableList<BaseProfile> = mutableListOf()

    /* ======================================================================================== */

    override fun initViewModels() {
        // The collectors are bound to the view lifecycle and restart each time the view reaches
        // STARTED; collectLatest drops work on an old value once a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    profileViewModel.allProfilesFlow.collectLatest {
                        updateScreen(it)
                    }
                }

                launch {
                    profileViewModel.selectStateFlow.collectLatest {
                        updateScreen(it)
                    }
                }

                launch {
                    profileViewModel.activateStateFlow.collectLatest {
                        updateScreen(it)
                    }
                }

                launch {
                    profileViewModel.checkExistStateFlow.collectLatest {
                        updateScreen(it)
                    }
                }

                launch {
                    profileViewModel.actionStateFlow.collectLatest {
                        updateScreen(it)
                    }
                }
            }
        }

        // Runs after the collectors are launched, so the Loading and Success states it triggers
        // reach updateScreen; a null activity sends profile id 0.
        profileViewModel.fetchProfiles()
        profileViewModel.checkProfileExist(activity?.profileId ?: 0)
    }

    /* ======================================================================================== */

    override fun initViews() {
        // When offline with rememberProfile on, the stored active profile is activated at once,
        // and the ProfileActivated state then leads to onActivate.
        if (!NetworkUtils.isConnected(requireContext()) && settingsViewModel.rememberProfile) {
            profileViewModel.activateProfile(profileViewModel.getActiveProfileId())
        }

        profileAdapter.onClickListener = ::onItemClick

        val titleTextView = requireView().findViewById<TextView>(R.id.title_text)

        // The title takes focus first; once focus leaves it, it becomes unfocusable so remote
        // navigation cannot land on it again.
        titleTextView.requestFocus()
        titleTextView.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                titleTextView.isFocusable = false
            }
        }

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.profile_recycler_view)

        // Spacing uses the default_margin_big dimension between the profile tiles.
        recyclerView.addItemDecoration(
            HorizontalListItemDecoration(recyclerView.getDimension(R.dimen.default_margin_big))
        )

        // Rows wrap and are centred, so any number of profiles forms a centred grid instead of one
        // scrolling line.
        recyclerView.layoutManager = FlexboxLayoutManager(requireContext()).also {
            it.justifyContent = JustifyContent.CENTER
            it.flexDirection = FlexDirection.ROW
            it.flexWrap = FlexWrap.WRAP
        }

        recyclerView.adapter = profileAdapter
        // Clipping to ScrollOutlineProvider's outline limits drawing to that shape.
        recyclerView.outlineProvider = ScrollOutlineProvider
        recyclerView.clipToOutline = true

        val infoButton = requireView().findViewById<ImageView>(R.id.info_button)

        infoButton.applyFocusWithShadow(outlineProvider = RoundRectOutlineProvider)

        // A StateListDrawable uses the first state that matches, so the focused entry gives an
        // accent stroke on black, and the negated state gives a thinner dark-gray stroke
        // otherwise.
        infoButton.background = StateListDrawable().apply {
            // BrandingUtils.color wins when set; otherwise the app's colorAccent resource is used.
            val accentColor = BrandingUtils.color ?: ContextCompat.getColor(requireContext(), R.color.colorAccent)

            addState(intArrayOf(android.R.attr.state_focused), DrawableUtils.getColoredStrokeDrawable(
                accentColor, infoButton.getDimension(R.dimen.profile_focused_stroke_width),
                infoButton.getDimensionFloat(R.dimen.default_corner_radius), Color.BLACK
            ))

            addState(intArrayOf(-android.R.attr.state_focused), DrawableUtils.getColoredStrokeDrawable(
                ContextCompat.getColor(requireContext(), R.color.dark_gray),
                infoButton.getDimension(R.dimen.profile_stroke_width),
                infoButton.getDimensionFloat(R.dimen.default_corner_radius)
            ))
        }

        // The icon tint follows the background: branding or accent colour when focused, white_tv
        // when not.
        infoButton.imageTintList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf(-android.R.attr.state_focused)),
            intArrayOf(
                BrandingUtils.color ?: ContextCompat.getColor(requireContext(), R.color.colorAccent),
                ContextCompat.getColor(requireContext(), R.color.white_tv)
            )
        )

        infoButton.setOnClickListener {
            // The about screen opens only while a network connection is present.
            ifNetworkConnected {
                NavigationUtils.goToAboutProfile(activity)
            }
        }
    }

    /* Methods ================================================================================ */

    override fun refresh() {
        // Resets the profile states before fetching again, then repeats the same two requests that
        // initViewModels makes.
        profileViewModel.setInitialProfilesState()
        profileViewModel.fetchProfiles()
        profileViewModel.checkProfileExist(activity?.profileId ?: 0)
    }

    /* ======================================================================================== */

    override fun onPause() {
        super.onPause()

        // Resets the view model's profile states whenever the fragment pauses.
        profileViewModel.setInitialProfilesState()
    }

    /* ======================================================================================== */

    override fun onStop() {
        super.onStop()

        // Empties the adapter on stop; it is filled again when onProfiles runs after the next
        // Success or Error with data.
        profileAdapter.clear()
    }

    /* Helpers ================================================================================ */

    private fun updateScreen(state: BaseFlowStates) {
        // Every collected state lands here; states not matched below are ignored.
        when (state) {
            is AllProfilesFlowStates.Success -> {
                profileList.setAll(state.profiles)

                // With rememberProfile on, the grid is not shown yet: a READ_ACTIVE action is
                // requested, and its GetProfile result decides between going on and showing the
                // list.
                if (settingsViewModel.rememberProfile) {
                    profileViewModel.makeActionWithProfile(ProfileViewModel.ProfileAction.READ_ACTIVE)
                } else {
                    handleLoading(false)

                    onProfiles()
                }
            }
            is BaseFlowStates.Loading -> {
                handleLoading(true)
            }
            is BaseFlowStates.Error<*> -> {
                handleLoading(false)
                handleError(state.error)

                // An error may still carry profile data, and in that case the grid is shown
                // alongside the reported error.
                val data = state.data
                if (data != null) {
                    profileList.setAll(data as List<BaseProfile>)
                    onProfiles()
                }
            }
            is ProfileCRUDFlowStates.GetProfile -> {
                handleLoading(false)

                // Skips the list only if the returned profile equals one in profileList and the
                // fragment was created with isGoHome; otherwise, for example on a first launch
                // without isGoHome, the grid is shown.
                if (state.profile in profileList && isGoHome) {
                    onActivate()
                } else {
                    onProfiles()
                }
            }

            /* UtilityProfileFlow handling */
            is UtilityProfileFlowStates.ProfileSelected -> onSelect()
            is UtilityProfileFlowStates.ProfileActivated -> onActivate()
            is UtilityProfileFlowStates.ProfileExist -> onProfileExist(state.isExist)
            else -> Unit
        }
    }

    /* ======================================================================================== */

    private fun onProfiles() {
        // The screen root is made visible only here, so the layout stays hidden until a profile
        // list is ready.
        requireView().findViewById<ConstraintLayout>(R.id.choose_profile_screen).visibility = View.VISIBLE

        // Restores the highlight from the activity's stored position, or 0 when there is no
        // activity.
        profileAdapter.selectedPosition = activity?.selectedPosition ?: 0
        profileAdapter.update(profileList)
    }

    /* ======================================================================================== */

    private fun onProfileExist(isExist: Boolean) {
        /*
         * We show exit popup only if the current profile does not exist.
        */
        activity?.isShowExitDialog = !isExist
    }

    /* ======================================================================================== */

    private fun onItemClick(item: BaseProfile) {
        ifNetworkConnected {
            // indexOf gives -1 for an item not in the adapter's data, and that value is then
            // stored as the selected position.
            activity?.selectedPosition = profileAdapter.data.indexOf(item)
            profileAdapter.selectedPosition = activity?.selectedPosition ?: 0

            // A Profile goes through the view model's select path; any other BaseProfile opens the
            // details screen with isEditProfile set to false.
            if (item is Profile) {
                selectedProfile = item

                profileViewModel.selectProfile(item.id)
            } else {
                activity?.isEditProfile = false

                NavigationUtils.goToProfileDetails(activity)
            }
        }
    }

    /* ======================================================================================== */

    private fun onSelect() {
        // Clears the selection state before acting on it.
        profileViewModel.clearSelection()

        selectedProfile?.let {
            // No action follows when the clicked item has no view holder at its position, for
            // example when its index is -1.
            getViewHolder(it, profileAdapter.data)?.let { viewHolder ->
                if (viewHolder.state == ProfileViewHolderState.FOCUSED_AVATAR) {
                    // A holder whose focus is on the avatar activates the profile; focus anywhere
                    // else opens the details screen in edit mode.
                    profileViewModel.activateProfile(selectedProfile?.id ?: DEFAULT_PROFILE_ID)
                } else {
                    activity?.isEditProfile = true

                    NavigationUtils.goToProfileDetails(activity)
                }
            }
        }
    }

    /* ======================================================================================== */

    private fun onActivate() {
        // Finishes every activity in the task first, so the next screen starts without the profile
        // screens behind it.
        activity?.finishAffinity()

        // Kotlin's infix or binds tighter than &&, so this reads (initial launch or updated) and
        // connected; or also evaluates both sides, so wasUpdated is always called.
        if (settingsViewModel.isInitialLaunch or updateViewModel.wasUpdated("2.2.2") &&
            NetworkUtils.isConnected(requireContext())) {
            NavigationUtils.goToChangelog(requireContext())
        } else {
            goToHome()
        }
    }

    /* ======================================================================================== */

    private fun goToHome() {
        // Chooses the home screen from the stored app category; any category not listed here
        // starts nothing.
        when (settingsViewModel.appCategory) {
            AppCategory.MOVIES -> NavigationUtils.gotoMovieHome(requireContext())
            AppCategory.TV_SHOWS -> NavigationUtils.gotoTvShowHome(requireContext())
            AppCategory.SPORTS_VOD -> NavigationUtils.gotoSportsVodHome(requireContext())
            AppCategory.LIVE_TV -> NavigationUtils.gotoLiveTvHome(requireContext())
            AppCategory.TV_GUIDE -> NavigationUtils.gotoTvGuideHome(requireContext())
            AppCategory.MY_LIST -> NavigationUtils.gotoMyList(requireContext())
            AppCategory.RECENT -> NavigationUtils.gotoRecent(requireContext())
            else -> { /* no-op */ }
        }
    }

    /* ======================================================================================== */

    private fun getViewHolder(item: BaseProfile, data: List<BaseProfile>): ProfileViewHolder? {
        // Looks up the holder at the item's index in the given list;
        // findViewHolderForAdapterPosition returns null for -1 or for a position that is not laid
        // out.
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.profile_recycler_view)

        return recyclerView?.findViewHolderForAdapterPosition(data.indexOf(item)) as? ProfileViewHolder
    }
}
