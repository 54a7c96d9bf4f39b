/*
 * Hook that maps one X.509 certificate to the certificate used in its place.
 */
package unnamed;

import java.security.cert.X509Certificate;

public interface CertificateProcessor {
	X509Certificate processCertificate(X509Certificate original);
}
