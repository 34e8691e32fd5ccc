/*
 * Drives a section screen from the home view model's category stream. Once view models are
 * initialized, it collects category states while the view is started and asks the model to load
 * categories. Success states fill the activity's spinner with category titles, and loading and
 * error states go to the loading and error handlers. Subclasses supply the view model and may
 * override how categories are shown. The spinner position and a creation category survive
 * recreation through the saved-state bundle, and child screens are swapped into a container only
 * while the activity is resumed.
 */
package io.norvaza.tvstartupshow.ui.fragment.coordinator.section

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import io.norvaza.core.stateflow.BaseFlowStates
import io.norvaza.core.stateflow.CategoryFlowStates
import io.norvaza.core.viewmodel.home.AbsHomeViewModel
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.spinner.Spinner
import io.norvaza.tvcoreui.ui.base.AbsActivity
import io.norvaza.tvcoreui.ui.base.AbsFragment
import io.norvaza.tvstartupshow.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

abstract class AbsSectionCoordinatorFragment<T>(@LayoutRes contentLayoutId: Int) :
    AbsFragment(contentLayoutId = contentLayoutId) where T : Identifiable, T : Favorable {

    /**
     * Restored from the saved bundle in onViewStateRestored; it stays 0 when no bundle exists.
     */
    protected var spinnerPosition = 0
    /**
     * When non-null, onCategories makes the spinner INVISIBLE, so it keeps its space in the
     * layout.
     */
    protected var createCategory: Category? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        savedInstanceState?.also {
            createCategory = it.getSerializable(KEY_CATEGORY_CREATE) as Category?
        }

    }

    override fun initViewModels() {
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts
            // it on return, so a stopped view gets no updates.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.categoryFlow.collectLatest { updateScreenState(it) }
            }
        }
        // Requests loading with true; results arrive through the categoryFlow collection launched
        // above.
        viewModel.loadCategoriesNew(true)
    }

    protected abstract val viewModel: AbsHomeViewModel<T>

    private fun updateScreenState(state: BaseFlowStates) {
        when (state) {
            is CategoryFlowStates.Success -> {
                // Only an empty list clears the loading state in this branch; for a non-empty list
                // handleLoading is not called here.
                if (state.categories.isEmpty())
                    handleLoading(false)
                onCategories(state.categories)
            }
            is BaseFlowStates.Loading -> {
                handleLoading(true)
            }
            is BaseFlowStates.Error<*> -> {
                handleLoading(false)
                handleError(state.error)
            }
            else -> Unit
        }
    }

    protected fun replaceFragment(fragment: AbsFragment) {
        // Below RESUMED the transaction is skipped entirely, so the replacement is dropped rather
        // than queued.
        if (requireActivity().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
            childFragmentManager.beginTransaction()
                .replace(tv.apollogrout.androidtv.R.id.coordinator_fragment_container, fragment)
                .commit()
    }


    protected open fun onCategories(data: List<Category>) {
        // With one category [Drama] the spinner shows just "Drama". With [Drama, Comedy] the
        // all-genres label comes first, giving three entries. An empty list takes the else branch
        // and yields only the all-genres entry.
        val categories = if (data.size == 1) {
            data.map {
                it.title
            }.toMutableList()

        } else {
            mutableListOf<String>(getString(R.string.category_all_genres)).apply {
                addAll(data.map {
                    it.title
                })
            }
        }
        val spinner = (activity as? AbsActivity)?.findViewById<Spinner>(tv.apollogrout.androidtv.R.id.spinner)
        // createCategory takes precedence: with it set the spinner is INVISIBLE even for an empty
        // list; otherwise an empty list hides it with GONE.
        spinner?.visibility = if (createCategory != null) View.INVISIBLE else if (data.isEmpty()) View.GONE else View.VISIBLE
        spinner?.data = categories

    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        savedInstanceState?.also {
            spinnerPosition = it.getInt(KEY_SPINNER_POSITION)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val spinner = view?.findViewById<Spinner>(R.id.spinner)
        // Falls back to 0 when no spinner is found in this fragment's view.
        outState.putInt(KEY_SPINNER_POSITION, spinner?.selectedItem ?: 0)
        outState.putSerializable(KEY_CATEGORY_CREATE, createCategory)
    }

    companion object {
        private const val KEY_SPINNER_POSITION = "KEY_SPINNER_POSITION"
        private const val KEY_CATEGORY_CREATE = "KEY_CATEGORY_CREATE"
    }
}
