// Stand-in for com.sap.sl.util.sduread.api.IllFormattedSduFileException: the file is no valid
// software delivery unit (no zip archive, or its descriptor is missing or incomplete).
package com.sap.sl.util.sduread.api;

public class IllFormattedSduFileException extends Exception {

    private static final long serialVersionUID = 1L;

    public IllFormattedSduFileException(String message) {
        super(message);
    }

    public IllFormattedSduFileException(String message, Throwable cause) {
        super(message, cause);
    }
}
