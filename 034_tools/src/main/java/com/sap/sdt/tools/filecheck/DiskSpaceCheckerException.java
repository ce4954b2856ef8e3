package com.sap.sdt.tools.filecheck;

import com.sap.sdt.util.diag.DiagException;

/**
 * The DiskSpaceCheckerException is thrown by the {@code DiskSpaceChecker}.
 */
public class DiskSpaceCheckerException extends DiagException {
    // This field holds the RCS ID.
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/filecheck/DiskSpaceCheckerException.java#1 $";

    /**
     * Constructs a new {@code DiskSpaceCheckerException} without message.
     */
    public DiskSpaceCheckerException() {
        super();
    }

    /**
     * Constructs a new {@code DiskSpaceCheckerException} with specified message id.
     * 
     * @param mdgID the message id, not null
     */
    public DiskSpaceCheckerException(String mdgID) {
        // An empty argument array instead of null, so the message is built without parameters.
        super(mdgID, new String[0]);
    }

    /**
     * Constructs a new {@code DiskSpaceCheckerException} with specified message id.
     * 
     * @param mdgID the message id, not null
     * @param arg the message arguments, not null
     * @param de the child exception, not null
     */
    public DiskSpaceCheckerException(String mdgID, String[] arg, DiagException de) {
        super(mdgID, arg);
        // The DiagException is attached as a child diagnostic, not as the cause. Java picks this
        // overload over the Throwable one for a DiagException argument because it is more
        // specific.
        super.addChild(de);
    }

    /**
     * Constructs a new {@code DiskSpaceCheckerException} with specified message id.
     * 
     * @param mdgID the message id, not null
     * @param arg the message arguments, not null
     * @param e the child exception, not null
     */
    public DiskSpaceCheckerException(String mdgID, String[] arg, Throwable e) {
        // Here the throwable becomes the cause through the superclass instead of a child.
        super(mdgID, arg, e);
    }

}
