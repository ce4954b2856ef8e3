package com.sap.sdt.j2ee.tools.cfgeditor;

import com.sap.sdt.util.diag.DiagException;

public class CfgEditorException extends DiagException {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/cfgeditor/CfgEditorException.java#1 $";

    /**
     * Standard constructor.
     */
    public CfgEditorException() {
    }

    /**
     * Simple exception constructor.
     * 
     * @param logMsg - Message written to trace.
     */
    public CfgEditorException(final String logMsg) {
        // The cast selects the varargs constructor with no placeholder arguments. A bare null
        // would be ambiguous between the (String, Throwable) and (String, String...) constructors.
        this(logMsg, (String[]) null);
    }

    /**
     * Constructor which takes a throwable as a parameter.
     * 
     * @param logMsg - Message written to trace.
     * @param cause - Cause for the error.
     */
    public CfgEditorException(final String logMsg, Throwable cause) {
        // Same cast trick: it routes to the three-argument constructor with no placeholder
        // arguments.
        this(logMsg, cause, (String[]) null);
    }

    /**
     * Constructor which takes an array of strings replacing '{n}' in the log message.
     * 
     * @param logMsg - Message to be written. Shall contain '{n}',i.e. {0} when newargs is given.
     * @param newargs - String array to replace '{n}' placeholder.
     */
    public CfgEditorException(final String logMsg, final String... newargs) {
        super(logMsg, newargs);
    }

    /**
     * Constructor which takes a throwable and an array of strings replacing '{n}' in the log
     * message.
     * 
     * @param logMsg - Message to be written. Shall contain '{n}',i.e. {0} when newargs is given.
     * @param cause - Cause for the error.
     * @param newargs - String array to replace '{n}' placeholder.
     */
    public CfgEditorException(final String logMsg, final Throwable cause, final String... newargs) {
        // The message and arguments go to the superclass first. The cause is attached afterwards
        // with setThrowable, because the constructor used takes no throwable.
        this(logMsg, newargs);
        this.setThrowable(cause);
    }
}
