/*
 * Runs one test as soon as the views are set up and another on each button press. A test first
 * checks connectivity and shows the running text. It then reads the whole sample on the IO
 * dispatcher and writes the speed or the failure text back to the view.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages.speedtest

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import io.norvaza.core.di.module.WebServiceModule
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.tvcoreui.ui.base.AbsActivity
import io.norvaza.tvcoreui.ui.base.AbsFragment
import io.norvaza.tvstartupshow.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.net.URL

/**
 * Measures the download speed from the service: one sample file is fetched and timed.
 */
class SpeedTestFragment : AbsFragment(R.layout.fragment_speed_test) {

    private val resultText get() = requireView().findViewById<TextView>(R.id.speed_test_result)

    override fun initViews() {
        requireView().findViewById<TextView>(R.id.speed_test_button).apply {
            setOnClickListener { runTest() }
            requestFocus()
        }
        runTest()
    }

    private fun runTest() {
        if (!NetworkUtils.isConnected(requireContext())) {
            (activity as? AbsActivity)?.errorDialog?.showDataErrorAlert(requireContext(), DataErrorType.ConnectionError)
            return
        }
        resultText.setText(R.string.speed_test_running)
        viewLifecycleOwner.lifecycleScope.launch {
            // The download blocks, so it runs off the main thread. The coroutine belongs to the
            // view lifecycle.
            val mbps = withContext(Dispatchers.IO) { measureMbps() }
            // The result may arrive after the view is gone, and then it is dropped.
            if (view == null) return@launch
            resultText.text = mbps?.let { getString(R.string.speed_test_result, it) } ?: getString(R.string.speed_test_failed)
        }
    }

    private fun measureMbps(): Double? = try {
        val start = System.nanoTime()
        var bytes = 0L
        URL("${WebServiceModule.scheme}://${WebServiceModule.host}/$SAMPLE_PATH").openStream().use { stream ->
            val buffer = ByteArray(BUFFER_SIZE)
            while (true) {
                val read = stream.read(buffer)
                if (read < 0) break
                bytes += read
            }
        }
        // The elapsed time covers opening the connection as well as reading every byte, in
        // seconds.
        val seconds = (System.nanoTime() - start) / 1e9
        // Bits divided by seconds divided by one million. For example, 25,000,000 bytes in 4 s
        // gives 200,000,000 / 4 / 1e6 = 50 Mbps.
        bytes * 8 / seconds / 1e6
    } catch (e: Exception) {
        Timber.e(e)
        null
    }

    companion object {
        private const val SAMPLE_PATH = "media/speedtest/sample.mp4"
        private const val BUFFER_SIZE = 64 * 1024

        fun create() = SpeedTestFragment()
    }
}
