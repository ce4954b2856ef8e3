package com.sap.sdt.j2ee.tools.sduselection.wizard;

import com.sap.sdt.j2ee.model.MultipleSPStackIF;
import com.sap.sdt.j2ee.model.PPMSInstance;
import com.sap.sdt.j2ee.model.PPMSInstanceIF;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.SoftwareFeatureIF;
import com.sap.sdt.j2ee.model.SoftwareFeatureStackIF;
import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.j2ee.tools.sduselection.GlobalValueActiveProvider;
import com.sap.sdt.j2ee.tools.sduselection.SDUSelectionResult;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableAdmin;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.tools.var.VariableTypeMismatchException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.dialog.DialogExecutionException;
import com.sap.sdt.ucp.dialog.DialogExecutor;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.ucp.main.Settings;
import com.sap.sdt.ucp.tools.ProcedureNameSetup;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.validate.ValidatorIF;
import com.sap.sdt.util.value.table.ObjectTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * An abstract "top-class" used as model, logic handler and controller (part of
 * the MVC pattern integrated into the Wizard pattern) for the dialogs executed
 * inside the SPAM Wizard.
 */
public abstract class WizardDialogExecutor implements MsgIdConstants {

	/** The revision info */
	static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/wizard/WizardDialogExecutor.java#1 $";

	/** The INBOX variable */
	protected static final String VAR_DLG_INBOX = "INBOX";

	/** The ERROR_INFO variable */
	protected static final String VAR_DLG_ERROR_INFO = "ERROR_INFO";

	/** The variable holding the "STACK" checkbox state. */
	protected static final String VARIABLE_STACK = "STACK";

	/** The variable holding the "SP" checkbox state. */
	protected static final String VARIABLE_SP = "SP";

	/** The variable holding the "NO_UPDATES" checkbox state. */
	protected static final String VARIABLE_NO_UPDATES = "NO_UPDATES";

	/** The variable holding the actiion (Rescan, Choose mode, Continue). */
	protected static final String VARIABLE_ACTION = "ACTION";

	/** The value of the action "Rescan". */
	protected static final String VARIABLE_RESCAN = "Rescan";

	/** The value of the action "Choose mode". */
	protected static final String VARIABLE_CHOOSE_MODE = "ChooseMode";

	/** The value of the action "Continue". */
	protected static final String VARIABLE_CONTINUE = "Continue";

	/** The name of the table input variable. */
	protected static final String TABLE_INPUT_NAME = "TestObjectTableInput";

	/** The name of the variable in the GUI dialogs holding the selection. */
	protected final static String VAR_DLG_SELECTION_TABLE_VARIABLE_NAME = "SPECIFY_QUEUE";

	/** The name of the property controlling the performance of SP stack validation. */
	protected static final String PERFORM_SP_STACK_VALIDATION_NAME = "/Perform/Stack/Validation";

	/** The name of the property controlling the consistency of stack validation. */
	protected static final String NOT_PERFORM_CONSISTENCY_STACK_VALIDATION_NAME = "/NotPerform/Consistency/StackValidation";

	/** The name of the property controlling the performance of archive validation. */
	public static final String PERFORM_ARCHIVE_VALIDATION_NAME = "/Perform/Archive/Validation";

	/** The name of the property controlling the performance of mandatory archive validation. */
	protected static final String PERFORM_MANDATORY_VALIDATION_NAME = "/Perform/MandatoryArchive/Validation";

	/** The name of the property controlling the performance of source and target release validation. */
	protected static final String PERFORM_SOURCE_TARGET_RELEASE_VALIDATION = "/Perform/STRValidation/Validation";

	/** The name used for identifying the final bing dialog. */
	protected static final String DIALOG_NAME_FINAL_BIND = "SDUSelection";

	/** The name used for identifying the stack selection dialog. */
	protected static final String DIALOG_NAME_STACK_SELECTION = "StackSelection";

	/** The name used for identifying the choose mode dialog. */
	protected static final String DIALOG_NAME_CHOOSE_MODE = "SelectPackageType";

	/** The name used for identifying the stack validation dialog. */
	protected static final String DIALOG_NAME_STACK_VALIDATION = "StackValidation";

	/** The name used for identifying the external validation dialog. */
	protected static final String DIALOG_NAME_EXTERNAL_VALIDATION = "ExternalValidation";

	/** The name of the table variable holding SDUs */
	protected static final String SDU_TABLE_NAME = VAR_DLG_SELECTION_TABLE_VARIABLE_NAME;

	/** The name of the table variable holding stacks. */
	protected static final String SDU_STACK_TABLE_NAME = "SPECIFY_QUEUE_STACK";

	/** The factory for creating dialog executors */
	protected DialogFactoryIF df;

	/** The logger. */
	protected LoggerIF log;

	/** The properties for the wizard. */
	protected WizardProperties wProps;

	/** Holds the global values of the wizard. */
	protected GlobalValueActiveProvider gvap;

	/** The variable handler that will feed the corresponding dialog executor. */
	private LocalVariableHandlerIF vh;

	/**
	 * Starts false and changes only through setStackValidationFail; nothing in this class reads it
	 * except the getter.
	 */
	private boolean stackValidationFail = false;

	/**
	 * Basic constructor for this class.
	 *
	 * @param _df the factory for creating dialog executors
	 * @param _log the logger
	 * @param _wProps the properties for the wizard
	 */
	public WizardDialogExecutor(DialogFactoryIF _df, LoggerIF _log, WizardProperties _wProps) {
		df = _df;
		log = _log;
		wProps = _wProps;
		// The global value provider is read from the wizard properties once, here, so _wProps must
		// not be null.
		gvap = _wProps.getGlobalValueActiveProvider();
	}

	/**
	 * Returns the logger. For the derived classes.
	 *
	 * @return the logger
	 */
	public LoggerIF getLogger() {
		return log;
	}

	/**
	 * "Provides" the current variable handler (for the derived classes) and
	 * does a check to ensure that the variable handler is not null (otherwise
	 * an SDT issue should be thrown).
	 *
	 * @return the current variable handler
	 */
	protected LocalVariableHandlerIF getCurrentVariableHandler() {
		// vh is assigned only in doDialog, so derived classes may call this only after doDialog
		// has started, for example from initVariables or onExecutionOK.
		SDT.check(vh != null, "getCurrentVariableHandler is operational when the VH is null");
		return vh;
	}

	/**
	 * Executes a dialog using the framework of: get dialog executor, validate
	 * the result of the dialog, perform the job that has to be done
	 * (calculation, processing a dialog result).
	 *
	 * @throws DiagException can be thrown by various methods.
	 */
	public void doDialog() throws DiagException {
		// A new local variable handler is taken on every doDialog call, so variables from an
		// earlier dialog run are not seen through vh.
		vh = VariableAdmin.getInstance().getLocalVariableHandler();
		// The defaults go in before initVariables, so a subclass sees them and can set the same
		// names again.
		insertDefaultVariables();
		initVariables();
		ProcedureNameSetup.getInstance().setInVarHandler(vh);

		// check if the dialog needs to be eliminated
		if (checkDialogElimination()) {
			onExecutionOK();
		} else {
			String dlgName = getDialogName();
			DialogExecutor de = new DialogExecutor(dlgName, df, log, vh);
			ValidatorIF validator = getValidator();
			try {
				// A null validator is allowed and means the dialog runs without validation.
				if (validator != null) {
					de.execute(validator);
				} else {
					de.execute();
				}
			} catch (DialogExecutionException e) {
				// The execution failure is wrapped with the dialog name as its message parameter,
				// and onExecutionOK is not called.
				throw new DiagException(
						"msg.j2ee.tools.sduselection.wizard.001", new String[] { dlgName }, e);
			}
			onExecutionOK();
		}
	}

	/**
	 * Populates the variable handled by the manager with the default variables.
	 */
	protected void insertDefaultVariables() {
		// Outside batch mode no defaults are set here, so ACTION exists only if initVariables or
		// the dialog sets it; otherwise the action checks fail.
		if (isBatchMode()) {
			// in batch mode the stack is preselected and the action is "Continue"
			vh.setVariable(new StringVariable(VARIABLE_STACK, Boolean.toString(true)));
			vh.setVariable(new StringVariable(VARIABLE_SP, Boolean.toString(false)));
			vh.setVariable(new StringVariable(VARIABLE_ACTION, VARIABLE_CONTINUE));
		}
	}

	/**
	 * Indicates if this is a batch run (i.e. no GUI is used).
	 *
	 * @return true if this is a batch run
	 */
	protected boolean isBatchMode() {
		return Settings.global.isBatchMode();
	}

	/**
	 * Checks if the variable taken as argument is selected or not (based on its
	 * value).
	 *
	 * @param variable the variable to be checked
	 * @return true if the variable is "selected"
	 */
	protected boolean isVariableSelected(String variable) {
		// The compare ignores case, so "TRUE" and "True" count as selected. Any other text, such
		// as "yes" or "1", does not.
		return vh.getVariable(variable).getValue().toString().toLowerCase(Locale.ENGLISH).equals(
				"true");
	}

	/**
	 * Checks if the value of ACTION variable is "Rescan".
	 *
	 * @return true if "Rescan" has been pushed button
	 */
	public boolean isRescanSelected() {
		// The field vh is passed in, so this works only after doDialog has assigned it.
		return getActionValue(vh, VARIABLE_RESCAN);
	}

	/**
	 * Checks if the value of ACTION variable is "ChooseMode".
	 *
	 * @return true if "ChooseMode" has been the pushed button
	 */
	public boolean isChooseModeSelected() {
		return getActionValue(vh, VARIABLE_CHOOSE_MODE);
	}

	/**
	 * Checks if the value of ACTION variable is "Continue".
	 *
	 * @return true if "Continue" has been the pushed button
	 */
	public boolean isContinueSelected() {
		return getActionValue(vh, VARIABLE_CONTINUE);
	}

	/**
	 * Checks, based on an action variable, if the action taken as argument is
	 * the one pushed by the user.
	 *
	 * @param activeVarName the action that will be tested
	 * @return true if this is the action selected by the user
	 */
	private boolean getActionValue(LocalVariableHandlerIF vh, String activeVarName) {
		try {
			// Unlike isVariableSelected, this match is exact and case-sensitive. For example,
			// "continue" does not match "Continue".
			String action = new StringVariable(vh, VARIABLE_ACTION).getStringValue();
			return action.equals(activeVarName);
		} catch (VariableNotFoundException e) {
			SDT.check(false, "VariableNotFoundException thrown while extracting variable ["
					+ VARIABLE_ACTION + "]");
		} catch (VariableTypeMismatchException e) {
			SDT.check(false, "VariableTypeMismatchException thrown while extracting variable ["
					+ VARIABLE_ACTION + "]");
		}
		// Reached only if a check above returns instead of throwing. Then the action counts as not
		// selected.
		return false;
	}

	/**
	 * Returns the user selection for this SPAM run (it any).
	 * 
	 * @return the user selection for this SPAM run
	 */
	public synchronized SDUSelectionResult getSelectionResult(ObjectTable vars) {
		// this method is available only in the DialogFinalSelection class
		SDT.check(false, "The method getCaschedSelectionResult is available only in the"
				+ " DialogFinalSelection class");
		return null;
	}

	/**
	 * Determines if there are any not binded mandatory SDUs.
	 *
	 * @return a String holding the not binded SDUs, if such SDUs exist
	 */
	public String getNotBindedMandatorySDUs(ObjectTable vars, String headMessage,
			String skipMessage, String nfMessage) {
		// this method is available only in the DialogFinalSelection class
		SDT.check(false, "The method getNotBindedMandatorySDUs is available only in the"
				+ " DialogFinalSelection class");
		return null;
	}

	/**
	 * Handles the flow in case of EHP wnd "virtual" products.
	 *
	 * @throws DiagException can be thrown by various methods
	 */
	protected void handleEhpVersion() throws DiagException {
		// Only a system stack fills the products and instances. A null or non-system stack clears
		// both to empty arrays, not null.
		UsagesIF usages = wProps.getShadowSystem().getUsages();
		SupportPackageStackIF stack = wProps.getCurrentDialogState().getSelectedStack();
		if (stack != null && stack.isSystemStack()) {
			List instances = new ArrayList();
			ProductIF[] stackPrdcts = null;
			// A composite stack's own product is not used. Its products come from each sub-stack,
			// in sub-stack order.
			if (!(stack instanceof MultipleSPStackIF)) {
				ProductIF stackPrd = stack.getProduct();
				stackPrdcts = new ProductIF[] { stackPrd };
				// The replaced products are set on the product object returned by getProduct.
				stackPrdcts[0].setReplacedProducts(stack.getReplacedProducts());
				// One PPMS instance is made per applicable software feature stack, named after the
				// product that owns it.
				SoftwareFeatureStackIF[] fstacks = stack.getApplicableSoftwareFeaturesStacks();
				for (int j = 0; j < fstacks.length; j++) {
					SoftwareFeatureIF sf = fstacks[j].getSoftwareFeature();
					PPMSInstance inst = new PPMSInstance(sf);
					inst.setPpmsProductName(stackPrd.getName());
					instances.add(inst);
				}
			} else {
				SupportPackageStackIF[] spStacks = ((MultipleSPStackIF)stack).getSPStacks();
				stackPrdcts = new ProductIF[spStacks.length];
				// For example, two sub-stacks with three and one applicable feature stacks give
				// two products and four instances. Each instance carries the name of its own
				// sub-stack's product.
				for (int i = 0; i < spStacks.length; i++) {
					stackPrdcts[i] = spStacks[i].getProduct();
					stackPrdcts[i].setReplacedProducts(spStacks[i].getReplacedProducts());
					SoftwareFeatureStackIF[] fstacks = spStacks[i].
					getApplicableSoftwareFeaturesStacks();
					for (int j = 0; j < fstacks.length; j++) {
						SoftwareFeatureIF sf = fstacks[j].getSoftwareFeature();
						PPMSInstance inst = new PPMSInstance(sf);
						inst.setPpmsProductName(spStacks[i].getProduct().getName());
						instances.add(inst);
					}
				}
			}
			// Products and instances are set together, so both always come from the same selected
			// stack.
			usages.setCurrentPPMSProducts(stackPrdcts);
			usages.setCurrentPPMSInstances((PPMSInstanceIF[])instances.toArray(
			new PPMSInstanceIF[instances.size()]));
		} else {
			usages.setCurrentPPMSProducts(new ProductIF[0]);
			usages.setCurrentPPMSInstances(new PPMSInstanceIF[0]);
		}
	}

	/**
	 * The dialog name that will be used.
	 *
	 * @return the name of the dialog that will be loaded
	 */
	protected abstract String getDialogName();

	/**
	 * Sets the value of the variables that will be used by the executor (dialog
	 * entries, validations for the execution).
	 *
	 * @throws DiagException can be thrown by different methods.
	 */
	protected abstract void initVariables() throws DiagException;

	/**
	 * A validator for the SDT.tools GUI. This might be null (a dialog does not
	 * have a validator attached).
	 *
	 * @return a validator for the SDT.tools GUI or null for no validator
	 */
	protected abstract ValidatorIF getValidator();

	/**
	 * This is what will happen if the execution of the dialog was OK.
	 *
	 * @throws DiagException can be thrown in some cases
	 */
	protected abstract void onExecutionOK() throws DiagException;

	/**
	 * Verifies if the current dialog has to be eliminated or not (in most cases).
	 *
	 * @return true if the dialog has to be eliminated from the execution (and
	 *         the onExecutionOK method will be called)
	 * @throws DiagException can be thrown by various methods
	 */
	protected abstract boolean checkDialogElimination() throws DiagException;

	/**
	 * Indicates if the stack validation failed.
	 *
	 * @return true if the stack validation failed
	 */
	public boolean isStackValidationFail() {
		return stackValidationFail;
	}

	/**
	 * Sets the flag indicating a failed stack validation.
	 *
	 * @param stackValidationFail true if the stack validation failed
	 */
	public void setStackValidationFail(boolean stackValidationFail) {
		this.stackValidationFail = stackValidationFail;
	}

}
