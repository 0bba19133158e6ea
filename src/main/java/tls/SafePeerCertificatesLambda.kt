/*
 * Wraps a certificate-list supplier so an SSLPeerUnverifiedException becomes an empty list; other
 * exceptions still propagate.
 */
package tls

import java.security.cert.Certificate
import javax.net.ssl.SSLPeerUnverifiedException

internal class SafePeerCertificatesLambda(
  private val block: () -> List<Certificate>,
) : () -> List<Certificate> {
  override fun invoke(): List<Certificate> {
    return try {
      block()
    } catch (_: SSLPeerUnverifiedException) {
      emptyList()
    }
  }
}
