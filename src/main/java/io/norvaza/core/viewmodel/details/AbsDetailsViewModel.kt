package io.norvaza.core.viewmodel.details

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.stateflow.DetailsFlowState
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.AbsViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Details screen state: the full item, a loading flag, an error, or the result of a watched toggle.
 * Each emission carries one of them; setInitialState clears all.
 */
abstract class AbsDetailsViewModel<T>(settingsRepository: SettingsRepository) : AbsViewModel(settingsRepository) {

    protected val _detailsFlow = MutableStateFlow(INITIAL_STATE)
    val detailsFlow: StateFlow<DetailsFlowState> = _detailsFlow.asStateFlow()

    /**
     * Loads the full item; fetch false reads the cache only.
     */
    abstract fun update(item: T, fetch: Boolean): Job

    fun setInitialState() {
        _detailsFlow.value = INITIAL_STATE
    }

    protected fun emitLoading() {
        _detailsFlow.value = INITIAL_STATE.copy(isLoading = true)
    }

    /**
     * A success with data is handed to onSuccess; an error (or a success without data) ends the
     * loading with the error.
     */
    protected inline fun <R> StatefulData<R>.emit(onSuccess: (R) -> DetailsFlowState) {
        val result = data
        _detailsFlow.value = if (state == State.SUCCESS && result != null) onSuccess(result)
        else INITIAL_STATE.copy(error = error ?: DataErrorType.UnknownError())
    }

    companion object {
        val INITIAL_STATE = DetailsFlowState(
            movie = null,
            tvShow = null,
            watchedEpisodeIndex = null,
            looksWatchedEpisode = false,
            watchedSeasonIndex = null,
            looksWatchedSeason = false,
            isLoading = false,
            error = null
        )
    }
}
