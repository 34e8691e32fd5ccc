/*
 * Builds and shows the app's alert dialogs: player error alerts, confirmations before destructive
 * actions, one-button notices, a sleep timer picker and a season picker. Each function builds its
 * dialog with the Alert builder or the createOkDialog and createCancelableDialog helpers, shows
 * it, and then moves focus to one chosen button. Caller callbacks run only from button, item or
 * dismiss listeners, and no state is kept between calls. The sleep timer functions return the
 * shown Dialog to their caller.
 */
package io.norvaza.tvstartupshow.objects

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.error.PlayerErrorType
import io.norvaza.data.entity.Time
import io.norvaza.data.entity.tvshow.Season
import io.norvaza.tvcoreui.utils.Alert
import io.norvaza.tvcoreui.utils.createCancelableDialog
import io.norvaza.tvcoreui.utils.createOkDialog
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.dialog.SeasonsDropListDialog

/**
 * The when is an expression, so every branch yields a dialog that the trailing apply shows. Only
 * REGION_ERROR uses onNeutralOption, and only that branch is non-cancelable. AVI_ERROR keeps the
 * helper's default positive label, while every other branch labels it retry. Error types not
 * listed fall through to the unexpected-error message.
 */
fun showPlayerErrorAlert(
    context: Context,
    playerError: PlayerErrorType,
    onAgree: (() -> Unit)? = null,
    onNeutralOption: (() -> Unit)? = null
) {
    when (playerError) {
        PlayerErrorType.AVI_ERROR -> createOkDialog(
            context, context.getString(R.string.player_error_avi),
            onAgree = onAgree
        )
        PlayerErrorType.SOURCE_ERROR -> createCancelableDialog(
            context, context.getString(R.string.player_error_source),
            onAgree = onAgree,
            positiveTestId = R.string.retry
        )
        PlayerErrorType.REGION_ERROR -> {
            Alert(context)
                .setTitle(context.getString(R.string.region_error))
                .setCancelable(false)
                .setPositiveButton(R.string.retry) { _, _ -> onAgree?.invoke() }
                .setNeutralButton(R.string.never_show_again) { _, _ -> onNeutralOption?.invoke() }
                .create()
        }
        PlayerErrorType.RENDERER_ERROR -> createOkDialog(
            context, context.getString(R.string.player_error_renderer),
            onAgree = onAgree,
            positiveTestId = R.string.retry
        )
        PlayerErrorType.REMOTE_ERROR -> createCancelableDialog(
            context, context.getString(R.string.player_error_remote),
            onAgree = onAgree,
            positiveTestId = R.string.retry
        )
        PlayerErrorType.OOM_ERROR -> {
            createOkDialog(
                context, context.getString(R.string.player_error_oom),
                onAgree = onAgree,
                positiveTestId = R.string.retry
            )
        }
        else -> {
            createCancelableDialog(
                context, context.getString(R.string.player_error_unexpected),
                onAgree = onAgree,
                positiveTestId = R.string.retry
            )
        }
    }
        .apply {
            // Buttons are looked up only after show(), and the null-checked call skips focus if no
            // positive button exists.
            show()
            getButton(DialogInterface.BUTTON_POSITIVE)?.requestFocus()
        }
}


/**
 * The resource id is resolved to text here, so callers pass an id and not a string.
 */
fun showLoginErrorDialog(
    context: Context,
    @StringRes messageRes: Int
) {
    createOkDialog(context, context.getString(messageRes))
        .apply {
            show()
            getButton(DialogInterface.BUTTON_POSITIVE)?.requestFocus()
        }
}

/**
 * The title falls back to the generic auth_error text when the error has no message. The dialog is
 * created but not shown, so the caller must call show().
 */
private fun Context.showAuthErrorDialog(
    error: DataErrorType.AuthError,
    message: String,
    onAgree: () -> Unit
) = Alert(this)
    .setTitle(error.message ?: getString(R.string.auth_error))
    .setPositiveButton(message) { _, _ -> onAgree() }
    .setNegativeButton(R.string.cancel) { _, _ -> }
    .create()

fun showDeleteProfileDialog(context: Context, onAgree: () -> Unit) {
    // Focus goes to the negative button, so pressing select right away keeps the profile instead
    // of deleting it.
    Alert(context).setTitle(R.string.delete_profile_dialog_title)
        .setPositiveButton(R.string.delete_profile) { _, _ -> onAgree() }
        .setNegativeButton(R.string.keep_profile) { _, _ -> }
        .show()
        .getButton(DialogInterface.BUTTON_NEGATIVE)
        ?.requestFocus()
}

/**
 * Like the other clear-history confirmations, the no-op cancel button gets focus, and onAgree runs
 * only on an explicit press of clear.
 */
fun showClearSearchCategoryHistoryDialog(context: Context, onAgree: () -> Unit) {
    Alert(context)
        .setTitle(R.string.clear_category_search_history)
        .setPositiveButton(R.string.clear) { _, _ -> onAgree() }
        .setNegativeButton(R.string.cancel) { _, _ -> }
        .show()
        .getButton(DialogInterface.BUTTON_NEGATIVE)
        ?.requestFocus()
}

fun showClearSearchHistoryDialog(context: Context, onAgree: () -> Unit) {
    Alert(context)
        .setTitle(R.string.clear_all_search_history_quetion)
        .setPositiveButton(R.string.settings_clear) { _, _ -> onAgree() }
        .setNegativeButton(R.string.cancel) { _, _ -> }
        .show()
        .getButton(DialogInterface.BUTTON_NEGATIVE)
        ?.requestFocus()
}

/**
 * Unlike the other confirmations, this one adds a message body under the title.
 */
fun showClearUserAllDataDialog(context: Context, onAgree: () -> Unit) {
    Alert(context)
        .setTitle(R.string.clear_user_all_data_question)
        .setMessage(R.string.clear_user_all_data_alert_text)
        .setPositiveButton(R.string.settings_clear) { _, _ -> onAgree() }
        .setNegativeButton(R.string.cancel) { _, _ -> }
        .show()
        .getButton(DialogInterface.BUTTON_NEGATIVE)
        ?.requestFocus()
}

/**
 * Because it is non-cancelable, back cannot close it, so the user must press yes or no, which runs
 * onAgree or onDecline.
 */
fun showDeleteDebugDialog(context: Context, onAgree: () -> Unit, onDecline: () -> Unit) {
    Alert(context)
        .setTitle(context.getString(R.string.remove_old_version))
        .setPositiveButton(R.string.yes) { _, _ -> onAgree() }
        .setNegativeButton(R.string.no) { _, _ -> onDecline() }
        .setCancelable(false)
        .show()
        .getButton(DialogInterface.BUTTON_POSITIVE)
        ?.requestFocus()
}

/**
 * The show title fills the continue_question format argument. Like the debug dialog, it cannot be
 * cancelled, so a button press is the only way to close it.
 */
fun showContinueWatchingDialog(
    context: Context,
    tvShowTitle: String,
    onAgree: () -> Unit,
    onDecline: () -> Unit
) {
    Alert(context)
        .setTitle(context.getString(R.string.continue_question, tvShowTitle))
        .setPositiveButton(context.getString(R.string.continue_watching)) { _, _ -> onAgree() }
        .setNegativeButton(context.getString(R.string.back)) { _, _ -> onDecline() }
        .setCancelable(false)
        .show()
        .getButton(DialogInterface.BUTTON_POSITIVE)
        ?.requestFocus()
}

/**
 * This is a plain notice with one OK button, and pressing it triggers no callback.
 */
fun showEmptyRecentDialog(context: Context) {
    createOkDialog(context, context.getString(R.string.message_empty_recent))
        .also {
            it.show()
            it.getButton(DialogInterface.BUTTON_POSITIVE)?.requestFocus()
        }
}

/**
 * Item 0 is the turn-off entry, and each later item i stands for options[i - 1]. For example, with
 * two options, choosing the second option gives which = 2 and onChoose(1). Choosing turn-off gives
 * which = 0 and onChoose(-1), which equals TURN_OFF. onDismiss runs on any dismissal, including
 * the one after an item is picked.
 */
fun showSleepTimerDialog(
    context: Context,
    options: List<Time>,
    onChoose: (Int) -> Unit,
    onDismiss: () -> Unit = {}
): Dialog {
    val items =
        mutableListOf(context.getString(R.string.player_timer_turn_off)).apply {
            // The duration of each Time fills the player_timer_option format.
            options.forEach { time -> add(context.getString(R.string.player_timer_option, time.duration)) }
        }.toTypedArray()
    return Alert(context)
        .setTitle(R.string.player_timer_title)
        // The first item turns the timer off, so indices shift by one (TURN_OFF = -1)
        .setItems(items) { _, which -> onChoose(which - 1) }
        .setOnDismissListener { onDismiss() }
        .show()
}

/**
 * Its positive button is labelled turn-off and runs onTurnOff. The shown dialog is returned so the
 * caller keeps a handle on it.
 */
fun showSleepSoonDialog(context: Context, onTurnOff: () -> Unit): Dialog {
    return createCancelableDialog(
        context, context.getString(R.string.player_timer_sleep_soon),
        positiveTestId = R.string.player_timer_turn_off,
        onAgree = onTurnOff
    ).also {
        it.show()
        it.getButton(DialogInterface.BUTTON_POSITIVE)?.requestFocus()
    }
}

/**
 * This is an informational dialog, and its OK button gets focus.
 */
fun showNothingFoundDialog(context: Context) {
    createOkDialog(context, context.getString(R.string.search_nothing_found))
        .also {
            it.show()
            it.getButton(DialogInterface.BUTTON_POSITIVE)?.requestFocus()
        }
}

/**
 * It has the same shape as the nothing-found notice, with the invalid-query text.
 */
fun showInvalidSearchQuery(context: Context) {
    createOkDialog(context, context.getString(R.string.search_invalid_query))
        .also {
            it.show()
            it.getButton(DialogInterface.BUTTON_POSITIVE)?.requestFocus()
        }
}

/**
 * Click positions map straight back into seasons. The selected index comes from indexOf, which
 * gives -1 when selectedSeason is not in the list.
 */
fun showTvShowSeasonsDialog(
    context: Context,
    selectedSeason: Season,
    seasons: List<Season>,
    onType: (Season) -> Unit
) = SeasonsDropListDialog(
    context = context,
    seasons = seasons,
    onItemClick = { onType(seasons[it]) },
    selectedItemCallback = { seasons.indexOf(selectedSeason) }
).show()

/**
 * The value is chosen to match which - 1 for the turn-off item in showSleepTimerDialog.
 */
const val TURN_OFF = -1
