package com.sap.sdt.server.corext.file;

import com.sap.sdt.server.core.services.ServiceException;
import com.sap.sdt.util.diag.DiagException;

/**
 * <p>
 * Wraps any file service exception.
 * </p>
 */
public class FileServiceException extends ServiceException implements MsgIdConstants {

    // RCS revision
    public static final String RCSINFO = 
            "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/corext/file/FileServiceException.java#1 $";

    /**
     * Constructs a new file service exception without parameters.
     */
    protected FileServiceException() {
    
        // Leaves the diagnosis message id unset, unlike the wrapping constructor.
        super();
    }
    
    /**
     * Constructs a new file service exception.
     *  
     * @param diagE                 <code>DiagException</code> to wrap
     * 
     * @see com.sap.sdt.server.core.services.ServiceException
     */
    FileServiceException(DiagException diagE) {

        // The message id is set after wrapping, so every exception built from a DiagException
        // carries the same id whatever the cause.
        super(diagE);
        /*
         * Set the diagnosis message id.
         */
        setDiagMessage("msg.server.corext.file.0001");
    }

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 3764309123095606132L;
}
