package com.sap.sdt.j2ee.tools.nondeployablehandler;

import com.sap.sdt.j2ee.model.IgsComponentIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.phases.PhaseContextIF;
import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * IgsHandler is responsible for extracting and storing all IGS.
 * 
 */
public class IgsHandler implements NonDeployableHandlerIF {
    
    /** the component handled */
    protected IgsComponentIF igs;
    
    /** context for logging, tracing and accessing the file system */
    protected PhaseContextIF pcx;
    
    /** id used for logging messages */
    protected String logId;

    /** logger instance */
    protected LoggerIF log;

    /**
     * @param _igs
     * @param _log
     * @param _logId
     * @param _pcx
     */
    public IgsHandler(IgsComponentIF _igs, LoggerIF _log, String _logId, PhaseContextIF _pcx) {
        super();
        this.igs = _igs;
        this.log = _log;
        this.logId = _logId;
        this.pcx = _pcx;
    }
    
    /**
     * @return Returns the destination.
     */
    public File getDestination() {
        // Read from the phase context on every call, so the same directory is used for extraction
        // here and by callers.
        return this.pcx.getFileSystem().getIgsDir();        
    }        

   /**
    * Handle IGS:
    * <ul>
    * <li>Extract patches of all development components associated with  this the IGS.</li>
    * </ul> 
    * 
    * @throws NonDeployableHandlerException
    */
    public void handleComponent() throws NonDeployableHandlerException {
        // The exe directory serves as the extractor working directory and the temp directory as
        // its log directory.
        try {
            (new IgsExtractor(this.pcx.getFileSystem().getExeDir(), this.log, this.pcx.getFileSystem().getTempDir(), this.logId)).handleContents(this.igs, getDestination()); 
        } catch (DiagException e) {
            // Any extraction or copy failure is rethrown as L004 with the IGS name, and the cause
            // is kept.
            throw  new NonDeployableHandlerException(MsgIdConstants.MNONDEPLOYABLE_L004,new String[] {this.igs.getName()} , e);
        }
    }  
}
