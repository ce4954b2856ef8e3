// Stand-in for the usage types library's exception (com.sap.sl.ut.infoprovider.exceptions.UTInfoException),
// caught by 012_j700 and 014_j710 usagetypeslibrary.MainInfo.
package com.sap.sl.ut.infoprovider.exceptions;

public class UTInfoException extends Exception {

    private static final long serialVersionUID = 1L;

    public UTInfoException(String message, Throwable cause) {
        super(message, cause);
    }
}
