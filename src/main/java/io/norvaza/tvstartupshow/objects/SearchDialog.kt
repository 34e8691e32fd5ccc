/*
 * Keeps at most one voice search dialog in the dialog field inherited from AbsDialogManager, and
 * forwards microphone volume levels to it for animation.
 */
package io.norvaza.tvstartupshow.objects

import android.content.Context
import io.norvaza.core.utils.isTrue
import io.norvaza.tvcoreui.utils.AbsDialogManager
import io.norvaza.tvstartupshow.ui.dialog.VoiceSearchDialog

object SearchDialog : AbsDialogManager() {
    fun showVoiceSearchDialog(
            context: Context,
            onDismiss: () -> Unit,
    ) {
        // While a dialog is already showing, the call does nothing and the new onDismiss is never
        // registered.
        if (dialog?.isShowing.isTrue()) return

        val voiceSearchDialog = VoiceSearchDialog(context)
                .apply {
                    setCancelable(true)
                    setCanceledOnTouchOutside(true)
                    setOnDismissListener { onDismiss() }
                }

        voiceSearchDialog.show()
        // It is stored after show so animateVoiceInput can reach it.
        dialog = voiceSearchDialog
    }

    /**
     * This is a no-op when no dialog is stored or the stored one is another type.
     */
    fun animateVoiceInput(volume: Float) {
        (dialog as? VoiceSearchDialog)?.animateVolume(volume)

    }

}
