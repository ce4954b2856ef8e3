/*
 * Holds immutable connection data for a sapcontrol target, with the password kept either encrypted
 * or plain. Constructors taking a String store it as encrypted, and the one taking Password stores
 * it as plain. Each constructor sets one password field and leaves the other null. decrypt
 * produces the plain form, and getPassword returns whichever form is held.
 */
package com.sap.sdt.krn.remote;

import com.sap.sdt.tools.prof.InstanceProfileIF;
import com.sap.sdt.util.security.CrypterIF;
import com.sap.sdt.util.security.DecryptException;
import com.sap.sdt.util.value.Password;

public class TargetInstanceInfo implements TargetInstanceInfoIF {

    private final String sid;
    private final String hostname;
    private final String instance;
    private final String user;
    private final String encryptedPassword;
    private final Password plainPassword;


    /**
     * System id, host and instance number are copied from the profile, and the password string is
     * stored as the encrypted form.
     */
    public TargetInstanceInfo(InstanceProfileIF profile, String user, String password) {
        this.sid = profile.getSystemId();
        this.hostname = profile.getHostname();
        this.instance = profile.getInstanceNumber();
        this.user = user;
        this.encryptedPassword = password;
        this.plainPassword = null;
    }


    public TargetInstanceInfo(String sid, String hostname, String nr, String user, String encryptedPw) {
        this.sid = sid;
        this.hostname = hostname;
        this.instance = nr;
        this.user = user;
        this.encryptedPassword = encryptedPw;
        this.plainPassword = null;
    }

    public TargetInstanceInfo(String sid, String hostname, String nr, String user, Password plainPw) {
        this.sid = sid;
        this.hostname = hostname;
        this.instance = nr;
        this.user = user;
        this.encryptedPassword = null;
        this.plainPassword = plainPw;
    }


    public String getSystemId() {
        return sid;
    }

    public String getHostname() {
        return hostname;
    }

    public String getInstanceNumber() {
        return instance;
    }

    public String getUserName() {
        return user;
    }

    public String getPassword() {
        // Gives the encrypted string until decrypt has produced a plain instance, and null when
        // neither form is set.
        return this.plainPassword == null ? this.encryptedPassword : this.plainPassword.toString();
    }


    public TargetInstanceInfoIF decrypt(CrypterIF crypter) throws DecryptException {
        // An already-plain instance is returned as is. Otherwise a new instance is built, and a
        // null encrypted password becomes a null plain one without calling the crypter.
        if (this.plainPassword == null) {
            Password plainPw = this.encryptedPassword == null ? null : new Password(crypter.decrypt(this.encryptedPassword));
            return new TargetInstanceInfo(this.sid, this.hostname, this.instance, this.user, plainPw);
        } else {
            return this;
        }
    }
}
