/*
 * Extends the user account so that each change of user name or password made through these setters
 * is reported to an optional listener, together with the account id given at construction.
 */
package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.util.value.Password;

public class DefaultSDTUserAccountValue extends SDTUserAccount {

    static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/DefaultSDTUserAccountValue.java#1 $";

    private SDTUserAccountChangeListenerIF listener = null;

    private String accountId;

    public DefaultSDTUserAccountValue() throws NotValidAttributeException {
        /* nop */
    }

    public DefaultSDTUserAccountValue(String userName, String newPassword, SDTUserAccountChangeListenerIF listener, String accountId) throws NotValidAttributeException {
        // The listener is assigned only after super(...), so the initial name and password are not
        // reported.
        super(userName, newPassword);
        this.listener = listener;
        this.accountId = accountId;
    }

    public void setPassword(Password newPassword) throws NotValidAttributeException {
        // The superclass setter runs first, so a rejected value throws before the listener is
        // called, and any change that is reported has already been stored.
        super.setPassword(newPassword);
        if (listener != null)
            listener.userAccountChanged(accountId, getUserName(), newPassword.toString());
    }

    public void setUserName(String userName) throws NotValidAttributeException {
        super.setUserName(userName);
        if (listener != null)
            listener.userAccountChanged(accountId, userName, getPassword().toString());
    }
}
