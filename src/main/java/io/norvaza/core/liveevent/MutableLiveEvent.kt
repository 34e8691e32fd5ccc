/*
 * Widens postValue and setValue to public, each delegating unchanged to LiveEvent.
 */
package io.norvaza.core.liveevent

class MutableLiveEvent<T> : LiveEvent<T>() {
    public override fun postValue(value: T) {
        super.postValue(value)
    }

    public override fun setValue(value: T) {
        super.setValue(value)
    }
}
