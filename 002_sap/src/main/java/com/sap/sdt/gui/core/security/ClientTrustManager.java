package com.sap.sdt.gui.core.security;

import com.sap.sdt.engine.core.security.SecurityToolkit;
import com.sap.sdt.gui.core.admin.SDTGuiAdmin;

import java.security.GeneralSecurityException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * This class a trust manager for the client side of the SDTGuiADmin.
 */
public class ClientTrustManager implements X509TrustManager {
    /**
     * Constructor.
     *
     * @param gA SDTGuiAdmin
     */
    ClientTrustManager(SDTGuiAdmin gA) {
        this.gA = gA;
    }

    /**
     * Returns the Issuers
     *
     * @return Issuers
     */
    public X509Certificate[] getAcceptedIssuers() {
        // An empty array means no issuers are offered as hints to the peer.
        return (new X509Certificate[0]);
    }

    /**
     * Does not check client certificates.
     *
     * @param cert1 X509Certificate[]
     * @param cert2 String
     */
    public void checkClientTrusted(X509Certificate[] cert1, String cert2) {
    }

    /**
     * Asks the user for verification
     *
     * @param certs X509Certificate[]
     * @param server String
     * @exception CertificateException
     */
    public void checkServerTrusted(X509Certificate[] certs, String server) throws CertificateException {

        try {
            // Each certificate in the chain is checked on its own, by fingerprint. The first one
            // gA refuses aborts the handshake. A null certs array throws NullPointerException.
            for (int i=0; i<certs.length; i++) {
                String fP = SecurityToolkit.getFingerprint(certs[i]);
                if (!gA.authenticateServer(fP)) {
                    throw new CertificateException("Authentification failed.");
                }
            }
        }
        catch (GeneralSecurityException gsE) {
            // Only the message is kept, not the cause.
            throw new CertificateException(gsE.getMessage());
        }
    }

    /**
     * SDTGuiAdmin
     */
    private SDTGuiAdmin gA = null;
}
