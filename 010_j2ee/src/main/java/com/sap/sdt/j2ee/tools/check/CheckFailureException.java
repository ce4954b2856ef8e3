package com.sap.sdt.j2ee.tools.check;

import com.sap.sdt.util.diag.DiagException;

/**
 * <class>CheckFailureException</class> is an exception thrown by:
 * <ol>
 * <li><class>ConstraintChecker</class> itself if serious technical problems occured
 * while performing the check (e.g. j2ee version was not found or could not
 * be analysced...)
 * <li><class>Check</class> if serious technical problem occure while performing the check
 * (e.g. version did not have some specific format...)
 * </ol>
 */
public class CheckFailureException extends DiagException {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/check/CheckFailureException.java#1 $";

    public CheckFailureException() {
    }

    public CheckFailureException(final String msgID, final String[] msgParams) {
        super(msgID, msgParams);
    }

    /**
     * Constructor.
     * @param msgID message id witch can be localized
     */
    public CheckFailureException(final String msgID) {
        // The cast selects the (String, String[]) constructor rather than (String, Throwable).
        super(msgID, (String[]) null);
    }


    /**
     * The cause is kept as a child diagnostic, not as the throwable. AbstractChecker passes
     * version format and comparison errors this way.
     */
    public CheckFailureException(final String msgID,
            final String[] msgParams, final DiagException de) {
        super(msgID, msgParams);
        super.addChild(de);
    }

    /**
     * Use this form for causes that are not DiagExceptions.
     */
    public CheckFailureException(final String msgID, final Throwable throwable) {
        super(msgID, throwable);
    }
}
