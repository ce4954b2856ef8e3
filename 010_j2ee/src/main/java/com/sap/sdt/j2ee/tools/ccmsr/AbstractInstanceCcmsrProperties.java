package com.sap.sdt.j2ee.tools.ccmsr;

import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;

import java.io.File;

public abstract class AbstractInstanceCcmsrProperties implements CcmsrInstancePropertiesIF {

	protected String logId = null;
	protected J2EEEngineClusterIF cluster = null;

	protected static final String SAPCCMSR_DIRECTORY = "sapccmsr";
	protected static final String SAPCCMSR_CONF_FILE_NAME = "csmconf";
	
	public AbstractInstanceCcmsrProperties(J2EEEngineClusterIF cluster, String logId) {
		super();
		this.cluster = cluster;
		this.logId = logId;
	}
	
	/**
	 * @see com.sap.sdt.j2ee.tools.ccmsr.CcmsrInstancePropertiesIF#getLogId()
	 */
	public String getLogId() {
		return logId;
	}

	/**
	 * Sets the id added to all messages.
	 */
	public void setLogId(String logId) {
		this.logId = logId;
	}

	/**
	 * @return the absolute path of the cluster's CCMS directory.
	 */
	public String getCcmsrRoot() {
		return cluster.getCcmsDirectory().getAbsolutePath();
	}
	
	/**
	 * @see com.sap.sdt.j2ee.tools.ccmsr.CcmsrInstancePropertiesIF#getSid()
	 */
	public String getSid() {
		return cluster.getSapSystemName();
	}
	
	/**
     * @return The name of the directory containing the Sapccmsr info for the instance.
     */
    protected String getInstanceCCmsrDirectory() {
    	// The directory name is the SID and the instance number joined by an underscore. For
    	// example, SID ABC with number 00 gives ABC_00.
    	return getSid() + "_" + getInstanceNumber();
    }

	/**
	 * @return the csmconf file of the instance's sapccmsr directory.
	 */
	public File getCcmsrConfigFile() {
		// Resolves to <ccms root>/ABC_00/sapccmsr/csmconf for the example above.
		String confFile = (getCcmsrRoot() + File.separator + getInstanceCCmsrDirectory() + File.separator +
				           SAPCCMSR_DIRECTORY + File.separator + SAPCCMSR_CONF_FILE_NAME);

		return new File(confFile);
	}
	
	/**
	 * An agent counts as configured only when its csmconf file exists; the file content is not
	 * read.
	 */
	public boolean isConfiguredCcmsrAgent(){
		File csmConf = getCcmsrConfigFile();
		return csmConf.exists();
	}

}
