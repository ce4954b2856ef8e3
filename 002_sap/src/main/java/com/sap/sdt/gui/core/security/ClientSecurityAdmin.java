package com.sap.sdt.gui.core.security;

import com.sap.sdt.engine.core.security.AbstractSecurityAdmin;
import com.sap.sdt.gui.core.admin.SDTGuiAdmin;
import com.sap.sdt.util.diag.JavaException;

import java.security.GeneralSecurityException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.TrustManager;

/**
 * This class provides the client security of the SDT GUI.
 */
public class ClientSecurityAdmin extends AbstractSecurityAdmin {
    /**
     * Constructor.
     *
     * @param gA SDTGuiAdmin
     */
    public ClientSecurityAdmin(SDTGuiAdmin gA) {
        this.gA      = gA;
    }

    /**
     * Intitalization
     *
     * @exception SecurityException, if the initializiation fails
     */
    public void init() throws SecurityException {
        // This SecurityException is the package's own class, not java.lang.SecurityException. The
        // GeneralSecurityException is wrapped in a JavaException to fit its constructor.
        try {
            initSSLContext();
        }
        catch (GeneralSecurityException gsE) {
            throw new SecurityException(new JavaException(gsE));
        }
    }

    /**
     * Creates and initializes the trust managers used for the SSL context.
     *
     * @return the initialized trust manager array
     */
    protected TrustManager[] getTrustManagers() {
        // Every server certificate is checked by ClientTrustManager, which defers the decision to
        // gA.
        return ( new TrustManager[] { new ClientTrustManager(gA) });
    }

    /**
     * Creates and initializes the key manager used for the SSL context.
     *
     * @return the initialized key manager array
     */
    protected KeyManager[] getKeyManagers() {
        // No client key managers are supplied from here.
        return null;
    }


/*
 * Implementation
 */
    /**
     * SDTGuiAdmin
     */
    private SDTGuiAdmin gA = null;
}
