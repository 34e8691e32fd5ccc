/*
 * Full-screen dialog showing the loading layout; on creation its progress bar's indeterminate
 * drawable is tinted with the branding color in SRC_IN mode, and stays untinted when no branding
 * color is returned.
 */
package io.norvaza.tvcoreui.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.widget.ProgressBar
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.tvcoreui.R

class LoadingViewDialog constructor(context: Context) : Dialog(context, R.style.AppTheme_FullscreenDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loading_dialog_layout)
        BrandingUtils.getColor()?.toInt()?.let {
            findViewById<ProgressBar>(R.id.progress_bar).indeterminateDrawable.setColorFilter(it, PorterDuff.Mode.SRC_IN)
        }
    }
}
