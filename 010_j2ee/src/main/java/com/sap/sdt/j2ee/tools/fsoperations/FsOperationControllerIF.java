package com.sap.sdt.j2ee.tools.fsoperations;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * Defines interface for a filesystem operation. Each implementation describes a
 * single operation that can be executed by the tool.
 */
public interface FsOperationControllerIF {
    
    /** repository info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/fsoperations/FsOperationControllerIF.java#1 $";
    
    /**
     * Executes the filesystem operation.
     *
     * @throws DiagException if processing fails
     */
    public void executeFsOperation() throws DiagException;
    
    /**
     * Sets logger.
     *
     * @param log The log objects.
     */
    public void setLogger(LoggerIF log);
    
}
