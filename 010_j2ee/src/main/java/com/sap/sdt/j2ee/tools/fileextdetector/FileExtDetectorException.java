package com.sap.sdt.j2ee.tools.fileextdetector;

import com.sap.sdt.util.diag.DiagException;

/**
 * <dl>
 * <dt>Purpose:
 * <dd>An instance of <code>FileExtDetectorException</code> is thrown when an exceptional
 * situation is detected while executing the methods from implementations of {@link com.sap.sdt.j2ee.tools.fileextdetector.FileExtDetectorIF}
 *
 * 
 */
public class FileExtDetectorException extends DiagException {

    /** RCS ID. */
    public final static String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/fileextdetector/FileExtDetectorException.java#1 $";


    /**
     * Constructor.
     */
    public FileExtDetectorException() {
        // Creates an exception without message id or parameters.
        super(); 
    }
    
    /**
     * Constructor with msgID.
     *
     * @param msgID The message ID.
     */
    public FileExtDetectorException(String msgID) {
        // The cast selects the msgID and parameter constructor of DiagException, because a bare
        // null would also fit the Throwable constructor.
        super(msgID, (String[]) null);
    }

    /**
     * Constructor with msgID and msgParam.
     *
     * @param msgID The message ID.
     * @param msgParam The message parameter.
     */
    public FileExtDetectorException(String msgID, String[] msgParam) {
        super(msgID, msgParam);
        
    }
    
    /**
     * Constructor with nested exception.
     *
     * @param msgID The message ID.
     * @param wrapped The nested exception ID.
     */
    public FileExtDetectorException(String msgID, Throwable wrapped) {
        // Keeps the causing exception so its cause is not lost when it is rethrown as a detector
        // error.
        super(msgID, wrapped);
    }

    /**
     * Constructor with nested exception .
     *
     * @param msgID The message ID.
     * @param msgParam The message parameter.
     * @param wrapped The nested exception ID.
     */
    public FileExtDetectorException(String msgID, String[] msgParam, Throwable wrapped) {
	    super(msgID, msgParam, wrapped);
    }
}
