/*
 * Describes a serializable downloadable item whose download state is stored as a status and byte
 * counts. Whether a download may start, whether it finished, and its percentage are all derived
 * from those fields.
 */
package io.norvaza.data.interfaces

import java.io.Serializable

interface Downloadable : Serializable {
    var downloadId: Long?
    var pathToFile: String
    var byteSize: Long?
    var totalByteSize: Long?
    var status: Status

    /**
     * Only not-yet-started or failed downloads may start; paused, pending and in-progress ones are
     * excluded.
     */
    val isAbleToDownload : Boolean
        get() = status == Status.NOT_DOWNLOADED || status == Status.FAILED

    val isDownloaded: Boolean
        get() = status == Status.SUCCESS

    /**
     * Null until both byte counts are known; for example, 250 of 1000 bytes gives 25.0.
     */
    val downloadProgress: Double?
        get() = byteSize?.let {
            totalByteSize?.let {
                byteSize?.toDouble()?.div(totalByteSize!!)?.times(100)
            }
        }


    enum class Status {
        NOT_DOWNLOADED, IN_PROGRESS, SUCCESS, PAUSED, FAILED, PENDING
    }
}
