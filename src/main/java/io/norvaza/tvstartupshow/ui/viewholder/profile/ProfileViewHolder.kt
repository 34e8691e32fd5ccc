/*
 * Binds a Profile to a cell holding an avatar frame, a name and an edit button, while only the
 * item view itself takes focus. The state property records which part currently looks focused, and
 * its setter redraws every part for the new state before storing it. update maps focus changes to
 * NOT_FOCUSED or FOCUSED_AVATAR, and maps D-pad down and up key presses to moving between the
 * avatar and the edit button. It then fills in the name and image. Any bound item must be a
 * Profile.
 */
package io.norvaza.tvstartupshow.ui.viewholder.profile

import android.graphics.Color
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.getDimension
import io.norvaza.core.utils.getDimensionFloat
import io.norvaza.data.entity.user.BaseProfile
import io.norvaza.data.entity.user.Profile
import io.norvaza.tvcoreui.utils.DrawableUtils
import io.norvaza.tvcoreui.utils.RoundRectOutlineProvider
import io.norvaza.tvcoreui.utils.applyShadowColor
import io.norvaza.tvcoreui.utils.ImageUtils
import io.norvaza.tvstartupshow.R
import kotlinx.android.synthetic.main.profile_item.view.*

class ProfileViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseProfileViewHolder(R.layout.profile_item, inflater, parent) {

    //Current focus state, which defines how the item is drawn
    var state: ProfileViewHolderState = ProfileViewHolderState.NOT_FOCUSED
        set(newState) {
            // No check against the old value: assigning the current state again repeats the whole
            // redraw.
            with(itemView) {
                val focusedColor = BrandingUtils.getColor() ?: ContextCompat.getColor(context, R.color.colorAccent)
                val notFocusedTextColor = ContextCompat.getColor(context, R.color.white_tv)
                val noFocusElevation = resources.getDimension(R.dimen.no_focus_elevation)
                val focusElevation = resources.getDimension(R.dimen.focus_elevation)

                // Both elevations drop first, so only the branch for the new state raises a view
                // and nothing stays lifted from the previous state.
                avatar_frame.elevation = noFocusElevation
                edit_button.elevation = noFocusElevation

                when (newState) {
                    ProfileViewHolderState.NOT_FOCUSED -> {
                        avatar_frame.foreground = DrawableUtils.getColoredStrokeDrawable(
                            ContextCompat.getColor(context, R.color.transparent),
                            getDimension(R.dimen.stroke_width),
                            getDimensionFloat(R.dimen.avatar_corner_radius))

                        profile_name.setTextColor(notFocusedTextColor)

                        // In this state the edit button is removed from layout entirely.
                        edit_button.visibility = View.GONE
                    }

                    ProfileViewHolderState.FOCUSED_AVATAR -> {
                        //Avatar frame
                        avatar_frame.applyShadowColor(focusedColor)
                        avatar_frame.foreground = DrawableUtils.getColoredStrokeDrawable(focusedColor,
                            avatar_frame.getDimension(R.dimen.stroke_width),
                            avatar_frame.getDimensionFloat(R.dimen.avatar_corner_radius))
                        avatar_frame.elevation = focusElevation

                        //Set selected color for text
                        profile_name.setTextColor(focusedColor)

                        //Edit button
                        edit_button.visibility = View.VISIBLE
                        // Edit button shown but not highlighted: white icon, dark gray border at
                        // profile_stroke_width. Compare FOCUSED_EDIT_BUTTON, which uses the
                        // focused color, the thicker profile_focused_stroke_width and an extra
                        // Color.BLACK argument.
                        edit_button.setColorFilter(notFocusedTextColor)
                        edit_button.background = DrawableUtils.getColoredStrokeDrawable(
                            ContextCompat.getColor(edit_button.context, R.color.dark_gray),
                            edit_button.getDimension(R.dimen.profile_stroke_width),
                            edit_button.getDimensionFloat(R.dimen.default_corner_radius))
                    }

                    ProfileViewHolderState.FOCUSED_EDIT_BUTTON -> {
                        avatar_frame.foreground = DrawableUtils.getColoredStrokeDrawable(
                            ContextCompat.getColor(context, R.color.transparent),
                            getDimension(R.dimen.stroke_width),
                            getDimensionFloat(R.dimen.avatar_corner_radius))

                        profile_name.setTextColor(notFocusedTextColor)

                        edit_button.applyShadowColor(focusedColor)
                        // Only this branch sets the outline provider and the edit button's shadow
                        // color; no other branch resets them, so they persist after leaving this
                        // state.
                        edit_button.outlineProvider = RoundRectOutlineProvider
                        edit_button.visibility = View.VISIBLE
                        edit_button.setColorFilter(focusedColor)
                        edit_button.background = DrawableUtils.getColoredStrokeDrawable(focusedColor,
                            edit_button.getDimension(R.dimen.profile_focused_stroke_width),
                            edit_button.getDimensionFloat(R.dimen.default_corner_radius),
                            Color.BLACK)

                        edit_button.elevation = focusElevation
                    }
                }

                // Stored last, so reading state while the branches run still returns the previous
                // value.
                field = newState
            }
        }

    override fun update(item: BaseProfile) {
        // Unchecked cast: binding any other BaseProfile subtype throws ClassCastException here.
        val profile = item as Profile

        with(itemView) {

            // Gaining focus always starts at FOCUSED_AVATAR. Losing focus from either focused
            // state returns to NOT_FOCUSED.
            setOnFocusChangeListener { _: View, isFocused: Boolean ->
                state = if (isFocused) ProfileViewHolderState.FOCUSED_AVATAR else ProfileViewHolderState.NOT_FOCUSED
            }

            avatar_frame.applyShadowColor()

            // Key events reach this listener only while the item view is focused, so state is
            // FOCUSED_AVATAR or FOCUSED_EDIT_BUTTON here; ACTION_UP events are never consumed.
            setOnKeyListener { _: View, _: Int, event: KeyEvent ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (event.keyCode) {
                        // Always consumed, so focus never leaves the cell downward. From
                        // FOCUSED_AVATAR it moves to the edit button; pressing again just redraws
                        // FOCUSED_EDIT_BUTTON.
                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            state = ProfileViewHolderState.FOCUSED_EDIT_BUTTON

                            true
                        }
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            // Up is consumed only when leaving the edit button. From
                            // FOCUSED_AVATAR it returns false, letting the framework move focus
                            // out of the cell.
                            if (state == ProfileViewHolderState.FOCUSED_EDIT_BUTTON) {
                                state = ProfileViewHolderState.FOCUSED_AVATAR

                                true
                            } else false
                        }
                        else -> false
                    }
                } else false
            }

            //Text
            profile_name.text = profile.name

            //Avatar
            ImageUtils.loadWithTransparent(context, profile.avatarUrl, avatar_image, getDimension(R.dimen.avatar_size))
        }
    }
}
