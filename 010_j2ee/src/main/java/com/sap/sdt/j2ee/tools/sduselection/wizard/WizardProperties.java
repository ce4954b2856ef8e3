package com.sap.sdt.j2ee.tools.sduselection.wizard;

import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.tools.componentvalidator.ComponentValidatorIF;
import com.sap.sdt.j2ee.tools.sduselection.AllCurrentItemsProvider;
import com.sap.sdt.j2ee.tools.sduselection.GlobalValueActiveProvider;
import com.sap.sdt.j2ee.tools.sduselection.InboxLocationProvider;
import com.sap.sdt.j2ee.tools.sduselection.SDUSelectionProperties;
import com.sap.sdt.j2ee.tools.sduselection.UTLActionsProvider;
import com.sap.sdt.j2ee.tools.sduselection.UtlUpdateStatus;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.util.comp.NoSuchOsFamilyException;
import com.sap.sdt.util.comp.NoSuchOsTribeException;
import com.sap.sdt.util.comp.OSFamily;
import com.sap.sdt.util.comp.OSTribe;
import com.sap.sdt.util.diag.SDT;

import java.io.File;
import java.util.Map;

/**
 * Shared data structure among the executors for the dialogs that are used
 * inside the SPAM Wizard.
 * 
 */
public class WizardProperties {

	/** The revision info. */
	static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/wizard/WizardProperties.java#1 $";

	/** Holds the current dialog state. */
	private WizardCurrentDialogState state;

	/** Holds the information of the UTL update (update needed or not). */
	private UtlUpdateStatus utlUpdStatus;

	/** The location of the inbox. */
	private File inbox;

	/** Properties handling the SDU selection. */
	private SDUSelectionProperties properties;

	/** An object providing the location of the inbox. */
	private InboxLocationProvider ilp;

	/** All currently active, global values. */
	private AllCurrentItemsProvider acip;

	/** Holds the global values and path of the wizard */
	private GlobalValueActiveProvider gvap;

	/** The dislpatcher to notify UTL of actions of the user */
	private UTLActionsProvider uap;

	/**
	 * Starts false and changes only through setNoUpdates.
	 */
	private boolean noUpdates = false;
	
	/**
	 * Starts false and changes only through setAllowOnlyStack.
	 */
	private boolean allowOnlyStack = false;

	/**
	 * Creates the wizard properties.
	 * 
	 * @param _state the current dialog state
	 * @param _utlUpdStatus the update status for the UTL
	 * @param _inbox the inbox
	 * @param _ilp the location of the inbox
	 * @param _acip all global currently active values and parameters
	 * @param _gvap the global values of the wizard
	 * @param _uap the dispatcher for the UTL
	 */
	public WizardProperties(WizardCurrentDialogState _state,
			UtlUpdateStatus _utlUpdStatus, File _inbox,
			InboxLocationProvider _ilp, AllCurrentItemsProvider _acip,
			GlobalValueActiveProvider _gvap, UTLActionsProvider _uap) {
		// The SDU selection properties are not set here. Every getter that delegates to them needs
		// setSDUSelectionProps to be called first.
		state = _state;
		utlUpdStatus = _utlUpdStatus;
		inbox = _inbox;
		ilp = _ilp;
		acip = _acip;
		gvap = _gvap;
		uap = _uap;
	}

	/**
	 * Returns the state of the dialog.
	 * 
	 * @return the state of the dialog
	 */
	public WizardCurrentDialogState getCurrentDialogState() {
		return state;
	}

	/**
	 * Returns the UTL update status.
	 * 
	 * @return the UTL update status
	 */
	public UtlUpdateStatus getUtlUpdStatus() {
		return utlUpdStatus;
	}

	/**
	 * Returns the location of the inbox.
	 * 
	 * @return the location of the inbox
	 */
	public File getInbox() {
		return inbox;
	}

	/**
	 * Returns the InboxLocationProvider object. This object must specify the location of the inbox.
	 * 
	 * @return the InboxLocationProvider object
	 */
	public InboxLocationProvider getInboxLocationProvider() {
		return ilp;
	}

	/**
	 * Returns the knowledge-base of all currently active keywords and
	 * parameters.
	 * 
	 * @return the knowledge-base of all currently active keywords and parameters
	 */
	public AllCurrentItemsProvider getAllCurrentItemsProvider() {
		return acip;
	}

	/**
	 * Returns the global values.
	 * 
	 * @return the global values
	 */
	public GlobalValueActiveProvider getGlobalValueActiveProvider() {
		return gvap;
	}

	/**
	 * Returns the dispatcher for the UTL.
	 * 
	 * @return the dispatcher for the UTL
	 */
	public UTLActionsProvider getUTLActionsProvider() {
		return uap;
	}

	/**
	 * Returns the component validator.
	 * 
	 * @return the component validator
	 */
	public ComponentValidatorIF getComponentValidator() {
		// This getter and those below it read the SDU selection properties at call time. After
		// setSDUSelectionProps replaces them, the getters return the new values.
		return properties.getComponentValidator();
	}

	/** Sets the SDU selection properties. */
	public void setSDUSelectionProps(SDUSelectionProperties _properties) {
		// Replaces the SDU selection properties read by all delegating getters. Passing null makes
		// those getters fail on their next call.
		properties = _properties;
	}

	/**
	 * Returns the map of source system components.
	 * 
	 * @return the map of source system components
	 */
	public Map<String, ManagedComponentIF> getSourceComponents() {
		return properties.getSourceComponents();   
	}
	
	/**
	 * Returns the map of target system components.
	 * 
	 * @return the map of target system components
	 */
	public Map<String, ManagedComponentIF> getTargetComponents() {
		return properties.getTargetComponents();
	}

	/**
	 * Returns the standard system.
	 * 
	 * @return standard system
	 */
	public SDTSoftwareComponentPossessorIF getStandardSystem() {
		return properties.getStandardSystem();
	}

	/**
	 * Returns the shadow system.
	 * 
	 * @return shadow system
	 */
	public SDTSoftwareComponentPossessorIF getShadowSystem() {
		return properties.getShadowSystem();
	}

	/**
	 * Returns the support package constraints file.
	 * 
	 * @return the support package constraints file
	 */
	public SdtFile getSpConstraintsFile() {
		return properties.getSpConstraintsFile();
	}

	/**
	 * Returns the kit ID.
	 * 
	 * @return the kit ID
	 */
	public String getKitID() {
		return properties.getKitID();
	}

	/**
	 * Returns the log file name.
	 * 
	 * @return log file name
	 */
	public String getLogName() {
		return properties.getLogName();
	}

	/**
	 * Returns the system database host.
	 * 
	 * @return database host
	 */
	public String getSystemDBHost() {
		return properties.getSystemDBHost();
	}

	/**
	 * Returns the system SID.
	 * 
	 * @return system SID
	 */
	public String getSystemSid() {
		return properties.getSystemSID();
	}

	/**
	 * Returns the OS tribe of the J2EE engine host of the standard system's
	 * central instance.
	 * 
	 * @return the OS tribe
	 */
	public String getOsTribe() {
		// The chain goes from the OS family string of the J2EE engine host of the standard
		// system's central instance, to an OSFamily, to an OSTribe, to its string form.
		try {
			return OSTribe.get(
					OSFamily.parseOSFamily(
							properties.getStandardSystem()
							.getCentralInstance()
							.getJ2EEEngineInstanceHost().getOpSysFamily()))
					.toString();
		} catch (NoSuchOsTribeException e) {
			// An unknown family or tribe fails a check. If the check returns instead of throwing,
			// the method returns null.
			SDT.check(false, "Os tribe not recognized");
		} catch (NoSuchOsFamilyException e) {
			SDT.check(false, "Os family not recognized");
		}
		return null;
	}

	/**
	 * Specifies if a NO UPDATE from a selection process is intended.
	 * @return true if no updates have been selected
	 */
	public boolean noUpdatesSelected() {
		// This flag is separate from the NO_UPDATES dialog variable. It changes only when
		// setNoUpdates is called.
		return noUpdates;
	}

	/**
	 * Setting the flag for the disactive mode (i.e. no updates).
	 * @param val true if no updates are intended
	 */
	public void setNoUpdates(boolean val) {
		noUpdates = val;
	}

	/**
	 * Returns the allowOnlyStack property
	 * 
	 * @return the allowOnlyStack property
	 */
	public boolean isAllowOnlyStack() {
		return allowOnlyStack;
	}

	/**
	 * Setting the AllowOnlyStack property.
	 * 
	 * @param allowOnlyStack the new value of the property
	 */
	public void setAllowOnlyStack(boolean allowOnlyStack) {
		this.allowOnlyStack = allowOnlyStack;
	}
}
