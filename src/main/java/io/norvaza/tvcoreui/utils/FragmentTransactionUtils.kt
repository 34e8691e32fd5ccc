/*
 * Wraps FragmentManager transactions for a TV UI: a public call opens one transaction, sets its
 * custom animations, routes by TransactionType to a helper that adds, replaces or pops back-stack
 * entries, and then commits. Every fragment is tagged with its class string, so tag lookups and
 * back-stack entry names identify fragments by class, not by instance. Two listener installers
 * react to back-stack changes. One sets each AbsFragment's stackPosition and calls onResume down
 * the topmost chain when the AbsFragment count shrinks. The other blocks focus in every listed
 * fragment but the last. The lastStackSize field carries the previous AbsFragment count between
 * listener calls.
 */
package io.norvaza.tvcoreui.utils

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import io.norvaza.tvcoreui.R
import io.norvaza.tvcoreui.ui.base.AbsFragment
import java.io.Serializable
import timber.log.Timber

object FragmentTransactionUtils {
    /**
     * Starts at -1 so the first listener callback never counts as a shrink. It is a single object
     * field, so every manager passed to manageStackChanges shares it.
     */
    private var lastStackSize = -1

    fun manageTransaction(fragmentManager: FragmentManager, containerId: Int, fragment: Fragment, transactionType: TransactionType, animationType: AnimationType) {
        fragmentManager.beginTransaction().apply {
            // Animations are set before add or replace because setCustomAnimations only applies to
            // operations added after it.
            manageAnimation(this, animationType)
            manageTransaction(this, fragmentManager, containerId, fragment, transactionType)
        }.commit()
    }

    fun remove(fragmentManager: FragmentManager, animationType: AnimationType) {
        fragmentManager.beginTransaction().apply {
            manageAnimation(this, animationType)
            // Removes every fragment the manager holds, whatever container it sits in.
            fragmentManager.fragments.forEach { this.remove(it) }
        }.commit()
    }

    private fun manageTransaction(transaction: FragmentTransaction, fragmentManager: FragmentManager, containerId: Int, fragment: Fragment, action: TransactionType?) {
        when (action) {
            TransactionType.REPLACE -> replaceFragment(transaction, containerId, fragment)
            TransactionType.ADD_TO_STACK -> addToStack(transaction, containerId, fragment)
            TransactionType.ADD_IF_NEW_TOP -> addIfNewTop(transaction, fragmentManager, containerId, fragment)
            TransactionType.BOTTOM_IF_NEW -> bottomIfNew(transaction, fragmentManager, containerId, fragment)
            TransactionType.CLEAR_STACK -> clearStack(transaction, fragmentManager, containerId, fragment)
            // A null type leaves the transaction empty, and the caller still commits it.
            null -> Unit
        }
    }

    private fun replaceFragment(transaction: FragmentTransaction, containerId: Int, fragment: Fragment) {
        transaction.replace(containerId, fragment, getTag(fragment))
    }

    private fun addToStack(transaction: FragmentTransaction, containerId: Int, fragment: Fragment) {
        val tag = getTag(fragment)
        transaction.add(containerId, fragment, tag)
        // The back-stack entry gets the same class tag, so addIfNewTop can compare the top entry's
        // name with it.
        transaction.addToBackStack(tag)
    }

    private fun addIfNewTop(transaction: FragmentTransaction, fragmentManager: FragmentManager, containerId: Int, fragment: Fragment) {
        val tag = getTag(fragment)
        // Skips when the top entry was made for the same class. Pushing A and then A again adds
        // only one entry, and the empty transaction is still committed.
        if (fragmentManager.backStackEntryCount > 0 && tag == fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 1).name) return
        transaction.replace(containerId, fragment, tag)
        transaction.addToBackStack(tag)
    }

    private fun bottomIfNew(transaction: FragmentTransaction, fragmentManager: FragmentManager, containerId: Int, fragment: Fragment) {
        //pop all stack fragments except first
        while (fragmentManager.backStackEntryCount > 1) {
            // These pops run synchronously, before the transaction being built is committed, and
            // leave only the first entry.
            fragmentManager.popBackStackImmediate()
        }

        val tag = getTag(fragment)
        if (fragmentManager.findFragmentByTag(tag) == null) {
            // The class is not present, so the remaining entry is popped too. For a stack of
            // A,B,C, calling with D pops C and B, then pops A and leaves only D. Calling with A
            // stops at A and adds nothing.
            fragmentManager.popBackStackImmediate()
            transaction.replace(containerId, fragment, tag)
            transaction.addToBackStack(tag)
        }
    }

    private fun clearStack(transaction: FragmentTransaction, fragmentManager: FragmentManager, containerId: Int, fragment: Fragment) {
        //pop all stack fragments
        while (fragmentManager.backStackEntryCount > 0) {
            // Empties the back stack first, so the new fragment becomes its only entry.
            fragmentManager.popBackStackImmediate()
        }

        val tag = getTag(fragment)
        transaction.replace(containerId, fragment, tag)
        transaction.addToBackStack(tag)
    }

    private fun manageAnimation(transaction: FragmentTransaction, action: AnimationType?) {
        when (action) {
            // The four arguments are enter, exit, popEnter and popExit.
            AnimationType.RIGHT_TO_LEFT -> transaction.setCustomAnimations(R.anim.in_from_right, R.anim.none, R.anim.none, R.anim.none)
            AnimationType.SIDE_TO_SIDE -> transaction.setCustomAnimations(R.anim.in_from_right, R.anim.none, R.anim.none, R.anim.out_from_left)
            // This two-argument form sets only enter and exit, with no pop animations.
            AnimationType.FADE_IN -> transaction.setCustomAnimations(R.anim.fade_in_short, R.anim.none)
            AnimationType.FADE_OUT -> transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            else -> Unit
        }
    }

    /**
     * Gives the class string, so all instances of one class share a tag.
     */
    private fun getTag(fragment: Fragment) = fragment.javaClass.toString()

    fun manageStackChanges(fragmentManager: FragmentManager) {
        // A new listener is added on every call, so calling this twice runs the body twice per
        // change.
        fragmentManager.addOnBackStackChangedListener {
            fragmentManager.fragments
                    .filterIsInstance<AbsFragment>()
                    .apply {
                        forEachIndexed { i, it ->
                            it.stackPosition = when (i) {
                                // lastIndex is tested before 0, so a lone fragment is TOP. Three
                                // fragments become BOTTOM, MIDDLE and TOP.
                                lastIndex -> AbsFragment.StackPosition.TOP
                                0 -> AbsFragment.StackPosition.BOTTOM
                                else -> AbsFragment.StackPosition.MIDDLE
                            }
                            Timber.d("manageStackChanges ${it.javaClass} = ${it.stackPosition}")
                        }
                    }
                    .apply {
                        // Resumes only on a drop in count, for example from 3 to 2 after a pop.
                        if (size < lastStackSize) {
                            resumeLastFragments(fragmentManager)
                        }
                        lastStackSize = size
                    }
        }
    }

    private fun resumeLastFragments(fragmentManager: FragmentManager) {
        fragmentManager.fragments
                .filterIsInstance<AbsFragment>()
                .lastOrNull()
                ?.apply {
                    // Calls onResume directly, outside the lifecycle, then recurses into this
                    // fragment's child manager. It stops at the first level with no AbsFragment.
                    onResume()
                    resumeLastFragments(this.childFragmentManager)
                }
    }

    fun normalizeFocus(fragmentManager: FragmentManager, onBackStackChanged: () -> Unit = {}) {
        getBackStackFragments(fragmentManager).apply {
            // Only the last fragment in the list gets FOCUS_AFTER_DESCENDANTS; all earlier ones
            // have descendant focus blocked.
            forEachIndexed { index, it -> setFocusEnabled(it, index == lastIndex) }
        }

        onBackStackChanged.invoke()
    }

    fun initFocusManager(fragmentManager: FragmentManager, onBackStackChanged: () -> Unit = {}) {
        // Runs once right away so the current stack is normalized before any change arrives.
        normalizeFocus(fragmentManager, onBackStackChanged)
        fragmentManager.addOnBackStackChangedListener {
            normalizeFocus(fragmentManager, onBackStackChanged)
        }
    }

    private fun setFocusEnabled(fragment: Fragment, requestFocus: Boolean) {
        val focusability = when (requestFocus) {
            true -> ViewGroup.FOCUS_AFTER_DESCENDANTS
            else -> ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }
        // A null view, or one that is not a ViewGroup, is left unchanged.
        fragment.view.let { it as? ViewGroup }?.descendantFocusability = focusability
    }

    /**
     * Keeps fragments whose class tag resolves in this manager. A fragment added under another tag
     * is dropped unless a same-class fragment carries the class tag.
     */
    private fun getBackStackFragments(fragmentManager: FragmentManager) = fragmentManager.fragments.filter { fragmentManager.findFragmentByTag(getTag(it)) != null }

    enum class TransactionType : Serializable {
        REPLACE,        // replace fragment in container
        ADD_TO_STACK,   // add fragment to stack
        ADD_IF_NEW_TOP, // add fragment to stack only if it has another one on top
        BOTTOM_IF_NEW,  // hide all another fragments and add fragment to bottom of the stack
        CLEAR_STACK     // clear stack and add fragment
    }

    enum class AnimationType : Serializable {
        NONE, RIGHT_TO_LEFT, SIDE_TO_SIDE, FADE_IN, FADE_OUT
    }
}
