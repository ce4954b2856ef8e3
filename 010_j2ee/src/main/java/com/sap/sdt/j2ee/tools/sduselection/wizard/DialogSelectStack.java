/*
 * Drives the stack selection dialog of the wizard. initVariables fills the dialog variables from
 * the current items and keeps the name/version-to-item mapping that StackSelection builds.
 * getValidator and onExecutionOK both resolve table rows through that mapping, so they rely on
 * initVariables having run first. onExecutionOK turns the user's action into the next
 * WizardCurrentDialogState value. On continue it picks the stack, runs UTL update and coverage
 * checks, and either moves the state on or throws with an HTML bullet list of the problem
 * components.
 */
package com.sap.sdt.j2ee.tools.sduselection.wizard;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SPStackIssueIF;
import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.j2ee.tools.sduselection.AllCurrentItemsProvider;
import com.sap.sdt.j2ee.tools.sduselection.InboxLocationProvider;
import com.sap.sdt.j2ee.tools.sduselection.StackSelection;
import com.sap.sdt.j2ee.tools.sduselection.UTLActionsProvider;
import com.sap.sdt.j2ee.tools.validator.ConsistencyStackValidator;
import com.sap.sdt.j2ee.tools.validator.SelectedSPValidator;
import com.sap.sdt.j2ee.tools.validator.SimpleCompositeValidator;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.ObjectTableVariable;
import com.sap.sdt.tools.var.SdtFileVariable;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.ucp.pce.ctrl.ExitRequestException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.validate.ValidatorIF;
import com.sap.sdt.util.value.StringPair;
import com.sap.sdt.util.value.table.ObjectTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class instantiates the DialogSelectStack window.
 *
 */
public class DialogSelectStack extends WizardDialogExecutor {

	/**
	 * Holds the id of the current class (RCS id).
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/wizard/DialogSelectStack.java#1 $";

	/**
	 * Passed to each StackSelection created in initVariables.
	 */
	private InboxLocationProvider ilp;

	/**
	 * Queried for all current items, once in initVariables and again when a stack is reloaded
	 * after a failed validation.
	 */
	private AllCurrentItemsProvider acip;

	/**
	 * Null until initVariables runs; the validators and onExecutionOK use it to turn the selected
	 * table row into an item.
	 */
	private Map<StringPair, DeployableItemIF> currentMapping;
	
	/**
	 * Runs the UTL update and the coverage and extended TRV checks for a chosen stack.
	 */
	private UTLActionsProvider uap; 

	/**
	 * @param _df
	 * @param _log
	 * @param _wProps
	 */
	public DialogSelectStack(DialogFactoryIF _df, LoggerIF _log, WizardProperties _wProps) {
		super(_df, _log, _wProps);
		// The three providers are read once from the wizard properties and kept for the life of
		// this executor.
		ilp = _wProps.getInboxLocationProvider();
		acip = _wProps.getAllCurrentItemsProvider();
		uap = _wProps.getUTLActionsProvider();
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.tools.sduselection.wizard.WizardDialogExecutor#getDialogName()
	 */
	protected String getDialogName() {
		return "StackSelection";
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.tools.sduselection.wizard.WizardDialogExecutor#initVariables()
	 */
	protected void initVariables() throws DiagException {
		LocalVariableHandlerIF varHandler = getCurrentVariableHandler();
		varHandler.setVariable(new SdtFileVariable("INBOX",
				wProps.getInbox()));
		// allItems may be null; VALID_STACK_LIST becomes NO for both null and an empty array.
		DeployableItemIF[] allItems = acip.getAllItems(wProps);
		varHandler.setVariable(new StringVariable("VALID_STACK_LIST", 
				(allItems != null && allItems.length > 0) ? "YES" : "NO" ));
		StackSelection ss = new StackSelection(ilp, log);
		ObjectTable table = ss.createComponentsTable(allItems, varHandler, df);
		VariableIF objTable = new ObjectTableVariable(
				"SPECIFY_QUEUE", table);
		varHandler.setVariable(objTable);
		// Taken from the same StackSelection instance right after it built the table, so it
		// matches the rows shown under SPECIFY_QUEUE.
		currentMapping = ss.getNameToVersionToComponentMapping();
		varHandler.setVariable(new StringVariable("ONLY_STACK_MODE", 
				wProps.isAllowOnlyStack() ? "YES" : "NO"));
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.tools.sduselection.wizard.WizardDialogExecutor#getValidator()
	 */
	protected ValidatorIF getValidator() {
		SimpleCompositeValidator compositeValidator = new SimpleCompositeValidator(
				"CompositValidator");

		// Selected SP validation, controlled by a global value
		if (gvap.isGlobalValueActive("/Perform/Stack/Validation"))
		{	
			// The two global values work in opposite senses. This validator needs its value
			// switched on, while the consistency validator below runs unless its value is switched
			// on. With neither, the composite is returned with no children.
			SelectedSPValidator spValidator = null;
			spValidator = new SelectedSPValidator("SelectedSPValidator",  
					currentMapping, this,  wProps.getOsTribe());
			spValidator.setAppliesTo("TestObjectTableInput");
			compositeValidator.add(spValidator);
		}

		if(!gvap.isGlobalValueActive("/NotPerform/Consistency/StackValidation"))
		{

			wProps.getStandardSystem();
			
			// Consistency validation of the selected stack
			ConsistencyStackValidator consistencey = new ConsistencyStackValidator(
					"ConsistencyStackValidator", currentMapping, this, 
					wProps.getStandardSystem(), 
					wProps.getShadowSystem().getManagedComponents(),
					wProps.getKitID(),
					getLogger(), wProps.getLogName());
			
			// Both children and the composite target the same dialog input, so all checks run
			// against the stack table.
			consistencey.setAppliesTo("TestObjectTableInput");
			compositeValidator.add(consistencey);
		}
		
		compositeValidator.setAppliesTo("TestObjectTableInput");
		return compositeValidator;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.tools.sduselection.wizard.WizardDialogExecutor#onExecutionOK()
	 */
	protected void onExecutionOK() throws DiagException {
		LocalVariableHandlerIF varHandler = getCurrentVariableHandler();
		WizardCurrentDialogState state = wProps.getCurrentDialogState();
		// Only rescan, choose mode and continue are handled; any other action fails the SDT.check
		// at the end.
		if (isRescanSelected()) {
			state.setState(WizardCurrentDialogState.STATE_RESCAN_STACKS);
		} else if (isChooseModeSelected()) {
			state.setState(WizardCurrentDialogState.STATE_CHOOSE_MODE);
		} else if (isContinueSelected()) {
			VariableIF currentElement = varHandler
					.getVariable("SPECIFY_QUEUE");
			ObjectTable table = (ObjectTable) currentElement.getValue();
			// May be null when no row maps to a stack; the null case is handled below.
			SupportPackageStackIF stack = StackSelection.getSelectedStack(
					table, currentMapping);
			
			// if an earlier stack validation failed, take the selected stack
			// again from the current items
            if(stack != null && isStackValidationFail()){
            	log.info(this.getClass(), MsgIdConstants.MSG016_REINITIALIZE_SELECTED_STACK);
            	SupportPackageStackIF stackWithAllComponents = initializeAgainSelectedStack(stack);
            	if(stackWithAllComponents != null){
            		setStackValidationFail(false);
            		log.info(this.getClass(), MsgIdConstants.MSG017_TOOK_REINITIALIZE_SELECTED_STACK,
            				stackWithAllComponents.getArchiveLocation());
            		stack = stackWithAllComponents;
            	}
            }
			
			state.setSelectedStack(stack);
			// In batch mode a missing stack skips all checks and goes straight to final selection;
			// the null is still stored in the state.
			if(stack == null && isBatchMode()){
				state.setState(WizardCurrentDialogState.STATE_GO_TO_FINAL_SELECTION);
				return;
			}
			String stackLocation = stack.getArchiveLocation();
			
			// perform UTL Update of current stack
			uap.tryUTLUpdateAction(wProps);
			// check "shadow" system for full coverage for DUs on the selected stack
			ManagedComponentIF[] comps = uap.checkFullCoverage(stack);
			// check comps on stack against components in extendedTRV
			if (StackSelection.isSystemStack(stack)) {

				// For system stacks the extended TRV and the selected items are checked too. Those
				// components are appended after the uncovered ones without removing duplicates.
				// Example: 2 uncovered plus 1 missing from the TRV gives 3 entries.
				Map<String, ManagedComponentIF> trv = wProps.getAllCurrentItemsProvider().getExtendedTRV();
				DeployableItemIF[] selectedItems = wProps.getCurrentDialogState().getSelectedItems();
				ManagedComponentIF[] compsNotInTRV = uap.checkExtendedTRV(stack, trv, selectedItems );

				boolean isError = wProps.getGlobalValueActiveProvider().isThrowingErrorOnMissingStackComponents();
				if(compsNotInTRV.length>0 && isError){
					// here we would throw error...
				}
				List<ManagedComponentIF> list = new ArrayList<ManagedComponentIF>();
				list.addAll(Arrays.asList(comps)); list.addAll(Arrays.asList(compsNotInTRV));
				

				comps = list.toArray(new ManagedComponentIF[list.size()]);
			}
			// No problem components means the stack goes on to stack validation. Otherwise only a
			// system stack is rejected, and any other stack still proceeds to final selection.
			if (comps.length == 0) {
					state.setState(WizardCurrentDialogState.STATE_GO_TO_STACK_VALIDATION);
			} else {
				/*
				 * Only system stack validation will fail
		           	*/
				if (StackSelection.isSystemStack(stack)) {

					String message = composeBullettedMessage(comps, stack);
					// Batch mode wraps the MSG107 text inside an MSG007 ExitRequestException.
					// Interactive mode throws MSG107 directly as a DiagException with the stack
					// location and bullet list.
					if (isBatchMode()) {
						String msg = MessageProvider.getMessage(
								MsgIdConstants.MSG107_SYSTEM_STACK_BAD,
								new String[] { stackLocation, message });
						ExitRequestException ere = new ExitRequestException(
								MsgIdConstants.MSG007_ERROR_VALIDATING_STACK,
								new String[] { msg });
						throw ere;
					}
					
					throw new DiagException(MsgIdConstants.MSG107_SYSTEM_STACK_BAD, new String[] 
							{stackLocation, message} );
				 
					
				} else {
					state
							.setState(WizardCurrentDialogState.STATE_GO_TO_FINAL_SELECTION);
				}
			}
			// Reached only when no exception was thrown. Clearing the flag lets the controller
			// loop stop once the state also ends it.
			wProps.getUtlUpdStatus().setNotifyUserForUTLUpdate(false);
			log.info(this.getClass(), MsgIdConstants.MSG014_SELECTED_STACK,
					new String[] { stackLocation });
		} else {
			SDT.check(false, "Unrecognized ACTION mode retured by dialog "
					+ getDialogName());
		}
	}

	/**
		 * Eliminates the dialog in batch mode.
		 *
		 */
		protected boolean checkDialogElimination() throws DiagException {
			// True in batch mode, which is also the case onExecutionOK treats specially for a null
			// stack and for a bad system stack.
			return isBatchMode();
		}
		
		/**
		 * Components with no issues in the stack are gathered into a single missing bullet. The
		 * others are grouped by issue type and first parameter, one bullet each. Example: A and B
		 * without issues, and C and D both having type T with parameter x, give two bullets:
		 * missing v/A, v/B and T for v/C, v/D.
		 */
		private static String composeBullettedMessage(ManagedComponentIF[] comps,
				SupportPackageStackIF stack) {
			StringBuffer missingComponents = new StringBuffer();
			Map<StringPair, StringBuffer> compsPerIssue = new HashMap<StringPair, StringBuffer>();
			Map<StringPair, SPStackIssueIF> issuesMap = new HashMap<StringPair, SPStackIssueIF>();

			for (ManagedComponentIF comp : comps) {
				SPStackIssueIF[] issues = stack.getIssues(comp.getName(), comp
						.getVendor());
				if (issues.length == 0) {
					// component without issues is marked as missing from stack
					if (missingComponents.length() > 0) {
						missingComponents.append(", ");
					}
					missingComponents.append(comp.getVendor() + "/"
							+ comp.getName());
				} else { // there are issues
					for (SPStackIssueIF issue : issues) {
						Object[] params = issue.getParameters();
						// The key uses the first parameter's string form, or the empty string when
						// the issue has no parameters.
						StringPair key = new StringPair(issue.getType(),
								params.length > 0 ? params[0].toString() : "");
						StringBuffer buff = compsPerIssue.get(key);
						if (buff == null) {
							buff = new StringBuffer();
							compsPerIssue.put(key, buff);
							// Only the first issue seen for a key is kept; it is used to render
							// the message for the whole group.
							issuesMap.put(key, issue);
						}
						if (buff.length() > 0) {
							buff.append(", ");
						}
						buff.append(comp.getVendor() + "/" + comp.getName());
					} // for

				} // else
			} // for
			StringBuffer bullets = new StringBuffer();
			bullets.append("<ul>");
			if (missingComponents.length() > 0) {
				bullets
						.append("<li>"
								+ MessageProvider
										.getMessage(
												MsgIdConstants.MSG020_COMPS_MISSING_FROM_STACK,
												new String[] { missingComponents
														.toString() }) + "</li>");
			}

			// HashMap iteration, so the order of issue bullets is not fixed; the missing bullet
			// always comes first.
			for (StringPair key : compsPerIssue.keySet()) {
				StringBuffer compList = compsPerIssue.get(key);
				SPStackIssueIF issue = issuesMap.get(key);
				bullets.append("<li>"
						+ getErrorMessage(issue, compList.toString(), stack)
						+ "</li>");
			}

			bullets.append("</ul>");
			return bullets.toString();
		}

	private static String getErrorMessage(SPStackIssueIF issue,
			String compList, SupportPackageStackIF stack) {
		String type = issue.getType();
		Object[] params = issue.getParameters();
		String msgId = "";
		String[] msgParams = null;
		String amsg = "Invalid parameters for SP stack issue of type " + type;
		// Exactly two parameters are required with the first a String, but only the first goes
		// into the message.
		if (type.equals("j2ee.tools.spxmlparser.SPSI_COMP_UNSUPPORTED_ATTRIB_VALUE")) {
			SDT
					.check(params.length == 2 && params[0] instanceof String,
							amsg);
			msgId = MsgIdConstants.MSG021_COMPS_UNSUPPORTED_ATTRIB_VALUE;
			msgParams = new String[] { compList, (String) params[0] };
		} else if (type.equals("j2ee.tools.newsdu.filter.SPSI_COMP_OLDER_VERSION_IN_STACK")) {
			SDT.check(params.length == 0, amsg);
			msgId = MsgIdConstants.MSG022_COMPS_OLDER_VERSION_IN_STACK;
			msgParams = new String[] { compList };
		} else if (type.equals("j2ee.tools.sduselection.SPSI_COMP_PART_OF_INCOMPLETE_UT")) {
			// The second parameter lists components of the incomplete unit. They are rendered by a
			// recursive call to composeBullettedMessage, so the message carries a nested list.
			SDT.check(params.length == 2 && params[0] instanceof String
					&& params[1] instanceof ManagedComponentIF[], amsg);
			msgId = MsgIdConstants.MSG023_COMP_PART_OF_INCOMPLETE_UT;

			String message = composeBullettedMessage(
					(ManagedComponentIF[]) params[1], stack);
			msgParams = new String[] { compList, (String) params[0], message };

		} else if (type.equals("j2ee.tools.sduselection.SPSI_COMP_NOT_PART_OF_ANY_UT")) {
			SDT.check(params.length == 0, amsg);
			msgId = MsgIdConstants.MSG024_COMP_NOT_PART_OF_ANY_UT;
			msgParams = new String[] { compList };
		}
		return MessageProvider.getMessage(msgId, msgParams);
	}
		
		// looks up the stack with the same archive location among the current items
		private SupportPackageStackIF initializeAgainSelectedStack(SupportPackageStackIF selectedStack) throws DiagException{
			// Items are read again from the provider rather than reused from initVariables, so a
			// rescan is reflected.
			DeployableItemIF[] items = acip.getAllItems(wProps);
	        if (items != null) {
				for (int i = 0; i < items.length; i++) {
					if (items[i].getNewUnit() instanceof SupportPackageStackIF) {
						SupportPackageStackIF newStack = (SupportPackageStackIF) items[i]
								.getNewUnit();
						// Both locations must be non-null; the first item whose new unit is a
						// stack at the same location wins.
						if (selectedStack.getArchiveLocation() != null 
								&&  newStack.getArchiveLocation() != null
								&& selectedStack.getArchiveLocation().equals(newStack.getArchiveLocation())) {
							setStackValidationFail(false);
	                        return newStack;
						}
					}
				}
	        }
	        // No items or no match returns null, which leaves the caller's stack and fail flag
	        // unchanged.
	        return null;
		}
		
}
