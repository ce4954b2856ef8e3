// Stand-in for com.sap.sdm.util.sduread.FileExtractionException (the SDM archive reader's exception), caught by 011_j630.
package com.sap.sdm.util.sduread;

public class FileExtractionException extends Exception {

    private static final long serialVersionUID = 1L;

    public FileExtractionException(String message, Throwable cause) {
        super(message, cause);
    }
}
