/*
 * Collects the SMP user name and password and optional proxy settings from dialog variables,
 * checks them, and on the NEXT action uses them to build an update client that fetches the
 * successor product versions of the product version being updated. init fills the dialog variables
 * from the stored SMP connection data, but not the SMP or proxy passwords. createInternetSettings
 * writes the non-secret values back and saves the data model before any remote call is made.
 * Failures go through setError, which publishes a message and blocks continuing; on success the
 * client and the successor list are handed to the deployment wizard model.
 */
package com.sap.sdt.jspm.gui.deployment;

import com.sap.sdt.j2ee.tools.smp.UpdateClientFactory;
import com.sap.sdt.j2ee.tools.smp.UpdateClientFactoryIF;
import com.sap.sdt.j2ee.tools.smp.UpdateClientIF;
import com.sap.sdt.j2ee.tools.smp.UpdateClientProperties;
import com.sap.sdt.j2ee.tools.sysinfo.licensing.LicenseServiceException;
import com.sap.sdt.jspm.JspmCoreApiFactory;
import com.sap.sdt.jspm.gui.wizard.model.WizardAction;
import com.sap.sdt.jspm.gui.wizard.model.WizardStepException;
import com.sap.sdt.jspm.model.SMPConnectionDataIF;
import com.sap.sdt.tools.model.SaveException;
import com.sap.sdt.tools.var.BooleanVariable;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.updcli.SMPInfoException;
import com.sap.sdt.updcli.desc.ProductVersionInfoIF;
import com.sap.sdt.updcli.settings.InternetSettings;
import com.sap.sdt.updcli.settings.InternetSettingsIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.MessageProvider;

import java.util.List;

/*
 * Class SMPCredentialsStep implements the wizard step to configure the SMP user credentials: user
 * name and password.
 */
public class SMPCredentialsStep extends DeploymentWizardStep {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/gui/deployment/SMPCredentialsStep.java#1 $";

	/**
	 * Name of the UI for the step *
	 */
	private static final String UI_NAME_SMP_CREDENTIALS = "SMPCredentials"; //$NON-NLS-1$

	/**
	 * Var name of the SMP user
	 */
	private static final String SMP_USER_VAR = "SMP_USER"; //$NON-NLS-1$

	/**
	 * Var name of the SMP user password
	 */
	private static final String SMP_PASS_VAR = "SMP_PASS"; //$NON-NLS-1$

	/**
	 * Var name to store the error message
	 */
	private static final String ERROR_MESSAGE_VAR = "SMP_ERROR_MESSAGE"; //$NON-NLS-1$

	/**
	 * Var name to store the flag deciding if a proxy is to be used.
	 */
	private static final String SMP_PROXY_VAR = "SMP_PROXY"; //$NON-NLS-1$

	/**
	 * Var name to store the name of the proxy host.
	 */
	private static final String SMP_HOST_VAR = "SMP_HOST"; //$NON-NLS-1$

	/**
	 * Var name to store the port of the proxy.
	 */
	private static final String SMP_PORT_VAR = "SMP_PORT"; //$NON-NLS-1$

	/**
	 * Var name to store the name of the SMP proxy user.
	 */
	private static final String SMP_PROXY_USER_VAR = "SMP_PROXY_USER"; //$NON-NLS-1$

	/**
	 * Var name to store the name of the SMP proxy password.
	 */
	private static final String SMP_PROXY_PASS_VAR = "SMP_PROXY_PASS"; //$NON-NLS-1$

	/**
	 * Var name to store the name of the SMP certificate warning.
	 */
	private static final String SMP_CERTIFICATE_WARNING_VAR = "SMP_CERTIFICATE_WARNING"; //$NON-NLS-1$

	/**
	 * Constructor
	 */
	public SMPCredentialsStep(final DeploymentWizardStepParams params) {
		super(UI_NAME_SMP_CREDENTIALS, params);
	}

	@Override
	public String getUI() throws WizardStepException {
		return UI_NAME_SMP_CREDENTIALS;
	}

	@Override
	public void processUI(final WizardAction action) throws WizardStepException {
		// Only NEXT triggers validation and the remote lookup; any other action leaves the step
		// state untouched.
		if (action.equals(WizardAction.NEXT)) {
			final UpdateClientFactoryIF clientFactory = new UpdateClientFactory();
			final UpdateClientProperties props = clientFactory.createClientProperties();
			props.setLogger(getLogger());
			final InternetSettingsIF internetSettings = createInternetSettings();
			// A null result means createInternetSettings has already set the error message and
			// disabled continuing, so the step just stops here.
			if(internetSettings == null) { return; }
			props.setInternetSettings(internetSettings);
			try {
				// Without a system number the update client is never built, and the user sees a
				// license error instead.
				props.setSystemNumber(JspmCoreApiFactory.getInstance().getLicenseService().getSystemNumber());
			} catch (final LicenseServiceException e) {
				getLogger().error(getClass(), e);
				final String errorMessage = MessageProvider.getMessage("msg.jspm.gui.deployment.126"); //$NON-NLS-1$
				setError(errorMessage);
				return;
			}
			props.setContext(getDialogController().getPhaseContext());
			props.setDeployedComponentsProvider(getDeployedComponentsProvider());
			// The properties must be fully populated first, because the client is created from
			// them in this single call.
			final UpdateClientIF updateClient = clientFactory.createUpdateClient(props);
			try {
				// The status line is set before the remote call, which may take until it
				// completes, fails or times out.
				updateStatusLine("msg.jspm.gui.deployment.142"); //$NON-NLS-1$
				final List<ProductVersionInfoIF> successors = updateClient
						.getSuccessorProductVersions(getDeploymentWizardModel().getUpdateProductVersionNumber());
				// The client and the successor list are stored only when the lookup succeeded,
				// together with the permission to continue.
				getDeploymentWizardModel().setUpdateClient(updateClient);
				getDeploymentWizardModel().setProductSuccessorVersions(successors);
				setCanContinue(true);
			} catch (final SMPInfoException e) {
				getLogger().error(getClass(), e);
				String errorMessage = "";
				// Login failures and timeouts get their own messages; any other error code shows
				// the exception's message as a parameter of a generic message.
				switch(e.getErrorCode()) {
				case LOGIN_FAILED:
					errorMessage = MessageProvider.getMessage("msg.jspm.gui.deployment.129"); //$NON-NLS-1$
					break;
				case TIMED_OUT:
					errorMessage = MessageProvider.getMessage("msg.jspm.gui.deployment.133"); //$NON-NLS-1$
					break;
				default:
					errorMessage = MessageProvider.getMessage("msg.jspm.gui.deployment.127", //$NON-NLS-1$
							new String[] { e.getMessage() });
					break;
				}
				setError(errorMessage);
			}
		}
	}

	private InternetSettingsIF createInternetSettings() {
		// The value is trimmed, so a name made only of blanks counts as empty and is rejected.
		final String username = getDialogVariableHandler().getVariable(SMP_USER_VAR).getValue().toString().trim();
		if("".equals(username)) {
			setError(MessageProvider.getMessage("msg.jspm.gui.deployment.152")); //$NON-NLS-1$
			return null;
		}
		String host = null;
		// Without a proxy the host, user and password stay null and the port stays 0, and these
		// values are also what gets stored.
		int port = 00;
		String proxyUser = null;
		String proxyPass = null;
		final boolean proxyEnabled = ((Boolean)getDialogVariableHandler().getVariable(SMP_PROXY_VAR).getValue()).booleanValue();
		if(proxyEnabled) {
			host = getDialogVariableHandler().getVariable(SMP_HOST_VAR).getValue().toString().trim();
			if("".equals(host)) {
				setError(MessageProvider.getMessage("msg.jspm.gui.deployment.153")); //$NON-NLS-1$
				return null;
			}
			try {
				// The port text is not trimmed: "8080" parses, but " 8080" throws
				// NumberFormatException and shows the port error.
				port = Integer.parseInt(getDialogVariableHandler().getVariable(SMP_PORT_VAR).getValue().toString());
			} catch (final NumberFormatException e) {
				getLogger().error(getClass(), new DiagException("msg.jspm.gui.deployment.151", e)); //$NON-NLS-1$
				setError(MessageProvider.getMessage("msg.jspm.gui.deployment.135")); //$NON-NLS-1$
				return null;
			}
			proxyUser = getDialogVariableHandler().getVariable(SMP_PROXY_USER_VAR).getValue().toString().trim();
			// A blank proxy user means no proxy authentication: the user becomes null and the
			// proxy password is never read, so it stays null.
			if("".equals(proxyUser)) {
				proxyUser = null;
			} else {
				proxyPass = getDialogVariableHandler().getVariable(SMP_PROXY_PASS_VAR).getValue().toString().trim();
			}
		}
		// The connection data is saved before the remote call, so valid input persists even if the
		// later SMP login fails; the passwords are never passed here.
		storeConnectionData(proxyEnabled, host, port, proxyUser);
		// The SMP password is passed untrimmed, while the user name was trimmed.
		return new InternetSettings(host, port, proxyUser, proxyPass, username, getDialogVariableHandler().getVariable(SMP_PASS_VAR).getValue().toString());
	}

	/**
	 * Every validation or remote failure comes through here, so the message and the blocked state
	 * always change together.
	 */
	private void setError(final String errorMessage) {
		getDialogVariableHandler().setVariable(new StringVariable(ERROR_MESSAGE_VAR, errorMessage));
		setCanContinue(false);
	}

	@Override
	public void init() {
		super.init();
		// The error message is cleared on each init, so a failure from an earlier visit is not
		// shown again.
		getDialogVariableHandler().setVariable(new StringVariable(ERROR_MESSAGE_VAR, "")); //$NON-NLS-1$
		final SMPConnectionDataIF connectionData = getDialogController().getPhaseContext().getJspmDataModel().getJspmRootNode().getSmpConnectionData();
		getDialogVariableHandler().setVariable(new StringVariable(SMP_USER_VAR, connectionData.getUsername()));
		getDialogVariableHandler().setVariable(new BooleanVariable(SMP_PROXY_VAR, connectionData.isProxyEnabled()));
		getDialogVariableHandler().setVariable(new StringVariable(SMP_HOST_VAR, connectionData.getProxyHost()));
		// The stored port is a long shown as text, e.g. 8080 becomes "8080", which
		// createInternetSettings later parses back into an int.
		getDialogVariableHandler().setVariable(new StringVariable(SMP_PORT_VAR, Long.toString(connectionData.getProxyPort())));
		getDialogVariableHandler().setVariable(new StringVariable(SMP_PROXY_USER_VAR, connectionData.getProxyUsername()));
	}

	/**
	 * A failed save is only logged; the step still goes on to build the client with the entered
	 * values.
	 */
	private void storeConnectionData(final boolean proxyEnabled, final String proxyHost, final int proxyPort,
			final String proxyUsername) {
		final SMPConnectionDataIF connectionData = getDialogController().getPhaseContext().getJspmDataModel().getJspmRootNode().getSmpConnectionData();
		// The user name is stored as typed, untrimmed, from the dialog variable, unlike the
		// trimmed copy given to InternetSettings.
		connectionData.setUsername(getDialogVariableHandler().getVariable(SMP_USER_VAR).getValue().toString());
		connectionData.setProxyEnabled(proxyEnabled);
		connectionData.setProxyHost(proxyHost);
		connectionData.setProxyPort(proxyPort);
		connectionData.setProxyUsername(proxyUsername);
		try {
			getDialogController().getPhaseContext().getJspmDataModel().save();
		} catch (final SaveException e) {
			getLogger().error(getClass(), e);
		}
	}

	@Override
	public void prepareUI(final WizardAction action) throws WizardStepException {
		if(action.equals(WizardAction.NEXT)) {
			// The warning is cleared first, so a warning from an earlier pass disappears once the
			// license check succeeds.
			getDialogVariableHandler().setVariable(new StringVariable(SMP_CERTIFICATE_WARNING_VAR, "")); //$NON-NLS-1$
			try {
				// The warning text takes the SAP system name of the standard system as its
				// parameter.
				if(!JspmCoreApiFactory.getInstance().getLicenseService().checkLicense("Maintenance")) { //$NON-NLS-1$
					getDialogVariableHandler().setVariable(new StringVariable(SMP_CERTIFICATE_WARNING_VAR,
							MessageProvider.getMessage("msg.jspm.deployment.preparator.045", //$NON-NLS-1$
									new String[] {getDialogController().getPhaseContext().getJspmDataModel().getRootJ2EEElement().getStandardSystem().getSapSystemName()})));
				}
			} catch (final LicenseServiceException e) {
				// A license service failure is only logged as a warning, and the warning variable
				// keeps the empty value set above.
				getLogger().warning(getClass(), e.getMessage());
			}
		}
	}
}
