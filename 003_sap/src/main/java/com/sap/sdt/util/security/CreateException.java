/*
 * Signals that a crypter could not be built, reported under message id MCRYPT_E001 with no message
 * parameters and carrying the underlying cause.
 */
package com.sap.sdt.util.security;

/**
 * 
 * If a CrypterIF can't be created, a CreateException is thrown. 
 * 
 */
public class CreateException extends CrypterException {
    
    /**
     * Constructs an instance of <code>CreateException</code> 
     * with the specified detail throwable.
     * @param throwable the detail throwable.
     */
    public CreateException(Throwable throwable) {
        super(MCRYPT_E001,new String[]{},throwable);
    }
    
    private static final long serialVersionUID = 6718308293483985655L;
}
