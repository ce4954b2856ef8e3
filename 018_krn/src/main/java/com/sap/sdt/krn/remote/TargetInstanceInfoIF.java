/*
 * Read-only view of a target's system id, host, instance number, user and password; decrypt uses a
 * CrypterIF and may throw DecryptException.
 */
package com.sap.sdt.krn.remote;

import com.sap.sdt.util.security.CrypterIF;
import com.sap.sdt.util.security.DecryptException;

public interface TargetInstanceInfoIF {

    public abstract String getSystemId();

    public abstract String getHostname();

    public abstract String getInstanceNumber();

    public abstract String getUserName();

    public abstract String getPassword();

    public abstract TargetInstanceInfoIF decrypt(CrypterIF crypter)
            throws DecryptException;
}
