/*
 * Supplies the per-instance data that the sapccmsr controller needs for the SCS instance. Number,
 * name, profile path, executable directory and the configured flag all come from the wrapped
 * central-services instance. The SID and CCMS root come from the superclass through its cluster.
 * Unlike the J2EE variant, it accepts no outside executable directory.
 */
package com.sap.sdt.j2ee.tools.ccmsr;

import com.sap.sdt.j2ee.model.BCCentralServicesInstanceIF;

import java.io.File;

public class ScsInstanceCcmsrProperties extends AbstractInstanceCcmsrProperties {

	protected static final String TYPE_SCS = "scsInstance";
		
	protected BCCentralServicesInstanceIF instance = null;

	/**
	 * Stays null unless setCtRunDir is called, and CCmsrAgentsController does not call it for the
	 * SCS.
	 */
	protected File ctRunDir = null;
	
	public ScsInstanceCcmsrProperties(BCCentralServicesInstanceIF instance, String logId) {
        super(instance.getCluster(), logId);
        this.instance = instance;
    }

    /**
     * @see com.sap.sdt.j2ee.tools.ccmsr.CcmsrInstancePropertiesIF#getExeDir()
     */
    public File getExeDir() {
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
        return instance.getServiceInstanceId();
    }

    /**
     * @see com.sap.sdt.j2ee.tools.ccmsr.CcmsrInstancePropertiesIF#getInstanceName()
     */
    public String getInstanceName() {
        return instance.getServiceInstanceName();
    }

    /**
     * @see com.sap.sdt.j2ee.tools.ccmsr.CcmsrInstancePropertiesIF#getStatusId()
     */
    public String getStatusId() {
        // Fixed, without the instance number, so the status keys are always
        // "stop.sapccmsr.scsInstance" and "start.sapccmsr.scsInstance".
        return TYPE_SCS;
    }

    /**
     * @see com.sap.sdt.j2ee.tools.ccmsr.CcmsrInstancePropertiesIF#setConfiguredSapCCMsrAgent(boolean)
     */
    public void setConfiguredSapCCMsrAgent(boolean runningSapCCMsr) {
        // Stored on the SCS model object, so the value set by a stop survives until a later start
        // reads it through a different properties object.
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
