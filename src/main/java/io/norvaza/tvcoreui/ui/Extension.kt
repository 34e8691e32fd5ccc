/*
 * Shared extension helpers for the TV screens. Network-gated actions run only when connected;
 * otherwise they show a connection error through the hosting AbsActivity's errorDialog. Other
 * helpers cover D-pad routing for text inputs, key-code checks, age-rating drawables and live TV
 * image loading. The Paging and Flow helpers drive the fragment's handleLoading, and both paging
 * listeners treat pagingDataLoaded as the sign that loading has settled.
 */
package io.norvaza.tvcoreui.ui

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.leanback.widget.BaseGridView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter

import com.google.android.material.textfield.TextInputEditText

import io.norvaza.core.error.DataErrorType
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.launchWithDelay
import io.norvaza.data.enumes.AgeRating
import io.norvaza.tvcoreui.R
import io.norvaza.tvcoreui.ui.base.AbsActivity
import io.norvaza.tvcoreui.ui.base.AbsFragment
import io.norvaza.tvcoreui.utils.ImageUtils

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest

private const val EVENT_HANDLED = true
private const val EVENT_UNHANDLED = false

fun AbsActivity.ifNetworkConnected(block: () -> Unit) {
    if (NetworkUtils.isConnected(this)) block.invoke() else errorDialog?.showDataErrorAlert(this, DataErrorType.ConnectionError)
}

/**
 * requireActivity throws if the fragment is not attached, and the cast fails if the host is not an
 * AbsActivity; the activity is handed to the block so callers need not repeat the cast.
 */
fun AbsFragment.ifNetworkConnected(block: (AbsActivity) -> Unit) {
    val activity = requireActivity() as AbsActivity
    if (NetworkUtils.isConnected(activity)) block.invoke(activity) else activity.errorDialog?.showDataErrorAlert(activity, DataErrorType.ConnectionError)
}


/**
 * The block is empty, so the only visible effect is the error dialog when offline.
 */
fun AbsFragment.checkNetwork() {
    ifNetworkConnected { }
}

fun AbsFragment.showNetworkError() {
    (requireActivity() as AbsActivity).errorDialog?.showDataErrorAlert(requireActivity(), DataErrorType.ConnectionError)
}

// Keeps the cursor at the end of the text and routes D-pad up/down presses to the given actions
fun TextInputEditText.setupInputField(
    onDpadUpAction: () -> Unit = {},
    onDpadDownAction: () -> Unit = {},
    onFocusChangeAction: (Boolean) -> Unit = {}
) {
    // The cursor is moved to the end both at setup and on every focus gain, so editing continues
    // after the existing text.
    setSelection(this.textLength())
    setOnFocusChangeListener { _, hasFocus ->
        if (hasFocus) setSelection(this.textLength())
        onFocusChangeAction.invoke(hasFocus)
    }
    // Only ACTION_DOWN presses of up/down are consumed, so default focus movement for those keys
    // does not run; key-up events and all other keys fall through to normal handling.
    setOnKeyListener { _, i, keyEvent ->
        when {
            keyEvent.action != KeyEvent.ACTION_DOWN -> EVENT_UNHANDLED
            i == KeyEvent.KEYCODE_DPAD_UP -> {
                onDpadUpAction.invoke()
                EVENT_HANDLED
            }
            i == KeyEvent.KEYCODE_DPAD_DOWN -> {
                onDpadDownAction.invoke()
                EVENT_HANDLED
            }
            else -> EVENT_UNHANDLED
        }
    }
}

private fun TextInputEditText.textLength() = this.text?.length ?: 0

/**
 * The else branch catches a null receiver, which, like NO_RATING, maps to the empty drawable from
 * the core module.
 */
fun AgeRating?.toDrawable() = when (this) {
    AgeRating.G -> R.drawable.g
    AgeRating.R -> R.drawable.r
    AgeRating.NC_17 -> R.drawable.nc_17
    AgeRating.PG -> R.drawable.pg
    AgeRating.PG_13 -> R.drawable.pg_13
    AgeRating.TV_Y -> R.drawable.tv_y
    AgeRating.TV_Y7 -> R.drawable.tv_y7
    AgeRating.TV_Y7_FV -> R.drawable.tv_y7_fv
    AgeRating.TV_G -> R.drawable.tv_g
    AgeRating.TV_PG -> R.drawable.tv_pg
    AgeRating.TV_14 -> R.drawable.tv_14
    AgeRating.TV_MA -> R.drawable.tv_ma
    AgeRating.NO_RATING -> io.norvaza.core.R.drawable.ic_empty_drawable
    else -> io.norvaza.core.R.drawable.ic_empty_drawable
}

/**
 * placeHolderCallback fires before any loading starts. With a null URL the placeholder background
 * is loaded instead, and successCallback is not invoked on that path.
 */
fun ImageView.loadLinkLiveTvImage(
    imageUrl: String?,
    placeHolderCallback: () -> Unit = { },
    successCallback: () -> Unit = { }
) {
    placeHolderCallback.invoke()
    val imageWidth = context.resources.getDimensionPixelSize(R.dimen.link_live_tv_item_width)
    val placeHolder = R.drawable.ic_link_livetv_placeholder_background
    context?.let {
        if (imageUrl != null) {
            ImageUtils.loadWithTransparentLinkLiveTv(it, imageUrl, this, imageWidth, skipMemoryCache = true) {
                    successCallback.invoke()
                }
        } else {
            ImageUtils.loadWithTransparent(it, placeHolder, this)
        }
    }
}

val ViewGroup.hasFocusedChild: Boolean get() = focusedChild != null


fun Int.isBackKeyEvent() = this == KeyEvent.KEYCODE_BACK
fun Int.isDpadDownEvent() = this == KeyEvent.KEYCODE_DPAD_DOWN
fun Int.isDpadLeftEvent() = this == KeyEvent.KEYCODE_DPAD_LEFT
fun Int.isDpadRightEvent() = this == KeyEvent.KEYCODE_DPAD_RIGHT
fun Int.isDpadUpEvent() = this == KeyEvent.KEYCODE_DPAD_UP
fun Int.isDpadVerticalEvent() = this.isDpadDownEvent() || this.isDpadUpEvent()
/**
 * ENTER counts as a center press, so keyboard Enter and the remote's select key behave the same.
 */
fun Int.isDpadCenterEvent() = this == KeyEvent.KEYCODE_DPAD_CENTER || this == KeyEvent.KEYCODE_ENTER
fun Int.isMediaPlayPauseEvent() = this == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
/**
 * DPAD_LEFT counts here as well as REWIND, so isProgressEvent is true for plain D-pad left/right,
 * while isMediaScrollEvent matches only the rewind and fast-forward keys.
 */
fun Int.isProgressLeftEvent() = this == KeyEvent.KEYCODE_DPAD_LEFT || this == KeyEvent.KEYCODE_MEDIA_REWIND
fun Int.isProgressRightEvent() = this == KeyEvent.KEYCODE_DPAD_RIGHT || this == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
fun Int.isProgressEvent() = this.isProgressLeftEvent() || this.isProgressRightEvent()
fun Int.isMediaProgressRightEvent() = this == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
fun Int.isMediaProgressLeftEvent() = this == KeyEvent.KEYCODE_MEDIA_REWIND
fun Int.isMediaScrollEvent() = this.isMediaProgressRightEvent() || this.isMediaProgressLeftEvent()
fun Int.isMediaEvent() = this.isMediaProgressRightEvent() || this.isMediaProgressLeftEvent() || this.isMediaPlayPauseEvent()

fun KeyEvent.isActionUp() = action == KeyEvent.ACTION_UP
fun KeyEvent.isActionDown() = action == KeyEvent.ACTION_DOWN

/**
 * True only when both the presented prepend state and the source prepend state are NotLoading with
 * the end reached; refresh and append states are not examined.
 */
val CombinedLoadStates.pagingDataLoaded: Boolean
    get() =
        (this.prepend is LoadState.NotLoading && this.prepend.endOfPaginationReached &&
                this.source.prepend is LoadState.NotLoading && this.source.prepend.endOfPaginationReached)

/**
 * A refresh in Loading shows the loader, which is hidden after a delay of 100 once
 * pagingDataLoaded holds; any other state leaves the loader unchanged.
 */
fun AbsFragment.addPagingLoader(adapter: PagingDataAdapter<*, *>) {
    adapter.addLoadStateListener {
        when {
            it.refresh is LoadState.Loading -> {
                handleLoading(true)
            }
            it.pagingDataLoaded -> {
                launchWithDelay(delay = 100) {
                    handleLoading(false)
                }
            }
        }
    }
}

/**
 * The callback receives the current snapshot items whether or not the list is empty, and may fire
 * again on any later load-state change that still satisfies pagingDataLoaded.
 */
fun <T : Any> PagingDataAdapter<T, *>.addPagingEmptyDataListener(onEmptyData: (items: List<T>) -> Unit) {
    addLoadStateListener {
        if (it.pagingDataLoaded) {
            onEmptyData.invoke(snapshot().items)
        }
    }
}

/**
 * Suspends until the lifecycle is destroyed; collectLatest cancels a running result block when a
 * newer value is emitted.
 */
suspend fun <T> LifecycleOwner.collectLatest(stateFlow: SharedFlow<T>, result: suspend (T) -> Unit) = this
    .repeatOnLifecycle(Lifecycle.State.CREATED) {
        stateFlow.collectLatest(result)
    }

/**
 * Loading is shown once before collection starts and hidden on each emission before result runs.
 */
suspend fun <T> AbsFragment.handleLatest(stateFlow: SharedFlow<T>, result: suspend (T) -> Unit) {
    handleLoading(true)
    collectLatest(stateFlow) {
        handleLoading(false)
        result.invoke(it)
    }
}

/**
 * A null layoutManager yields false, as does a view not inside any item of this grid.
 */
fun BaseGridView.containsView(view: View): Boolean = this.layoutManager?.findContainingItemView(view) != null

/**
 * A null id returns null without touching the context.
 */
fun AbsFragment.getDrawable(drawableId: Int?) = drawableId?.let {
    ContextCompat.getDrawable(requireContext(), it)
}
