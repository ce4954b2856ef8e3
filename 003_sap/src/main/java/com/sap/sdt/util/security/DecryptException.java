/*
 * Wraps a failure raised while decrypting, reported under message id MCRYPT_E003 with no message
 * parameters and carrying the cause.
 */
package com.sap.sdt.util.security;

/**
 * 
 * That exception is thrown if an error occurs during decryption. 
 * 
 */
public class DecryptException extends CrypterException {
    
    /**
     * Constructs an instance of <code>DecryptException</code>
     * with the specified detail throwable
     * @param throwable the detail throwable.
     */
    public DecryptException(Throwable throwable) {
        super(MCRYPT_E003,new String[]{},throwable);
    }
    
    
    private static final long serialVersionUID = 9194026569685617496L;
}
