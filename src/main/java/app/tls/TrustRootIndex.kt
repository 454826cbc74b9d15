package app.tls

import java.security.cert.X509Certificate

interface TrustRootIndex {
    /**
     * Returns null when no indexed certificate signed cert.
     */
    fun findTrustedIssuer(cert: X509Certificate): X509Certificate?
}
