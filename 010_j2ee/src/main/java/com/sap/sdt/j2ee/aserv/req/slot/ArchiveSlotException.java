/*
 * Signals slot errors as a message id plus string arguments, optionally wrapping a diagnostic
 * cause; every constructor passes these straight to the superclass.
 */
package com.sap.sdt.j2ee.aserv.req.slot;

import com.sap.sdt.ucp.aserv.exception.AServCtrlException;
import com.sap.sdt.util.diag.DiagException;

/**
 * An exception, related to archive slots.
 */
public class ArchiveSlotException extends AServCtrlException {
       public final static String
            RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/slot/ArchiveSlotException.java#1 $";

    public ArchiveSlotException(String id, String param) {
        super(id, new String[] { param });
    }

    public ArchiveSlotException(String id, String[] args) {
        super(id, args);
    }

    public ArchiveSlotException(String id, String[] args, DiagException de) {
        super(id, args, de);
    }

    public ArchiveSlotException(String id) {
        // The cast selects the array-argument superclass constructor, so an id alone is passed
        // with a null argument array.
        super(id, (String[])null);
    }

}
