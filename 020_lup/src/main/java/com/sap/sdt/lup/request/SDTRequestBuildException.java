package com.sap.sdt.lup.request;

import com.sap.sdt.util.diag.DiagException;

/**
 * Base exception for failures while building a request.
 */
public abstract class SDTRequestBuildException extends SDTRequestException {
	
    /**
     * Constructor for the case that no previous exception occurred.
     * @param msgID This should be a constant from this interface.
     * @param msgParams See the superclass documentation of {@link com.sap.sdt.util.diag.DiagException}.
     */
    protected SDTRequestBuildException(String msgID, String[] msgParams) {
        // Protected, unlike the package-private constructors of SDTRequestException, so subclasses
        // outside this package can build on this class.
        super(msgID, msgParams);
    }
	
    /**
     * Constructor for the case that a previous {@link com.sap.sdt.util.diag.DiagException} occurred.
     * @param msgID This should be a constant from this interface.
     * @param msgParams See the superclass documentation of {@link com.sap.sdt.util.diag.DiagException}.
     * @param dex The previous {@link com.sap.sdt.util.diag.DiagException} that caused this one.
     */
    protected SDTRequestBuildException(String msgID, String[] msgParams, DiagException dex) {
        super(msgID, msgParams, dex);
    }
}
