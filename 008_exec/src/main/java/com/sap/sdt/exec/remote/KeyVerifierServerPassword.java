package com.sap.sdt.exec.remote;

import com.sap.sdt.server.core.admin.SDTServerAdmin;

/**
 * A keyverifier which checks the server password.
 *
 */
public class KeyVerifierServerPassword implements KeyVerifierIF {

    /**
     * @see com.sap.sdt.exec.remote.KeyVerifierIF#checkKey(java.lang.String)
     */
    public boolean checkKey(String key) {
        // The password is checked through the server admin on every call; this class holds no key.
        return SDTServerAdmin.getInstance().getSecurityAdmin().checkAgainstServerPassword(key);
    }

}
