/*
 * Carries settings navigation signals between components that share this ViewModel. onPageEvent
 * emits a PageId and onBackEvent emits a back signal, each as a LiveEvent. The navigationGraph is
 * held here for any holder to set or read.
 */
package io.norvaza.tvstartupshow.viewmodel

import androidx.lifecycle.ViewModel
import io.norvaza.core.liveevent.LiveEvent
import io.norvaza.core.liveevent.MutableLiveEvent
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraph

class SettingsEventViewModel : ViewModel() {

    private val changePageEvent by lazy { MutableLiveEvent<PageId>() }
    val pageEvent: LiveEvent<PageId> = changePageEvent

    private val toBackPageEvent by lazy { MutableLiveEvent<Unit>() }
    val backPageEvent: LiveEvent<Unit> = toBackPageEvent

    /**
     * Starts as null; readers must handle the case where no graph has been assigned.
     */
    var navigationGraph: SettingsNavigationGraph? = null

    fun onPageEvent(pageId: PageId) {
        changePageEvent.postValue(pageId)
    }

    fun onBackEvent() {
        toBackPageEvent.setValue(Unit)
    }

}
