/*
 * The three looks of a profile cell, set by which part appears focused.
 */
package io.norvaza.tvstartupshow.ui.viewholder.profile

enum class ProfileViewHolderState {
    NOT_FOCUSED,
    FOCUSED_AVATAR,
    FOCUSED_EDIT_BUTTON
}
