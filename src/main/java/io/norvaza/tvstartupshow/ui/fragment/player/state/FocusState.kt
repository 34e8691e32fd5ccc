/*
 * Names which player control holds focus, or which way the progress bar is being scrolled; each
 * constant passes a human-readable description to the constructor.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.state

enum class FocusState(description: String) {
    FOCUS_TOP_CONTENT("Top content elements is focused"),
    FOCUS_PLAY_PAUSE("Play/pause button is focused"),
    FOCUS_AND_ACTION_PLAY_PAUSE("Play/pause button is focused and is video paused"),
    FOCUS_PROGRESS("Scroll is focused"),
    PROGRESS_RIGHT("Scrolling progress right"),
    PROGRESS_LEFT("Scrolling progress left"),
    NO_FOCUS("No controllers are visible, so there is nothing to focus")
}
