/*
 * Base for filesystem operation controllers: each instance holds a tracer fetched from TracerAdmin
 * when it is built and a logger that callers inject through setLogger. The default
 * executeFsOperation only logs an unsupported-operation warning through that logger, so setLogger
 * must be called first or the call throws a NullPointerException.
 */
package com.sap.sdt.j2ee.tools.fsoperations;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * Abstract controller class.
 */
public abstract class AbstractFsOperationController
    implements FsOperationControllerIF, MsgIdConstants, FsOperationTrace {
    
    /** repository info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/fsoperations/AbstractFsOperationController.java#1 $";

    /**
     * Fetched once per controller instance at construction.
     */
    protected TracerIF trc = TracerAdmin.getTracer();
    

    /**
     * Log objects.
     */
    protected LoggerIF log;

    /**
     * @see com.sap.sdt.j2ee.tools.fsoperations.FsOperationControllerIF#setLogger(com.sap.sdt.trace.LoggerIF)
     */
    public void setLogger(LoggerIF log) {
        this.log = log;
    }
    
    
    /**
     * @return LoggerIF
     */
    public LoggerIF getLogger() {
        return this.log;
    }
    
    /**
     * Default implementation just issues a warning message
     */
    public void executeFsOperation() throws DiagException {
        log.warning(getClass(),WARNING_OPERATION_NOT_SUPPORTED);
    }
}
