/*
 * Hosts one child settings page inside a container frame and passes page selection on to it.
 * setContent swaps in a new instance of the requested page class with a fade, unless a child of
 * that class is already present, and removeContent fades the child out. The three numbered
 * subclasses block or allow focus in their frame and animate its colour between the secondary
 * settings colour and black as they are selected and unselected; the empty variant only toggles
 * focus. createContainer picks the subclass from a position number.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages.base

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import io.norvaza.tvcoreui.utils.FragmentTransactionUtils
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId

sealed class ContainerPageFragment(
    @LayoutRes layout: Int,
    @IdRes private val containerId: Int
) : AbsSettingsPageFragment(layout) {
    /**
     * Every container variant reports the same page id, whatever child it holds.
     */
    override val currentPageId = PageId.CONTAINER

    /**
     * Only the page class is compared: if a child of pageId.clazz already exists nothing happens,
     * so asking again for the same page does not rebuild it. With no children, the replace always
     * runs.
     */
    fun setContent(pageId: PageId) {
        if (childFragmentManager.fragments.isNotEmpty()) {
            if (childFragmentManager.fragments.firstOrNull {
                    it.javaClass == pageId.clazz
                } == null) {
                manageTransaction(pageId)
            }
        } else {
            manageTransaction(pageId)
        }
    }

    /**
     * Removal is delegated to FragmentTransactionUtils on the child manager with a fade-out.
     */
    fun removeContent() {
        FragmentTransactionUtils.remove(childFragmentManager, FragmentTransactionUtils.AnimationType.FADE_OUT)
    }

    /**
     * Selection goes to the most recently added child, and only if it is a settings page; other
     * fragment types are ignored.
     */
    override fun onPageSelected() {
        if (childFragmentManager.fragments.isNotEmpty()) {
            (childFragmentManager.fragments.last() as? AbsSettingsPageFragment)?.onPageSelected()
        }
    }

    override fun onPageUnselected() {
        if (childFragmentManager.fragments.isNotEmpty()) {
            (childFragmentManager.fragments.last() as? AbsSettingsPageFragment)?.onPageUnselected()
        }
    }


    /**
     * Null when the fragment has no context, so callers start the animator with ?. and skip the
     * transition when detached.
     */
    protected fun getAnimationTransitionTo(viewGroup: ViewGroup): ValueAnimator? = context?.let {
        getColorAnimatorForTransition(
            ContextCompat.getColor(it, R.color.settings_secondary),
            ContextCompat.getColor(it, R.color.black),
            viewGroup
        )
    }

    /**
     * The reverse of the transition above, from black back to the secondary settings colour.
     */
    protected fun getAnimationTransitionFrom(viewGroup: ViewGroup): ValueAnimator? = context?.let {
        getColorAnimatorForTransition(
            ContextCompat.getColor(it, R.color.black),
            ContextCompat.getColor(it, R.color.settings_secondary),
            viewGroup
        )
    }

    /**
     * Builds a fresh page through the class's no-argument constructor by reflection and replaces
     * whatever the container held.
     */
    private fun manageTransaction(pageId: PageId) {
        FragmentTransactionUtils.manageTransaction(
            fragmentManager = childFragmentManager,
            containerId = containerId,
            fragment = pageId.clazz.newInstance(),
            transactionType = FragmentTransactionUtils.TransactionType.REPLACE,
            animationType = FragmentTransactionUtils.AnimationType.FADE_IN
        )
    }


    class FirstContainerPageFragment : ContainerPageFragment(
        R.layout.fragment_setting_page_container,
        R.id.content_container
    ) {
        /**
         * Blocking descendants keeps every view inside the frame from taking focus; the base
         * blockFocus runs first.
         */
        override fun blockFocus() {
            super.blockFocus()
            requireView().findViewById<FrameLayout>(R.id.content_container)?.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }

        /**
         * FOCUS_AFTER_DESCENDANTS lets the child page's views take focus again.
         */
        override fun enableFocus() {
            super.enableFocus()
            requireView().findViewById<FrameLayout>(R.id.content_container)?.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }

        /**
         * super passes the selection to the child before the frame's colour starts moving toward
         * black.
         */
        override fun onPageSelected() {
            super.onPageSelected()

            getAnimationTransitionTo(requireView().findViewById<FrameLayout>(R.id.content_container))?.start()
        }

        override fun onPageUnselected() {
            super.onPageUnselected()

            getAnimationTransitionFrom(requireView().findViewById<FrameLayout>(R.id.content_container))?.start()
        }
    }

    class SecondContainerPageFragment : ContainerPageFragment(
        R.layout.fragment_setting_page_second_container,
        R.id.content_container2
    ) {
        override fun blockFocus() {
            super.blockFocus()
            requireView().findViewById<FrameLayout>(R.id.content_container2)?.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }

        override fun enableFocus() {
            super.enableFocus()
            requireView().findViewById<FrameLayout>(R.id.content_container2)?.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }

        override fun onPageSelected() {
            super.onPageSelected()

            getAnimationTransitionTo(requireView().findViewById<FrameLayout>(R.id.content_container2))?.start()
        }

        override fun onPageUnselected() {
            super.onPageUnselected()

            getAnimationTransitionFrom(requireView().findViewById<FrameLayout>(R.id.content_container2))?.start()
        }
    }

    class ThirdContainerPageFragment : ContainerPageFragment(
        R.layout.fragment_setting_page_third_container,
        R.id.content_container3
    ) {
        override fun blockFocus() {
            super.blockFocus()
            requireView().findViewById<FrameLayout>(R.id.content_container3)?.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }

        override fun enableFocus() {
            super.enableFocus()
            requireView().findViewById<FrameLayout>(R.id.content_container3)?.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }

        override fun onPageSelected() {
            super.onPageSelected()

            getAnimationTransitionTo(requireView().findViewById<FrameLayout>(R.id.content_container3))?.start()
        }

        override fun onPageUnselected() {
            super.onPageUnselected()

            getAnimationTransitionFrom(requireView().findViewById<FrameLayout>(R.id.content_container3))?.start()
        }
    }

    /**
     * Overrides only the focus hooks, so selecting it still passes the call to a child but plays
     * no colour transition.
     */
    class EmptyContainerPageFragment : ContainerPageFragment(
        R.layout.fragment_setting_page_empty,
        R.id.empty_container
    ) {
        override fun blockFocus() {
            super.blockFocus()
            requireView().findViewById<FrameLayout>(R.id.empty_container)?.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }

        override fun enableFocus() {
            super.enableFocus()
            requireView().findViewById<FrameLayout>(R.id.empty_container)?.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }
    }


    companion object {
        /**
         * For example, 2 gives the second container; 0, 4 or any other value gives the empty one.
         */
        fun createContainer(position: Int): ContainerPageFragment {
            return when (position) {
                1 -> FirstContainerPageFragment()
                2 -> SecondContainerPageFragment()
                3 -> ThirdContainerPageFragment()
                else -> EmptyContainerPageFragment()
            }
        }
    }
}
