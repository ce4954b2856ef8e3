/*
 * Common base of the crypter exceptions, passing message ids from MsgIdConstants on to
 * DiagException. Its constructors are package-private, so only classes in this package can extend
 * it.
 */
package com.sap.sdt.util.security;

import com.sap.sdt.util.diag.DiagException;

public abstract class CrypterException extends DiagException implements MsgIdConstants {
    
    CrypterException(final String msgID, final String[] msgParams) {
        super(msgID, msgParams);
    }
    
    CrypterException(final String msgID, final String[] msgParams, final Throwable throwable){
        super(msgID,msgParams,throwable);
    }
    
    CrypterException(final String msgID, final String[] msgParams, final DiagException dex){
        super(msgID,msgParams,dex);
    }
}
