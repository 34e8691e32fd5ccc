/*
 * Base screen for an empty favorites list that inflates fragment_empty_favorite and sets up its
 * one navigate button. Subclasses supply the button label and the click action. After the view is
 * created, the button gets its listener, its label, a focus shadow and, when a branding color
 * exists, a tint that uses that color when focused and white otherwise.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.tvcoreui.utils.applyFocusWithShadow
import io.norvaza.tvstartupshow.R

sealed class EmptyFavoriteFragment : Fragment(R.layout.fragment_empty_favorite) {

    abstract val buttonText: String?
    abstract fun onBtnClick()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val btn_navigate = this.view!!.findViewById<AppCompatButton>(R.id.navigate_btn)
        btn_navigate.apply {
            setOnClickListener {
                onBtnClick()
            }
            text = buttonText
            // A null label hides the button entirely (GONE), so it takes up no layout space and
            // can't receive focus.
            visibility = if (buttonText != null) View.VISIBLE else View.GONE
            applyFocusWithShadow()
            // Branding color when focused, white otherwise
            BrandingUtils.color?.let { color ->
                backgroundTintList = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_focused),
                        intArrayOf(-android.R.attr.state_focused)
                    ),
                    intArrayOf(color, ContextCompat.getColor(requireContext(), R.color.white_tv))
                )
            }
            // Posting delays requestFocus until after the current layout pass, so the button can
            // take focus once it is attached.
            post {
                requestFocus()
            }
        }
    }
}
