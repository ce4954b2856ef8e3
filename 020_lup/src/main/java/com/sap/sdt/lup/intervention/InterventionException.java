package com.sap.sdt.lup.intervention;

import com.sap.sdt.util.diag.DiagException;

/**
 * Base exception class for the {@link com.sap.sdt.lup.intervention} package.
 */
public abstract class InterventionException
    extends DiagException
    implements MsgIdConstants {

    /**
     * For interventions this is always <code>true</code>.
     * @return Always <code>true</code>.
     */
    public boolean wasNormal() {
        // Every intervention exception reports true whatever its message or cause, unless a
        // subclass overrides this.
        return true;
    }

    /**
     * Constructor for the case that no previous exception occurred.
     * @param msgID This should be a constant from this interface.
     * @param msgParams See the superclass documentation of {@link com.sap.sdt.util.diag.DiagException}.
     */
    InterventionException(String msgID, String[] msgParams) {
        // Constructors are package-private, so only classes in this package can extend this
        // exception.
        super(msgID, msgParams);
    }
	
    /**
     * Constructor for the case that a previous {@link com.sap.sdt.util.diag.DiagException} occurred.
     * @param msgID This should be a constant from this interface.
     * @param msgParams See the superclass documentation of {@link com.sap.sdt.util.diag.DiagException}.
     * @param dex The previous {@link com.sap.sdt.util.diag.DiagException} that caused this one.
     */
    InterventionException(String msgID, String[] msgParams, DiagException dex) {
        super(msgID, msgParams, dex);
    }
	
}
