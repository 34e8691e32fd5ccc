/*
 * Injectable FakePlayerAction that starts playback through PlayerUtils.play, forwarding the
 * context, play object and isFake flag.
 */
package io.norvaza.tvstartupshow.di.action

import android.content.Context
import io.norvaza.core.di.actions.general.FakePlayerAction
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.tvstartupshow.objects.PlayerUtils
import javax.inject.Inject

class FakePlayerActionImpl @Inject constructor() : FakePlayerAction {
    override fun playFromFakeScreen(
        context: Context,
        playObject: LiveTvPlayObject,
        isNewPlayer: Boolean,
        update: Boolean,
        isFake: Boolean
    ) {
        // update fills PlayerUtils.play's third positional argument, the same slot the reminder
        // dialog sets to true.
        PlayerUtils.play(context, playObject, update, isFake = isFake)
    }
}
