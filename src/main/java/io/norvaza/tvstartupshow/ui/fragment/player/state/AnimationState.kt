/*
 * Two-valued flag for whether the player controls are mid-animation.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.state

enum class AnimationState {
    NO_ANIMATION, ANIMATING
}
