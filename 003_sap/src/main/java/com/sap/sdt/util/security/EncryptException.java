/*
 * Wraps a failure raised while encrypting, reported under message id MCRYPT_E002 with no message
 * parameters and carrying the cause.
 */
package com.sap.sdt.util.security;

/**
 * 
 * This exception is thrown if an error occurs during encryption. 
 * 
 */
public class EncryptException extends CrypterException {
    
    /**
     * Constructs an instance of EncryptException with the specified detail
     * throwable.
     * @param throwable the detail throwable.
     */
    public EncryptException(Throwable throwable) {
        super(MCRYPT_E002,new String[]{},throwable);
    }
    
    private static final long serialVersionUID = -6849009643910340468L;
}
