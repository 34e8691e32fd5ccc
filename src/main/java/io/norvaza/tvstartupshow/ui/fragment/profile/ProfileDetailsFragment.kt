/*
 * Shows a TV screen for creating or editing a profile: a name field, an avatar tile, OK/Create,
 * Cancel and Delete buttons. The screen reacts to profile states collected from the view model's
 * action StateFlow, and it sends create, update, delete and read requests back through
 * makeActionWithProfile. The name and selected avatar are kept on the activity, so they survive a
 * trip to the avatar picker and are cleared only when the fragment is destroyed. D-pad focus is
 * steered by hand between the fields, and the button styling follows focus and whether the name is
 * blank.
 */
package io.norvaza.tvstartupshow.ui.fragment.profile

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.norvaza.core.stateflow.BaseFlowStates
import io.norvaza.core.stateflow.ProfileCRUDFlowStates
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.getDimension
import io.norvaza.core.utils.getDimensionFloat
import io.norvaza.core.utils.launchWithDelay
import io.norvaza.core.viewmodel.profile.ProfileViewModel
import io.norvaza.data.entity.user.Profile
import io.norvaza.tvcoreui.ui.ifNetworkConnected
import io.norvaza.tvcoreui.utils.DrawableUtils
import io.norvaza.tvcoreui.utils.ImageUtils
import io.norvaza.tvcoreui.utils.RoundRectOutlineProvider
import io.norvaza.tvcoreui.utils.applyFocusWithShadow
import io.norvaza.tvcoreui.utils.applyShadowColor
import io.norvaza.tvcoreui.utils.setFocusElevation
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.objects.showDeleteProfileDialog
import io.norvaza.tvstartupshow.ui.fragment.base.AbsProfileFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Fragment that creates or edits profile.
 */
class ProfileDetailsFragment : AbsProfileFragment(R.layout.fragment_profile_details) {
    /**
     * Collection runs only while the view is at least STARTED. It is cancelled on stop and starts
     * again on the next start, so states that arrive while stopped are never drawn onto a stopped
     * view.
     */
    override fun initViewModels() {
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    profileViewModel.actionStateFlow
                        .collectLatest { updateDetailsScreen(it) }
                }
            }
        }
        // In edit mode the selected profile is requested here, and its data arrives later as a
        // GetProfile state that fills the form through onProfile.
        if (activity?.isEditProfile == true) {
            profileViewModel.makeActionWithProfile(ProfileViewModel.ProfileAction.READ_SELECTED)
        }
    }

    override fun initViews() {
        // Update texts for create case
        if (activity?.isEditProfile == false) {
            requireView().findViewById<TextView>(R.id.title_text)?.text = getString(R.string.create_profile)
            // Keeps an avatar already chosen in the picker when the screen is rebuilt. The default
            // URL is used only when nothing has been chosen yet.
            activity?.selectedAvatar = activity?.selectedAvatar ?: DEFAULT_PROFILE_AVATAR_URL
            ImageUtils.loadWithTransparent(
                context = requireContext(),
                imageUrl = activity?.selectedAvatar,
                target = requireView().findViewById(R.id.avatar_image),
                size = getDimension(R.dimen.avatar_size)
            )
            requireView().findViewById<TextView>(R.id.ok_button)?.text = getString(R.string.create)
            // Runs once at setup so that an empty name starts with OK greyed out, disabled and not
            // focusable.
            updateOkButton()
        }

        // Set up foreground for editText frame and style it
        requireView().findViewById<FrameLayout>(R.id.profile_name_frame)?.run {
            applyShadowColor()
            outlineProvider = RoundRectOutlineProvider
            foreground = DrawableUtils.getColoredStrokeDrawable(
                brandingColor,
                getDimension(R.dimen.stroke_width),
                getDimensionFloat(R.dimen.default_corner_radius)
            )
        }

        // Remove hint from edit text
        requireView().findViewById<TextInputLayout>(R.id.profile_name_layout).isHintEnabled = false

        // Set up logic to change foreground according to edit text focus
        requireView().findViewById<TextInputEditText>(R.id.name_text)?.setOnFocusChangeListener { _, isFocused ->
            requireView().findViewById<FrameLayout>(R.id.profile_name_frame)?.run {
                // The branded stroke is shown only while the name field has focus. Without focus
                // the frame gets a transparent drawable, so no outline is drawn.
                foreground =
                    if (isFocused) {
                        DrawableUtils.getColoredStrokeDrawable(
                            brandingColor,
                            getDimension(R.dimen.stroke_width),
                            getDimensionFloat(R.dimen.default_corner_radius)
                        )
                    } else {
                        ContextCompat.getDrawable(requireContext(), R.color.transparent)
                    }
                setFocusElevation(isFocused)
            }
        }

        // Set up logic to move focus to other views on key (arrow) events
        requireView().findViewById<TextInputEditText>(R.id.name_text)?.run {
            // Arrow handling is done by hand so that vertical D-pad moves go to chosen views and
            // do not rely on the default focus search.
            setOnKeyListener { _, actionKeyCode, keyEvent ->
                if (keyEvent.action != KeyEvent.ACTION_DOWN) {
                    // Key-up and other non-down events return false, so the field handles them in
                    // its usual way.
                    return@setOnKeyListener false
                }

                when (actionKeyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        requireView().findViewById<CardView>(R.id.avatar_frame)?.requestFocus()
                        true
                    }
                    // Returning true consumes the event, so focus does not jump a second time.
                    // Left, right and other keys fall through with false, which leaves cursor
                    // movement in the text working.
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        // Delete is INVISIBLE, not focusable by visibility, for the profile whose
                        // id is DEFAULT_ID. In that case DOWN goes to Cancel instead.
                        if (requireView().findViewById<LinearLayout>(R.id.delete_button).isVisible) {
                            requireView().findViewById<LinearLayout>(R.id.delete_button)?.requestFocus()
                        } else {
                            requireView().findViewById<TextView>(R.id.cancel_button)?.requestFocus()
                        }
                        true
                    }
                    else -> false
                }
            }
        }

        // Update OK button according to edit text state and focus
        requireView().findViewById<TextInputEditText>(R.id.name_text)?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                // Re-evaluates the OK button after every edit. For example, clearing the last
                // character turns it grey and removes it from focus.
                override fun afterTextChanged(s: Editable?) = updateOkButton()
            }
        )

        // Request focus for edit text
        requireView().findViewById<TextInputEditText>(R.id.name_text)?.requestFocus()

        // Style Cancel button
        val cancelButton = requireView().findViewById<TextView>(R.id.cancel_button)
        // The branded tint shows only while Cancel is focused. A null tint falls back to the
        // background from the layout.
        cancelButton.applyFocusWithShadow { _, isFocused ->
            cancelButton.backgroundTintList = if (isFocused) ColorStateList.valueOf(brandingColor) else null
        }
        cancelButton.setOnClickListener {
            activity?.onBackPressed()
        }

        // Style OK/Create button
        requireView().findViewById<TextView>(R.id.ok_button).run {
            applyFocusWithShadow { _, isFocused ->
                backgroundTintList = if (isFocused) ColorStateList.valueOf(brandingColor) else null
            }
            // The network check runs at click time, and the mode flag is read again here, so one
            // button serves both saving and creating.
            setOnClickListener {
                ifNetworkConnected {
                    val isEditProfile = activity?.isEditProfile == true
                    if (isEditProfile) updateProfile() else createProfile()
                }
            }
        }

        // Style Delete button
        requireView().findViewById<LinearLayout>(R.id.delete_button).run {
            // The red ambient shadow and the red styling in updateDeleteButton mark Delete as a
            // destructive action.
            applyFocusWithShadow(
                ambientShadowColor = ContextCompat.getColor(context, R.color.light_red),
                outlineProvider = RoundRectOutlineProvider
            ) { _, isFocused ->
                updateDeleteButton(isFocused)
            }
            setOnClickListener {
                ifNetworkConnected {
                    deleteProfile()
                }
            }
        }

        // Style avatar frame (edit icon)
        requireView().findViewById<CardView>(R.id.avatar_frame).run {
            applyFocusWithShadow { _, isFocused ->
                updateAvatar(isFocused)
            }
            // Opens the avatar picker. Whatever is picked there is read back from
            // activity.selectedAvatar when this screen reloads.
            setOnClickListener {
                ifNetworkConnected {
                    NavigationUtils.goToProfileAvatar(activity)
                }
            }
        }
    }

    /**
     * Reloading reads the selected profile again. Because activity.name and selectedAvatar are
     * already set, onProfile keeps the user's unsaved edits instead of the stored values.
     */
    override fun refresh() {
        if (activity?.isEditProfile == true) {
            profileViewModel.makeActionWithProfile(ProfileViewModel.ProfileAction.READ_SELECTED)
        }
    }

    override fun onPause() {
        super.onPause()
        // Saves the typed name before the screen is left, for example to open the avatar picker,
        // so that onProfile can restore it afterwards.
        activity?.name = "${requireView().findViewById<TextInputEditText>(R.id.name_text).text}"
    }

    override fun onStop() {
        super.onStop()
        // A StateFlow hands its current value to each new collector. The state left here is
        // therefore what the next start sees first, instead of an old Created or Updated state
        // that would close the screen again.
        profileViewModel.setInitialProfilesState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both values are cleared so that the next time the screen is opened it starts from the
        // stored profile or the default avatar.
        activity?.name = null
        activity?.selectedAvatar = null
    }

    /** Main logic to manage different states (for Profile changing actions) in *VM* (from *StateFlow*) */
    private fun updateDetailsScreen(state: BaseFlowStates) {
        // Each finished action hides the loading indicator first. States that do not belong to
        // this screen are ignored.
        when (state) {
            is ProfileCRUDFlowStates.ProfileCreated, is ProfileCRUDFlowStates.ProfileUpdated -> {
                handleLoading(false)
                activity?.onBackPressed()
            }
            is ProfileCRUDFlowStates.GetProfile -> {
                handleLoading(false)
                onProfile(state.profile)
            }
            is ProfileCRUDFlowStates.ProfileDeleted -> launchWithDelay(DELETE_DELAY) {
                handleLoading(false)
                activity?.onBackPressed()
            }
            is BaseFlowStates.Loading -> handleLoading(true)
            is BaseFlowStates.Error<*> -> {
                handleLoading(false)
                handleError(state.error)
            }
            else -> Unit
        }
    }

    /** Update views with received Profile data */
    private fun onProfile(profile: Profile) {
        // INVISIBLE keeps the button's space in the layout, so the other views do not move for the
        // protected profile.
        requireView().findViewById<LinearLayout>(R.id.delete_button)?.visibility =
            if (profile.id == DEFAULT_ID) View.INVISIBLE else View.VISIBLE

        // The elvis operator prefers values already held on the activity. On the first load name
        // is null, so the stored profile.name is used. After a return from the avatar picker, the
        // typed name wins.
        activity?.name = activity?.name ?: profile.name
        activity?.selectedAvatar = activity?.selectedAvatar ?: profile.avatarUrl

        requireView().findViewById<TextInputEditText>(R.id.name_text)?.setText(activity?.name)
        // Moves the cursor to the end of a non-blank name. For example, "Anna" puts the cursor at
        // position 4, so typing appends to the name.
        if (requireView().findViewById<TextInputEditText>(R.id.name_text)?.text.isNullOrBlank().not()) {
            requireView().findViewById<TextInputEditText>(R.id.name_text)
                ?.setSelection(requireView().findViewById<TextInputEditText>(R.id.name_text)?.length() ?: 0)
        }

        ImageUtils.loadWithTransparent(
            context = requireContext(),
            imageUrl = activity?.selectedAvatar,
            target = requireView().findViewById(R.id.avatar_image),
            size = getDimension(R.dimen.avatar_size)
        )

        updateOkButton()
    }

    /** Create profile from editText and `selectedAvatar` variable */
    private fun createProfile() {
        // The avatar falls back to the default URL when none has been chosen.
        profileViewModel.makeActionWithProfile(
            action = ProfileViewModel.ProfileAction.CREATE,
            name = "${requireView().findViewById<TextInputEditText>(R.id.name_text)?.text}",
            avatarUrl = activity?.selectedAvatar ?: DEFAULT_PROFILE_AVATAR_URL
        )
    }

    /** Update profile with name from editText and `selectedAvatar` variable */
    private fun updateProfile() {
        profileViewModel.makeActionWithProfile(
            action = ProfileViewModel.ProfileAction.UPDATE,
            name = "${requireView().findViewById<TextInputEditText>(R.id.name_text)?.text}",
            avatarUrl = activity?.selectedAvatar ?: DEFAULT_PROFILE_AVATAR_URL
        )
    }

    /** Ask for confirmation and delete profile */
    private fun deleteProfile() {
        // The network is checked again when the user confirms in the dialog, not only when Delete
        // was clicked.
        showDeleteProfileDialog(requireContext()) {
            ifNetworkConnected {
                profileViewModel.makeActionWithProfile(ProfileViewModel.ProfileAction.DELETE)
            }
        }
    }

    // UI updates logic

    private fun updateOkButton() {
        // The tint is chosen in three cases. A non-blank name with focus on OK gives the brand
        // colour, a non-blank name without focus gives white_tv, and a blank name gives
        // gray_disabled.
        requireView().findViewById<TextView>(R.id.ok_button)?.backgroundTintList =
            ColorStateList.valueOf(
                if (requireView().findViewById<TextInputEditText>(R.id.name_text)?.text.isNullOrBlank().not()) {
                    if (requireView().findViewById<TextView>(R.id.ok_button)?.isFocused == true)
                        brandingColor else
                            ContextCompat.getColor(requireContext(), R.color.white_tv)
                } else {
                    ContextCompat.getColor(requireContext(), R.color.gray_disabled)
                }
            )
        requireView().findViewById<TextView>(R.id.ok_button)?.isEnabled =
            requireView().findViewById<TextInputEditText>(R.id.name_text)?.text.isNullOrBlank().not()
        // A blank name also makes OK unfocusable, so D-pad navigation skips it until text is
        // entered.
        requireView().findViewById<TextView>(R.id.ok_button)?.isFocusable =
            requireView().findViewById<TextInputEditText>(R.id.name_text)?.text.isNullOrBlank().not()
    }

    private fun updateDeleteButton(isFocused: Boolean) {
        // On focus Delete gets a light red rounded background with red text and icon. Without
        // focus it goes back to a transparent background with white text and icon.
        requireView().findViewById<LinearLayout>(R.id.delete_button)?.background = ContextCompat.getDrawable(
            requireContext(),
            if (isFocused) R.drawable.light_red_rounded_background else R.color.transparent
        )
        requireView().findViewById<TextView>(R.id.delete_text)?.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (isFocused) R.color.light_red else R.color.white_tv
            )
        )
        requireView().findViewById<ImageView>(R.id.delete_icon)?.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                if (isFocused) R.color.light_red else R.color.white_tv
            )
        )
    }

    private fun updateAvatar(isFocused: Boolean) {
        // The stroke is always drawn, and its colour switches between the brand colour and
        // transparent. This keeps the avatar tile the same size whether or not it has focus.
        requireView().findViewById<CardView>(R.id.avatar_frame)?.foreground = DrawableUtils.getColoredStrokeDrawable(
            if (isFocused) brandingColor else ContextCompat.getColor(
                requireContext(), R.color.transparent
            ),
            getDimension(R.dimen.stroke_width),
            getDimensionFloat(R.dimen.avatar_corner_radius)
        )
        requireView().findViewById<ImageView>(R.id.edit_icon)?.setColorFilter(
            if (isFocused) brandingColor else ContextCompat.getColor(requireContext(), R.color.white_tv)
        )
    }

    /**
     * Computed once, on first use, which must come after the fragment is attached because
     * requireContext is used. colorAccent is used when BrandingUtils returns null.
     */
    private val brandingColor by lazy {
        BrandingUtils.getColor() ?: ContextCompat.getColor(requireContext(), R.color.colorAccent)
    }

    companion object {
        /**
         * The wait passed to launchWithDelay before leaving the screen after a profile is deleted.
         */
        private const val DELETE_DELAY = 2500L
        /**
         * Profile id for which Delete is hidden in onProfile.
         */
        private const val DEFAULT_ID = 1
        private const val DEFAULT_PROFILE_AVATAR_URL = "https://media.example/default_new.png"
        fun create() = ProfileDetailsFragment()
    }
}
