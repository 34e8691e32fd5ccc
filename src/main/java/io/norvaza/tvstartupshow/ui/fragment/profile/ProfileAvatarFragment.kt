/*
 * Shows avatars in a four-column grid and lets the user pick one. initViewModels starts collecting
 * the view model's avatar state and requests a fetch. Each state either toggles the loading
 * indicator, fills the adapter or shows an error. A click stores the chosen avatar on the hosting
 * ProfileActivity and navigates back.
 */
package io.norvaza.tvstartupshow.ui.fragment.profile

import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import io.norvaza.core.stateflow.BaseFlowStates
import io.norvaza.core.stateflow.ProfileAvatarsFlowStates
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.activity.ProfileActivity
import io.norvaza.tvstartupshow.ui.adapter.AvatarAdapter
import io.norvaza.tvstartupshow.ui.fragment.base.AbsProfileFragment
import io.norvaza.tvstartupshow.ui.utils.ScrollOutlineProvider
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ProfileAvatarFragment :
    AbsProfileFragment(
        R.layout.fragment_profile_avatar
    ) {
    private val avatarAdapter by lazy { AvatarAdapter() }

    companion object {
        private const val NUM_COLUMNS = 4

        fun create() = ProfileAvatarFragment()
    }

    override fun initViewModels() {
        // Collection stops when the view drops below STARTED and restarts when it returns;
        // collectLatest cancels handling of an older state once a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                profileViewModel.avatarsStateFlow.collectLatest(::updateAvatarScreen)
            }
        }
        profileViewModel.fetchAvatars()
    }

    override fun initViews() {
        // The !! throws if this runs while the fragment has no view.
        view!!.findViewById<VerticalGridView>(R.id.avatar_recycler_view).apply {
            setNumColumns(NUM_COLUMNS)
            avatarAdapter.onClickListener = this@ProfileAvatarFragment::onItemClick
            adapter = avatarAdapter
            outlineProvider = ScrollOutlineProvider
            clipToOutline = true
            requestFocus()
        }
    }

    override fun refresh() {
        profileViewModel.fetchAvatars()
    }

    private fun updateAvatarScreen(state: BaseFlowStates) {
        // A state that matches no branch leaves the screen unchanged.
        when {
            state is ProfileAvatarsFlowStates.Success -> {
                handleLoading(false)
                onAvatars(state.avatars)
            }

            state is BaseFlowStates.Loading -> handleLoading(true)
            state is BaseFlowStates.Error<*> -> {
                handleLoading(false)
                handleError(state.error)
            }
        }
    }

    /**
     * Null entries are dropped, so a list of a, null and b shows two avatars.
     */
    private fun onAvatars(avatars: List<String?>) {
        avatarAdapter.update(avatars.filterNotNull())
    }

    /**
     * Both calls are skipped if the host activity is not a ProfileActivity.
     */
    private fun onItemClick(item: String) {
        (activity as? ProfileActivity)?.selectedAvatar = item
        (activity as? ProfileActivity)?.onBackPressed()
    }
}
