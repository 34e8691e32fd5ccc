/*
 * Answers connectivity questions from the system ConnectivityManager, and separately classifies
 * the current public network from an IP lookup's country code and ISP. The Context-based checks
 * run synchronously and turn a failure into a fixed answer. getProblematicNetwork switches to the
 * IO dispatcher, where getResponse reads the whole body, Gson maps it to the data entity, and
 * isProblematicNetwork applies the country and ISP rules.
 */
package io.norvaza.core.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("DEPRECATION", "unused")
object NetworkUtils {

    enum class ConnectionType {
        UNKNOWN,
        DISCONNECTED,
        WIFI,
        MOBILE
    }

    private const val US_CODE = "US"

    private const val UK_CODE = "GB"

    private const val ATT = "at&t"

    /**
     * The blocking socket read in getResponse runs on this dispatcher, so callers suspend instead
     * of blocking their own thread.
     */
    private val networkDispatcher: CoroutineDispatcher = Dispatchers.IO

    private const val IP_INFO_URL = "http://ip-api.com/json/"

    /**
     * @param context The context of the application
     * @return true if there is a network error, false otherwise
     */
    fun isNetworkError(context: Context): Boolean {
        return try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // A null active network counts as an error; any exception while getting the service
            // yields false, so it is not reported as an error.
            connectivityManager.activeNetworkInfo == null
        } catch (e: java.lang.Exception) {
            false
        }
    }

    fun getConnectionType(context: Context): ConnectionType {
        val networkInfo: NetworkInfo? = getActiveNetworkInfo(context)
        return when {
            // Example: a connected Wi-Fi network gives WIFI. A connected network of another type,
            // such as Ethernet, gives UNKNOWN. A network whose isConnected is false, or no network
            // at all, gives DISCONNECTED.
            networkInfo != null && networkInfo.isConnected ->
                when {
                    networkInfo.type == ConnectivityManager.TYPE_WIFI -> ConnectionType.WIFI
                    networkInfo.type == ConnectivityManager.TYPE_MOBILE -> ConnectionType.MOBILE
                    else -> ConnectionType.UNKNOWN
                }
            else -> ConnectionType.DISCONNECTED
        }
    }

    /**
     * @param context The context of the application
     * @return true if connected to the internet, false otherwise
     */
    fun isConnected(context: Context): Boolean {
        return try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager
                .activeNetworkInfo
                ?.isConnectedOrConnecting
                ?: false
        } catch (e: java.lang.Exception) {
            false
        }
    }

    /**
     * Nothing is caught here, so failures to open or read the lookup URL and Gson parse errors
     * propagate to the caller.
     */
    suspend fun getProblematicNetwork(): Boolean = withContext(networkDispatcher) {
        isProblematicNetwork(getNetworkInfo())
    }

    private fun getNetworkInfo(): io.norvaza.data.entity.NetworkInfo? {
        val response = getResponse(IP_INFO_URL)
        return Gson().fromJson(response, io.norvaza.data.entity.NetworkInfo::class.java)
    }

    /**
     * Example: countryCode "GB" matches whatever the ISP. "US" with isp "AT&T Internet" matches,
     * since contains ignores case. "US" with another ISP, any other country, or a null entity does
     * not match.
     */
    internal fun isProblematicNetwork(networkInfo: io.norvaza.data.entity.NetworkInfo?): Boolean {
        return networkInfo?.countryCode == UK_CODE || (networkInfo?.countryCode == US_CODE &&
                networkInfo?.isp?.contains(ATT, true).isTrue())
    }

    //___ Private Methods
    private fun getResponse(url: String): String {
        val bufferedReader = BufferedReader(InputStreamReader(URL(url).openStream()))
        return bufferedReader.use { it.readText() }
    }

    private fun getActiveNetworkInfo(context: Context): NetworkInfo? {
        return try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
            (connectivityManager as? ConnectivityManager?)?.activeNetworkInfo
        } catch (e: Exception) {
            null
        }
    }

}
