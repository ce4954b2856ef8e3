/*
 * Drives a remote SDM server through SDMConnectivityFacade to deploy archives, undeploy
 * components, validate archives, and read or write substitution parameters. It converts each SDM
 * result type into the tool's own result objects, which carry numeric statuses. Every public
 * operation follows the same order: log, connect, fetch the server log location and register it as
 * an external log, do the work, then release the connection in a finally block. A failed connect
 * releases at once and throws a message-keyed exception that names host and port. Deploy and
 * undeploy outcomes are kept in lastDeploymentResult and lastUndeploymentResult, which are
 * replaced at the start of each call and then filled item by item. Deploy and validate runs also
 * start an SDMLogMonitor on the server log, with this object as its listener.
 */
package com.sap.sdt.j700.deploymentmgr;

import com.sap.sdm.api.remote.DeployItem;
import com.sap.sdm.api.remote.DeployProcessor;
import com.sap.sdm.api.remote.DeployResult;
import com.sap.sdm.api.remote.DynSizeParamContainer;
import com.sap.sdm.api.remote.HelperFactory;
import com.sap.sdm.api.remote.Param;
import com.sap.sdm.api.remote.ParamType;
import com.sap.sdm.api.remote.RemoteException;
import com.sap.sdm.api.remote.UnDeployItem;
import com.sap.sdm.api.remote.UnDeployProcessor;
import com.sap.sdm.api.remote.UnDeployResult;
import com.sap.sdm.api.remote.ValidateResult;
import com.sap.sdm.api.remote.deployresults.Aborted;
import com.sap.sdm.api.remote.deployresults.Admitted;
import com.sap.sdm.api.remote.deployresults.AlreadyDeployed;
import com.sap.sdm.api.remote.deployresults.DeployResultType;
import com.sap.sdm.api.remote.deployresults.Initial;
import com.sap.sdm.api.remote.deployresults.PreconditionViolated;
import com.sap.sdm.api.remote.deployresults.Skipped;
import com.sap.sdm.api.remote.deployresults.Success;
import com.sap.sdm.api.remote.deployresults.Warning;
import com.sap.sdm.api.remote.undeployresults.NotExecuted;
import com.sap.sdm.api.remote.undeployresults.UnDeployResultType;
import com.sap.sdm.api.remote.validateresults.ValidateResultType;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.tools.deploymentmgr.AbstractDeploymentManager;
import com.sap.sdt.j2ee.tools.deploymentmgr.AuthenticationException;
import com.sap.sdt.j2ee.tools.deploymentmgr.ConnectionException;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentEvent;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentListenerIF;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerCreationException;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerDeploymentException;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerDeploymentResult;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerItemResult;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerProperties;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerSubstitutionVariablesException;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerUndeploymentException;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerUndeploymentResult;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerValidationException;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerValidationResult;
import com.sap.sdt.j2ee.tools.deploymentmgr.SubstitutionVariable;
import com.sap.sdt.j2ee.tools.deploymentmgr.UndeploymentListenerIF;
import com.sap.sdt.j2ee.tools.sdmprocess.SDMLogMonitor;
import com.sap.sdt.j2ee.tools.sdmprocess.SDMLogMonitorException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.MessageText;
import com.sap.sdt.util.diag.MissingInfoException;
import com.sap.sdt.util.info.IP;
import com.sap.sdt.util.value.StringPair;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Across the result mappers below, status 1 marks success, 2 a warning and 3 an error, for single
 * items and for whole results alike. Status 0 is given to an item whose SDM result was missing or
 * could not be read. The detailed status holds a second code that each mapper picks per SDM result
 * type.
 */
public class DeploymentManagerImpl extends AbstractDeploymentManager
		implements MsgIdConstants, DeploymentManagerTraceIF, DeploymentListenerIF {

	/**
	 * Replaced by a fresh object in deployList just before connecting, then filled with the
	 * validation result and the per-item deploy outcomes. It stays null until the first deployList
	 * call that gets past its null check, and it keeps the previous run when deployList returns
	 * early on a null array.
	 */
	private DeploymentManagerDeploymentResult lastDeploymentResult;
	/**
	 * Replaced by a fresh object in undeployList before connecting and filled by
	 * updateUndeployItemsStatus. A null argument returns before the reset, so the earlier result
	 * stays readable.
	 */
	private DeploymentManagerUndeploymentResult lastUndeploymentResult;
	/**
	 * Built once in the constructor and reused for every call. Each public operation connects
	 * through it and releases it in a finally block, so no connection outlives a call.
	 */
	private SDMConnectivityFacade sdmConnectivityFacade;
	/**
	 * Holds the most recently started monitor. startSDMLogMonitor overwrites it on each deploy or
	 * validate run, and stopSDMLogMonitor stops whatever it refers to.
	 */
	private SDMLogMonitor logMonitor;
	/**
	 * Refreshed from the facade after each successful connect. The item mappers embed it in their
	 * descriptions, so it must be set before any result is mapped, which every operation does
	 * right after connecting.
	 */
	private String sdmLogUrl;

	public DeploymentManagerImpl(DeploymentManagerProperties deploymentManagerProps)
			throws DeploymentManagerCreationException {
		super(deploymentManagerProps);
		// Only builds the facade from host, admin password, remote port, remote log root and
		// logger; no connection is opened until an operation calls connectSDM.
		this.sdmConnectivityFacade = new SDMConnectivityFacade(deploymentManagerProps.getEngineHost(),
				deploymentManagerProps.getAdminPassword(), deploymentManagerProps.getRemotePort(),
				deploymentManagerProps.getRemoteLogRoot(), getLogger());
	}

	/**
	 * Indicates that the deployment manager has to check connection with the remote
	 * host and port.
	 * 
	 * @return <code>true</code> if connection was successfully established, <code>false</code>
	 *         otherwise.
	 */
	public boolean checkConnectivity() {
		// Starts as false, so a RemoteException from connectSDM makes the method return false
		// instead of throwing.
		boolean connectionEstablished = false;
		try {
			getLogger().info(this.getClass(), "msg.tools.deploymentmgr.700.0071",
					this.getDeploymentManagerProperties().getEngineHost(),
					String.valueOf(this.getDeploymentManagerProperties().getRemotePort()));
			// The boolean from connectSDM is the whole result. The finally block releases the
			// connection even when it succeeds, so this call is only a probe and leaves nothing
			// open.
			connectionEstablished = this.sdmConnectivityFacade.connectSDM();
			if (connectionEstablished) {
				getLogger().info(this.getClass(), "msg.tools.deploymentmgr.700.0072",
						this.getDeploymentManagerProperties().getEngineHost(),
						String.valueOf(this.getDeploymentManagerProperties().getRemotePort()));
			} else {
				getLogger().info(this.getClass(), "msg.tools.deploymentmgr.700.0073",
						this.getDeploymentManagerProperties().getEngineHost(),
						String.valueOf(this.getDeploymentManagerProperties().getRemotePort()));
			}
		} catch (RemoteException e) {
			getLogger().error(this.getClass(), new JavaException(e));
			getTracer().warning(this.getClass(), "Exception when checking connection to SDM server");
		} finally {
			this.sdmConnectivityFacade.releaseSDM();
		}
		return connectionEstablished;
	}

	/**
	 * Login is not supported by this deployment manager.
	 * 
	 * @param user     user name
	 * @param password password
	 * @throws UnsupportedOperationException always.
	 */
	public void login(String user, String password) throws ConnectionException, AuthenticationException {
		// Declared checked exceptions are never raised; every call fails with the unchecked
		// exception, whatever the arguments.
		throw new UnsupportedOperationException();
	}

	/**
	 * Deploys the specified list of components given their archive locations
	 * (paths).
	 * 
	 * @param archiveLocations is a set of archive locations to be deployed.
	 * @throws DeploymentManagerDeploymentException if deploy failed.
	 */
	public void deployList(String[] archiveLocations) throws DeploymentManagerDeploymentException {
		// A null array returns before the result reset, so getLastDeploymentResult still shows the
		// previous run. An empty array goes on, connects, and runs validate and deploy with zero
		// items.
		if (archiveLocations == null) {
			getLogger().info(this.getClass(), "msg.tools.deploymentmgr.0021");
			return;
		}
		int locationCount = archiveLocations.length;
		for (int i = 0; i < locationCount; i++) {
			getLogger().info(this.getClass(), "msg.tools.deploymentmgr.700.0022", archiveLocations[i]);
		}

		// Reset before connecting, so a connect failure leaves an empty result rather than the
		// previous run's outcome.
		clearLastDeploymentResult();

		try {
			getLogger().info(this.getClass(), "msg.tools.deploymentmgr.700.0070",
					this.getDeploymentManagerProperties().getEngineHost(),
					String.valueOf(this.getDeploymentManagerProperties().getRemotePort()));
			// Only a RemoteException counts as a connect failure at this point.
			this.sdmConnectivityFacade.connectSDM();
		} catch (RemoteException e) {
			// The finally block further down is not reached from here, so the connection is
			// released before throwing.
			this.sdmConnectivityFacade.releaseSDM();
			throw new DeploymentManagerDeploymentException("msg.tools.deploymentmgr.700.001",
					new String[] { this.getDeploymentManagerProperties().getEngineHost(),
							String.valueOf(this.getDeploymentManagerProperties().getRemotePort()) });
		}

		try {
			this.sdmLogUrl = this.sdmConnectivityFacade.getLogFileLocation();
			// A final copy of the log location is handed to the log monitor and to the monitor's
			// error message.
			final String originalLogFile = this.sdmLogUrl;
			addExternalLog(this.sdmLogUrl);
			getLogger().info(this.getClass(), "msg.tools.deploymentmgr.700.0011", this.sdmLogUrl);

			// A monitor that cannot start is only logged; deployment goes on without it.
			try {
				startSDMLogMonitor(originalLogFile);
			} catch (SDMLogMonitorException e) {
				getLogger().error(this.getClass(), "msg.tools.deploymentmgr.700.006",
						new String[] { originalLogFile });
				getLogger().error(this.getClass(), e);
			}

			// getDeployProcessor has already applied the version, error-handling and prerequisite
			// rules taken from the properties.
			DeployProcessor deployProcessor = getDeployProcessor();
			HelperFactory helper = sdmConnectivityFacade.getHelperFactory();
			// deployItems is index-aligned with archiveLocations. updateDeployItemsStatus and the
			// validation mapper rely on that order to pair each item with its archive path.
			DeployItem[] deployItems = new DeployItem[archiveLocations.length];
			int deployCount = archiveLocations.length;
			for (int i = 0; i < deployCount; i++) {
				File archive = new File(archiveLocations[i]);
				deployItems[i] = helper.createDeployItem(archive);
			}

			ValidateResult validationResult = null;
			Exception validationException = null;
			try {
				// This replaces the prerequisite rule that getDeployProcessor set from the
				// properties with rule 0. The configured rule is set again after validation, so the
				// deploy call further down runs with it.
				deployProcessor.setPrerequisiteErrorHandlingRule(helper.createPrerequisiteErrorHandlingRule(0));
				validationResult = deployProcessor.validate(deployItems);
				setPrerequisiteCheckErrorStrategy(deployProcessor, helper);
			} catch (RemoteException e) {
				validationException = e;
				throw new DeploymentManagerDeploymentException("msg.tools.deploymentmgr.700.00201",
						new String[] { this.sdmLogUrl }, e);
			} finally {
				// Runs whether validate returns or throws. On a RemoteException, validationResult
				// is still null, so the recorded validation result gets status 3 and the
				// exception's message before the wrapping exception leaves.
				updateLastDeploymentValidationResult(validationResult, deployItems, archiveLocations,
						validationException);
			}

			// Falls back to 0 when no validation result was recorded. Any value other than 3 lets
			// deployment go ahead.
			int validationStatus = (this.lastDeploymentResult != null
					&& this.lastDeploymentResult.getValidationResult() != null)
							? this.lastDeploymentResult.getValidationResult().getStatus() : 0;
			// Example: validation status 3 with deployment error strategy 1 stops here, before
			// anything is deployed. With strategy 0 the deploy call still runs, and per-item
			// outcomes decide the final result.
			if ((validationStatus == 3)
					&& (this.getDeploymentManagerProperties().getDeploymentErrorStrategy() == 1)) {
				throw new DeploymentManagerDeploymentException("msg.tools.deploymentmgr.700.0020",
						new String[] { this.sdmLogUrl });
			}

			boolean hasError = false;
			Exception deployException = null;
			try {
				// The exception is kept so that the finally block can record it in
				// lastDeploymentResult; it is then rethrown and wrapped by the outer catch.
				deployProcessor.deploy(deployItems);
			} catch (RemoteException e) {
				deployException = e;
				throw e;
			} finally {
				// Runs after deploy returns or throws, so per-item outcomes are recorded even when
				// the remote call fails part way.
				hasError = updateLastDeploymentResult(deployItems, archiveLocations, deployException);
			}

			// True when any item or a deploy exception brought the overall status to 3. Warnings
			// alone do not raise this exception.
			if (hasError) {
				throw new DeploymentManagerDeploymentException("msg.tools.deploymentmgr.700.0023",
						new String[] { this.sdmLogUrl });
			}

		} catch (IOException e) {
			throw new DeploymentManagerDeploymentException("msg.tools.deploymentmgr.700.0023",
					new String[] { this.sdmLogUrl }, e);
		} catch (RemoteException e) {
			throw new DeploymentManagerDeploymentException("msg.tools.deploymentmgr.700.0023",
					new String[] { this.sdmLogUrl }, e);
		} finally {
			// Reached on every path after a successful connect, including the early validation
			// exception. The monitor is stopped before the connection is released.
			stopSDMLogMonitor();
			this.sdmConnectivityFacade.releaseSDM();
		}

	}

	/**
	 * Undeploys the specified list of components.
	 * 
	 * @param componentNameVendors is a set of component name + vendor pairs to be
	 *                             undeployed.
	 * @throws DeploymentManagerUndeploymentException if undeploy failed.
	 */
	public void undeployList(StringPair[] componentNameVendors) throws DeploymentManagerUndeploymentException {
		getLogger().info(this.getClass(), "msg.tools.deploymentmgr.700.0031");
		// A null argument returns before the result reset, so lastUndeploymentResult keeps the
		// previous run.
		if (componentNameVendors == null) {
			getLogger().info(this.getClass(), "msg.tools.deploymentmgr.0031");
			return;
		}
		int nameVendorCount = componentNameVendors.length;
		for (int i = 0; i < nameVendorCount; i++) {
			// The log message gets the right element of each pair before the left one.
			getLogger().info(this.getClass(), "msg.tools.deploymentmgr.700.0032", componentNameVendors[i].getRight(),
					componentNameVendors[i].getLeft());
			getTracer().info(this.getClass(), "{0}: component {1}/{2}", new String[] { "undeployList",
					componentNameVendors[i].getRight(), componentNameVendors[i].getLeft() });
		}

		// Reset before connecting, so a connect failure leaves an empty result.
		clearLastUndeploymentResult();

		try {
			getLogger().info(this.getClass(), "msg.tools.deploymentmgr.700.0070",
					this.getDeploymentManagerProperties().getEngineHost(),
					String.valueOf(this.getDeploymentManagerProperties().getRemotePort()));
			this.sdmConnectivityFacade.connectSDM();
		} catch (RemoteException e) {
			// Released here because the finally block of the main try is not reached from this
			// path.
			this.sdmConnectivityFacade.releaseSDM();
			throw new DeploymentManagerUndeploymentException("msg.tools.deploymentmgr.700.001",
					new String[] { this.getDeploymentManagerProperties().getEngineHost(),
							String.valueOf(this.getDeploymentManagerProperties().getRemotePort()) });
		}

		try {
			this.sdmLogUrl = this.sdmConnectivityFacade.getLogFileLocation();
			addExternalLog(this.sdmLogUrl);
			getLogger().info(this.getClass(), "msg.tools.deploymentmgr.700.0011", this.sdmLogUrl);

			UnDeployProcessor undeployProcessor = getUndeployProcessor();
			HelperFactory helper = sdmConnectivityFacade.getHelperFactory();
			// undeployItems is index-aligned with componentNameVendors. updateUndeployItemsStatus
			// reads the pair at the same index to name each item result.
			UnDeployItem[] undeployItems = new UnDeployItem[componentNameVendors.length];
			int undeployCount = componentNameVendors.length;
			for (int i = 0; i < undeployCount; i++) {
				// createUndeployItem gets the right element first and the left element second, the
				// same order used in the log messages above.
				undeployItems[i] = helper.createUndeployItem(componentNameVendors[i].getRight(),
						componentNameVendors[i].getLeft());
			}

			boolean hasError = false;
			Exception undeployException = null;
			try {
				// The exception is kept so the finally block can record it, then rethrown and
				// wrapped below.
				undeployProcessor.undeploy(undeployItems);
			} catch (RemoteException e) {
				undeployException = e;
				throw e;
			} finally {
				// Records per-item outcomes whether undeploy returns or throws. A caught exception
				// forces overall status 3 and adds its message.
				hasError = updateLastUndeploymentResult(undeployItems, componentNameVendors, undeployException);
			}

			// Only an overall status of 3 raises this exception. Items with warning status, such
			// as NotExecuted, leave the call successful.
			if (hasError) {
				throw new DeploymentManagerUndeploymentException("msg.tools.deploymentmgr.700.0033",
						new String[] { this.sdmLogUrl });
			}

		} catch (RemoteException e) {
			throw new DeploymentManagerUndeploymentException("msg.tools.deploymentmgr.700.0033",
					new String[] { this.sdmLogUrl }, e);
		} finally {
			this.sdmConnectivityFacade.releaseSDM();
		}
	}

	/**
	 * Adds the substitution variables to the SDM parameters. A variable whose name
	 * already exists updates the value of the existing parameter; otherwise a new
	 * parameter is added.
	 */
	public void addSubstVars(SubstitutionVariable[] variables)
			throws DeploymentManagerSubstitutionVariablesException {
		getLogger().info(this.getClass(), "msg.tools.deploymentmgr.0040");
		// A null array returns without connecting. An empty array still connects and reads the
		// existing parameters, but changes nothing.
		if (variables == null) {
			getLogger().info(this.getClass(), "msg.tools.deploymentmgr.0041");
			return;
		}
		int variableCount = variables.length;
		for (int i = 0; i < variableCount; i++) {
			// hidden values are masked in log and trace
			String loggedValue = variables[i].isShallBeHidden() ? "********" : variables[i].getValue();
			getLogger().info(this.getClass(), "msg.tools.deploymentmgr.700.0047",
					new String[] { variables[i].getName(), variables[i].getType(), loggedValue });
			getTracer().info(this.getClass(), "{0}: variable {1} = {2}",
					new String[] { "addSubstVars", variables[i].getName(), loggedValue });
		}

		try {
			getLogger().info(this.getClass(), "msg.tools.deploymentmgr.700.0070",
					this.getDeploymentManagerProperties().getEngineHost(),
					String.valueOf(this.getDeploymentManagerProperties().getRemotePort()));
			this.sdmConnectivityFacade.connectSDM();
		} catch (RemoteException e) {
			this.sdmConnectivityFacade.releaseSDM();
			throw new DeploymentManagerSubstitutionVariablesException("msg.tools.deploymentmgr.700.001",
					new String[] { this.getDeploymentManagerProperties().getEngineHost(),
							String.valueOf(this.getDeploymentManagerProperties().getRemotePort()) });
		}

		try {
			this.sdmLogUrl = this.sdmConnectivityFacade.getLogFileLocation();
			addExternalLog(this.sdmLogUrl);
			getLogger().info(this.getClass(), "msg.tools.deploymentmgr.700.0011", this.sdmLogUrl);

			DynSizeParamContainer paramsProcessor = getParamsProcessor();
			HelperFactory helper = sdmConnectivityFacade.getHelperFactory();
			List newParameters = new ArrayList();
			List oldParameters = new ArrayList();

			// Existing parameters are indexed by name; a null array is treated as empty. If two
			// existing parameters share a name, the later one wins in the map.
			Param[] existingParams = paramsProcessor.getParams();
			Map oldParams = new HashMap();
			int existingParamCount = existingParams != null ? existingParams.length : 0;
			for (int i = 0; i < existingParamCount; i++) {
				oldParams.put(existingParams[i].getName(), existingParams[i]);
			}
			Set oldParamNames = oldParams.keySet();

			// Each variable becomes a typed Param first; its name then decides update or add.
			// Example: existing parameters {A}, variables A and B gives A updated and B added. A
			// numeric type with unparsable text throws NumberFormatException from convertValue and
			// leaves the method; the finally block still releases the connection.
			int paramCount = variables.length;
			for (int i = 0; i < paramCount; i++) {
				Param param = createParameter(variables[i], helper);
				if (oldParamNames.contains(param.getName())) {
					oldParameters.add(param);
				} else {
					newParameters.add(param);
				}
			}

			if (!oldParameters.isEmpty()) {
				Param[] oldParametersArray = (Param[]) oldParameters.toArray(new Param[0]);
				int oldParamCount = oldParametersArray.length;
				for (int i = 0; i < oldParamCount; i++) {
					getLogger().info(this.getClass(), "msg.tools.deploymentmgr.700.0043",
							oldParametersArray[i].getName(),
							oldParametersArray[i].valueShallBeHidden() ? "********"
									: oldParametersArray[i].getValueObject());
					// Looks up the existing Param object returned by getParams and copies only the
					// new value into it.
					Param oldParameter = (Param) oldParams.get(oldParametersArray[i].getName());
					oldParameter.setValue(oldParametersArray[i].getValueObject());
					// TODO what about the special values (hidden, etc.) ?
				}
			} else {
				getLogger().info(this.getClass(), "msg.tools.deploymentmgr.700.0044");
			}

			if (!newParameters.isEmpty()) {
				Param[] newParametersArray = (Param[]) newParameters.toArray(new Param[0]);
				int newParamCount = newParametersArray.length;
				for (int i = 0; i < newParamCount; i++) {
					getLogger().info(this.getClass(), "msg.tools.deploymentmgr.700.0045",
							newParametersArray[i].getName(),
							newParametersArray[i].valueShallBeHidden() ? "********"
									: newParametersArray[i].getValueObject());
					// Each new parameter is added to the container one at a time, in the order of
					// the incoming variables.
					paramsProcessor.addParam(newParametersArray[i]);
				}
			} else {
				getLogger().info(this.getClass(), "msg.tools.deploymentmgr.700.0046");
			}

		} catch (RemoteException e) {
			throw new DeploymentManagerSubstitutionVariablesException("msg.tools.deploymentmgr.700.004",
					new String[] { this.sdmLogUrl }, e);
		} finally {
			this.sdmConnectivityFacade.releaseSDM();
		}
	}

	/**
	 * Retrieves all substitution variables.
	 * 
	 * @return a set of substitution variables.
	 */
	public SubstitutionVariable[] getSubstVars() throws DeploymentManagerSubstitutionVariablesException {
		getLogger().info(this.getClass(), "msg.tools.deploymentmgr.700.0074");

		// Collects one variable per server parameter. If none exist, the method returns an empty
		// array, not null.
		List variables = new ArrayList();

		try {
			getLogger().info(this.getClass(), "msg.tools.deploymentmgr.700.0070",
					this.getDeploymentManagerProperties().getEngineHost(),
					String.valueOf(this.getDeploymentManagerProperties().getRemotePort()));
			this.sdmConnectivityFacade.connectSDM();
		} catch (RemoteException e) {
			this.sdmConnectivityFacade.releaseSDM();
			throw new DeploymentManagerSubstitutionVariablesException("msg.tools.deploymentmgr.700.001",
					new String[] { this.getDeploymentManagerProperties().getEngineHost(),
							String.valueOf(this.getDeploymentManagerProperties().getRemotePort()) });
		}

		try {
			this.sdmLogUrl = this.sdmConnectivityFacade.getLogFileLocation();
			addExternalLog(this.sdmLogUrl);
			getLogger().info(this.getClass(), "msg.tools.deploymentmgr.700.0011", this.sdmLogUrl);

			DynSizeParamContainer paramsProcessor = getParamsProcessor();
			Param[] params = paramsProcessor.getParams();
			// A null parameter array is treated as empty.
			int paramCount = params != null ? params.length : 0;
			for (int i = 0; i < paramCount; i++) {
				SubstitutionVariable variable = createSubstitutionVariable(params[i]);
				variables.add(variable);
			}

		} catch (RemoteException e) {
			throw new DeploymentManagerSubstitutionVariablesException("msg.tools.deploymentmgr.700.0040",
					new String[] { this.sdmLogUrl }, e);
		} finally {
			this.sdmConnectivityFacade.releaseSDM();
		}

		return (SubstitutionVariable[]) variables.toArray(new SubstitutionVariable[0]);
	}

	/**
	 * Retrieves the substitution variable with the given name.
	 * 
	 * @param name substitution variable name - is the key of variable.
	 * @return a source substitution variable. <code>null</code> if no source
	 *         substitution variable exists for the source substitution variable
	 *         name.
	 */
	public SubstitutionVariable getSubstVar(String name) throws DeploymentManagerSubstitutionVariablesException {
		getLogger().info(this.getClass(), "msg.tools.deploymentmgr.700.0075", new String[] { name });

		SubstitutionVariable variable = null;

		try {
			getLogger().info(this.getClass(), "msg.tools.deploymentmgr.700.0070",
					this.getDeploymentManagerProperties().getEngineHost(),
					String.valueOf(this.getDeploymentManagerProperties().getRemotePort()));
			this.sdmConnectivityFacade.connectSDM();
		} catch (RemoteException e) {
			this.sdmConnectivityFacade.releaseSDM();
			throw new DeploymentManagerSubstitutionVariablesException("msg.tools.deploymentmgr.700.001",
					new String[] { this.getDeploymentManagerProperties().getEngineHost(),
							String.valueOf(this.getDeploymentManagerProperties().getRemotePort()) });
		}

		try {
			this.sdmLogUrl = this.sdmConnectivityFacade.getLogFileLocation();
			addExternalLog(this.sdmLogUrl);
			getLogger().info(this.getClass(), "msg.tools.deploymentmgr.700.0011", this.sdmLogUrl);

			DynSizeParamContainer paramsProcessor = getParamsProcessor();
			// A name with no matching parameter leaves variable null, which is what the caller
			// receives.
			Param param = paramsProcessor.getParamByName(name);
			if (param != null) {
				variable = createSubstitutionVariable(param);
			}
		} catch (RemoteException e) {
			throw new DeploymentManagerSubstitutionVariablesException("msg.tools.deploymentmgr.700.0040",
					new String[] { this.sdmLogUrl }, e);
		} finally {
			this.sdmConnectivityFacade.releaseSDM();
		}
		return variable;
	}

	/**
	 * Validates the given archives on the SDM server without deploying them.
	 * 
	 * @return validation result including messages in case of errors.
	 */
	public DeploymentManagerValidationResult validateList(String[] archiveLocations)
			throws DeploymentManagerValidationException {
		getLogger().info(this.getClass(), "msg.tools.deploymentmgr.0052");
		// A null array returns status 1 without connecting. Unlike deployList, this method does
		// not touch lastDeploymentResult.
		if (archiveLocations == null) {
			getLogger().info(this.getClass(), "msg.tools.deploymentmgr.0051");
			DeploymentManagerValidationResult result = new DeploymentManagerValidationResult();
			result.setStatus(1);
			return result;
		}

		int locationCount = archiveLocations.length;
		for (int i = 0; i < locationCount; i++) {
			getLogger().info(this.getClass(), "msg.tools.deploymentmgr.700.0050", archiveLocations[i]);
		}

		// Same connect step as the other operations. This method does not replace the prerequisite
		// rule set by getDeployProcessor, so validation runs with the configured prerequisite
		// rule.
		try {
			getLogger().info(this.getClass(), "msg.tools.deploymentmgr.700.0070",
					this.getDeploymentManagerProperties().getEngineHost(),
					String.valueOf(this.getDeploymentManagerProperties().getRemotePort()));
			this.sdmConnectivityFacade.connectSDM();
		} catch (RemoteException e) {
			this.sdmConnectivityFacade.releaseSDM();
			throw new DeploymentManagerValidationException("msg.tools.deploymentmgr.700.001",
					new String[] { this.getDeploymentManagerProperties().getEngineHost(),
							String.valueOf(this.getDeploymentManagerProperties().getRemotePort()) });
		}

		try {
			DeploymentManagerValidationResult result = null;

			this.sdmLogUrl = this.sdmConnectivityFacade.getLogFileLocation();
			final String originalLogFile = this.sdmLogUrl;

			try {
				// Here the monitor starts before the log is registered as external, and a start
				// failure is only logged.
				startSDMLogMonitor(originalLogFile);
			} catch (SDMLogMonitorException e) {
				getLogger().error(this.getClass(), "msg.tools.deploymentmgr.700.006",
						new String[] { originalLogFile });
				getLogger().error(this.getClass(), e);
			}
			addExternalLog(this.sdmLogUrl);
			getLogger().info(this.getClass(), "msg.tools.deploymentmgr.700.0011", this.sdmLogUrl);

			DeployProcessor deployProcessor = getDeployProcessor();
			HelperFactory helper = sdmConnectivityFacade.getHelperFactory();
			DeployItem[] deployItems = new DeployItem[archiveLocations.length];
			int itemCount = archiveLocations.length;
			// deployItems keeps the order of archiveLocations, and the fallback index mapping
			// depends on that.
			for (int i = 0; i < itemCount; i++) {
				File archive = new File(archiveLocations[i]);
				deployItems[i] = helper.createDeployItem(archive);
			}

			ValidateResult validationResult = null;
			Exception validationException = null;
			// Filled only after validate returns, keyed by the name and vendor read from each
			// item. When validate throws, the map stays empty, so item mapping falls back to
			// matching by index.
			Map nameVendorToArchiveLocation = new HashMap();
			try {
				validationResult = deployProcessor.validate(deployItems);

				// obtain information on processed deployment items
				int mappedItemCount = deployItems.length;
				for (int i = 0; i < mappedItemCount; i++) {
					nameVendorToArchiveLocation.put(new StringPair(deployItems[i].getName(), deployItems[i].getVendor()),
							archiveLocations[i]);
				}

			} catch (RemoteException e) {
				// A RemoteException from validate does not leave the method. The caller gets a
				// result built with a null validate result, which gets status 3 and carries the
				// exception's message.
				validationException = e;
				result = getDeploymentManagerValidationResult(validationResult, deployItems, archiveLocations,
						nameVendorToArchiveLocation, validationException, true);
				return result;
			} catch (Throwable e) {
				// Any other throwable still builds a result, which logs the outcome, and is then
				// rethrown unchanged.
				result = getDeploymentManagerValidationResult(validationResult, deployItems, archiveLocations,
						nameVendorToArchiveLocation, validationException, true);
				throw e;
			}
			// isDuringValidation is true, so an SDM Error type always gives status 3 here, even
			// when no single item failed.
			result = getDeploymentManagerValidationResult(validationResult, deployItems, archiveLocations,
					nameVendorToArchiveLocation, validationException, true);
			return result;

		} catch (RemoteException e) {
			throw new DeploymentManagerValidationException("msg.tools.deploymentmgr.700.005",
					new String[] { this.sdmLogUrl }, e);
		} catch (IOException e) {
			throw new DeploymentManagerValidationException("msg.tools.deploymentmgr.700.005",
					new String[] { this.sdmLogUrl }, e);
		} finally {
			stopSDMLogMonitor();
			this.sdmConnectivityFacade.releaseSDM();
		}

	}

	/**
	 * Applies the three rules in a fixed order: version handling, error handling, then
	 * prerequisite handling. deployList replaces the prerequisite rule for validation and restores
	 * it afterwards by calling setPrerequisiteCheckErrorStrategy again.
	 */
	private DeployProcessor getDeployProcessor() throws RemoteException {
		DeployProcessor deployProcessor = sdmConnectivityFacade.getDeployProcessor();
		HelperFactory helper = sdmConnectivityFacade.getHelperFactory();
		// update the deployment rule if more current 7.00 "changed or greater SP"
		// rule is supported
		setComponentVersionHandlingRule(deployProcessor, helper);
		// update the deployment error strategy
		setDeploymentErrorStrategy(deployProcessor, helper);
		// update the prerequisite check error strategy
		setPrerequisiteCheckErrorStrategy(deployProcessor, helper);
		return deployProcessor;
	}

	/**
	 * Strategy 0 maps to rule 0 and strategy 1 to rule 1. Any other value keeps the default rule
	 * 1.
	 */
	private void setPrerequisiteCheckErrorStrategy(DeployProcessor deployProcessor, HelperFactory helper) throws RemoteException {
		int prerequisiteErrorHandlingRuleId = 1;
		switch (getDeploymentManagerProperties().getPrerequisiteCheckErrorStrategy()) {
		case 0:
			prerequisiteErrorHandlingRuleId = 0;
			break;
		case 1:
			prerequisiteErrorHandlingRuleId = 1;
			break;
		}
		deployProcessor.setPrerequisiteErrorHandlingRule(helper.createPrerequisiteErrorHandlingRule(prerequisiteErrorHandlingRuleId));
	}

	/**
	 * Strategy 0 maps to rule 0; strategy 1 and any other value map to rule 2. Example: error
	 * strategy 1 sets rule 2, and deployList also stops after a status-3 validation under that
	 * strategy.
	 */
	private void setDeploymentErrorStrategy(DeployProcessor deployProcessor, HelperFactory helper)
			throws RemoteException {
		int errorHandlingRuleId = 2;
		switch (getDeploymentManagerProperties().getDeploymentErrorStrategy()) {
		case 0:
			errorHandlingRuleId = 0;
			break;
		case 1:
			errorHandlingRuleId = 2;
			break;
		}

		deployProcessor.setErrorHandlingRule(helper.createErrorHandlingRule(errorHandlingRuleId));
	}

	/**
	 * Version rule 0 maps to 0, 1 to 2 and 2 to 1; any unlisted value keeps the default 2. Rule 3
	 * is used only when the facade reports that the server accepts it. Otherwise the default 2
	 * stays and an info message is logged.
	 */
	private void setComponentVersionHandlingRule(DeployProcessor deployProcessor, HelperFactory helper)
			throws RemoteException {
		int componentRuleId = 2;
		switch (getDeploymentManagerProperties().getDeploymentVersionRule()) {
		case 0:
			componentRuleId = 0;
			break;
		case 1:
			componentRuleId = 2;
			break;
		case 2:
			componentRuleId = 1;
			break;
		case 3:
			if (sdmConnectivityFacade.acceptsRuleLowerOrChanged()) {
				componentRuleId = 3;
			} else {
				getLogger().info(this.getClass(), "msg.tools.deploymentmgr.700.0013");
			}
			break;
		}
		deployProcessor.setComponentVersionHandlingRule(helper.createComponentVersionHandlingRule(componentRuleId));
	}

	private UnDeployProcessor getUndeployProcessor() throws RemoteException {
		return this.sdmConnectivityFacade.getUndeployProcessor();
	}

	private DynSizeParamContainer getParamsProcessor() throws RemoteException {
		return this.sdmConnectivityFacade.getParamsProcessor();
	}

	/**
	 * The type name decides the ParamType, and the value text is converted to the matching Java
	 * type before the Param is created, together with display name and hidden flag.
	 */
	private Param createParameter(SubstitutionVariable variable, HelperFactory helper)
			throws RemoteException {
		ParamType paramType = findSubstParamType(variable.getType(), helper);
		return helper.createParam(paramType, variable.getName(), variable.getDisplayName(),
				convertValue(paramType, variable.getValue()), variable.isShallBeHidden());
	}

	/**
	 * Maps the exact, case-sensitive type names to ids 0 to 7; for example "Integer" gives 4. A
	 * name outside the list leaves -1, which is passed to createType as is.
	 */
	private ParamType findSubstParamType(String type, HelperFactory helper) throws RemoteException {
		int iResult = -1;

		if ("String".equals(type)) {
			iResult = 0;
		} else if ("Boolean".equals(type)) {
			iResult = 1;
		} else if ("Byte".equals(type)) {
			iResult = 2;
		} else if ("Short".equals(type)) {
			iResult = 3;
		} else if ("Integer".equals(type)) {
			iResult = 4;
		} else if ("Long".equals(type)) {
			iResult = 5;
		} else if ("Float".equals(type)) {
			iResult = 6;
		} else if ("Double".equals(type)) {
			iResult = 7;
		}

		return helper.createType(iResult);
	}

	/**
	 * Ids 0 and 1 keep the original String. Ids 2 to 7 parse the text with the wrapper's valueOf,
	 * which throws NumberFormatException on bad text such as "abc" for Integer, or on null for the
	 * integral types.
	 */
	private Object convertValue(ParamType type, String value) throws RemoteException {
		Object result = value;
		switch (type.getTypeAsInt()) {
		case 0:
			break;
		case 1:
			break;
		case 2:
			result = Byte.valueOf(value);
			break;
		case 3:
			result = Short.valueOf(value);
			break;
		case 4:
			result = Integer.valueOf(value);
			break;
		case 5:
			result = Long.valueOf(value);
			break;
		case 6:
			result = Float.valueOf(value);
			break;
		case 7:
			result = Double.valueOf(value);
			break;
		default:
			result = value;
		}
		return result;
	}

	/**
	 * Reverses createParameter. The type id becomes a type name and the typed value becomes text,
	 * so getSubstVars and getSubstVar return only String-valued variables.
	 */
	private SubstitutionVariable createSubstitutionVariable(Param param) throws RemoteException {
		SubstitutionVariable variable = new SubstitutionVariable();
		variable.setName(param.getName());
		variable.setDisplayName(param.getDisplayName());
		variable.setType(findSubstParamType(param.getType().getTypeAsInt()));
		variable.setValue(convertValue(param));
		variable.setShallBeHidden(param.valueShallBeHidden());
		return variable;
	}

	/**
	 * Inverse of the name-to-id mapping in the other findSubstParamType. Any id outside 0 to 7 is
	 * reported as "String".
	 */
	private String findSubstParamType(int paramsType) {
		String result = "String";

		switch (paramsType) {
		case 0:
			result = "String";
			break;
		case 1:
			result = "Boolean";
			break;
		case 2:
			result = "Byte";
			break;
		case 3:
			result = "Short";
			break;
		case 4:
			result = "Integer";
			break;
		case 5:
			result = "Long";
			break;
		case 6:
			result = "Float";
			break;
		case 7:
			result = "Double";
			break;
		}

		return result;
	}

	/**
	 * Reads the value with the getter that matches the type id and formats it with String.valueOf.
	 * For example, an Integer parameter holding 42 gives "42", and a Boolean holding true gives
	 * "true".
	 */
	private String convertValue(Param param) throws RemoteException {
		String result = "String";
		switch (param.getType().getTypeAsInt()) {
		case 0:
			result = param.getValueString();
			break;
		case 1:
			result = String.valueOf(param.getValueBoolean());
			break;
		case 2:
			result = String.valueOf(param.getValueByte());
			break;
		case 3:
			result = String.valueOf(param.getValueShort());
			break;
		case 4:
			result = String.valueOf(param.getValueInt());
			break;
		case 5:
			result = String.valueOf(param.getValueLong());
			break;
		case 6:
			result = String.valueOf(param.getValueFloat());
			break;
		case 7:
			result = String.valueOf(param.getValueDouble());
			break;
		}
		return result;
	}

	/**
	 * Returns the last deployment result.
	 * 
	 * @return the last deployment result, <code>null</code> if no deployments
	 *         processed this far.
	 */
	public DeploymentManagerDeploymentResult getLastDeploymentResult() {
		return this.lastDeploymentResult;
	}

	/**
	 * Returns the last undeployment result.
	 * 
	 * @return the last undeployment result, <code>null</code> if no undeployments
	 *         processed this far.
	 */
	public DeploymentManagerUndeploymentResult getLastUndeploymentResult() {
		return this.lastUndeploymentResult;
	}

	/**
	 * Fresh result for a new deployList run; both the validation result and the item results are
	 * attached to it later.
	 */
	private void clearLastDeploymentResult() {
		this.lastDeploymentResult = new DeploymentManagerDeploymentResult();
	}

	/**
	 * Maps every item first, then applies the exception, if any, as severity 3 plus its message.
	 * Returns whether the overall status is 3 after both steps; deployList throws on true.
	 */
	private boolean updateLastDeploymentResult(DeployItem[] deployItems, String[] archiveLocations, Exception e) {
		updateDeployItemsStatus(deployItems, archiveLocations);
		if (e != null) {
			getTracer().error(this.getClass(), "{0}: description {1}",
					new String[] { "updateLastDeploymentResult", "ERROR", e.getLocalizedMessage() });
			this.lastDeploymentResult.updateSeverity(3);
			this.lastDeploymentResult.addMessage(new MessageText(e.getLocalizedMessage()));
		}
		return (this.lastDeploymentResult.getStatus() == 3);
	}

	/**
	 * Builds one item result per deploy item, in the same order as archiveLocations. A null or
	 * empty item array leaves the item results unset. If reading one item's result throws, that
	 * item gets status 0 and the overall severity becomes 3, and the loop goes on with the next
	 * item.
	 */
	private void updateDeployItemsStatus(DeployItem[] deployItems, String[] archiveLocations) {
		if ((deployItems != null) && (deployItems.length > 0)) {
			DeploymentManagerItemResult[] itemResults = new DeploymentManagerItemResult[deployItems.length];
			int itemCount = deployItems.length;
			for (int i = 0; i < itemCount; i++) {
				DeploymentManagerItemResult itemResult = new DeploymentManagerItemResult();
				itemResult.setArchiveLocation(archiveLocations[i]);
				try {
					DeployResult status = deployItems[i].getDeployResult();
					updateDeployItemStatus(itemResult, status != null ? status.getType() : null,
							status != null ? status.getResultText() : "");
				} catch (RemoteException e) {
					getLogger().error(this.getClass(), new JavaException(e));
					getLogger().error(this.getClass(), "msg.tools.deploymentmgr.700.002791",
							itemResult.getArchiveLocation());
					itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.700.002791",
							new String[] { itemResult.getArchiveLocation() }));
					itemResult.setStatus(0);
					this.lastDeploymentResult.updateSeverity(3);
				}
				itemResults[i] = itemResult;
			}
			this.lastDeploymentResult.setItemResults(itemResults);
		}
	}

	/**
	 * Per-type mapping as status/detailed status: Aborted 3/5, PreconditionViolated 3/12, Skipped
	 * 3/2, Warning 2/4, AlreadyDeployed 2/13, Admitted 3/7, Success 1/3, Initial 3/1, any other
	 * type 3/0. Each branch passes the same severity to the overall result. A null type sets the
	 * item to 0 and the overall severity to 3.
	 */
	private void updateDeployItemStatus(DeploymentManagerItemResult itemResult, DeployResultType resultType,
			String details) {
		if (resultType != null) {
			getTracer().debug(this.getClass(), "{0}: archive {1} - detailed status {2}, description {3}",
					new String[] { "updateDeployItemsStatus", itemResult.getArchiveLocation(), details });
			if (resultType instanceof Aborted) {
				getLogger().error(this.getClass(), "msg.tools.deploymentmgr.700.00271",
						itemResult.getArchiveLocation(), details);
				itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.700.00271",
						new String[] { itemResult.getArchiveLocation(), details }));
				itemResult.setStatus(3);
				itemResult.setDetailedStatus(5);
				this.lastDeploymentResult.updateSeverity(3);
			} else if (resultType instanceof PreconditionViolated) {
				getLogger().error(this.getClass(), "msg.tools.deploymentmgr.700.00272",
						itemResult.getArchiveLocation(), details);
				itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.700.00272",
						new String[] { itemResult.getArchiveLocation(), details }));
				itemResult.setStatus(3);
				itemResult.setDetailedStatus(12);
				this.lastDeploymentResult.updateSeverity(3);
			} else if (resultType instanceof Skipped) {
				getLogger().error(this.getClass(), "msg.tools.deploymentmgr.700.00273",
						itemResult.getArchiveLocation(), details);
				itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.700.00273",
						new String[] { itemResult.getArchiveLocation(), details }));
				itemResult.setStatus(3);
				itemResult.setDetailedStatus(2);
				this.lastDeploymentResult.updateSeverity(3);
			} else if (resultType instanceof Warning) {
				getLogger().warning(this.getClass(), "msg.tools.deploymentmgr.700.00274",
						itemResult.getArchiveLocation(), details);
				itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.700.00274",
						new String[] { itemResult.getArchiveLocation(), details }));
				itemResult.setStatus(2);
				itemResult.setDetailedStatus(4);
				this.lastDeploymentResult.updateSeverity(2);
			} else if (resultType instanceof AlreadyDeployed) {
				getLogger().warning(this.getClass(), "msg.tools.deploymentmgr.700.00276",
						itemResult.getArchiveLocation());
				itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.700.00276",
						new String[] { itemResult.getArchiveLocation() }));
				itemResult.setStatus(2);
				itemResult.setDetailedStatus(13);
				this.lastDeploymentResult.updateSeverity(2);
			} else if (resultType instanceof Admitted) {
				getLogger().error(this.getClass(), "msg.tools.deploymentmgr.700.00277",
						itemResult.getArchiveLocation(), details);
				itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.700.00277",
						new String[] { itemResult.getArchiveLocation(), details }));
				itemResult.setStatus(3);
				itemResult.setDetailedStatus(7);
				this.lastDeploymentResult.updateSeverity(3);
			} else if (resultType instanceof Success) {
				getLogger().info(this.getClass(), "msg.tools.deploymentmgr.700.00278",
						itemResult.getArchiveLocation());
				itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.700.00278",
						new String[] { itemResult.getArchiveLocation() }));
				itemResult.setStatus(1);
				itemResult.setDetailedStatus(3);
				this.lastDeploymentResult.updateSeverity(1);
			} else if (resultType instanceof Initial) {
				getLogger().error(this.getClass(), "msg.tools.deploymentmgr.700.00279",
						itemResult.getArchiveLocation(), details);
				itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.700.00279",
						new String[] { itemResult.getArchiveLocation(), details }));
				itemResult.setStatus(3);
				itemResult.setDetailedStatus(1);
				this.lastDeploymentResult.updateSeverity(3);
			} else {
				getLogger().error(this.getClass(), "msg.tools.deploymentmgr.700.00279",
						itemResult.getArchiveLocation(), details);
				itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.700.00279",
						new String[] { itemResult.getArchiveLocation(), details }));
				itemResult.setStatus(3);
				itemResult.setDetailedStatus(0);
				this.lastDeploymentResult.updateSeverity(3);
			}
		} else {
			getLogger().error(this.getClass(), "msg.tools.deploymentmgr.700.002791",
					itemResult.getArchiveLocation());
			itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.700.002791",
					new String[] { itemResult.getArchiveLocation() }));
			itemResult.setStatus(0);
			this.lastDeploymentResult.updateSeverity(3);
		}
		// Failed or warned items also get a description that points to the server log location
		// fetched in this run.
		if ((itemResult.getStatus() == 3)
				|| (itemResult.getStatus() == 2)) {
			itemResult.addDescription(
					getMessageTextE("msg.tools.deploymentmgr.700.0023", new String[] { this.sdmLogUrl }));
		}
	}

	/**
	 * Passes no name/vendor map and isDuringValidation false, so items are matched to archives by
	 * index. An SDM Error type gives status 3 only when some single item failed.
	 */
	private void updateLastDeploymentValidationResult(ValidateResult validationResult, DeployItem[] deployItems,
			String[] archiveLocations, Exception e) {
		this.lastDeploymentResult.setValidationResult(getDeploymentManagerValidationResult(validationResult,
				deployItems, archiveLocations, null, e, false));
	}

	/**
	 * A non-null result takes the item list from the ValidateResult itself. A null result falls
	 * back to the deployItems passed in, with status 3 and the exception's message if there is
	 * one. Error maps to 3 or 2, Success to 1, and other types to 2. Example: in deployList, an
	 * Error result whose items are all Admitted gives status 2, so deployment is not blocked.
	 */
	private DeploymentManagerValidationResult getDeploymentManagerValidationResult(ValidateResult result,
			DeployItem[] deployItems, String[] archiveLocations, Map nameVendorToArchiveLocation, Exception e,
			boolean isDuringValidation) {
		DeploymentManagerValidationResult mgrValidationResult = new DeploymentManagerValidationResult();
		try {
			if (result != null) {
				mgrValidationResult.setOfflineScheduled(result.isOfflinePhaseScheduled());
				if (result.isOfflinePhaseScheduled()) {
					getLogger().info(this.getClass(), "msg.tools.deploymentmgr.700.0051");
				} else {
					getLogger().info(this.getClass(), "msg.tools.deploymentmgr.700.0052");
				}

				ValidateResultType resultType = result.getType();
				String details = result.getResultText();
				boolean hasErrors = updateDeployItemsValidationStatus(mgrValidationResult,
						result.getDeploymentBatchItems(), archiveLocations, nameVendorToArchiveLocation);
				if (resultType instanceof com.sap.sdm.api.remote.validateresults.Error) {
					// check if there are errors in individual deployItems
					if (hasErrors || isDuringValidation) {
						getTracer().error(this.getClass(), "{0}: description {1}",
								new String[] { "getDeploymentManagerValidationResult", details });
						getLogger().error(this.getClass(), "msg.tools.deploymentmgr.700.0054", details);
						mgrValidationResult.addMessage(
								getMessageTextE("msg.tools.deploymentmgr.700.0054", new String[] { details }));
						mgrValidationResult.setStatus(3);
					} else {
						getTracer().warning(this.getClass(), "{0}: description {1}",
								new String[] { "getDeploymentManagerValidationResult", details });
						getLogger().warning(this.getClass(), "msg.tools.deploymentmgr.700.0055", details);
						mgrValidationResult.addMessage(
								getMessageTextE("msg.tools.deploymentmgr.700.0055", new String[] { details }));
						mgrValidationResult.setStatus(2);
					}
				} else if (resultType instanceof com.sap.sdm.api.remote.validateresults.Success) {
					getTracer().info(this.getClass(), "{0}: description {1}",
							new String[] { "getDeploymentManagerValidationResult", details });
					getLogger().info(this.getClass(), "msg.tools.deploymentmgr.700.0056");
					mgrValidationResult.addMessage(new MessageText(details));
					mgrValidationResult.setStatus(1);
				} else {
					getTracer().warning(this.getClass(), "{0}: description {1}",
							new String[] { "getDeploymentManagerValidationResult", details });
					getLogger().warning(this.getClass(), "msg.tools.deploymentmgr.700.0055", details);
					mgrValidationResult.addMessage(
							getMessageTextE("msg.tools.deploymentmgr.700.0055", new String[] { details }));
					mgrValidationResult.setStatus(2);
				}
			} else {
				getTracer().error(this.getClass(), "{0}: description {1}",
						new String[] { "getDeploymentManagerValidationResult",
								e != null ? e.getLocalizedMessage() : "N/A" });
				getLogger().error(this.getClass(), "msg.tools.deploymentmgr.700.0054");
				mgrValidationResult.setStatus(3);
				if (e != null) {
					mgrValidationResult.addMessage(new MessageText(e.getLocalizedMessage()));
				}
				updateDeployItemsValidationStatus(mgrValidationResult, deployItems, archiveLocations,
						nameVendorToArchiveLocation);
			}
		} catch (RemoteException newEx) {
			getLogger().error(this.getClass(), new JavaException(newEx));
			getLogger().error(this.getClass(), "msg.tools.deploymentmgr.700.0054", newEx.getMessage());
			mgrValidationResult.updateSeverity(3);
			mgrValidationResult.addMessage(new MessageText(newEx.getLocalizedMessage()));
		}

		return mgrValidationResult;
	}

	/**
	 * Returns true when at least one item ended with status 3, and also raises the overall
	 * severity for each item. With a non-empty map, the archive is looked up by the item's name
	 * and vendor, and a missing key gives a null location. Without one, the archive is taken by
	 * index and name and vendor stay empty.
	 */
	private boolean updateDeployItemsValidationStatus(DeploymentManagerValidationResult mgrValidationResult,
			DeployItem[] deployItems, String[] archiveLocations, Map nameVendorToArchiveLocation) {
		boolean hasErrors = false;
		if ((deployItems != null) && (deployItems.length > 0)) {
			DeploymentManagerItemResult[] itemResults = new DeploymentManagerItemResult[deployItems.length];
			getLogger().info(this.getClass(), "msg.tools.deploymentmgr.700.0057");
			int itemCount = deployItems.length;
			for (int i = 0; i < itemCount; i++) {
				DeploymentManagerItemResult itemResult = new DeploymentManagerItemResult();
				String name = "";
				String vendor = "";
				String archiveLocation = "";
				try {
					if ((nameVendorToArchiveLocation != null) && (!nameVendorToArchiveLocation.isEmpty())) {
						name = deployItems[i].getName();
						vendor = deployItems[i].getVendor();
						archiveLocation = (String) nameVendorToArchiveLocation
								.get(new StringPair(deployItems[i].getName(), deployItems[i].getVendor()));
					} else {
						archiveLocation = archiveLocations[i];
					}
					DeployResult deployResult = deployItems[i].getDeployResult();
					int status = updateDeployItemsValidationStatus(itemResult, name, vendor, archiveLocation,
							deployResult != null ? deployResult.getType() : null,
							deployResult != null ? deployResult.getResultText() : null);
					mgrValidationResult.updateSeverity(status);
				} catch (RemoteException e) {
					getLogger().error(this.getClass(), new JavaException(e));
					// On failure the archive is always taken by index, even when a name/vendor map
					// was given.
					itemResult.setArchiveLocation(archiveLocations[i]);
					getLogger().error(this.getClass(), "msg.tools.deploymentmgr.700.00575",
							itemResult.getArchiveLocation(), e.getMessage());
					itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.700.00575",
							new String[] { itemResult.getArchiveLocation(), e.getMessage() }));
					itemResult.setStatus(3);
					itemResult.setDetailedStatus(0);
					mgrValidationResult.updateSeverity(3);
				}
				// This reads the status after it has been assigned to the item result.
				hasErrors |= (itemResult.getStatus() == 3);
				itemResults[i] = itemResult;
			}
			mgrValidationResult.setItemResults(itemResults);
		}
		return hasErrors;
	}

	/**
	 * Validation mapping as status/detailed status: Aborted 3/5, PreconditionViolated 3/12,
	 * Skipped 3/2, Warning 2/4, AlreadyDeployed 2/13, Admitted 1/7, Initial 3/1, any other type
	 * 3/0. The same status is returned so the caller can raise the overall severity. A null type
	 * sets only name, vendor and location, and returns 0.
	 */
	private int updateDeployItemsValidationStatus(DeploymentManagerItemResult itemResult, String name, String vendor,
			String archiveLocation, DeployResultType resultType, String details) {
		int status = 0;
		itemResult.setComponentName(name);
		itemResult.setComponentVendor(vendor);
		itemResult.setArchiveLocation(archiveLocation);
		if (resultType != null) {
			getTracer().debug(this.getClass(), "{0}: archive {1} - detailed status {2}, description {3}",
					new String[] { "updateDeployItemsStatus", itemResult.getArchiveLocation(), details });
			if (resultType instanceof Aborted) {
				getLogger().error(this.getClass(), "msg.tools.deploymentmgr.700.00271",
						itemResult.getArchiveLocation(), details);
				itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.700.00271",
						new String[] { itemResult.getArchiveLocation(), details }));
				itemResult.setStatus(3);
				itemResult.setDetailedStatus(5);
				status = 3;
			} else if (resultType instanceof PreconditionViolated) {
				getLogger().error(this.getClass(), "msg.tools.deploymentmgr.700.00272",
						itemResult.getArchiveLocation(), details);
				itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.700.00272",
						new String[] { itemResult.getArchiveLocation(), details }));
				itemResult.setStatus(3);
				itemResult.setDetailedStatus(12);
				status = 3;
			} else if (resultType instanceof Skipped) {
				getLogger().error(this.getClass(), "msg.tools.deploymentmgr.700.00273",
						itemResult.getArchiveLocation(), details);
				itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.700.00273",
						new String[] { itemResult.getArchiveLocation(), details }));
				itemResult.setStatus(3);
				itemResult.setDetailedStatus(2);
				status = 3;
			} else if (resultType instanceof Warning) {
				getLogger().warning(this.getClass(), "msg.tools.deploymentmgr.700.00574",
						itemResult.getArchiveLocation(), details);
				itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.700.00574",
						new String[] { itemResult.getArchiveLocation(), details }));
				itemResult.setStatus(2);
				itemResult.setDetailedStatus(4);
				status = 2;
			} else if (resultType instanceof AlreadyDeployed) {
				getLogger().warning(this.getClass(), "msg.tools.deploymentmgr.700.00276",
						itemResult.getArchiveLocation());
				itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.700.00276",
						new String[] { itemResult.getArchiveLocation() }));
				itemResult.setStatus(2);
				itemResult.setDetailedStatus(13);
				status = 2;
			} else if (resultType instanceof Admitted) {
				getLogger().info(this.getClass(), "msg.tools.deploymentmgr.700.00577",
						itemResult.getArchiveLocation());
				itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.700.00577",
						new String[] { itemResult.getArchiveLocation() }));
				itemResult.setStatus(1);
				itemResult.setDetailedStatus(7);
				status = 1;
			} else if (resultType instanceof Success) {
				getLogger().warning(this.getClass(), "msg.tools.deploymentmgr.700.00574",
						itemResult.getArchiveLocation(), details);
				itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.700.00574",
						new String[] { itemResult.getArchiveLocation(), details }));
				itemResult.setStatus(2);
				itemResult.setDetailedStatus(3);
				status = 2;
			} else if (resultType instanceof Initial) {
				getLogger().error(this.getClass(), "msg.tools.deploymentmgr.700.00575",
						itemResult.getArchiveLocation(), details);
				itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.700.00575",
						new String[] { itemResult.getArchiveLocation(), details }));
				itemResult.setStatus(3);
				itemResult.setDetailedStatus(1);
				status = 3;
			} else {
				getLogger().error(this.getClass(), "msg.tools.deploymentmgr.700.00575",
						itemResult.getArchiveLocation(), details);
				itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.700.00575",
						new String[] { itemResult.getArchiveLocation(), details }));
				itemResult.setStatus(3);
				itemResult.setDetailedStatus(0);
				status = 3;
			}
			// Errors and warnings get different log hints; status 1 items get none.
			if (itemResult.getStatus() == 3) {
				itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.700.005", new String[] { this.sdmLogUrl }));
			} else if (itemResult.getStatus() == 2) {
				itemResult.addDescription(
						getMessageTextE("msg.tools.deploymentmgr.700.00500", new String[] { this.sdmLogUrl }));
			}
		}
		return status;
	}

	/**
	 * Fresh result for a new undeployList run, filled by updateUndeployItemsStatus.
	 */
	private void clearLastUndeploymentResult() {
		this.lastUndeploymentResult = new DeploymentManagerUndeploymentResult();
	}

	/**
	 * Maps the items first, then forces severity 3 and adds the message if the undeploy call
	 * threw. Returns whether the overall status is 3.
	 */
	private boolean updateLastUndeploymentResult(UnDeployItem[] undeployItems, StringPair[] componentNameVendors,
			Exception e) {
		updateUndeployItemsStatus(undeployItems, componentNameVendors);
		if (e != null) {
			getTracer().error(this.getClass(), "{0}: description {1}",
					new String[] { "updateLastUndeploymentResult", "ERROR", e.getLocalizedMessage() });
			this.lastUndeploymentResult.updateSeverity(3);
			this.lastUndeploymentResult.addMessage(new MessageText(e.getLocalizedMessage()));
		}
		return (this.lastUndeploymentResult.getStatus() == 3);
	}

	/**
	 * Each item result takes its name from the left element and its vendor from the right element
	 * of the pair at the same index. A failure reading one item marks it 3/0 and raises the
	 * overall severity to 3 without stopping the loop.
	 */
	private void updateUndeployItemsStatus(UnDeployItem[] undeployItems, StringPair[] componentNameVendors) {
		if ((undeployItems != null) && (undeployItems.length > 0)) {
			DeploymentManagerItemResult[] itemResults = new DeploymentManagerItemResult[undeployItems.length];
			int itemCount = undeployItems.length;
			for (int i = 0; i < itemCount; i++) {
				DeploymentManagerItemResult itemResult = new DeploymentManagerItemResult();
				itemResult.setComponentName(componentNameVendors[i].getLeft());
				itemResult.setComponentVendor(componentNameVendors[i].getRight());
				try {
					UnDeployResult status = undeployItems[i].getUnDeployResult();
					updateUndeployItemStatus(itemResult, status != null ? status.getType() : null,
							status != null ? status.getResultText() : null);
				} catch (RemoteException e) {
					getLogger().error(this.getClass(), "msg.tools.deploymentmgr.700.00379",
							new String[] { itemResult.getComponentVendor(), itemResult.getComponentName() });
					itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.700.00379",
							new String[] { itemResult.getComponentVendor(), itemResult.getComponentName() }));
					itemResult.setStatus(3);
					itemResult.setDetailedStatus(0);
					this.lastUndeploymentResult.updateSeverity(3);
				}
				itemResults[i] = itemResult;
			}
			this.lastUndeploymentResult.setItemResults(itemResults);
		}
	}

	/**
	 * Mapping as status/detailed status: Error 3/5, Warning 2/4, NotExecuted 2/8, Success 1/3, any
	 * other type 2/0, and a null type 3/0. For Success, the raw SDM text is stored as the
	 * description instead of a catalog message.
	 */
	private void updateUndeployItemStatus(DeploymentManagerItemResult itemResult, UnDeployResultType resultType,
			String details) {
		if (resultType != null) {
			getTracer().debug(this.getClass(), "{0}: component {1}/{2} - description {3}",
					new String[] { "updateUndeployItemsStatus", itemResult.getComponentName(),
							itemResult.getComponentVendor(), details });
			if (resultType instanceof com.sap.sdm.api.remote.undeployresults.Error) {
				getLogger().error(this.getClass(), "msg.tools.deploymentmgr.700.00371",
						new String[] { itemResult.getComponentVendor(), itemResult.getComponentName(), details });
				itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.700.00371",
						new String[] { itemResult.getComponentVendor(), itemResult.getComponentName(), details }));
				itemResult.setStatus(3);
				itemResult.setDetailedStatus(5);
				this.lastUndeploymentResult.updateSeverity(3);
			} else if (resultType instanceof com.sap.sdm.api.remote.undeployresults.Warning) {
				getLogger().warning(this.getClass(), "msg.tools.deploymentmgr.700.00374",
						new String[] { itemResult.getComponentVendor(), itemResult.getComponentName(), details });
				itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.700.00374",
						new String[] { itemResult.getComponentVendor(), itemResult.getComponentName(), details }));
				itemResult.setStatus(2);
				itemResult.setDetailedStatus(4);
				this.lastUndeploymentResult.updateSeverity(2);
			} else if (resultType instanceof NotExecuted) {
				getLogger().warning(this.getClass(), "msg.tools.deploymentmgr.700.00375",
						new String[] { itemResult.getComponentVendor(), itemResult.getComponentName(), details });
				itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.700.00375",
						new String[] { itemResult.getComponentVendor(), itemResult.getComponentName(), details }));
				itemResult.setStatus(2);
				itemResult.setDetailedStatus(8);
				this.lastUndeploymentResult.updateSeverity(2);
			} else if (resultType instanceof com.sap.sdm.api.remote.undeployresults.Success) {
				getLogger().info(this.getClass(), "msg.tools.deploymentmgr.700.00378",
						itemResult.getComponentVendor(), itemResult.getComponentName());
				itemResult.addDescription(new MessageText(details));
				itemResult.setStatus(1);
				itemResult.setDetailedStatus(3);
				this.lastUndeploymentResult.updateSeverity(1);
			} else {
				getLogger().warning(this.getClass(), "msg.tools.deploymentmgr.700.00374",
						new String[] { itemResult.getComponentVendor(), itemResult.getComponentName(), details });
				itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.700.00374",
						new String[] { itemResult.getComponentVendor(), itemResult.getComponentName(), details }));
				itemResult.setStatus(2);
				itemResult.setDetailedStatus(0);
				this.lastUndeploymentResult.updateSeverity(2);
			}
		} else {
			getLogger().error(this.getClass(), "msg.tools.deploymentmgr.700.00379",
					new String[] { itemResult.getComponentVendor(), itemResult.getComponentName() });
			itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.700.00379",
					new String[] { itemResult.getComponentVendor(), itemResult.getComponentName() }));
			itemResult.setStatus(3);
			itemResult.setDetailedStatus(0);
			this.lastUndeploymentResult.updateSeverity(3);
		}
	}

	/**
	 * Public entry to the inherited event dispatch; it only delegates to the base class.
	 */
	@Override
	public void fireDeploymentEvent(DeploymentEvent event) {
		super.fireDeploymentEvent(event);
	}

	/**
	 * Each call makes a new monitor with this object as its listener and replaces the field. The
	 * logger is set before start so the monitor has it once it runs.
	 */
	private void startSDMLogMonitor(String sdmLogFilePath) throws SDMLogMonitorException {
		this.logMonitor = new SDMLogMonitor(sdmLogFilePath, this, "SDM Log Monitor Thread");
		this.logMonitor.setLogger(getLogger());
		this.logMonitor.start();
	}

	/**
	 * Does nothing when no monitor was ever started.
	 */
	private void stopSDMLogMonitor() {
		if (this.logMonitor != null) {
			this.logMonitor.stopMonitor();
		}
	}

	/**
	 * Returns null when the message id has no entry, after logging it. Callers pass that null on
	 * to addDescription or addMessage.
	 */
	private MessageText getMessageTextE(String messageId, String[] params) {
		MessageText messageText = null;
		try {
			messageText = IP.getIP().getMessageTextE(messageId, params);
		} catch (MissingInfoException e) {
			getLogger().error(this.getClass(), e);
		}
		return messageText;
	}

	/**
	 * Always returns false; the component is not looked up on the server.
	 */
	public boolean isDeployedComponent(ManagedComponentIF component) throws DeploymentManagerValidationException {
		return false;
	}

	/**
	 * The listener is not stored or used.
	 */
	public void addUndeploymentListener(UndeploymentListenerIF listener) {
	}

	/**
	 * Events reported to this object, such as those from the log monitor it was registered with,
	 * are passed on to the base class dispatch.
	 */
	public void deploymentActionPerformed(DeploymentEvent event) {
		super.fireDeploymentEvent(event);
	}
}
