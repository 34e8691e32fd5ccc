/*
 * Groups focus states: FOCUS_PROGRESS and both scroll directions count as progress focus, but only
 * the two directions count as scrolling.
 */
@file:JvmName("FocusStateKt")

package io.norvaza.tvstartupshow.ui.fragment.player.state

fun FocusState.isProgressFocusState(): Boolean {
    return this == FocusState.FOCUS_PROGRESS || isProgressScrollFocusState()
}

fun FocusState.isProgressScrollFocusState(): Boolean {
    return this == FocusState.PROGRESS_RIGHT || this == FocusState.PROGRESS_LEFT
}
