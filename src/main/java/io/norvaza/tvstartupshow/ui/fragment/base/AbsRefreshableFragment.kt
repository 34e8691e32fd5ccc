package io.norvaza.tvstartupshow.ui.fragment.base

import androidx.annotation.LayoutRes
import io.norvaza.tvcoreui.ui.base.AbsFragment
import kotlinx.coroutines.Job

abstract class AbsRefreshableFragment(
        @LayoutRes
        contentLayoutId: Int,
        private val refreshOnResume: Boolean = true,
        shouldHandleSpinner: Boolean = true,
        refreshOnStart: Boolean = false,
        showLoading: Boolean = true,
) : AbsFragment(
    contentLayoutId,
    showLoading,
    shouldHandleSpinner,
) {
    private var pagingJob: Job? = null
    private var shouldRefresh = refreshOnStart

    abstract fun refresh()

    override fun onResume() {
        super.onResume()
        // The first resume only refreshes when refreshOnStart is set; later resumes
        // refresh while the fragment is on top of the stack
        if (shouldRefresh && refreshOnResume && stackPosition == StackPosition.TOP) {
            refresh()
        }
        shouldRefresh = true
    }

    /**
     * Keeps at most one paging job: assigning a new job cancels the previous one, so only the
     * latest keeps running.
     */
    protected fun assignJob(job: Job) {
        pagingJob?.cancel()
        pagingJob = job
    }
}
