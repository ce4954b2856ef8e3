package com.sap.sdt.j2ee.tools.sduselection.wizard;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.j2ee.tools.sduselection.AllCurrentItemsProvider;
import com.sap.sdt.j2ee.tools.sduselection.SDUSelectionResult;
import com.sap.sdt.j2ee.tools.sduselection.StackSelection;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;

import java.util.HashMap;
import java.util.Map;

/**
 * This class holds the current dialog state which accounts for the user selection
 * in the wizard algorithm.
 * 
 *
 */
public class WizardCurrentDialogState {

	/**
	 * Holds the id of the current class (RCS id).
	 */
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/wizard/WizardCurrentDialogState.java#1 $";
	/**
	 * The state is not known yet; this is the initial state.
	 */
	public static final int STATE_UNKNOWN = -1;
	/**
	 * This state indicates that the user has asked to rescan the packages
	 * After this state is set the wizard will go on to the choose update type dialog
	 */
	public static final int STATE_RESCAN_PACKAGES = 0;
	/**
	 * This state indicates that the user has asked to rescan the STACKS
	 * After this state is set the wizard will go on to the choose update type dialog,
	 * after instructing AllCurrentItemsProvider to rescan the packages
	 */
	public static final int STATE_RESCAN_STACKS = 1;
	/**
	 * This state indicates that the user has made a tremendous effort and arrived at the 
	 * choose mode dialog and selected the "Select Updates" button. The wizard will preform the next
	 * dialog which will serve to choose the way the the Updates will be selected.<br>
	 */
	public static final int STATE_CHOOSE_MODE = 2;
	/**
	 * This state indicates that the user has asked to go to Stack selection. The 
	 * wizard will perform the next stack selection.<br>
	 */
	public static final int STATE_GO_TO_STACK_SELECTION = 3;
	/**
	 * This state indicates that the user has asked to go to final user selection. The 
	 * wizard will cease and hand over control to a call port which will now perform the update
	 * GUI handler. This is also a dual port of "no updates to apply" option that has been chosen.
	 * <br>
	 */
	public static final int STATE_GO_TO_FINAL_SELECTION = 4;
	/**
	 * This state indicates that a particular stack has been selected after the
	 * STATE_GO_TO_STACK_SELECTION was set by either user or SDT.
	 */
	public static final int STATE_GO_TO_STACK_VALIDATION = 5;
	/**
	 * This state indicates that the user interaction phase has come to the end.
	 */
	public static final int STATE_USER_ITERACTION_FINISHED = 6;
	/**
	 * This state indicates that the wizard goes on to the no updates validation.
	 */
	public static final int STATE_GO_TO_NO_UPDATES_VALIDATION = 7;
	
	/**
	 * Starts as STATE_UNKNOWN, which continueLooping treats as terminal.
	 */
	private int state = STATE_UNKNOWN;
	private SupportPackageStackIF stack;
	private SDUSelectionResult selection;
	private AllCurrentItemsProvider acip;
	private String dbHost;
	private String sid;
	/**
	 * This class is a data structure that encapsulates the wizard properties
	 * @param _acip
	 * @param _dbHost
	 * @param _sid
	 */
	public WizardCurrentDialogState(
			AllCurrentItemsProvider _acip, String _dbHost, String _sid) {
		
		this.acip = _acip;
		this.dbHost = _dbHost;
		this.sid = _sid;
	}

	/**
	 * 
	 * @param newState
	 */
	public void setState(int newState) {
		// Any int is accepted without checking. Only the STATE_ constants are recognised by
		// WizardController.
		this.state = newState;
	}

	/**
	 * @return the state
	 */
	public int getState() {
		return state;
	}
	
	/**
	 * 
	 * @param _stack
	 */
	public void setSelectedStack(SupportPackageStackIF _stack) {
		// Null is accepted, and DialogSelectStack stores null when no stack was chosen. A non-null
		// stack takes precedence over the SDU selection in getSkipItems and
		// getAllComponentsToScan.
		this.stack = _stack;
	}
	
	/**
	 * @return the stack
	 */
	public SupportPackageStackIF getSelectedStack() {
		return stack;
	}

	/**
	 * @return the items
	 */
	public DeployableItemIF[] getSelectedItems() {
		// Without an SDU selection, a stack must be set, or SDT.check fails. The items are
		// extracted again from the stack on every call.
		if(selection == null) {
			// must be stack
			SDT.check(stack != null, "The current selected stack is null");
			return StackSelection.extractComponents(stack, new HashMap<>());
		}
		return selection.getSelectedItems();
	}

	/**
	 * @param _selection
	 */
	public void setSDUSelectionResult(SDUSelectionResult _selection) {
		this.selection = _selection;
	}
	/**
	 * This method can be used to fine the merged set of "skip / zero" and "single"
	 * transitions that was created by either the AllItemsProvider if the user selected STACK,
	 * or these transitions that were created as a result of SDU selection if the user decided
	 * to unbind stacks
	 * @return The Map of "skip" components that should be added to the final set of
	 * selected updates
	 */
	public Map<String, SDTDeliveryUnitIF> getSkipItems() {
		/*
		  	if stack selected from front end, skip not allowed
		 */
		if(stack != null) {
			// A selected stack always yields an empty, newly created skip map, even if an SDU
			// selection is also set.
			return new HashMap<String, SDTDeliveryUnitIF>();
		} else if (selection != null) {
			return selection.getSkipSDUs();
		}
		// Reached only when neither a stack nor a selection is set. The null return follows only
		// if SDT.check returns.
		SDT.check(false,"getSkipItems has state that is undefined"); 
		return null;
	}
	
	/**
	 * This method can be used to find the "ALL" components that should be scanned 
	 * for archive location ...
	 * @return The Map of all components, whether they are selected or otherwise, that 
	 * should be scanned
	 */
	public Map<String, SDTDeliveryUnitIF> getAllComponentsToScan() throws DiagException {
		/*
		  	if stack selected from front end, take all components of the stack
		 */
		if(stack != null) {
			Map<String, SDTDeliveryUnitIF> toRet = new HashMap<String, SDTDeliveryUnitIF>();
			DeployableItemIF[] stackItems = 
				StackSelection.extractComponents(stack, new HashMap<>());
			for(int i = 0; i < stackItems.length; i ++) {
				SDTDeliveryUnitIF devUnit = stackItems[i].getNewUnit();
				// Keyed by full component name, so if two stack items share a name, the later one
				// replaces the earlier.
				toRet.put(devUnit.getFullComponentName(), devUnit);
			}
			return toRet;			
		} else if (selection != null) {
			return selection.getAllComponentsToScan();
		}
		SDT.check(false,"getAllComponentsToScan has state that is undefined"); 
		return null;
	}

	/**
	 * @return the selectoin
	 */
	public SDUSelectionResult getSDUSelectionResult() {
		return selection;
	}

}
