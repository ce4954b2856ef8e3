package com.sap.sdt.exec.versions;

import com.sap.sdt.lup.sysinfo.SDTSystemInfoIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.vers.VersionIF;

import java.io.File;

/**
 * Base for detectors that run an external version command. Subclasses supply the process, the
 * working directory and the existence check.
 */
public abstract class AbstractVersionDetector implements VersionDetectorIF, MsgIdConstants {

    /** the tracer for tracing and logging */
    TracerIF trc = TracerAdmin.getTracer();

    /** the system info object, which is provided at the constructor with specific versions */
    protected SDTSystemInfoIF systemInfo = null;
    
    /** the logger for logging messages */
    protected LoggerIF logger = null;

    /**
     * The constructor stores all required settings
     *  
     * @param sInfo
     *          system info object holding valid values for system dir and instance name
     * @param logger
     *          the logger
     */
    public AbstractVersionDetector(SDTSystemInfoIF sInfo, LoggerIF logger) {
        // Both values are stored exactly as given and are not checked for null here.
        systemInfo = sInfo;
        this.logger = logger;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sap.sdt.exec.versions.VersionDetectorIF#detectVersion()
     */
    public VersionIF detectVersion() throws JSPMVersionDetectionException {
        // getVersionProcess is called again on every detection, so nothing is kept between runs. A
        // null result means the output did not match the pattern.
        return (getVersionProcess().runVersionCommand());
    }

    /**
     * Returns a new instance on the version process to use. This
     * will be an instance on the version process for this version detector.
     * @return
     *      The version process.
     */
    protected abstract AbstractVersionProcess getVersionProcess();
    
    /**
     * Returns the working directory used as current directory for the 
     * version command. This will be the directory to execute the version command.
     * In case this version detector doesn't provide a dedicated working directory,
     * <tt>null</tt> is returned.
     * @return
     *      The working directory or <tt>null</tt>.
     */
    public abstract File getVersionCommandDir();
    
    /**
     * Tests whether all files and executables required for
     * the version detector do exist. The test for existence depends on
     * the implementation and will always be for files and executables that
     * will be used by the version detector itself.
     * 
     * @return
     *      <tt>true</tt> in case all required files and executables
     *      do exist, <tt>false</tt> otherwise.
     */
    public abstract boolean detectorExists();
}
