/*
 * Lets any implementer show and hide a TvGuidePlayerFragment in one container, given only a
 * FragmentManager and a container id. Showing replaces whatever sits in the container and tags the
 * new fragment. Hiding finds it again by that tag, so both calls must use the same manager.
 */
package io.norvaza.tvstartupshow.ui.fragment.player

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import io.norvaza.data.ProgramUi
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.tvstartupshow.R

interface TvGuideFragmentController {
  val tvGuideFragmentManager: FragmentManager
  val tvGuideFragmentContainerId: Int

  fun getTvGuideFragment(): Fragment? {
    return tvGuideFragmentManager.findFragmentByTag(TV_GUIDE_FRAGMENT_TAG)
  }

  fun showTvGuideFragmentWithAnimation(liveTv: LiveTv, programs: List<ProgramUi>) {
    tvGuideFragmentManager.commit {
      setCustomAnimations(R.anim.enter_tv_guide, R.anim.exit_tv_guide)

      replace(
        tvGuideFragmentContainerId,
        TvGuidePlayerFragment.create(liveTv, programs),
        TV_GUIDE_FRAGMENT_TAG
      )
    }
  }

  fun hideTvGuideFragmentWithAnimation() {
    // With no tagged fragment attached this returns early, so a second hide commits no
    // transaction.
    val fragmentToRemove = getTvGuideFragment() ?: return

    tvGuideFragmentManager.commit {
      setCustomAnimations(R.anim.enter_tv_guide, R.anim.exit_tv_guide)

      remove(fragmentToRemove)
    }
  }

  companion object {
    /**
     * Shared by show and lookup, so they always agree on the tag.
     */
    private const val TV_GUIDE_FRAGMENT_TAG = "TV_GUIDE_FRAGMENT_TAG"
  }
}
