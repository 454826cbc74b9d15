package app.tls

import java.security.cert.Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

import platform.Platform

abstract class CertificateChainCleaner {
    /**
     * Declared to throw when no acceptable chain can be built for the hostname.
     */
    @Throws(SSLPeerUnverifiedException::class)
    abstract fun cleanChain(chain: List<Certificate>, hostname: String): List<Certificate>

    companion object {

        // Delegates to the current Platform, so the cleaner's behaviour depends on the runtime.
        fun buildCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
            return Platform.get().buildCertificateChainCleaner(trustManager)
        }
    }
}
