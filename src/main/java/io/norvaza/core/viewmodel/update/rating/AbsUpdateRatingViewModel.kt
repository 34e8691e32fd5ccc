/*
 * Base for the rating view models. Each subclass supplies the post and delete requests for one
 * item type. Both public calls start those requests through launchWithSubscription against a
 * single live data.
 */
package io.norvaza.core.viewmodel.update.rating

import io.norvaza.core.datasource.repository.RatingRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithSubscription
import kotlinx.coroutines.Job

/**
 * Sends the user's rating of an item (its userRating) or removes it; ratingLiveData gets the
 * updated item or the error.
 */
abstract class AbsUpdateRatingViewModel<T : Any>(
    protected val ratingRepository: RatingRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    /**
     * Created on first access. Post and delete both feed it, so an observer cannot tell which call
     * produced a given result.
     */
    private val _ratingLiveData by lazy { MutableStateLiveData<T>() }
    val ratingLiveData: StateLiveData<T> get() = _ratingLiveData

    /**
     * Returns the repository's outcome as StatefulData, which launchWithSubscription receives.
     */
    protected abstract suspend fun requestPostRating(item: T): StatefulData<T>

    protected abstract suspend fun requestDeleteRating(item: T): StatefulData<T>

    fun postRating(item: T): Job = launchWithSubscription(_ratingLiveData) { requestPostRating(item) }

    fun deleteRating(item: T): Job = launchWithSubscription(_ratingLiveData) { requestDeleteRating(item) }
}
