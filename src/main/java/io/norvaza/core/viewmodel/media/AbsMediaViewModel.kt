/*
 * Gives media view models one lazily created holder for the current item, typed to values that are
 * both Identifiable and Playable; subclasses write through the protected field while observers see
 * only the read-only view.
 */
package io.norvaza.core.viewmodel.media

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.playable.Playable

abstract class AbsMediaViewModel<T> (settingsRepository: SettingsRepository) : AbsViewModel(settingsRepository)
	where T : Identifiable, T : Playable {
	protected val _itemLiveData: MutableStateLiveData<T> by lazy { MutableStateLiveData<T>() }

	val itemLiveData: StateLiveData<T>
		get() = _itemLiveData
}
