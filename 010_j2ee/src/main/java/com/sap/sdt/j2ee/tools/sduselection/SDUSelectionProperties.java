/*
 * Holds the input settings for one SDU selection run: dialog factory, working directories,
 * accepted item types, detectors, validator, phase context, constraint and service files, the
 * shadow and standard engine clusters, database system, logger, inbox and UTL search options.
 * Callers fill an instance through its setters, and the copy constructor clones one instance's
 * settings into another. The accepted-types and detector arrays are copied on both get and set,
 * while every other value is stored and returned by reference. The derived getters read from the
 * cluster and database objects, so those objects must be set before the getters are called.
 */
package com.sap.sdt.j2ee.tools.sduselection;

import com.sap.sdt.j2ee.model.DatabaseSystemIF;
import com.sap.sdt.j2ee.model.DeployableItemType;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.tools.appl.ApplPackFileLoader;
import com.sap.sdt.j2ee.tools.componentvalidator.ComponentValidatorIF;
import com.sap.sdt.j2ee.tools.newsdu.NonDeployableSPDetectorIF;
import com.sap.sdt.j2ee.tools.nondeployablehandler.NonDeployableHandlerFactory;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.ucp.phases.PhaseContextIF;

import java.io.File;
import java.util.Map;

/**
 * The input properties initialization for the SDUSelectionTool
 */
public class SDUSelectionProperties implements MsgIdConstants {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/SDUSelectionProperties.java#1 $";
	private DialogFactoryIF dialogFactory;
	/**
	 * Defaults to false, so the inbox is scanned only at its top level until a caller enables
	 * recursion.
	 */
	private boolean inboxRecursiveScan = false;
	private DeployableItemType acceptedTypes[];
	private NonDeployableSPDetectorIF nonDeployableSPDetectors[];
	private String j2eeVersion;
	private File libDirectory, tmpDirectory;
	/**
	 * Defaults to false until setAllowOnlyStack is called.
	 */
	private boolean allowOnlyStack = false;
	private ComponentValidatorIF componentValidator;
	private PhaseContextIF pcx;
	private SdtFile spConstraintsFile;
	private SdtFile applServiceFile;
	private ApplPackFileLoader applPackProperties;
	private J2EEEngineClusterIF shadowSystem, standardSystem;
	private DatabaseSystemIF dbSystem;
	private LoggerIF log;
	private File inbox;
	private NonDeployableHandlerFactory nonDeployableHandlerFactory;
	/**
	 * Stored as the caller's own array, not copied, so later changes to that array are visible
	 * here.
	 */
	private String[] searchUTLStrings;
	private boolean scanningForUtl;
	/**
	 * Remains null until setKitID is called.
	 */
	private String kitID = null;

	/**
	 * Starts as an empty string, so getLogName returns "" rather than null when no name has been
	 * set.
	 */
	private String logName = "";

	/**
	 * New instance without initialization
	 */
	public SDUSelectionProperties() {
		super();
	}

	/**
	 * Copy constructor
	 * @param other other instance
	 */
	public SDUSelectionProperties(SDUSelectionProperties other) {
		super();
        // Each value passes through the other instance's getter and this instance's setter. For
        // the two array settings, that makes two shallow copies, so the new instance owns its
        // arrays while their elements are shared. All other objects, such as the logger, clusters
        // and files, are shared by reference.
        this.setAcceptedTypes(other.getAcceptedTypes());
        this.setDialogFactory(other.getDialogFactory());
        this.setInboxRecursiveScan(other.isInboxRecursiveScan());
        this.setJ2eeVersion(other.getJ2eeVersion());
        this.setLibDirectory(other.getLibDirectory());
        this.setTmpDirectory(other.getTmpDirectory());
        this.setNonDeployableSPDetectors(other.getNonDeployableSPDetectors());
        this.setComponentValidator(other.getComponentValidator());
        this.setPhaseContext(other.getPhaseContext());

        this.setSpConstraintsFile(other.getSpConstraintsFile());
        this.setApplServiceFile(other.getApplServiceFile());
        this.setApplPackProperties(other.getApplPackProperties());

        this.setShadowSystem(other.getShadowSystem());
        this.setStandardSystem(other.getStandardSystem());

        this.setLogger(other.getLogger());

        this.setInbox(other.getInbox());

        this.setNonDeployableHandlerFactory(other.getNonDeployableHandlerFactory());
        this.setDbSystem(other.getDbSystem());
        // This array is shared between both instances, because the getter and setter pass the
        // reference straight through.
        this.setSearchUTLStrings(other.getSearchUTLStrings());
        this.setScanningForUtl(other.isScanningForUtl());
        this.setAllowOnlyStack(other.isAllowOnlyStack());
        this.setKitID(other.getKitID());
        this.setLogName(other.getLogName());
	}

	/**
	 * [mandatory] get Dialog factory
	 *
	 * @return
	 */
	public DialogFactoryIF getDialogFactory() {
		return dialogFactory;
	}

	/**
	 * [mandatory] Set the dialog factory
	 * @param dialogFactory
	 */
	public void setDialogFactory(DialogFactoryIF dialogFactory) {
		this.dialogFactory = dialogFactory;
	}

    /**
     *  [optional default = null] Get the j2ee version
     * @return
     */
    public String getJ2eeVersion() {
        return j2eeVersion;
    }

    public void setJ2eeVersion(String version) {
        j2eeVersion = version;
    }

    /**
     * [mandatory] Library directory
     * @return
     */
	public File getLibDirectory() {
		return libDirectory;
	}

	public void setLibDirectory(File libDirectory) {
		this.libDirectory = libDirectory;
	}

	/**
	 * [mandatory] TMP directory
	 * @return
	 */
	public File getTmpDirectory() {
		return tmpDirectory;
	}

	public void setTmpDirectory(File tmpDirectory) {
		this.tmpDirectory = tmpDirectory;
	}

    /**
     * [optional default = false] Get whether input directory iterations must go recursively in sub-folders
     * @return
     */
    public boolean isInboxRecursiveScan() {
        return inboxRecursiveScan;
    }

    public void setInboxRecursiveScan(boolean inboxRecursiveScan) {
        this.inboxRecursiveScan = inboxRecursiveScan;
    }

	/**
	 * [mandatory] Accepted types for scanning
	 * @return
	 */
	public DeployableItemType[] getAcceptedTypes() {
		// Returns a new array on each call, so callers cannot change the stored one. Null stays
		// null, and an empty stored array gives a new empty array.
		DeployableItemType toRet[] = null;
		if (acceptedTypes != null) {
			toRet = new DeployableItemType[acceptedTypes.length];
			System.arraycopy(acceptedTypes, 0, toRet, 0, acceptedTypes.length);
		}
		return toRet;
	}

	public void setAcceptedTypes(DeployableItemType[] acceptedTypes) {
		// Copies into a new array of the same length, so later edits to the caller's array do not
		// reach this field. System.arraycopy is shallow, so the element objects themselves are
		// shared.
		if (acceptedTypes == null) {
			this.acceptedTypes = null;
		} else {
			this.acceptedTypes = new DeployableItemType[acceptedTypes.length];
			System.arraycopy(acceptedTypes, 0, this.acceptedTypes, 0, acceptedTypes.length);
		}
	}

	/**
	 * [optional] Gets the possible nonDeployableSPDetector  
	 * @return
	 */
	public NonDeployableSPDetectorIF[] getNonDeployableSPDetectors() {
		// Uses the same copy-on-read rule as getAcceptedTypes: null gives null, otherwise a fresh
		// shallow copy is returned.
		NonDeployableSPDetectorIF toRet[] = null;
		if (nonDeployableSPDetectors != null) {
			toRet = new NonDeployableSPDetectorIF[nonDeployableSPDetectors.length];
			System.arraycopy(nonDeployableSPDetectors, 0,
					toRet, 0,
					nonDeployableSPDetectors.length);
		}
		return toRet;
	}

	public void setNonDeployableSPDetectors(
			NonDeployableSPDetectorIF[] nonDeployableSPDetectors) {
		// A null argument clears the field; any other array is shallow-copied, so the caller keeps
		// control of its own array.
		if (nonDeployableSPDetectors == null) {
			this.nonDeployableSPDetectors = null;
		} else {
			this.nonDeployableSPDetectors = new NonDeployableSPDetectorIF[nonDeployableSPDetectors.length];
			System.arraycopy(nonDeployableSPDetectors, 0,this.nonDeployableSPDetectors, 0,
					nonDeployableSPDetectors.length);
		}
	}
	
	/**
	 * @return Returns the componentValidator.
	 */
	public ComponentValidatorIF getComponentValidator() {
		return componentValidator;
	}

	/**
	 * @param componentValidator The componentValidator to set.
	 */
	public void setComponentValidator(ComponentValidatorIF componentValidator) {
		this.componentValidator = componentValidator;
	}

    /**
     * [mandatory] Get the target components
     * @return
     */
    public Map<String, ManagedComponentIF> getTargetComponents() {
        // Reads the map from the shadow system on every call, so setShadowSystem must be called
        // first. Otherwise the call throws a NullPointerException.
        return shadowSystem.getManagedComponentsMap();
    }

    /**
     * [mandatory] Set the current phase context
     * @param pcx
     */
    public void setPhaseContext(PhaseContextIF pcx) {
        this.pcx = pcx;
    }

    /**
     * [mandatory] get the current phase context
     * @return
     */
    public PhaseContextIF getPhaseContext() {
        return pcx;
    }

    /**
     * Get the source components (the standard system)
     * @return
     */
    public Map<String, ManagedComponentIF> getSourceComponents() {
        // Reads from the standard system on every call, so setStandardSystem must be called first.
        // Otherwise the call throws a NullPointerException.
        return standardSystem.getManagedComponentsMap();
    }

    public void setSpConstraintsFile(SdtFile spConstraintsFile) {
        this.spConstraintsFile = spConstraintsFile;
    }
    
    public SdtFile getSpConstraintsFile() {
        return spConstraintsFile;
    }
    
	public SdtFile getApplServiceFile() {
		return applServiceFile;
	}
	
	public void setApplServiceFile(SdtFile applServiceFile) {
		this.applServiceFile = applServiceFile;
	}
    
    public void setApplPackProperties(ApplPackFileLoader applPackProperties) {
        this.applPackProperties = applPackProperties;
    }
    
    public ApplPackFileLoader getApplPackProperties() {
        return applPackProperties;
    }
    
    public void setShadowSystem(J2EEEngineClusterIF _shadowSystem) {
        this.shadowSystem = _shadowSystem;
    }
    
    public J2EEEngineClusterIF getShadowSystem() {
        return shadowSystem;
    }
    
    public void setStandardSystem(J2EEEngineClusterIF _standardSystem) {
        this.standardSystem = _standardSystem;
    }
    
    public J2EEEngineClusterIF getStandardSystem() {
        return standardSystem;
    }

    public void setLogger(LoggerIF _logger) {
        this.log = _logger;
    }
    
    public LoggerIF getLogger() {
        return log;
    }

	public File getInbox() {
		return inbox;
	}

	public void setInbox(File newValue) {
		inbox = newValue;
	}

	public void setNonDeployableHandlerFactory(NonDeployableHandlerFactory _nonDeployableHandlerFactory) {
		this.nonDeployableHandlerFactory = _nonDeployableHandlerFactory;
	}
	
	public NonDeployableHandlerFactory getNonDeployableHandlerFactory() {
		return nonDeployableHandlerFactory;
	}

	public String getSystemSID() {
		// Derived from the standard system rather than stored separately, so it changes whenever
		// setStandardSystem is given another cluster.
		return standardSystem.getSapSystemName();
	}
	
	public String getSystemDBHost() {
		// Derived from the database system on every call, so setDbSystem must come first.
		return dbSystem.getSystemHome();
	}

	public DatabaseSystemIF getDbSystem() {
		return dbSystem;
	}

	public void setDbSystem(DatabaseSystemIF dbSystem) {
		this.dbSystem = dbSystem;
	}
	
	public String[] getSearchUTLStrings() {
		return searchUTLStrings;
	}
	
	public void setSearchUTLStrings(String[] _searchUTLStrings) {
		// Stores the reference as given, unlike setAcceptedTypes, which copies its array.
		this.searchUTLStrings = _searchUTLStrings;
	}

	public void setScanningForUtl(boolean b) {
		scanningForUtl = b;
	}
	
	public boolean isScanningForUtl() {
		return scanningForUtl;
	}
	
	public boolean isAllowOnlyStack() {
		return allowOnlyStack;
	}
	
	public void setAllowOnlyStack(boolean allowOnlyStack) {
		this.allowOnlyStack = allowOnlyStack;
	}
	
	public String getKitID() {
		return kitID;
	}
	
	public void setKitID(String kitID) {
		this.kitID = kitID;
	}
	
	/**
	 * Get the log name
	 * @return
	 */	
    public String getLogName() {
        return this.logName;
    }

    public void setLogName(String logName) {
        this.logName = logName;
    }	
}
