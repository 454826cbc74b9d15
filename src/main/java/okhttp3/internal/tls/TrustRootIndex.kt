/*
 * Finds the trusted CA certificate whose subject matches a certificate's issuer and whose key
 * verifies its signature, or null.
 */
package okhttp3.internal.tls

import java.security.cert.X509Certificate

interface TrustRootIndex {
    fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate?
}
