/*
 * Receives in-app broadcasts that carry push payload fields as string extras and, based on the
 * push_category extra, shows one of three dialogs: a program reminder that can start live
 * playback, a subscription renewal alert, or a new version alert. register must be called before
 * any broadcast can arrive, and unregister should later be called on the same context. Both use
 * the single action string in the companion, which PushService also uses. The profileId given at
 * construction filters reminders so that only the matching profile sees them. networkAlertCallback
 * runs when a reminder is accepted while the device is offline.
 */
package io.norvaza.tvstartupshow.background.notifications

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.inRoundingMinutes
import io.norvaza.core.utils.orZero
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.tvcoreui.utils.Alert
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.PlayerUtils
import io.norvaza.tvstartupshow.ui.dialog.ReminderPushNotificationDialog
import timber.log.Timber
import java.util.Date

class PushBroadcastReceiver(
    private val profileId: Int,
    internal val networkAlertCallback: () -> Unit = {}
) : BroadcastReceiver() {
    // Nothing happens when there are no extras or no push_category key. A present key whose value
    // is null falls into the else branch and is only logged.
    override fun onReceive(context: Context?, intent: Intent?) {
        context ?: return
        intent?.extras?.keySet()?.find { it == KEY_PUSH_CATEGORY }?.let { pushCategoryKey ->
            intent.extras?.getString(pushCategoryKey).let { pushCategory ->
                when (pushCategory) {
                    REMINDER_CATEGORY -> {
                        showReminderNotification(intent.extras!!, context)
                    }
                    EXPIRATION_DAY_CATEGORY -> {
                        showRenewSubscriptionAlert(context, intent.extras!!)
                    }
                    NEW_VERSION_CATEGORY -> {
                        showNewVersionAlert(context, intent.extras!!)
                    }
                    else -> {
                        Timber.e("Unknown push category")
                    }
                }
            }
        }
    }

    // On API 33 and later the receiver is registered as not exported, so broadcasts from other
    // apps do not reach it. Older versions use the plain two-argument registration.
    fun register(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, getIntentFilter(), Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(this, getIntentFilter())
        }
    }

    // Android throws if this receiver is not currently registered on that context, so each call
    // must follow a matching register call.
    fun unregister(context: Context) {
        context.unregisterReceiver(this)
    }

    private fun getIntentFilter(): IntentFilter {
        return IntentFilter(PUSH_NOTIFICATION_INTENT_FILTER)
    }

    // If any reminder field is missing, or TimeUtils.getDate yields null for the start time, the
    // method returns without showing anything. The start time is parsed with the pattern
    // yyyy-MM-dd'T'HH:mm:ss.
    private fun showReminderNotification(data: Bundle, context: Context) {
        val profileNumber = data.getString(KEY_REMINDER_PROFILE_NUMBER)?.toInt() ?: return
        val epgId = data.getString(KEY_REMINDER_EPG_ID) ?: return
        val epgTitle = data.getString(KEY_REMINDER_EPG_TITLE) ?: return
        val programTitle = data.getString(KEY_REMINDER_PROGRAM_TITLE) ?: return
        val programStartTime =
            data.getString(KEY_REMINDER_START_TIME)?.let { TimeUtils.getDate(it, "yyyy-MM-dd'T'HH:mm:ss") }
                ?: return
        val nowTime = System.currentTimeMillis()
        // Gives the time left until the program starts as a Duration. For example, a start at
        // 20:30:00 with the clock at 20:25:00 gives 300000 ms, which inRoundingMinutes turns into
        // a Duration shown as 5 minutes.
        val reminderTime = programStartTime.time.minus(nowTime).inRoundingMinutes()
        // A reminder for another profile, or for a program that has already started (no positive
        // time left), is dropped silently.
        if (profileId == profileNumber && reminderTime.isPositive()) {
            val title = context.getString(
                R.string.notification_program_start,
                programTitle,
                reminderTime.inWholeMinutes.toString()
            )
            // When the dialog is confirmed while online, it plays a one-channel list built from
            // the epg id and title, starting at index 0. When offline, it calls
            // networkAlertCallback instead.
            ReminderPushNotificationDialog(context, epgTitle, title) {
                if (NetworkUtils.isConnected(context))
                    PlayerUtils.play(
                        context,
                        LiveTvPlayObject(
                            listOf(
                                LiveTv(
                                    id = epgId,
                                    title = epgTitle
                                )
                            ), 0
                        ),
                        true
                    )
                else networkAlertCallback()
            }.show()
        }
    }

    private fun showNewVersionAlert(context: Context, data: Bundle) {
        // A payload without new_version shows DEFAULT_NEW_VERSION in the message.
        val newVersion = data.getString(KEY_NEW_VERSION) ?: DEFAULT_NEW_VERSION
        val alertDialog = AlertDialog
            .Builder(context)
            .setTitle(context.getString(R.string.push_notification_new_version_title_tv))
            .setMessage(context.getString(R.string.push_notification_new_version_available, newVersion))
            .setNegativeButton(context.getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
            .setCancelable(false)
            .create()
        alertDialog.window?.decorView?.layoutDirection = View.LAYOUT_DIRECTION_LTR
        // AlertDialog buttons exist only once the dialog is shown, so focus is moved to OK in the
        // show listener, letting D-pad users dismiss it directly.
        alertDialog.setOnShowListener {
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).requestFocus()
        }
        alertDialog.show()
    }

    // resellerWebSite may be null and is passed unchanged into the message format.
    private fun showRenewSubscriptionAlert(context: Context, data: Bundle) {
        val resellerWebSite = data.getString(KEY_RESELLER_WEB_SITE)
        // A missing or unparseable exp_date becomes 0 through orZero, so the difference passed to
        // millsToHour is negative.
        val expirationDate = data.getString(KEY_EXP_DATE)?.let { TimeUtils.getDate(it, "yyyy-MM-dd'T'HH:mm:ss") }?.time.orZero()
        val nowTime = Date().time
        // For example, an expiry 48 hours from now passes a difference of 172800000 ms to
        // millsToHour.
        val millsLeft = TimeUtils.millsToHour(expirationDate.minus(nowTime))
        Alert(context)
            .setTitle(context.getString(R.string.push_notification_renew_subscription_title_tv))
            .setMessage(context.getString(R.string.push_notification_renew_subscription, "$millsLeft", resellerWebSite))
            .setNegativeButton(context.getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
            .setCancelable(false)
            .show()
            .run { getButton(AlertDialog.BUTTON_NEGATIVE).requestFocus() }
    }

    companion object {
        /**
         * This is used both as the receiver's filter action and as the action of the intent
         * PushService broadcasts, so the two must stay equal.
         */
        const val PUSH_NOTIFICATION_INTENT_FILTER = "PUSH_NOTIFICATION_INTENT_FILTER"

        // KEY
        private const val KEY_PUSH_CATEGORY = "push_category"
        /**
         * The key strings must match the push data keys, because PushService copies those keys
         * into extras unchanged.
         */
        private const val KEY_REMINDER_PROFILE_NUMBER = "profile_number"
        private const val KEY_REMINDER_EPG_ID = "epg_id"
        private const val KEY_REMINDER_EPG_TITLE = "epg_title"
        private const val KEY_REMINDER_PROGRAM_TITLE = "program_title"
        private const val KEY_REMINDER_START_TIME = "start_time"
        private const val KEY_RESELLER_WEB_SITE = "web_site"
        private const val KEY_EXP_DATE = "exp_date"
        private const val KEY_NEW_VERSION = "new_version"

        // CATEGORY
        private const val REMINDER_CATEGORY = "channel_reminder"
        private const val EXPIRATION_DAY_CATEGORY = "expiration_date"
        /**
         * This value equals KEY_NEW_VERSION's string, but it is read as the value of
         * push_category, not as an extra key.
         */
        private const val NEW_VERSION_CATEGORY = "new_version"

        private const val DEFAULT_NEW_VERSION = "2.1.3"
    }
}
