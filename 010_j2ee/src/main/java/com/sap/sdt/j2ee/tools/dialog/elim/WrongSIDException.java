package com.sap.sdt.j2ee.tools.dialog.elim;

import com.sap.sdt.ucp.dialog.elim.ShareInputException;

/**
 * This exception should be thrown in case of incorrect configured 
 * parameter saved in Shared Input Catalog
 * 
 */
public class WrongSIDException extends ShareInputException {

    /**
     *  Creates the exception
     * 
     * @param sicSid SID set in shared Input Catalog
     * @param dialogSid SID set in Dialog
     * @param dialogName Name of the dialog 
     */
    WrongSIDException(String sicSid,
                      String dialogSid,
                      String dialogName) {
        // The arguments are passed in the order catalog SID, dialog SID, dialog name. Keep this
        // order consistent with message E001.
        super(MsgIdConstants.MAELIM_E001,
              new String[] {sicSid, dialogSid, dialogName});
    }
}
