/*
 * Declares postValue and setValue public and passes each one straight to StateLiveData, so code
 * holding this type can publish StatefulData values.
 */
package io.norvaza.core.statelivedata.livedata

import io.norvaza.core.statelivedata.state.StatefulData

open class MutableStateLiveData<T : Any> : StateLiveData<T>() {
    public override fun postValue(value: StatefulData<T>?) {
        super.postValue(value)
    }

    public override fun setValue(value: StatefulData<T>?) {
        super.setValue(value)
    }
}
