package com.sap.sdt.util.diag;

/**
 * DeleteFileException indicates an error deleting a file.
 */
public class DeleteFileException extends FileException{
    
    /**
     * Constructs a new DeleteFileException. 
     *
     * @param filename the name of the file that is target of the error.
     * @param msg a message string containing additional informations about the error (not used).
     */
    public DeleteFileException(final String filename, final String msg) {
        // The msg argument is ignored; only the file name is a message parameter.
        super(filename);
        setDiagMessage("msg.diag.0001", filename);
    }
}
