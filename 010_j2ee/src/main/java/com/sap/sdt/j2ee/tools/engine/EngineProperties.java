package com.sap.sdt.j2ee.tools.engine;

import com.sap.sdt.j2ee.tools.sapcontrol.SAPControlProperties;

import java.io.File;

/**
 * This is a simple bean class for J2EE engine properties.
 *
 * @see com.sap.sdt.j2ee.tools.sapcontrol.SAPControlProperties
 */
public class EngineProperties extends SAPControlProperties {

	/**
	 * Apart from the constructor values, every flag, the PID, the jump directory and the instance
	 * name can be changed through setters. A single object shared between controllers is therefore
	 * seen changed by all of them.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/engine/EngineProperties.java#1 $";

	/**
	 * Defines an engine instance.
	 */
	public static final int INSTANCE_J2EE = 0;
	/**
	 * Defines an SCS instance.
	 */
	public static final int INSTANCE_SCS = 1;
	/**
	 * Defines a dialog instance.
	 */
	public static final int INSTANCE_DIALOG = 2;


	/**
	 * The type of the instance.
	 */
	private int instanceType = INSTANCE_J2EE;
	/**
	 * The absolute path to the instance work directory.
	 */
	private File workDir = null;
	/**
	 * The J2EE executables directory of the instance.
	 */
	private File j2eeDir = null;
	/**
	 * Is it an AddIn upgrade?
	 */
	private boolean isAddinUpgrade = false;
	/**
	* Is it an SCS instance?
	*/
	private boolean isScsInstance = false;
	/**
	 * The 'jcontrol' kernel process PID.
	 */
	private String jControlPid = null;
	/**
	 * The directory for starting OS level 'jump' executables.
	 */
	private File jumpExeDir = null;
	/**
	 * Is the kernel official?
	 */
	private boolean isOfficialKernel = true;
	
	/**
	 * Is it an E-HP installer?
	 */
	private boolean isEhPInstaller = false;
	
	/**
	 * The name of the instance.
	 */
	private String instanceName = null;

	/**
	 * Constructs properties of a J2EE engine instance.
	 *
	 * @param	systemName	The name of the system the instance belongs to.
	 * @param	insNumber	The instance number.
	 * @param	insType	The instance type (use constants defined in this class).
	 * @param	hostName	The instance host name.
	 * @param	exeDir	The absolute path of the instance executables directory.
	 * @param	workDir	The absolute path to the instance work directory.
	 * @param	j2eeDir	The absolute path to the J2EE engine executables directory for
	 *			starting the instance.
	 * @param	startProfile	The absolute path to profile necessary for starting the
	 *			instance.
	 * @param	instanceProfile	The absolute path to the instance profile.
	 * @param	loggingId	The logging identifier.
	 */
	public EngineProperties(String systemName, String insNumber, int insType, String hostName,
			File exeDir, File workDir, File j2eeDir, File startProfile, File instanceProfile, 
			String loggingId) {
		// The superclass keeps system, number, host, executables directory, profiles and logging
		// id. Instance type, work directory and J2EE directory live only here.
		super(systemName, insNumber, hostName, exeDir, startProfile, instanceProfile, loggingId);
		// insType is stored without checking it against the three INSTANCE_ constants.
		instanceType = insType;
		this.workDir = workDir;
		this.j2eeDir = j2eeDir;
	}


	/**
	 * Returns the instance type (one of the defined constants).
	 *
	 * @return	The instance type.
	 */
	public int getInstanceType() {
		return instanceType;
	}

	/**
	 * Returns the absolute path to the instance work directory.
	 *
	 * @return	The absolute path to the work directory.
	 */
	public File getWorkDir() {
		// Returned as passed to the constructor; existence and absoluteness are not checked here.
		return workDir;
	}

	/**
	* Returns the absolute path to the instace J2EE executables directory.
	*
	* @return	The absolute path to the instace J2EE executables directory.
	*/
	public File getJ2eeDir() {
		return j2eeDir;
	}

	/**
	 * Indicates whether it is an AddIn upgrade.
	 *
	 * @return	<code>true</code> if it is an AddIn upgrade; <code>false</code> otherwise.
	 */
	public boolean isAddinUpgrade() {
		return isAddinUpgrade;
	}

	/**
	* Returns the 'jcontrol' kernel process PID.
	*
	* @return	'jcontrol' kernel process PID.
	*/
	public String getJProcessPid() {
		// Null until setJProcessPid is called, because the constructor never sets it. The PID is
		// kept as text.
		return jControlPid;
	}

	/**
	 * Indicates whether it is the SCS instance.
	 *
	 * @return	<code>true</code> if it is the SCS instance; <code>false</code> otherwise.
	 */
	public boolean isScsInstance() {
		// This flag is separate from getInstanceType, and setScsInstance does not change the type.
		// INSTANCE_SCS and this flag can therefore disagree.
		return isScsInstance;
	}

	/**
	 * Returns the directory for starting OS level 'jump' executables.
	 *
	 * @return	The directory for starting OS level 'jump' executables.
	 */
	public File getJumpExeDir() {
		// Null until setJumpExeDir is called.
		return jumpExeDir;
	}
	
	/**
	 * Returns whether the kernel is official.
	 *
	 * @return	the boolean value for whether the kernel is official.
	 */
	public boolean isOfficialKernel() {
		// Defaults to true, unlike the other flags, which default to false.
		return isOfficialKernel;
	}

	/**
	 * Sets whether it is the AddIn upgrade.
	 *
	 * @param isAddinUpgrade	<code>true</code> if it is the AddIn upgrade; <code>false</code>
	 *					otherwise.
	 */
	public void setIsAddinUpgrade(boolean isAddinUpgrade) {
		this.isAddinUpgrade = isAddinUpgrade;
	}

	/**
	* Sets the 'jcontrol' kernel process PID.
	*
	* @param	pid	'jcontrol' kernel process PID.
	*/
	public void setJProcessPid(String pid) {
		jControlPid = pid;
	}

	/**
	 * Sets whether it is the SCS instance.
	 *
	 * @param	isScsInstance	<code>true</code> if it is the SCS instance; <code>false</code> otherwise.
	 */
	public void setScsInstance(boolean isScsInstance) {
		this.isScsInstance = isScsInstance;
	}

	/**
	 * Sets the directory for starting OS level 'jump' executables.
	 *
	 * @param	jumpExeDir	The directory for starting OS level 'jump' executables.
	 */
	public void setJumpExeDir(File jumpExeDir) {
		this.jumpExeDir = jumpExeDir;
	}

	/**
	 * Set whether the kernel is official.
	 *
	 * @param	isOfficialKernel	whether the kernel is official.
	 */
	public void setOfficialKernel(boolean isOfficialKernel) {
		this.isOfficialKernel = isOfficialKernel;
	}

	/**
	 * Has no effect.
	 */
	@Deprecated
	public void setHighAvailableScs(boolean highAvailableScs) {
	}


	/**
	 * Returns the properties as a string for debugging/trace purposes.
	 */
	@Override
	public String toString() {
		// Prints fourteen comma-separated values in the order written. An unset PID or jump
		// directory prints as "null". isOfficialKernel, isEhPInstaller and instanceName are not
		// included.
		return "{" + this.getSystemName() + ", " + this.getInstanceNumber() + ", " +
				this.instanceType + ", " + this.getHostName() + ", " +
				this.getExeDir() + ", " + this.workDir + ", " + this.j2eeDir + ", " +
				this.getStartProfile() + ", " + this.getInstanceProfile() + ", " +
				this.getLogId() + ", " + this.isAddinUpgrade + ", " + this.jControlPid 
				+ ", " + this.isScsInstance + ", " + this.jumpExeDir + 
				"}";
	}

	/**
	 * Is it an Enhancement Package installer?
	 */
	public boolean isEhPInstaller() {
		return isEhPInstaller;
	}

	/**
	 * Sets whether it is the J2EE engine Enhancement Package installer.
	 *
	 * @param isEhPInstaller <code>true</code> if it is the J2EE engine Enhancement Package installer; <code>false</code>
	 *					otherwise.
	 */
	public void setEhPInstaller(boolean isEhPInstaller) {
		this.isEhPInstaller = isEhPInstaller;
	}

	/**
	* Returns the name of the instance. Returns <code>null</code> if not set.
	*
	* @return	-String name of the instance.
	*/
	public String getInstanceName() {
		// The constructor does not set the name.
		return instanceName;
	}

	/**
	 * Sets the name of the instance.
	 *
	 * @param instanceName name of the instance.
	 */
	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}
}
