/*
 * Downloads an APK through the system DownloadManager into the app's external Downloads folder and
 * installs it once the download finishes. update enqueues the request, stores its id and registers
 * a completion receiver. The receiver ignores other downloads, queries the status of the stored
 * id, posts the outcome to statusLiveData and unregisters itself. pathLiveData exposes the target
 * file path, and a successful download then opens the package installer.
 */
package io.norvaza.core.utils

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.File

class UpdateManager(private val activity: AppCompatActivity) {
    companion object {
        private const val TITLE = "File download"
        private const val DEFAULT_FILE_NAME = "update_file"
        private const val APK_MIME_TYPE = "application/vnd.android.package-archive"
    }

    enum class UpdateStatus {
        DOWNLOAD_STARTED, DOWNLOAD_FAILED, DOWNLOAD_COMPLETED
    }

    private val downloadManager by lazy {
        activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    /**
     * Id of the most recently enqueued download; a second update call overwrites it, so the
     * receiver follows only the latest download.
     */
    private var enqueueId = 0L

    private val _statusLiveData = MutableLiveData<UpdateStatus>()
    val statusLiveData: LiveData<UpdateStatus> = _statusLiveData

    private val _pathLiveData = MutableLiveData<String>()
    val pathLiveData: LiveData<String> = _pathLiveData

    private val broadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent != null) {
                    if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
                        val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)
                        // Completion broadcasts for any download reach this receiver, so only the
                        // one matching enqueueId is handled.
                        if (downloadId == enqueueId) {
                            downloadManager.query(
                                DownloadManager.Query().setFilterById(enqueueId)
                            )?.use { cursor ->
                                if (cursor.moveToFirst()) {
                                    // Any status other than successful posts DOWNLOAD_FAILED and
                                    // skips installation.
                                    if (DownloadManager.STATUS_SUCCESSFUL == cursor.getInt(
                                            cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                                        ))
                                    {
                                        _statusLiveData.postValue(UpdateStatus.DOWNLOAD_COMPLETED)
                                        installApk()
                                    } else {
                                        _statusLiveData.postValue(UpdateStatus.DOWNLOAD_FAILED)
                                    }
                                }
                                // Unregistering happens only once a cursor was obtained, so each
                                // registration covers one download; the next update registers the
                                // same lazy instance again.
                                this@UpdateManager.activity.unregisterReceiver(this)
                            }
                        }
                    }
                }
            }
        }
    }

    fun update(link: String, downloadTitle: String = TITLE) {
        try {
            val destinationPath = getDestinationPath(link)
            val uriForDownload = Uri.parse(link)
            val uriForDestination = Uri.fromFile(File(destinationPath))

            // The id is stored before the receiver is registered, because the receiver compares
            // incoming ids against it.
            enqueueId = downloadManager.enqueue(
                createDownloadRequest(uriForDownload, uriForDestination, downloadTitle)
            )

            registerBroadcast()
            _pathLiveData.postValue(destinationPath)
            _statusLiveData.postValue(UpdateStatus.DOWNLOAD_STARTED)
        } catch (e: Exception) {
            // Failures are logged and reported as DOWNLOAD_FAILED; a failure before
            // registerBroadcast leaves no receiver waiting.
            CrashlyticsUtils.logException(e)
            _statusLiveData.postValue(UpdateStatus.DOWNLOAD_FAILED)
        }
    }

    /**
     * Names the file after the link's last path segment, so a link ending in /app.apk saves to
     * <external Downloads>/app.apk; when there is no segment, update_file is used.
     */
    private fun getDestinationPath(link: String) =
        "${activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/${Uri.parse(link).lastPathSegment ?: DEFAULT_FILE_NAME}"

    private fun registerBroadcast() {
        activity.registerReceiver(
            broadcastReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    private fun createDownloadRequest(
        link: Uri,
        destination: Uri,
        downloadTitle: String
    ): DownloadManager.Request {
        return DownloadManager.Request(link)
            .apply {
                setTitle(downloadTitle)
                // The download is kept off roaming networks and runs without a visible
                // notification.
                setAllowedOverRoaming(false)
                setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_HIDDEN
                )
                setMimeType(APK_MIME_TYPE)
                setDestinationUri(destination)
            }
    }

    private fun installApk() {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                // NEW_TASK lets the installer start as its own task, and the read grant lets it
                // open the content URI that DownloadManager returns.
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                putExtra("android.intent.extra.NOT_UNKNOWN_SOURCE", true)
                setDataAndType(downloadManager.getUriForDownloadedFile(enqueueId), APK_MIME_TYPE)
            }
            activity.startActivity(intent)
        } catch (e: Exception) {
            // Install failures are only logged, while statusLiveData already holds
            // DOWNLOAD_COMPLETED at this point.
            CrashlyticsUtils.logException(e)
        }
    }
}
