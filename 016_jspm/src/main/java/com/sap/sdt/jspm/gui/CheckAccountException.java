package com.sap.sdt.jspm.gui;

import com.sap.sdt.j2ee.tools.deploymentmgr.AuthenticationException;
import com.sap.sdt.j2ee.tools.deploymentmgr.ConnectionException;
import com.sap.sdt.util.diag.DiagException;

import java.util.Iterator;

/**
 * Account check failure that records whether the caller may continue and can report whether any
 * attached child is a connection or authentication error.
 */
public class CheckAccountException extends DiagException{
    
    private boolean canContinue;
    
    public CheckAccountException(boolean canContinue, DiagException dex) {
        // canContinue picks the message key, msg.jspm.gui.155 when true and msg.jspm.gui.010 when
        // false; the message parameters are null.
        super(canContinue ? "msg.jspm.gui.155" : "msg.jspm.gui.010",
              null, dex);
        this.canContinue = canContinue;
    }
    public boolean canContinue() {
        return canContinue;
    }
    public boolean isConnectionError() {
        // Returns true at the first child that is a ConnectionException or a subclass of it; with
        // no children the result is false.
        Iterator iterator = getChilds();
        while(iterator.hasNext()) {
            if(iterator.next() instanceof ConnectionException) {
                return true;
            }
        }
        return false;
    }
    public boolean isAuthenticationError() {
        // Same scan for AuthenticationException. This check and isConnectionError can both be true
        // when children of both kinds are attached.
        Iterator iterator = getChilds();
        while(iterator.hasNext()) {
            if(iterator.next() instanceof AuthenticationException) {
                return true;
            }
        }
        return false;
    }

}
