package com.sap.sdt.tools.sysinfo;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;

/**
 * Exception for determination of operating system information.
 * Reasons for the exception can be that an attempt to get
 * operating system information using a system command failed.
 * 
 */
public class DetermineOSException extends DiagException {

    /** RCS Information. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/sysinfo/DetermineOSException.java#1 $";

    /**
     * Constructor for exception for determination of operating system information.
     *
     * @param key Message id of message describing given exception.
     */
    public DetermineOSException(String key) {
        // Empty parameter array rather than null, because the message is built without arguments.
        super(key, new String[] { });
    }
 
    /**
     * Constructor for exception for determination of operating system information.
     *
     * @param key Message id of message describing given exception.
     * @param arg Argument object to create message text.
     */
    public DetermineOSException(String key, String arg) {
        super(key, new String[] { arg });
    }
 
    /**
     * Constructor for exception for determination of operating system information.
     *
     * @param key Message id of message describing given exception.
     * @param args
     */
    public DetermineOSException(String key, String[] args) {
        super(key, args);
    }
 
    /**
     * Constructor for exception for determination of operating system information.
     *
     * @param key Message id of message describing given exception.
     * @param args
     * @param e
     */
    public DetermineOSException(String key, String[] args, DiagException e) {
        super(key, args);
        // A DiagException cause is attached directly as a child. Overload resolution picks this
        // constructor only when the static type is DiagException.
        addChild(e);
    }

    /**
     * Constructor for exception for determination of operating system information.
     *
     * @param key Message id of message describing given exception.
     * @param args
     * @param e
     */
    public DetermineOSException(String key, String[] args, Exception e) {
        // A null args value is replaced by an empty array here; the other constructors pass args
        // through unchanged.
        super(key, args != null ? args : new String[] { });
        // A plain Exception is wrapped in JavaException before it is attached as a child.
        addChild(new JavaException(e));
    }

}
