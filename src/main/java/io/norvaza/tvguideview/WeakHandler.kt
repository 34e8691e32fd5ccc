/*
 * Handler that passes each message on together with a weakly held object; once that object has
 * been collected, messages are dropped, so the handler does not keep it alive.
 */
package io.norvaza.tvguideview

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

abstract class WeakHandler<T>(looper: Looper, ref: T) : Handler(looper) {

    private val mRef = WeakReference<T>(ref)

    protected abstract fun handleMessage(msg: Message, referent: T)

    override fun handleMessage(msg: Message) {
        val referent: T? = mRef.get()
        if (referent == null) {
            return
        } else {
            handleMessage(msg, referent)
        }
    }
}
