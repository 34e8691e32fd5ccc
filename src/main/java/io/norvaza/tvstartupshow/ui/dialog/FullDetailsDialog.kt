/*
 * Displays a title and a long description in a fullscreen dialog on the black_80 window
 * background, with a single back text that closes it. The text values are set and listeners wired
 * in show(), after super.show() has inflated the layout.
 */
package io.norvaza.tvstartupshow.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import androidx.core.content.ContextCompat

import io.norvaza.core.utils.BrandingUtils
import io.norvaza.tvstartupshow.R
import kotlinx.android.synthetic.main.full_details_dialog_layout.*

class FullDetailsDialog(
    context: Context,
    private val title: String,
    private val description: String
) : Dialog(context, R.style.Theme_MyTheme_FullscreenDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.full_details_dialog_layout)
    }

    override fun show() {
        super.show()

        window?.setBackgroundDrawableResource(R.color.black_80)
        full_info_title_text.text = title
        full_info_description_text.text = description

        // Focus is requested in a posted runnable, so it runs after the listener below is
        // registered and the initial focus is also coloured.
        full_info_back_text.post { full_info_back_text.requestFocus() }
        full_info_back_text.setOnFocusChangeListener { _, hasFocus ->
            full_info_back_text.setTextColor(
                if (hasFocus) {
                    BrandingUtils.color
                } else {
                    null
                } ?: ContextCompat.getColor(
                    full_info_back_text.context,
                    if (hasFocus) {
                        R.color.colorAccent
                    } else {
                        R.color.white_tv
                    }
                )
            )
        }

        full_info_back_text.setOnClickListener {
            dismiss()
        }
    }
}
