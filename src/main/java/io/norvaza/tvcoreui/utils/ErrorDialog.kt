/*
 * Turns data-layer error values into alert dialogs and shows each one with a chosen button
 * focused. showDataErrorAlert maps each DataErrorType variant to a dialog. It skips the call when
 * the inherited dialog property still holds a showing dialog, and it stores the new dialog there
 * afterwards. The three auth-error methods build, show and focus their own dialogs without reading
 * or updating that stored reference, so they can appear on top of a data error alert. Where an
 * error carries a code, it is added as a subtitle through the status_code string resource.
 */
package io.norvaza.tvcoreui.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.utils.isFullyVisible
import io.norvaza.core.utils.isTrue
import io.norvaza.tvcoreui.R
import timber.log.Timber

class ErrorDialog: AbsDialogManager() {
    fun showDataErrorAlert(
        context: Context,
        dataError: DataErrorType,
        onAgree: (()-> Unit)? = null,
        onNeutralOption: (() -> Unit)? = null
    ) {
        val dialog = dialog

        // Only one data error alert is open at a time: a call made while the stored dialog is
        // showing is dropped, callbacks included.
        if (dialog != null && dialog.isShowing.isTrue()) return

        val alertDialog = when (dataError) {
            is DataErrorType.ConnectionError -> {
                createOkDialog(context, context.getString(R.string.network_error))
            }

            is DataErrorType.HostError -> {
                createOkDialog(context, context.getString(R.string.host_error))
            }

            is DataErrorType.ServerError -> {
                // A server-supplied message wins, and the generic text is used only when it is
                // null.
                val message = dataError.message ?: context.getString(R.string.server_error)
                val code = dataError.code


                createOkDialog(
                    context,
                    message,
                    subTitle = context.getString(R.string.status_code, code)
                )
            }

            is DataErrorType.TimeoutError -> {
                createOkDialog(context, context.getString(R.string.timeout_error))
            }

            is DataErrorType.ApiError -> {
                // Reload and Back are offered only when a neutral callback exists and the code is
                // not 429. For example, code 429 with both callbacks still falls through to the
                // plain OK-style dialog.
                if (onNeutralOption != null) {
                    if (dataError.code != 429) {
                        val message = dataError.message ?: context.getString(R.string.api_error)

                        Alert(context)
                            .setTitle(message)
                            .setCancelable(false)
                            .setPositiveButton(context.getString(R.string.reload)) { _, _ ->
                                onAgree?.invoke()
                            }
                            .setNegativeButton(R.string.back) { _, _ ->
                                onNeutralOption.invoke()
                            }
                            .create()
                    } else {
                        apiErrorDialog(context, dataError, onAgree)
                    }
                } else {
                    apiErrorDialog(context, dataError, onAgree)
                }
            }

            is DataErrorType.RegionError -> {
                // The negative button, labelled OK, runs onAgree, while the positive "never show
                // again" button runs onNeutralOption.
                Alert(context)
                    .setTitle(context.getString(R.string.region_error))
                    .setCancelable(false)
                    .setNegativeButton(R.string.ok) { _, _ ->
                        onAgree?.invoke()
                    }.setPositiveButton(R.string.never_show_again) { _, _ ->
                        onNeutralOption?.invoke()
                    }.create()
            }

            else -> {
                // Unlisted variants are only logged, and the method returns before anything is
                // shown or stored, so the previous dialog reference stays.
                Timber.e("Unknown error: $dataError")
                return
            }
        }

        alertDialog.show()

        // API errors prefer focusing the negative button when it is fully visible
        if (dataError is DataErrorType.ApiError
            && alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null
        ) {
            // Back is focused when it is fully visible, otherwise Reload is, so D-pad users land
            // on a reachable button.
            val button = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            val button1 = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            if (button != null && button.isFullyVisible()) {
                button.requestFocus()
            } else if (button1 != null) {
                button1.requestFocus()
            }
        } else {
            val button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            button?.requestFocus()
        }

        // The dialog is stored only after it is shown, so the guard at the top sees it on the next
        // call.
        this.dialog = alertDialog
    }

    private fun apiErrorDialog(
        context: Context,
        dataError: DataErrorType.ApiError,
        onAgree: (() -> Unit)?
    ): AlertDialog {
        val message = dataError.message ?: context.getString(R.string.api_error)
        val code = dataError.code
        // When the code is null, the subtitle is null instead of a status line.
        val subTitle = code?.let { context.getString(R.string.status_code, it) }

        return createOkDialog(
            context, message,
            cancelable = onAgree == null,
            onAgree = onAgree,
            subTitle = subTitle
        )
    }

    fun showWrongCredentialsDialog(
        context: Context,
        dataError: DataErrorType.AuthError.WrongCredentialsError,
        m3uLink: String? = null,
        login: String? = null,
        password: String? = null
    ) {
        val message = dataError.message ?: context.getString(R.string.auth_error)
        var subTitle: String? = null

        // With any credential argument, the link takes priority over login and password. For
        // example, with link "x" and code 401, the subtitle is the status line, a newline, then
        // "x". With a null code the status part is empty, so the subtitle starts with a newline. A
        // missing login or password prints as blank after its label.
        if (m3uLink != null || login != null || password != null) {
            val code = dataError.code
            val errorStatusInfo = code?.let { context.getString(R.string.status_code, it) }.orEmpty()

            val m3uLinkHint = m3uLink?.let { "\n$it" }

            val credentialsInfo = m3uLinkHint ?: run {
                "\n${context.getString(R.string.login_hint)}: ${login.orEmpty()}\n" +
                        "${context.getString(R.string.password_hint)}: ${password.orEmpty()}"
            }

            subTitle = "$errorStatusInfo$credentialsInfo"
        } else {
            val code = dataError.code
            subTitle = code?.let { context.getString(R.string.status_code, it) }
        }

        val dialog = createOkDialog(
            context, message,
            cancelable = true,
            subTitle = subTitle
        )

        dialog.show()

        // This dialog is never stored, so it neither blocks nor is blocked by showDataErrorAlert.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.requestFocus()
    }

    fun showExpiredTokenErrorDialog(
        context: Context,
        dataError: DataErrorType.AuthError.ExpiredTokenError,
        onAgree: () -> Unit
    ) {
        val message = context.getString(R.string.auth_error)
        val code = dataError.code
        val subTitle = code?.let { context.getString(R.string.status_code, it) }
        val dialog = createOkDialog(
            context, message,
            onAgree = onAgree,
            subTitle = subTitle
        )

        // Setting this after creation stops the Back key from closing the dialog.
        dialog.setCancelable(false)
        dialog.show()

        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.requestFocus()
    }

    fun showExpiredSubscriptionError(
        context: Context,
        dataError: DataErrorType.AuthError.ExpiredSubscriptionError,
        onAgree: () -> Unit
    ) {
        val message = context.getString(R.string.expired_token_error)
        val code = dataError.code
        val subTitle = code?.let { context.getString(R.string.status_code, it) }
        val dialog = createOkDialog(
            context, message,
            onAgree = onAgree,
            subTitle = subTitle
        )

        // As with expired tokens, the dialog cannot be dismissed with Back.
        dialog.setCancelable(false)
        dialog.show()

        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.requestFocus()
    }
}
