package com.sap.sdt.jmt.descriptor;

import java.util.ArrayList;

/**
 * Mutable holder for one controller entry of the migration descriptor, filled through setters by
 * the descriptor reader. Its delegation list holds further entries, so entries form a tree that
 * the descriptor document reads and writes recursively. The controller name also serves as the
 * class name that DelegatorImpl loads.
 */
public class MigrationControllerElement {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/descriptor/MigrationControllerElement.java#1 $";
	
	/**
	 * Type identifiers matched exactly against the XML type attribute; the descriptor document
	 * accepts these nine values and rejects all others.
	 */
	public static final String ENGINE_CFG_MIGRATION_CONTROLLER = "engine.cfg.mc";
	public static final String ENGINE_DATA_MIGRATION_CONTROLLER = "engine.data.mc";
	public static final String DEPLOY_MIGRATION_CONTROLLER = "deploy.mc";
	public static final String ONLINE_DATA_MIGRATION_CONTROLLER = "online.data.mc";
	public static final String SWITCH_MIGRATION_CONTROLLER = "switch.mc";
	public static final String DATABASE_MIGRATION_CONTROLLER = "database.mc";
	public static final String FILESYSTEM_MIGRATION_CONTROLLER = "filesystem.mc";
	public static final String ONLINE_ENGINE_MIGRATION_CONTROLLER = "online.engine.mc";
	public static final String DATA_MIGRATION_CONTROLLER = "data.mc";
	
	private String controllerName;
	
	private boolean downTime;
	
	private String controllerType;
	
	private String propertiesFilename;
	
	/**
	 * Entries are MigrationControllerElement instances, one per nested migration-controller
	 * element.
	 */
	private ArrayList delegationControllers;
	
	/**
	 * Entries are dependency strings; null until setDependencies is called.
	 */
	private ArrayList dependencies;
	
	private String resourceAccessorClassname;
	
	private String classpathDir;
	
	private String sourceDirectory;
	
	private String targetDirectory;
	
	private String executionSlot;
	
	/**
	 * Both constructors leave it at 0; the descriptor reader sets -1 when the attribute is absent.
	 */
	private long assignNumber;
	
	
	/**
	 * Leaves the downtime flag false, the dependency list null and the assign number 0; the given
	 * delegation list is stored as passed, not copied.
	 */
	public MigrationControllerElement(String controllerName, String controllerType, String propertiesFilename, ArrayList delegationControllers, String classpathDir) {
		this.controllerName = controllerName;
		this.controllerType = controllerType;
		this.delegationControllers = delegationControllers;
		this.propertiesFilename = propertiesFilename;
		this.classpathDir = classpathDir;
	}
	
	/**
	 * Starts with an empty delegation list so addDelegationController can be used at once;
	 * dependencies stay null.
	 */
	public MigrationControllerElement() {
		delegationControllers = new ArrayList();
	}
	
	/**
	 * Appends to the current list, which is the one passed to the constructor or to
	 * setDelegationControllers if either set it.
	 */
	public void addDelegationController(MigrationControllerElement delegationController) {
		delegationControllers.add(delegationController);
	}
	public String getControllerName() {
		return controllerName;
	}

	public void setControllerName(String controllerName) {
		this.controllerName = controllerName;
	}

	public String getControllerType() {
		return controllerType;
	}

	public void setControllerType(String controllerType) {
		this.controllerType = controllerType;
	}

	public ArrayList getDelegationControllers() {
		return delegationControllers;
	}

	public void setDelegationControllers(ArrayList delegationControllers) {
		this.delegationControllers = delegationControllers;
	}

	public String getPropertiesFilename() {
		return propertiesFilename;
	}

	public void setPropertiesFilename(String propertiesFilename) {
		this.propertiesFilename = propertiesFilename;
	}

	/**
	 * 
	 * @return boolean value
	 */
	public boolean getDownTime() {
		return downTime;
	}
	
	public void setDownTime(boolean downTime){
		this.downTime = downTime;		
	}

	/**
	 * @return Returns the dependencies.
	 */
	public ArrayList getDependencies() {
		return dependencies;
	}
	
	/**
	 * @param dependencies The dependencies to set.
	 */
	public void setDependencies(ArrayList dependencies) {
		this.dependencies = dependencies;
	}
	
	public String getResourceAccessorClassname() {
		return resourceAccessorClassname;
	}

	public void setResourceAccessorClassname(String resourceAccessorClassname) {
		this.resourceAccessorClassname = resourceAccessorClassname;
	}

	public String getClasspathDir() {
		return classpathDir;
	}
	public void setClasspathDir(String classpathDir){
		this.classpathDir=classpathDir;
	}
	public void setSourceDirectory(String sourceDirectory) {
		this.sourceDirectory = sourceDirectory;
	}

	public void setTargetDirectory(String targetDirectory) {
		this.targetDirectory = targetDirectory;
	}
	public String getSourceDirectory() {
		return sourceDirectory;
	}
	public String getTargetDirectory() {
		return targetDirectory;
	}
	
	public void setExecutionSlot(String executionSlot) {
		this.executionSlot=executionSlot;
	}

	public String getExecutionSlot() {
		return this.executionSlot;
	}

	public void setAssignNumber(long assignNumber) {
		this.assignNumber=assignNumber;
	}
	
	public long getAssignNumber(){
		return this.assignNumber;
	}
	
	/**
	 * Returns the fully qualified class name for this controller 
	 * or 
	 * an object that is a direct instance of the MC unit.
	 * @return
	 */
	public Object getClassName(){	
		// Returns the controller name. Since that field is a String, the result is a String or
		// null, so DelegatorImpl either loads the class by this name from the classpath directory
		// or, on null, stops.
		return this.controllerName;
	}
}
