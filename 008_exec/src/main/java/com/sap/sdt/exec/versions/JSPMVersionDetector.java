package com.sap.sdt.exec.versions;

import com.sap.sdt.lup.sysinfo.SDTSystemInfoIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.vers.VersionIF;

import java.io.File;

/**
 * This class contains the detection of the JSPM release used in the system.
 * It provides necessary properties & the logger and runs the detection with
 * the JSPM process. 
 */
public class JSPMVersionDetector extends AbstractVersionDetector implements JSPMConstantsIF, MsgIdConstants {

    /** the tracer for tracing and logging */
    TracerIF trc = TracerAdmin.getTracer();
    
    /** additional properties needed for the process */
    private JSPMProperties jspmProperties = null;

    /**
     * Constructor.
     * 
     * @param sysInfo
     *          system info object holding valid values for system dir and instance name
     * @param log
     *          the logger
     */
    public JSPMVersionDetector(SDTSystemInfoIF sysInfo, LoggerIF log){
        // The superclass and the properties get the same sysInfo and log, so both see the same
        // system dir and instance.
        super(sysInfo, log);
        jspmProperties = new JSPMProperties(sysInfo, log);
    }
    
    /*
     * @see com.sap.sdt.exec.versions.AbstractVersionDetector#getVersionCommandDir()
     */
    public File getVersionCommandDir(){
        // Always returns the JSPM root dir, even when the jar was found only under deploy. This
        // dir can then differ from the -rootdir argument.
        return (jspmProperties.getJspmRootDir());
    }

    /*
     * @see com.sap.sdt.exec.versions.AbstractVersionDetector#detectorExists()
     */
    public boolean detectorExists() {
    	return jspmProperties.existsJSPMJar();
    }

    /*
     * @see com.sap.sdt.exec.versions.AbstractVersionDetector#getVersionProcess()
     */
    public AbstractVersionProcess getVersionProcess() {
    	// Creates a new JSPMProcess on every call, and each one registers its own process details.
    	return new JSPMProcess(jspmProperties);
    }

    /*
     * @see com.sap.sdt.exec.versions.AbstractVersionDetector#detectVersion()
     */
    public VersionIF detectVersion() throws JSPMVersionDetectionException {
    	// Same body as the inherited method. Any change here must also be made in
    	// AbstractVersionDetector.
    	return (getVersionProcess().runVersionCommand());
    }
}
