/*
 * Offers static helpers only, and the private constructor blocks instances. getFingerprint hashes
 * the certificate's encoded bytes with SHA-1, then turns each digest byte into two hex digits
 * looked up in HEX.
 */
package com.sap.sdt.engine.core.security;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.cert.Certificate;

/**
 * Helper methods for the security infrastructure of client and server.
 */
public final class SecurityToolkit {

	private SecurityToolkit() {
	}

	/**
	 * Returns the SHA-1 fingerprint of the certificate's encoded form as upper-case hex bytes
	 * separated by colons, for example "0A:1B:...". Client and server show the same text for the
	 * same certificate.
	 */
	public static String getFingerprint(Certificate cert) throws GeneralSecurityException {
		byte[] digest = MessageDigest.getInstance("SHA-1").digest(cert.getEncoded());
		StringBuffer fingerprint = new StringBuffer();
		for (int i = 0; i < digest.length; i++) {
			// A SHA-1 digest has 20 bytes, so the result has 20 digit pairs joined by 19 colons.
			if (i > 0) {
				fingerprint.append(':');
			}
			// The mask removes the sign bits that the shift keeps for bytes above 0x7F. For 0xAB,
			// stored as -85, the shift gives -6 and the mask gives 10, so 'A'; the low nibble 11
			// then gives 'B'.
			fingerprint.append(HEX.charAt((digest[i] >> 4) & 0x0F));
			fingerprint.append(HEX.charAt(digest[i] & 0x0F));
		}
		return fingerprint.toString();
	}

	private static final String HEX = "0123456789ABCDEF";
}
