/*
 * Produces a host's peer certificate chain on demand, passing it through the pinner's chain
 * cleaner when one is set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tls

import okhttp3.CertificatePinner
import java.security.cert.Certificate
import java.security.cert.X509Certificate

internal class PeerCertificatesLambda(
  private val pinner: CertificatePinner,
  private val certificates: List<Certificate>,
  private val hostname: String,
) : () -> List<X509Certificate> {
  override fun invoke(): List<X509Certificate> {
    // Cleans the chain when a cleaner is set, then casts each entry to X509Certificate.
    return (pinner.certificateChainCleaner?.clean(certificates, hostname) ?: certificates)
      .map { it as X509Certificate }
  }
}
