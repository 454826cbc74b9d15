/*
 * Defines how a peer's certificate chain for a hostname is reduced to a cleaned chain, throwing
 * SSLPeerUnverifiedException on failure. get asks the current Platform to build the implementation
 * for the given trust manager.
 */
package okhttp3.internal.tls

import java.security.cert.Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

import okhttp3.internal.platform.Platform

abstract class CertificateChainCleaner {
    @Throws(SSLPeerUnverifiedException::class)
    abstract fun clean(chain: List<Certificate>, hostname: String): List<Certificate>

    companion object {

        fun get(trustManager: X509TrustManager): CertificateChainCleaner {
            return Platform.get().buildCertificateChainCleaner(trustManager)
        }
    }
}
