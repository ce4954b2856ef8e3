package com.sap.sdt.jspm.gui.deployment;

import com.sap.sdt.j2ee.model.RootJ2EEElementIF;
import com.sap.sdt.j2ee.model.SDTUserAccount;
import com.sap.sdt.jspm.gui.wizard.model.WizardAction;
import com.sap.sdt.jspm.gui.wizard.model.WizardStepException;
import com.sap.sdt.tools.var.BooleanVariable;
import com.sap.sdt.tools.var.PasswordVariable;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VarException;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.value.Password;

/**
 * Implements the wizard step to configure the OS user credentials: user name and password.
 */
public class OSCredentialsStep extends DeploymentWizardStep{

	/** Var name of the SAP system name */
	private static final String SYSTEM_NAME_VAR   = "SYSTEM_NAME"; //$NON-NLS-1$
	
	/** Var name of the OS user (<sid> adm) */
	private static final String USER_VAR          = "USER"; //$NON-NLS-1$
	
	/** Var name of the OS user password */
	private static final String PASSWORD_VAR      = "PASS"; //$NON-NLS-1$
	
	/** Var name of the flag 'is it possible to go back to the previous step?' **/
	private static final String BACK_ENABLED_VAR  = "BACK_ENABLED"; //$NON-NLS-1$
	
	/** Name of the UI for the step **/
	private static final String UI_NAME_OS_CREDENTIALS 		  = "OSCredentials"; //$NON-NLS-1$
	
	/** Var name to store the error message */
	private static final String ERROR_MESSAGE_VAR           = "ERROR_MESSAGE"; //$NON-NLS-1$

	/** Constructor. */
	public OSCredentialsStep(final DeploymentWizardStepParams params) {
		// The UI name doubles as the step name passed to the superclass.
		super(UI_NAME_OS_CREDENTIALS, params);
	}

	@Override
	public String getUI() throws WizardStepException {
		return UI_NAME_OS_CREDENTIALS;
	}

	@Override
	public void prepareUI(final WizardAction action) throws WizardStepException {
		final RootJ2EEElementIF root = getDialogController().getPhaseContext().getJ2EEDataModel().getRootJ2EEElement();

		final String sid = root.getStandardSystem().getSapSystemName();
		getDialogVariableHandler().setVariable(new StringVariable(SYSTEM_NAME_VAR, sid));

		final String user = root.getSidAdminUser().getUserName();
		getDialogVariableHandler().setVariable(new StringVariable(USER_VAR, user));
		
		// Back is offered only when the run was started fresh, not resumed.
		boolean enableBack = !(getDeploymentWizardModel().isJspmResumed());
		getDialogVariableHandler().setVariable(new BooleanVariable(BACK_ENABLED_VAR, enableBack));

		// prevent password from being prefilled, thus remove it
		getDialogVariableHandler().removeVariable(PASSWORD_VAR);
	}

	@Override
	public void processUI(WizardAction action) throws WizardStepException {
		try {
			final RootJ2EEElementIF root = getDialogController().getPhaseContext().getJ2EEDataModel().getRootJ2EEElement();
			final String user = new StringVariable(getDialogVariableHandler(), USER_VAR).getStringValue();
			final Password pass = new PasswordVariable(getDialogVariableHandler(), PASSWORD_VAR).getPasswordValue();
			// Both the user and the password are required. If either is null or empty, message 086
			// is shown, continuing is blocked and the model is left unchanged.
			if (user == null || user.length() == 0 ||
					pass == null || pass.toString() == null || pass.toString().length() == 0) {
				final String errorMessage = MessageProvider.getMessage("msg.jspm.gui.deployment.086"); //$NON-NLS-1$
				getDialogVariableHandler().setVariable(new StringVariable(ERROR_MESSAGE_VAR, errorMessage));
				setCanContinue(false);
			} else {
				// Only valid input replaces the sid admin account, and the password is stored in
				// its string form.
				root.setSidAdminUser(new SDTUserAccount(user, pass.toString()));
				// input is okay at this point, reset error variable
				getDialogVariableHandler().setVariable(new StringVariable(ERROR_MESSAGE_VAR, ""));
				setCanContinue(true);
			}
		} catch (VarException e) {
			throw new WizardStepException("msg.jspm.gui.deployment.085", e);
		}
	}
		
	/**
	 * Clears the error text so no stale message shows when the step opens.
	 */
	@Override
	public void init () {
		super.init();
		getDialogVariableHandler().setVariable(new StringVariable(ERROR_MESSAGE_VAR, ""));
	}
}
