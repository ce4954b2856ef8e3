package com.sap.sdt.tools.extract;

import com.sap.sdt.util.diag.DiagException;

/**
 * ArchiverException is thrown when error occurs during archiving the output files
 */

public class ArchiverException extends ExtractOperationException implements
        MsgIdConstants {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/extract/ArchiverException.java#1 $";

    /**
     * Constructs an instance of <code> ArchiverException</code>.
     */

    public ArchiverException() {
    }

    /**
     * Constructs an instance of <code> ArchiverException</code> with the specified message id.
     * 
     * @param id
     *            The id of the message.
     */
    public ArchiverException(String id) {
        // An empty array rather than null, so message formatting always gets an argument array.
        this(id, new String[0]);
    }

    /**
     * Constructs an instance of <code> ArchiverException</code> with the id of the diagMessage and
     * its arguments.
     * 
     * @param id
     *            The id of the Message - should be in the message.properties file
     * @param args
     *            The message arguments.
     */
    public ArchiverException(String id, String[] args) {
        // A null cause adds no child.
        this(id, args, null);
    }

    public ArchiverException(String id, DiagException e) {
        this(id, new String[0], e);
    }

    /**
     * The cause is attached as a diagnostic child, not as the Java cause. A null cause is skipped.
     */
    public ArchiverException(String id, String[] args, DiagException e) {
        super(id, args);
        if (e != null)
            addChild(e);
    }
}
