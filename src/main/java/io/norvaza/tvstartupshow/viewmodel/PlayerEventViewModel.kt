/*
 * Relays player key events to observers of a LiveData.
 */
package io.norvaza.tvstartupshow.viewmodel

import android.view.KeyEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PlayerEventViewModel : ViewModel() {

    private val _playerKeyEventLiveData by lazy { MutableLiveData<KeyEvent>() }

    val playerKeyEventLiveData: MutableLiveData<KeyEvent>
        get() = _playerKeyEventLiveData

    fun onPlayerKeyEvent(event: KeyEvent) {
        // postValue works from any thread; if several events are posted before delivery, observers
        // receive only the last.
        _playerKeyEventLiveData.postValue(event)
    }

}
