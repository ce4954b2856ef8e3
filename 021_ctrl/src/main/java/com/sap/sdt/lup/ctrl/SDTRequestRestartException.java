/*
 * Exception for a failed request-list restart, in three message forms: a wrapped DiagException, a
 * found request type that differs from the expected one, or only the expected type.
 */
package com.sap.sdt.lup.ctrl;

import com.sap.sdt.util.diag.DiagException;

/**
 * <CODE>SDTRequestRestartException</CODE> is thrown if the request restart operation fails.
 */
public class SDTRequestRestartException extends HandlerExecutionException {

    public SDTRequestRestartException(String requestListId, DiagException ex) {
        super("msg.lup.ctrl.E021", new String[] {requestListId}, ex);
    }


    public SDTRequestRestartException(String reqListId, String reqTypeFound, String reqTypeExpected) {
        super("msg.lup.ctrl.E022", new String[] {reqListId, reqTypeFound, reqTypeExpected});
    }


    /**
     * Unlike the three-argument form, this one takes no found type.
     */
    public SDTRequestRestartException(String reqListId, String reqTypeExpected) {
        super("msg.lup.ctrl.E023", new String[] {reqListId, reqTypeExpected});
    }

}
