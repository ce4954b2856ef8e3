// Stand-in for com.sap.sl.util.sduread.api.FileExtractionException: extracting members of an archive
// into the file system failed.
package com.sap.sl.util.sduread.api;

public class FileExtractionException extends Exception {

    private static final long serialVersionUID = 1L;

    public FileExtractionException(String message, Throwable cause) {
        super(message, cause);
    }
}
