/*
 * Supplies the per-instance data that the sapccmsr controller needs for a J2EE central or dialog
 * instance. Most values come from the wrapped engine instance, while the SID, CCMS root and
 * csmconf path come from the superclass through the instance's cluster. An executable directory
 * passed in from outside takes precedence over the instance's own. The ctrun directory starts out
 * null and is only filled when setCtRunDir is called after construction, which
 * CCmsrAgentsController does right away.
 */
package com.sap.sdt.j2ee.tools.ccmsr;

import com.sap.sdt.j2ee.model.J2EEEngineInstanceIF;

import java.io.File;

public class J2eeInstanceCcmsrProperties extends AbstractInstanceCcmsrProperties {

	/**
	 * Prefix of the status id: instance number "01" gives "j2eeInstance_01", and
	 * CCmsrAgentsController turns that into keys such as "stop.sapccmsr.j2eeInstance_01".
	 */
	protected static final String TYPE_J2EE = "j2eeInstance";
		
	protected J2EEEngineInstanceIF instance = null;

	protected File executableDir = null;
	/**
	 * Stays null until setCtRunDir is called.
	 */
	protected File ctRunDir = null;
	
	public J2eeInstanceCcmsrProperties(J2EEEngineInstanceIF instance, File executableDir, String logId) {
        super(instance.getCluster(), logId);
        this.instance = instance;
        // executableDir may be null, which CCmsrAgentsController passes when the SCS is remote.
        this.executableDir = executableDir;
    }

    /**
     * @see com.sap.sdt.j2ee.tools.ccmsr.CcmsrInstancePropertiesIF#getExeDir()
     */
    public File getExeDir() {
    	// prefer the given executable directory if it exists, otherwise use the instance's own
    	if (executableDir != null && executableDir.exists()) {
    		return executableDir;
    	}
    	// Also reached when executableDir is null, or when it points to a directory that no longer
    	// exists.
    	return instance.getExecutableDirectory();
    }

    /**
     * @see com.sap.sdt.j2ee.tools.ccmsr.CcmsrInstancePropertiesIF#getInstanceProfilePath()
     */
    public String getInstanceProfilePath() {
        return instance.getInstanceProfilePath().getAbsolutePath();
    }

    /**
     * @see com.sap.sdt.j2ee.tools.ccmsr.CcmsrInstancePropertiesIF#getInstanceNumber()
     */
    public String getInstanceNumber() {
        return instance.getInstanceID();
    }

    /**
     * @see com.sap.sdt.j2ee.tools.ccmsr.CcmsrInstancePropertiesIF#getInstanceName()
     */
    public String getInstanceName() {
        return instance.getInstanceName();
    }

    /**
     * @see com.sap.sdt.j2ee.tools.ccmsr.CcmsrInstancePropertiesIF#getStatusId()
     */
    public String getStatusId() {
        // Depends on the instance number, so each dialog instance on a host gets its own
        // execution-status entry and is not skipped as already done.
        return TYPE_J2EE + "_" +  getInstanceNumber();
    }

    /**
     * @see com.sap.sdt.j2ee.tools.ccmsr.CcmsrInstancePropertiesIF#setConfiguredSapCCMsrAgent(boolean)
     */
    public void setConfiguredSapCCMsrAgent(boolean runningSapCCMsr) {
        // The flag is kept on the model instance, not here, so a stop that sets it is still seen
        // by a later start that goes through a new properties object.
        instance.setConfiguredSapCCMsrAgent(runningSapCCMsr);
    }

    /**
     * @see com.sap.sdt.j2ee.tools.ccmsr.CcmsrInstancePropertiesIF#hasConfiguredSapCCMsrAgent()
     */
    public boolean hasConfiguredSapCCMsrAgent() {
        return instance.isConfiguredSapCCMsrAgent();
    }

	/**
	 * @return The <ctrun> base directory of the instance.
	 */
	public File getCtRunDir() {
		return ctRunDir;
	}

	/**
	 * @param ctRunDir The <ctrun> base directory of the instance.
	 */
	public void setCtRunDir(File ctRunDir) {
		this.ctRunDir = ctRunDir;
	}
    
}
