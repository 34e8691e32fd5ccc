/*
 * Declares the two calls a player screen exposes to show or hide its TV guide.
 */
package io.norvaza.tvstartupshow.ui.fragment.player

interface TvGuideController {
  fun showPlayerTvGuide()
  fun hidePlayerTvGuide()
}
