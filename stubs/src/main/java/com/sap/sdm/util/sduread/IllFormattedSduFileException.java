// Stand-in for com.sap.sdm.util.sduread.IllFormattedSduFileException (the SDM archive reader's exception), caught by 011_j630.
package com.sap.sdm.util.sduread;

public class IllFormattedSduFileException extends Exception {

    private static final long serialVersionUID = 1L;

    public IllFormattedSduFileException(String message, Throwable cause) {
        super(message, cause);
    }
}
