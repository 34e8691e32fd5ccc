package io.norvaza.core.utils

import io.norvaza.core.certificate.CustomSSLSocketFactory
import javax.net.ssl.HttpsURLConnection

object CertificateUtils {
    /**
     * Makes every HttpsURLConnection check servers with the app's trust managers.
     */
    fun initSSL(sslSocketFactory: CustomSSLSocketFactory) {
        HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory)
    }
}
