package com.sap.sdt.j2ee.tools.dialog.elim;

import com.sap.sdt.ucp.dialog.elim.ShareInputException;

/**
 * This exception should be thrown in case of incorrect configured 
 * parameter saved in Shared Input Catalog
 * 
 */
public class WrongJdbcDriverException extends ShareInputException {

    private static final long serialVersionUID = 4469658633302208706L;

    /**
     *  Creates the exception
     * 
     * @param sicDriver The JDBC driver set in shared Input Catalog
     * @param dialogDriver The JDBC driver set in Dialog
     * @param dialogName Name of the dialog 
     */
    WrongJdbcDriverException(String sicDriver,
                             String dialogDriver,
                             String dialogName) {
        // The arguments are passed in the order catalog driver, dialog driver, dialog name.
        // Changing it changes which value appears where in the message. The constructor is
        // package-private, so only this package creates it.
        super(MsgIdConstants.MAELIM_E002,
              new String[] {sicDriver, dialogDriver, dialogName});
    }
}
