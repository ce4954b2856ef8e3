package com.sap.sdt.j2ee.tools.nondeployablehandler;

import com.sap.sdt.j2ee.model.KernelComponentIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.phases.PhaseContextIF;
import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * Kernel Handler is responsible for extracting and storing all Kernel patches.
 * 
 */
public class KernelHandler implements NonDeployableHandlerIF {
    
    /** the component handled */
    protected KernelComponentIF kernel;
    
    /** context for logging, tracing and accessing the file system */
    protected PhaseContextIF pcx;
    
    /** id used for logging messages */
    protected String logId;

    /** logger instance */
    protected LoggerIF log;

    /** 
     * The OS name of the central instance
     */
    protected String centralinIstanceOSName;
    
    /**
	 * constructor for class {@link KernelHandler}
	 * 
     * @param _kernel
     * @param _log
     * @param _logId
     * @param _pcx
     * @param _centralinIstanceOSName
     */
    public KernelHandler(KernelComponentIF _kernel, LoggerIF _log, String _logId, PhaseContextIF _pcx, String _centralinIstanceOSName) {
        super();
        this.kernel = _kernel;
        this.log = _log;
        this.logId = _logId;
        this.pcx = _pcx;
        this.centralinIstanceOSName = _centralinIstanceOSName;
    }
    
    /**
     * @return Returns the destination.
     */
    public File getDestination() {
        // This is the base directory for every OS except the central instance's.
        return this.pcx.getFileSystem().getHeterogeneousDIKernels();        
    }        

    /**
     * Handle Kernel components:
     * <ul>
     * <li>Extract patches of all development components associated with this Kernel component</li>
     * </ul> 
     * 
     * @throws NonDeployableHandlerException
     */
    public void handleComponent() throws NonDeployableHandlerException {
        // The kernel directory is passed as the central instance directory, while getDestination()
        // is the base for all other OS names.
        try {
            (new KernelExtractor(
                    this.pcx.getFileSystem().getExeDir(), 
                    this.log, 
                    this.pcx.getFileSystem().getTempDir(), 
                    this.logId, 
                    this.centralinIstanceOSName, 
                    this.pcx.getFileSystem().getKernelDir())).handleContents(this.kernel, getDestination()); 
        } catch (DiagException e) {
            // Any extraction or copy failure is rethrown as L004 with the kernel name, and the
            // cause is kept.
            throw  new NonDeployableHandlerException(MsgIdConstants.MNONDEPLOYABLE_L004,new String[] {this.kernel.getName()} , e);
        }
    }  
}
