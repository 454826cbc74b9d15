/*
 * Indexes CA certificates by subject name so that a certificate's issuer can be resolved. The
 * constructor groups the certificates by subject, and findByIssuerAndSignature looks up the issuer
 * name and then tries each candidate's public key. Equality and hashing depend only on that map.
 */
package okhttp3.internal.tls

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet

import javax.security.auth.x500.X500Principal

internal class BasicTrustRootIndex(vararg caCerts: X509Certificate) : TrustRootIndex {

    /**
     * Linked collections keep argument order, so the earliest matching CA that verifies wins, and
     * identical certificates collapse into one entry.
     */
    private val subjectToCaCerts: Map<X500Principal, MutableSet<X509Certificate>>

    init {
        val map = LinkedHashMap<X500Principal, MutableSet<X509Certificate>>()
        for (caCert in caCerts) {
            val subject = caCert.subjectX500Principal
            var subjectCaCerts = map[subject]
            if (subjectCaCerts == null) {
                subjectCaCerts = LinkedHashSet()
                map[subject] = subjectCaCerts
            }
            subjectCaCerts.add(caCert)
        }
        this.subjectToCaCerts = map
    }

    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        val subject = cert.issuerX500Principal
        // An issuer name that is not indexed returns null without any signature check.
        val subjectCaCerts = this.subjectToCaCerts[subject] ?: return null

        for (caCert in subjectCaCerts) {
            // verify throws on a key mismatch. The exception is swallowed so that the next CA with
            // the same subject but a different key is tried.
            try {
                cert.verify(caCert.publicKey)
                return caCert
            } catch (ignored: Exception) {
            }

        }

        // None of the same-named CAs' keys verified the signature.
        return null
    }

    override fun equals(obj: Any?): Boolean {
        return (obj === this
                || obj is BasicTrustRootIndex
                && obj.subjectToCaCerts == this.subjectToCaCerts)
    }

    override fun hashCode(): Int {
        return this.subjectToCaCerts.hashCode()
    }
}
