/*
 * Wraps a message id and its string parameters in a DiagException for the sysinfo controllers,
 * with overloads that pack zero, one or two loose strings into the parameter array.
 */
package com.sap.sdt.j2ee.tools.sysinfo;

import com.sap.sdt.util.diag.DiagException;

public class InfoControllerException extends DiagException {
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sysinfo/InfoControllerException.java#1 $";

    public InfoControllerException() {
        super();
    }

    /**
     * Passes an empty parameter array, not null.
     */
    public InfoControllerException(String msgID) {
        super(msgID, new String[] {});
    }

    /**
     * A null param1 still gives a one-element array; for example, composeUrl(null) produces { null
     * }.
     */
    public InfoControllerException(String msgID, String param1) {
        super(msgID, new String[] { param1 });
    }

    public InfoControllerException(String msgID, String param1, String param2) {
        super(msgID, new String[] { param1, param2 });
    }

    public InfoControllerException(String msgID, String[] param) {
        super(msgID, param);
    }

    public InfoControllerException(String msgID, Throwable cause) {
        super(msgID, cause);
    }

    public InfoControllerException(String msgID, String[] param, Throwable cause) {
        super(msgID, param, cause);
    }

    /**
     * Java chooses this overload over the Throwable one whenever the cause's static type is
     * DiagException.
     */
    public InfoControllerException(String msgID, String[] param, DiagException cause) {
        super(msgID, param, cause);
    }
}
