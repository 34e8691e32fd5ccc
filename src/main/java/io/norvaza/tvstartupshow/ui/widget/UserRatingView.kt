/*
 * Three rating buttons, dislike, like and double-like, stand for the ratings -1, 0 and 1. A click
 * acts only while the network is connected: the clicked button is highlighted and then
 * onButtonClick receives its rating. When offline, the hosting activity shows a connection error
 * instead. checkRatedButton and clearRatedButtons let callers set the highlight from a stored
 * rating. The view's context must be an AbsActivity.
 */
package io.norvaza.tvstartupshow.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.tvcoreui.ui.base.AbsActivity
import io.norvaza.tvcoreui.utils.DrawableUtils
import io.norvaza.tvcoreui.utils.applyFocusWithShadow
import io.norvaza.tvstartupshow.R

class UserRatingView(context: Context, attrs: AttributeSet?) :
        FrameLayout(context, attrs) {

    /**
     * Receives -1, 0 or 1 after a connected click; the default does nothing.
     */
    var onButtonClick: (Int) -> Unit = {}

    init {

        inflate(context, R.layout.user_rating_item_layout, this)
        setupListeners()
        // buttonsList has only a getter and no backing field, so it can be used here even though
        // it is declared below.
        buttonsList.forEach { button ->
            button.applyFocusWithShadow()
        }
    }

    /**
     * Looks up the three buttons again on every access, in the order dislike, like, double-like.
     */
    private val buttonsList: List<ImageButton>
        get() = listOf(
                this.findViewById(R.id.user_rating_dislike_button),
                this.findViewById(R.id.user_rating_like_button),
                this.findViewById(R.id.user_rating_doublelike_button)
        )

    private fun setupListeners() {
        buttonsList.forEach { button ->
            button.setOnClickListener {
                // The highlight is set before the callback runs, and both are skipped when there
                // is no connection.
                ifNetworkConnected { _ ->
                    toggleRatedButton(it)
                    invokeButtonAction(it.id)
                }
            }
        }
    }

    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        super.setOnFocusChangeListener(l)
    }

    private fun invokeButtonAction(viewId: Int) {
        when {
            // Matches the clicked view's id to a button and maps it to its rating; an unknown id
            // calls nothing.
            viewId == this.findViewById<ImageButton>(R.id.user_rating_dislike_button).id -> {
                onButtonClick.invoke(-1)
            }
            viewId == this.findViewById<ImageButton>(R.id.user_rating_like_button).id -> {
                onButtonClick.invoke(0)
            }
            viewId == this.findViewById<ImageButton>(R.id.user_rating_doublelike_button).id -> {
                onButtonClick.invoke(1)
            }
        }
    }

    /**
     * Leaves exactly the clicked button in rated colours and resets the other two.
     */
    private fun toggleRatedButton(clickedButton: View) {
        buttonsList.forEach { button ->
            setupButtonColors(button, button == clickedButton)
        }
    }

    fun clearRatedButtons() {
        buttonsList.forEach { button ->
            setupButtonColors(button)
        }
    }

    /**
     * A null rating clears all three buttons. Values other than -1, 0 and 1 make
     * getButtonFromRating throw IllegalArgumentException.
     */
    fun checkRatedButton(ratingValue: Int?) {
        if (ratingValue == null) {
            clearRatedButtons()
        } else {
            val rated = getButtonFromRating(ratingValue)
            buttonsList.forEach { button ->
                setupButtonColors(button, button == rated)
            }
        }
    }

    private fun getButtonFromRating(ratingValue: Int): ImageButton {
        return when (ratingValue) {
            -1 -> this.findViewById(R.id.user_rating_dislike_button)
            0 -> this.findViewById(R.id.user_rating_like_button)
            1 -> this.findViewById(R.id.user_rating_doublelike_button)
            else -> {
                throw IllegalArgumentException("Not existing user rating value")
            }
        }
    }

    /**
     * Without a rated argument, the button gets the unrated background and icon colours.
     */
    private fun setupButtonColors(view: ImageButton, rated: Boolean = false) {
        view.background = DrawableUtils.getRatingButtonBackgroundColorStates(context, rated)
        view.imageTintList = DrawableUtils.getRatingButtonsColorStates(context, rated)
    }

    fun ifNetworkConnected(block: (AbsActivity) -> Unit) {
        // The cast throws ClassCastException if the view is hosted outside an AbsActivity.
        val activity = context as AbsActivity
        if (NetworkUtils.isConnected(activity)) {
            block.invoke(activity)
        } else activity.errorDialog?.showDataErrorAlert(activity, DataErrorType.ConnectionError)
    }
}
