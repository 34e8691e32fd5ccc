/*
 * Validates TLS certificate chains against the platform's default trust managers first, then
 * against managers built from an optional extra KeyStore. The constructor builds both lists once.
 * checkServerTrusted walks them in that order and returns as soon as a manager accepts the chain,
 * while checkClientTrusted consults only the default list. getAcceptedIssuers merges the issuers
 * of both lists.
 */
package io.norvaza.core.certificate

import io.norvaza.core.utils.CrashlyticsUtils
import io.norvaza.core.utils.hasThrowable

import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.CertificateExpiredException
import java.security.cert.CertificateNotYetValidException
import java.security.cert.X509Certificate

import javax.inject.Inject
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class CustomTrustManager @Inject constructor(
    additionalKeyStore: KeyStore?,
) : X509TrustManager {

    private val defaultTMList: List<X509TrustManager>
    private val additionalTMList: List<X509TrustManager>

    /**
     * Initialising a factory with a null KeyStore loads the system's default trust store. Any
     * failure here, such as an unknown algorithm or an unreadable key store, is rethrown wrapped
     * in a RuntimeException. Construction also fails when neither list holds an X509 manager.
     */
    init {
        try {
            val defaultAlgorithm = TrustManagerFactory.getDefaultAlgorithm()
            val defaultInstance = TrustManagerFactory.getInstance(defaultAlgorithm)
            defaultInstance.init(null as KeyStore?)
            defaultTMList = defaultInstance.trustManagers
                .filterIsInstance<X509TrustManager>()
            additionalTMList = additionalKeyStore?.let { nullAbleKeyStore ->
                val instance = TrustManagerFactory.getInstance(defaultAlgorithm)
                instance.init(nullAbleKeyStore)
                instance.trustManagers.filterIsInstance<X509TrustManager>()
            } ?: emptyList()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
        if (defaultTMList.isEmpty() && additionalTMList.isEmpty())
            throw RuntimeException("Couldn't find any X509TrustManagers")
    }

    @Throws(CertificateException::class)
    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
        /**
         * Only use the first instance.
         */
        defaultTMList.firstOrNull()?.checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        var exception: Exception? = null // Keep track of the last exception we got
        // Each failure is recorded and logged, and the next manager is tried; a success ends the
        // check at once.
        defaultTMList.forEach { trustManager ->
            try {
                trustManager.checkServerTrusted(chain, authType)
                return
            } catch (e: Exception) {
                exception = e
                CrashlyticsUtils.logException(e)
            }
        }

        /** Fall back to the trust managers of the additional key store */
        var onlyExpiredException = true
        // The flag is reassigned on every failure, so only the last additional manager's failure
        // counts. It becomes false when hasThrowable finds CertificateNotYetValidException or
        // CertificateExpiredException in that exception.
        additionalTMList.forEach { trustManager ->
            try {
                trustManager.checkServerTrusted(chain, authType)
                return
            } catch (e: Exception) {
                exception = e
                onlyExpiredException = !e.hasThrowable(
                    CertificateNotYetValidException::class,
                    CertificateExpiredException::class
                )
                CrashlyticsUtils.logException(e)
            }
        }

        /**
         * Re-throw the last exception unless the last additional trust manager failed
         * because a certificate is expired or not yet valid.
         */
        if (onlyExpiredException && exception != null)
            // If the additional list is empty, the flag stays true, so the last failure from the
            // default managers is rethrown.
            throw exception!!
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        val defaultAccepted = defaultTMList
            .flatMap { it.acceptedIssuers.toList() }
            .toTypedArray()

        val additionalAccepted = additionalTMList
            .flatMap { it.acceptedIssuers.toList() }
            .toTypedArray()

        // Defaults come first in the result, and duplicates across the two lists are kept.
        return defaultAccepted + additionalAccepted
    }

}
