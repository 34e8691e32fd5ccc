package io.norvaza.core.di.actions.general

import android.content.Context
import io.norvaza.data.entity.livetv.LiveTvPlayObject

/**
 * Starts live TV playback from the link-mode ("fake") screen, which lives outside the app module.
 */
interface FakePlayerAction {
    fun playFromFakeScreen(
        context: Context,
        playObject: LiveTvPlayObject,
        isNewPlayer: Boolean,
        update: Boolean,
        isFake: Boolean
    )
}
