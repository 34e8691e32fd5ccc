/*
 * Returns true only in television UI mode; a missing UiModeManager gives null, which never equals
 * the TV constant.
 */
package io.norvaza.core.utils

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

object DeviceUtils {
    fun isTV(context: Context): Boolean =
        (context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager)?.currentModeType ==
            Configuration.UI_MODE_TYPE_TELEVISION
}
