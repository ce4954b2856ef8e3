package com.sap.sdt.db.tools;

import com.sap.sdt.util.diag.DiagException;

/**
 * This class is used to report a missing or empty dialog field.
 */
public class DialogFieldNotFoundException extends DiagException implements MsgIdConstants {
    public DialogFieldNotFoundException() {
        super();
    }
    
    /**
     * The field name becomes the single parameter of message 0017.
     */
    public DialogFieldNotFoundException(String field) {
        super("msg.com.sap.sdt.db.tools.0017", new String[]{field});
    }

}
