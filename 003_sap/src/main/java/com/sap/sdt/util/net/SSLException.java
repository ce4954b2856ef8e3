/*
 * Wraps a DiagException from a failed SSL connection as a comm-link exception and sets its
 * diagnostic message to a fixed message id.
 */
package com.sap.sdt.util.net;

import com.sap.sdt.util.diag.DiagException;

/** Is raised if an SSL connection fails.
 */
class SSLException extends CommLinkException {
    
    /** Required for remote exceptions */
    private static final long serialVersionUID = 5312171815319089102L;
    
    /** Constructor.
     * @param diagE The underlying DiagException
     */    
    SSLException(DiagException diagE) {
        super(diagE);
        setDiagMessage(MsgIdConstants.MNETE011);
    }
}
