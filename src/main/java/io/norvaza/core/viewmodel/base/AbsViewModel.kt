package io.norvaza.core.viewmodel.base

import androidx.lifecycle.ViewModel
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.utils.coroutines.Dispatchers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Base of every view model. The dispatcher is a member injection (AbsViewModel_MembersInjector),
 * set by the factories right after construction, so constructors and initializers must not read
 * it.
 */
abstract class AbsViewModel(protected val settingsRepository: SettingsRepository) : ViewModel() {

    @Inject
    lateinit var dispatcher: Dispatchers

    val dispatcherIO: CoroutineDispatcher
        get() = dispatcher.io
}
