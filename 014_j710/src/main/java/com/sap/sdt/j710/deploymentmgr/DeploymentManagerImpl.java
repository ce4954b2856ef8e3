/*
 * Drives a remote deployment controller through DeploymentControllerFacade for deploying, rolling
 * deployment with commit or rollback, undeploying, validating and managing substitution variables.
 * Every public operation follows the same pattern: connect the facade, obtain a processor
 * configured from DeploymentManagerProperties, run one controller call, turn the controller's
 * result into the tool's result objects, and release the facade in a finally block. Deploy
 * outcomes go into lastDeploymentResult and undeploy outcomes into lastUndeploymentResult; each is
 * replaced at the start of a run and read back through the getters. Overall and item statuses use
 * 1 for success, 2 for warning and 3 for error. A rolling deployment reports a transaction ID,
 * which commit or rollback then uses.
 */
package com.sap.sdt.j710.deploymentmgr;

import com.sap.engine.services.dc.api.AuthenticationException;
import com.sap.engine.services.dc.api.Batch;
import com.sap.engine.services.dc.api.BatchFactory;
import com.sap.engine.services.dc.api.ConnectionException;
import com.sap.engine.services.dc.api.ErrorStrategy;
import com.sap.engine.services.dc.api.ErrorStrategyAction;
import com.sap.engine.services.dc.api.SettingsFactory;
import com.sap.engine.services.dc.api.deploy.AllItemsAlreadyDeployedValidaionException;
import com.sap.engine.services.dc.api.deploy.AllItemsFilteredValidaionException;
import com.sap.engine.services.dc.api.deploy.ComponentVersionHandlingRule;
import com.sap.engine.services.dc.api.deploy.CrcValidationException;
import com.sap.engine.services.dc.api.deploy.DeployException;
import com.sap.engine.services.dc.api.deploy.DeployItem;
import com.sap.engine.services.dc.api.deploy.DeployItemStatus;
import com.sap.engine.services.dc.api.deploy.DeployProcessor;
import com.sap.engine.services.dc.api.deploy.DeployResult;
import com.sap.engine.services.dc.api.deploy.DeployResultStatus;
import com.sap.engine.services.dc.api.deploy.DeployWorkflowStrategy;
import com.sap.engine.services.dc.api.deploy.LifeCycleDeployStrategy;
import com.sap.engine.services.dc.api.deploy.TransportException;
import com.sap.engine.services.dc.api.deploy.ValidationResult;
import com.sap.engine.services.dc.api.deploy.ValidationStatus;
import com.sap.engine.services.dc.api.dscr.ClusterDescriptor;
import com.sap.engine.services.dc.api.dscr.ClusterStatus;
import com.sap.engine.services.dc.api.dscr.InstanceDescriptor;
import com.sap.engine.services.dc.api.dscr.InstanceStatus;
import com.sap.engine.services.dc.api.dscr.ServerDescriptor;
import com.sap.engine.services.dc.api.dscr.TestInfo;
import com.sap.engine.services.dc.api.event.EventMode;
import com.sap.engine.services.dc.api.event.ListenerMode;
import com.sap.engine.services.dc.api.explorer.RepositoryExplorer;
import com.sap.engine.services.dc.api.explorer.RepositoryExplorerException;
import com.sap.engine.services.dc.api.filters.BatchFilterFactory;
import com.sap.engine.services.dc.api.model.ModelFactory;
import com.sap.engine.services.dc.api.model.Sca;
import com.sap.engine.services.dc.api.model.Sda;
import com.sap.engine.services.dc.api.model.Sdu;
import com.sap.engine.services.dc.api.params.Param;
import com.sap.engine.services.dc.api.params.ParamNotFoundException;
import com.sap.engine.services.dc.api.params.ParamsException;
import com.sap.engine.services.dc.api.params.ParamsProcessor;
import com.sap.engine.services.dc.api.undeploy.UndeployException;
import com.sap.engine.services.dc.api.undeploy.UndeployItem;
import com.sap.engine.services.dc.api.undeploy.UndeployItemStatus;
import com.sap.engine.services.dc.api.undeploy.UndeployProcessor;
import com.sap.engine.services.dc.api.undeploy.UndeployResult;
import com.sap.engine.services.dc.api.undeploy.UndeployResultStatus;
import com.sap.engine.services.dc.api.undeploy.UndeploymentStrategy;
import com.sap.engine.services.dc.api.validate.ValidateException;
import com.sap.engine.services.dc.api.validate.ValidateProcessor;
import com.sap.engine.services.dc.api.validate.ValidationResultSet;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.tools.deploy.DeploymentException;
import com.sap.sdt.j2ee.tools.deploymentmgr.AbstractDeploymentManager;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeployClientNotConnectedException;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeployManagerActionList;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeployManagerFeature;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentEvent;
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
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerValidationResultList;
import com.sap.sdt.j2ee.tools.deploymentmgr.SubstitutionVariable;
import com.sap.sdt.j2ee.tools.deploymentmgr.UndeploymentListenerIF;
import com.sap.sdt.j710.deploymentmgr.monitor.DeploymentMonitor;
import com.sap.sdt.j710.deploymentmgr.monitor.DeploymentMonitorObserverIF;
import com.sap.sdt.j710.deploymentmgr.monitor.UndeploymentMonitor;
import com.sap.sdt.j710.deploymentmgr.statistics.DeploymentResultObserverIF;
import com.sap.sdt.j710.deploymentmgr.statistics.DeploymentStatisticsCollector;
import com.sap.sdt.j710.deploymentmgr.statistics.DeploymentStatisticsConstants;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.diag.MessageText;
import com.sap.sdt.util.diag.MissingInfoException;
import com.sap.sdt.util.diag.StatusMessage;
import com.sap.sdt.util.info.IP;
import com.sap.sdt.util.value.StringPair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The J710 implementation of the Deployment Manager.
 */
public class DeploymentManagerImpl extends AbstractDeploymentManager implements MsgIdConstants, DeploymentManagerTraceIF, DeploymentMonitorObserverIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/deploymentmgr/DeploymentManagerImpl.java#1 $"; //$NON-NLS-1$
    /**
     * Class-wide tracer used next to the instance getTracer(); both are called throughout, and the
     * choice between them only affects which tracer receives the entry.
     */
    private static final TracerIF trc = TracerAdmin.getTracer();
    /**
     * The message codes are ranked by severity, so a lower value means a worse outcome;
     * checkLastDeploymentMsg compares against them with "<" when ranking the overall messages
     * already recorded.
     */
    private static final int MESSAGE_ERROR = 0;
    private static final int MESSAGE_WARNING = 1;
    private static final int MESSAGE_SUCCESS = 2;
    /**
     * Returned by checkLastDeploymentMsg when none of the recognised summary messages is present
     * in lastDeploymentResult.
     */
    private static final int NO_MESSAGE = -1;
    /**
     * Not set by the constructor, so getLastDeploymentResult returns null until deployList,
     * deployListWithRollingUpdare, commit or rollback has passed the point where it calls
     * clearLastDeploymentResult.
     */
    private DeploymentManagerDeploymentResult lastDeploymentResult;
    private DeploymentManagerUndeploymentResult lastUndeploymentResult;
    /**
     * One facade is shared by every operation; each public method connects it and releases it
     * again in finally, so the methods are meant to be called one at a time.
     */
    private DeploymentControllerFacade dcFacade;
    /**
     * Filled only by setDeploymentStatisticsCollector, which clears the list before adding, so it
     * holds at most one observer at a time.
     */
    private List<DeploymentResultObserverIF> deploymentResultObservers = null;
    /**
     * Replaced each time getDeployProcessor runs and set to null by removeDeploymentMonitor in the
     * finally blocks of the deploy-type operations.
     */
    private DeploymentMonitor deployMonitor;
    /**
     * Created once and reused for every undeploy processor, so listeners added with
     * addUndeploymentListener stay attached across undeployList calls.
     */
    private UndeploymentMonitor undeployMonitor = null;

    /**
     * Constructor.
     * @param deploymentManagerProps deployment manager properties
     * @throws DeploymentManagerCreationException Thrown if the Deployment Manager cannot be created.
     */
    public DeploymentManagerImpl(DeploymentManagerProperties deploymentManagerProps) throws DeploymentManagerCreationException {
        // The superclass receives the properties first; later calls to
        // getDeploymentManagerProperties, getLogger and getTracer go through it.
        super(deploymentManagerProps);
        // Only builds the facade from host, port, credentials, logger and log directory; the
        // constructor opens no connection, which happens later in each operation through
        // dcFacade.connect().
        this.dcFacade = new DeploymentControllerFacade(deploymentManagerProps.getEngineHost(),
                                                       deploymentManagerProps.getRemotePort(),
                                                       deploymentManagerProps.getAdminUsername(),
                                                       deploymentManagerProps.getAdminPassword(),
                                                       deploymentManagerProps.getLogger(),
                                                       deploymentManagerProps.getLogDir());
        this.deploymentResultObservers = new ArrayList<DeploymentResultObserverIF>();
        this.undeployMonitor = new UndeploymentMonitor();
    }

    /**
     * Deploys all archives as a single batch. Path: log each archive, reset the result, connect,
     * register the controller log path, configure the processor, add optional filters, create one
     * DeployItem per path, deploy, and record the outcome. Some validation exceptions end the call
     * normally, with the outcome readable only through getLastDeploymentResult; other failures are
     * rethrown wrapped with the controller log path.
     */
    public void deployList(String[] archiveLocations) throws DeploymentManagerDeploymentException {
        // A null array returns before clearLastDeploymentResult, so getLastDeploymentResult still
        // holds the previous run's result. An empty array continues and sends an empty batch to
        // the controller.
        if (archiveLocations == null) {
            getLogger().info(this.getClass(), "msg.tools.deploymentmgr.0021"); //$NON-NLS-1$
            getTracer().info(this.getClass(), "{0} list is empty. Nothing to do", "Deployment"); //$NON-NLS-1$ //$NON-NLS-2$
            return;
        }
        for (int i = 0, archiveCount = archiveLocations.length; i < archiveCount; i++) {
            getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0022", archiveLocations[i]); //$NON-NLS-1$
            getTracer().info(this.getClass(), "{0}: archive {1}", "deployList", archiveLocations[i]);
        }

        // Passes the batch size to the superclass before any connection is made.
        initialiseDeployNumber(archiveLocations.length);
        clearLastDeploymentResult();

        try {
        	// open connection to the AS Java
            dcFacade.connect();

            // we now know where log will be written
            String deploymentLogPath = dcFacade.getDCLogPath();
            // The controller log path is known only after connect, so it is registered as an
            // external log at this point and then written into messages and item descriptions.
            addExternalLog(deploymentLogPath);

            getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0081", dcFacade.getDCLogPath()); //$NON-NLS-1$
            // getDeployProcessor also creates a new DeploymentMonitor with this class as observer
            // and resets the statistics collector to the DEPLOY action, so it must be called once
            // per run, after connect.
            final DeployProcessor deployProcessor = getDeployProcessor();

            // check for deployment filters
            final List deployFilters = getDeploymentManagerProperties().getDeploymentFilters();
            // Filters are added only when the property list is non-null and non-empty;
            // addDeploymentFilters ignores names it does not recognise.
            if (deployFilters != null && deployFilters.size() > 0)
            	addDeploymentFilters(deployProcessor, deployFilters);

            // Items keep the order of archiveLocations; updateLastDeploymentResult falls back to
            // this array when the controller returns no result.
            final DeployItem[] deployItems = new DeployItem[archiveLocations.length];
            for (int i = 0, deployCount = archiveLocations.length; i < deployCount; i++) {
                deployItems[i] = deployProcessor.createDeployItem(archiveLocations[i]);
            }
            DeployResult deployResult = null;
            Exception deployException = null;
            // Applies the prerequisite-check strategy from the properties again;
            // getDeployProcessor has already done this, so the processor state is the same either
            // way.
            setPrerequisiteCheckErrorStrategy(deployProcessor);

            // Each catch records the exception in deployException so that the finally block below
            // can build lastDeploymentResult even when the deploy call throws.
            try {
                trc.info(this.getClass(), "Executing DC deployment...");
                deployResult = deployProcessor.deploy(deployItems);
                trc.info(this.getClass(), "Deployment result: {0}", deployResult);

            } catch (CrcValidationException e) {
            	// in case of CRC check the deployment is skipped with warning
            	trc.catching(this.getClass(), e);
            	deployException = e;
            	getLogger().warning(this.getClass(), "msg.tools.deploymentmgr.710.0071", new String[] {e.getMessage()}); //$NON-NLS-1$
            	trc.path(this.getClass(), "Exiting deployList");
            	// A CRC validation failure ends the call without an exception to the caller. The
            	// finally block still runs with a null result and a CrcValidationException, which
            	// updateLastDeploymentResult treats as a general failure: status 3, with the
            	// exception stored.
            	return;
            } catch (AllItemsAlreadyDeployedValidaionException aiadve) {
            	// in case if all items from list are already deployed with same version no exception should be thrown
            	// if we are not using UPDATE_ALL_VERSIONS
            	if (deployProcessor.getComponentVersionHandlingRule().equals(ComponentVersionHandlingRule.UPDATE_ALL_VERSIONS)) {
                	// Under UPDATE_ALL_VERSIONS an all-already-deployed batch is a failure, and
                	// the outer catch(Exception) wraps it. Under any other rule the method
                	// returns, and updateLastDeploymentResult sets status 2.
                	throw aiadve;
            	} else {
            		trc.info(this.getClass(), "msg.tools.deploymentmgr.710.0071", new String[] {aiadve.getMessage()}); //$NON-NLS-1$
            		trc.catching(this.getClass(), aiadve);
            		deployException = aiadve;
            	}
            	// Both branches of the version check reach this return unless the exception was
            	// rethrown, so the ERROR check below the try is skipped for this exception.
            	return;
            } catch (AllItemsFilteredValidaionException aifve) {
            	trc.catching(this.getClass(), aifve);
            	deployException = aifve;
            	// A batch in which every item was filtered returns normally;
            	// updateLastDeploymentResult records status 2 for it.
            	return;
            } catch (Exception e) {
            	trc.error(this.getClass(), new JavaException(e));
                deployException = e;
                // Rethrows the same exception so the outer handlers can map it:
                // TransportException, ConnectionException and AuthenticationException get their
                // own wrappers, and everything else becomes a
                // DeploymentManagerDeploymentException.
                throw e;
            } finally {
            	// Runs on success, on every early return and on rethrow. The false argument skips
            	// reading rolling cluster status, which only the rolling methods need.
            	updateLastDeploymentResult(deployResult, deployItems, deployException, false);
            }

            // A result that arrived with status ERROR is already recorded, but the caller still
            // gets an exception naming the controller log path.
            if (deployResult == null || DeployResultStatus.ERROR.equals(deployResult.getDeployResultStatus())) {
                throw new DeploymentManagerDeploymentException("msg.tools.deploymentmgr.710.0023", //$NON-NLS-1$
                		new String[] {dcFacade.getDCLogPath()});
            }
        } catch (TransportException e) {
			trc.error(this.getClass(), new JavaException(e));
            throw new DeploymentManagerDeploymentException("msg.tools.deploymentmgr.710.0021", new String[] { dcFacade.getDCLogPath() }, e); //$NON-NLS-1$
        } catch (ConnectionException e) {
			trc.error(this.getClass(), new JavaException(e));
            // The controller's connection and authentication exceptions are converted to the
            // deployment manager's own types of the same simple name; the fully qualified names
            // keep the two apart.
            throw new com.sap.sdt.j2ee.tools.deploymentmgr.ConnectionException(e);
        } catch (AuthenticationException e) {
			trc.error(this.getClass(), new JavaException(e));
            throw new com.sap.sdt.j2ee.tools.deploymentmgr.AuthenticationException(e);
        } catch (Exception e) {
			trc.error(this.getClass(), new JavaException(e));
            // A null log path means the failure happened before connect produced one, so the
            // message ID without a log-path parameter is used.
            if (dcFacade.getDCLogPath() == null) {
                throw new DeploymentManagerDeploymentException("msg.tools.deploymentmgr.710.00200", e); //$NON-NLS-1$
            } else {
                throw new DeploymentManagerDeploymentException("msg.tools.deploymentmgr.710.002", new String[] {dcFacade.getDCLogPath()}, e); //$NON-NLS-1$
            }
        } finally {
            // Detaches this observer from the monitor before the connection is released, on both
            // normal and exceptional exits.
            removeDeploymentMonitor();
			dcFacade.release();
        }
    }

    /**
     * Rolling variant of deployList. The new archives are deployed with the ROLLING workflow, the
     * rolling cluster status is read per item, and the aggregate rolling status decides the next
     * step. Status 3 stores the transaction ID so a caller can confirm later with commit. Status 4
     * stores it and rolls back at once, redeploying oldArchiveLocations. Every other value only
     * traces.
     */
    public void deployListWithRollingUpdare(String[] oldArchiveLocations, String[] newArchiveLocations) throws DeploymentManagerDeploymentException {
        // Unlike deployList, the result is reset before the null check, so lastDeploymentResult is
        // never null when the setCommitRequired call below runs.
        clearLastDeploymentResult();

        if (newArchiveLocations == null) {
            getLogger().info(this.getClass(), "msg.tools.deploymentmgr.0021"); //$NON-NLS-1$
            getTracer().info(this.getClass(), "{0} list is empty. Nothing to do", "Deployment"); //$NON-NLS-1$ //$NON-NLS-2$
            return;
        }
        for (int i = 0, archiveCount = newArchiveLocations.length; i < archiveCount; i++) {
            getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0022", newArchiveLocations[i]); //$NON-NLS-1$ //$NON-NLS-2$
            getTracer().info(this.getClass(), "{0}: archive {1}", "deployList", newArchiveLocations[i]);
        }

        // Marks the result as needing a commit before any controller call; the flag stays set even
        // when the deployment later fails.
        lastDeploymentResult.setCommitRequired(true);

        try {
        	// open connection to the AS Java
            dcFacade.connect();

            // we now know where log will be written
            String deploymentLogPath = dcFacade.getDCLogPath();
            addExternalLog(deploymentLogPath);

            getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0081", dcFacade.getDCLogPath()); //$NON-NLS-1$
            final DeployProcessor deployProcessor = getDeployProcessor();
            // Must come after getDeployProcessor, because that method sets SAFETY or NORMAL from
            // the properties; called the other way round, ROLLING would be overwritten.
            deployProcessor.setDeployWorkflowStrategy(DeployWorkflowStrategy.ROLLING);

            // check for deployment filters
            final List deployFilters = getDeploymentManagerProperties().getDeploymentFilters();
            if (deployFilters != null && deployFilters.size() > 0)
            	addDeploymentFilters(deployProcessor, deployFilters);

            final DeployItem[] deployItems = new DeployItem[newArchiveLocations.length];
            for (int i = 0, deployCount = newArchiveLocations.length; i < deployCount; i++) {
                deployItems[i] = deployProcessor.createDeployItem(newArchiveLocations[i]);
            }
            DeployResult deployResult = null;
            Exception deployException = null;
            setPrerequisiteCheckErrorStrategy(deployProcessor);

            try {
                // Unlike deployList, the all-already-deployed and all-filtered exceptions have no
                // catch of their own here; they go through the general catch, are rethrown and end
                // up wrapped by the outer catch(Exception).
                deployResult = deployProcessor.deploy(deployItems);
            } catch (CrcValidationException e) {
            	// in case of CRC check the deployment is skipped with warning
            	trc.catching(this.getClass(), e);
            	deployException = e;
            	getLogger().warning(this.getClass(), "msg.tools.deploymentmgr.710.0071", new String[] {e.getMessage()}); //$NON-NLS-1$
            	return;
            } catch (Exception e) {
            	trc.catching(this.getClass(), e);
                deployException = e;
            	throw e;
            } finally {
            	// true makes updateDeployItemsStatus call readClusterStatus for each item, which
            	// sets the aggregate rolling status read by the switch below.
            	updateLastDeploymentResult(deployResult, deployItems, deployException, true);
            }

            // The rolling status comes from overallResult.updateRollingStatusSeverity, fed per
            // item by readClusterStatus with 1 committed, 2 rolled back, 3 needs validation, 4
            // needs rollback and 0 otherwise.
            if (deployProcessor != null && lastDeploymentResult != null) {
            	switch (lastDeploymentResult.getRollingStatus()) {
	            	// Needs validation: the transaction ID is kept in the result so that a later
	            	// commit call can confirm the deployment.
	            	case 3:
	            		getTracer().info(this.getClass(), "ROLLING_STATUS: PRODUCTIVE_BUT_NEED_VALIDATION: will ask for confirm");
	            		lastDeploymentResult.setTransactionID(deployProcessor.getLastDeploymentTransactionId());
	            		break;
	            	// Needs rollback: the old archives are redeployed under the same transaction
	            	// ID right away.
	            	case 4:
	            		getTracer().error(this.getClass(), "ROLLING_STATUS: PRODUCTIVE_BUT_NEED_ROLL_BACK: will rollback");
	            		lastDeploymentResult.setTransactionID(deployProcessor.getLastDeploymentTransactionId());
	                    // rollback opens and releases the facade itself and calls
	                    // clearLastDeploymentResult, so the transaction ID set just above is on
	                    // the replaced object. Afterwards getLastDeploymentResult describes the
	                    // rollback rather than this deployment.
	                    rollback(deployProcessor.getLastDeploymentTransactionId(), oldArchiveLocations);
	            		break;
	            	// Covers 0 (unknown cluster status) as well as 1 and 2, which a fresh
	            	// deployment is not expected to report; none of them triggers an action.
	            	case 0:
	            	default:
	            		getTracer().error(this.getClass(), "ROLLING_STATUS: CODE {0} - no action", Integer.toString(lastDeploymentResult.getRollingStatus()));
	            	}
            } else {
            	getTracer().error(this.getClass(), "ROLLING_STATUS: UNKNOWN - no result, no action");
            }

            // Runs after a possible rollback, so the ERROR check still uses this deployment's own
            // DeployResult.
            if (deployResult == null || DeployResultStatus.ERROR.equals(deployResult.getDeployResultStatus())) {
                throw new DeploymentManagerDeploymentException("msg.tools.deploymentmgr.710.0023", //$NON-NLS-1$
                		new String[] {dcFacade.getDCLogPath()});
            }
        } catch (TransportException e) {
            throw new DeploymentManagerDeploymentException("msg.tools.deploymentmgr.710.0021", new String[] { dcFacade.getDCLogPath() }, e); //$NON-NLS-1$
        } catch (ConnectionException e) {
            // Unlike deployList, a connection failure is not turned into the manager's
            // ConnectionException; it is wrapped in a DeploymentManagerDeploymentException.
            throw new DeploymentManagerDeploymentException("msg.tools.deploymentmgr.710.0010", e); //$NON-NLS-1$
        } catch (Exception e) {
            if (dcFacade.getDCLogPath() == null) {
                throw new DeploymentManagerDeploymentException("msg.tools.deploymentmgr.710.00200", e); //$NON-NLS-1$
            } else {
                throw new DeploymentManagerDeploymentException("msg.tools.deploymentmgr.710.002", new String[] {dcFacade.getDCLogPath()}, e); //$NON-NLS-1$
            }
        } finally {
            removeDeploymentMonitor();
			dcFacade.release();
        }
    }

    /**
     * Confirms a rolling deployment identified by transactionId, normally the ID stored by
     * deployListWithRollingUpdare under status 3. A failing commit call is caught and recorded
     * rather than thrown. The rolling status then decides between accepting the deployment and
     * rolling back to oldArchiveLocations.
     */
    public void commit(String transactionId, String[] oldArchiveLocations) throws DeploymentManagerDeploymentException {
        clearLastDeploymentResult();

        try {
            // open connection to the AS Java
            dcFacade.connect();

            // we now know where log will be written
            String deploymentLogPath = dcFacade.getDCLogPath();
            addExternalLog(deploymentLogPath);

            getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0081", dcFacade.getDCLogPath()); //$NON-NLS-1$
            final DeployProcessor deployProcessor = getDeployProcessor();
            // Set after getDeployProcessor for the same reason as in deployListWithRollingUpdare:
            // that method installs SAFETY or NORMAL first.
            deployProcessor.setDeployWorkflowStrategy(DeployWorkflowStrategy.ROLLING);

            DeployResult deployResult = null;
            Exception deployException = null;
            try {
            	// Every exception from the commit call is caught here and only recorded; the
            	// outcome is decided by the rolling status check below rather than by this catch.
            	deployResult = deployProcessor.commit(transactionId);
            } catch (Exception e) {
            	trc.catching(this.getClass(), e);
                deployException = e;
            } finally {
            	// No DeployItems exist for a commit, so when the controller returns nothing,
            	// updateDeployItemsStatus receives null and no item results are set.
            	updateLastDeploymentResult(deployResult, null, deployException, true);
            }

            // analyse result and call rollback in case of errors after commit...
            int lastStatus = lastDeploymentResult != null ? lastDeploymentResult.getRollingStatus() : 0;
            // Rolls back when the commit threw, when the rolling status is unknown (0) or when it
            // asks for rollback (4). For example, a null result with an exception gives status 0
            // and a rollback; status 1 means committed, and any other code only traces.
            if (deployException != null || lastStatus == 0 || lastStatus == 4) {
            	getTracer().error(this.getClass(), "ROLLING_STATUS: {0}: will rollback", Integer.toString(lastStatus));
                // As in deployListWithRollingUpdare, rollback replaces lastDeploymentResult and
                // connects and releases the facade on its own before this method's finally
                // releases it again.
                rollback(transactionId, oldArchiveLocations);
            } else if (lastStatus == 1) {
            	getTracer().info(this.getClass(), "ROLLING_STATUS: COMMITED");
            } else {
            	getTracer().error(this.getClass(), "ROLLING_STATUS: CODE {0} - no action", Integer.toString(lastStatus));
            }

            // A null deployResult also covers the case where the commit call threw, so a caller
            // gets an exception even when the rollback above succeeded.
            if (deployResult == null || DeployResultStatus.ERROR.equals(deployResult.getDeployResultStatus())) {
                throw new DeploymentManagerDeploymentException("msg.tools.deploymentmgr.710.0100", //$NON-NLS-1$
                		new String[] {dcFacade.getDCLogPath()});
            }
        } catch (ConnectionException e) {
            throw new DeploymentManagerDeploymentException("msg.tools.deploymentmgr.710.0010", e); //$NON-NLS-1$
        } catch (Exception e) {
            if (dcFacade.getDCLogPath() == null) {
                throw new DeploymentManagerDeploymentException("msg.tools.deploymentmgr.710.01020", e); //$NON-NLS-1$
            } else {
                throw new DeploymentManagerDeploymentException("msg.tools.deploymentmgr.710.0102", new String[] {dcFacade.getDCLogPath()}, e); //$NON-NLS-1$
            }
        } finally {
            removeDeploymentMonitor();
			dcFacade.release();
        }
    }

    /**
     * Redeploys oldArchiveLocations under transactionId using the ROLLING workflow. A failing
     * rollback call is caught and only marked in the result, not thrown at once. Status 2 clears
     * the rollbackFailed flag; status 0, status 4 or an exception sets it. Any controller result
     * that is null or ERROR then ends in an exception naming the log path.
     */
    public void rollback(String transactionId, String[] oldArchiveLocations) throws DeploymentManagerDeploymentException {
        // Reset first, so even the early return for a null list below leaves a fresh, empty
        // result.
        clearLastDeploymentResult();

        // Without the old archives there is nothing to redeploy; only a warning is written and the
        // method returns without contacting the controller.
        if (oldArchiveLocations == null) {
        	getLogger().warning(this.getClass(), "msg.tools.deploymentmgr.710.0105"); //$NON-NLS-1$
            getTracer().warning(this.getClass(), "{0} list is empty. Nothing to do", "Deployment rollback(transactionID " + transactionId + ")"); //$NON-NLS-1$ //$NON-NLS-2$
            return;
        }
        for (int i = 0, archiveCount = oldArchiveLocations.length; i < archiveCount; i++) {
            getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0106", oldArchiveLocations[i]); //$NON-NLS-1$ //$NON-NLS-2$
            getTracer().info(this.getClass(), "{0}: archive {1}", "rollbackList(transactionID " + transactionId + ")", oldArchiveLocations[i]);
        }
        try {
            // open connection to the AS Java
            dcFacade.connect();

            // we now know where log will be written
            String deploymentLogPath = dcFacade.getDCLogPath();
            addExternalLog(deploymentLogPath);

            getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0081", dcFacade.getDCLogPath()); //$NON-NLS-1$
            final DeployProcessor deployProcessor = getDeployProcessor();
            deployProcessor.setDeployWorkflowStrategy(DeployWorkflowStrategy.ROLLING);

            final DeployItem[] deployItems = new DeployItem[oldArchiveLocations.length];
            for (int i = 0, deployCount = oldArchiveLocations.length; i < deployCount; i++) {
                deployItems[i] = deployProcessor.createDeployItem(oldArchiveLocations[i]);
            }

            DeployResult deployResult = null;
            Exception deployException = null;
            try {
            	// Every exception from the rollback call is caught here and only recorded; the
            	// flag set below and the null-result check decide what the caller sees.
            	deployResult = deployProcessor.rollback(transactionId, deployItems);
            } catch (Exception e) {
            	trc.catching(this.getClass(), e);
                deployException = e;
            } finally {
            	// true reads the cluster status of each item, which gives the aggregate rolling
            	// status checked next.
            	updateLastDeploymentResult(deployResult, deployItems, deployException, true);
            }

            // analyse result and mark the rollback as failed in case of errors after rollback...
            int lastStatus = lastDeploymentResult != null ? lastDeploymentResult.getRollingStatus() : 0;
            // 0 means no known status and 4 means a rollback is still needed; either one, or a
            // thrown exception, counts as a failed rollback. The null checks guard
            // lastDeploymentResult, although clearLastDeploymentResult has already set it.
            if (deployException != null || lastStatus == 0 || lastStatus == 4) {
            	getTracer().error(this.getClass(), "ROLLING_STATUS: {0}: will ask help", Integer.toString(lastStatus));
            	if (lastDeploymentResult != null)
            		lastDeploymentResult.setRollbackFailed(true);
            } else if (lastStatus == 2) {
            	// Status 2 is what readClusterStatus records for PRODUCTIVE_AND_ROLLED_BACK, the
            	// only outcome counted as a successful rollback.
            	getTracer().info(this.getClass(), "ROLLING_STATUS: ROLLED_BACK");
            	if (lastDeploymentResult != null)
            		lastDeploymentResult.setRollbackFailed(false);
            } else {
            	getTracer().error(this.getClass(), "ROLLING_STATUS: CODE {0} - no action", Integer.toString(lastStatus));
            }

            // When the rollback call threw, deployResult is null, so this throws as well after the
            // flag has been set above.
            if (deployResult == null || DeployResultStatus.ERROR.equals(deployResult.getDeployResultStatus())) {
                throw new DeploymentManagerDeploymentException("msg.tools.deploymentmgr.710.0101", //$NON-NLS-1$
                		new String[] {dcFacade.getDCLogPath()});
            }
        } catch (ConnectionException e) {
            throw new DeploymentManagerDeploymentException("msg.tools.deploymentmgr.710.0010", e); //$NON-NLS-1$
        } catch (Exception e) {
            if (dcFacade.getDCLogPath() == null) {
                throw new DeploymentManagerDeploymentException("msg.tools.deploymentmgr.710.01030", e); //$NON-NLS-1$
            } else {
                throw new DeploymentManagerDeploymentException("msg.tools.deploymentmgr.710.0103", new String[] {dcFacade.getDCLogPath()}, e); //$NON-NLS-1$
            }
        } finally {
            removeDeploymentMonitor();
			dcFacade.release();
        }
    }

    /**
     * Connects only to ask the facade whether the controller supports the feature; the connection
     * is released in finally even when the answer comes back normally.
     */
    public boolean isFeatureSupported(DeployManagerFeature feature) throws DeploymentManagerValidationException {
        try {
            dcFacade.connect();
            // The return value is computed before the finally block runs, so releasing the facade
            // does not affect the answer.
            return dcFacade.isFunctionSupported(feature);
        } catch (ConnectionException e) {
        	getTracer().error(this.getClass(), new JavaException(e));
            throw new DeploymentManagerValidationException("msg.tools.deploymentmgr.0058", e); //$NON-NLS-1$
        } catch (AuthenticationException e) {
        	getTracer().error(this.getClass(), new JavaException(e));
            throw new DeploymentManagerValidationException("msg.tools.deploymentmgr.0058", e); //$NON-NLS-1$
        } catch (DeployClientNotConnectedException e) {
        	getTracer().error(this.getClass(), new JavaException(e));
            throw new DeploymentManagerValidationException("msg.tools.deploymentmgr.0058", e); //$NON-NLS-1$
        } finally {
            dcFacade.release();
        }
    }

    /**
     * Undeploys the components named by the pairs, reading each pair's left element as name and
     * right element as vendor. Each component is first looked up in the repository, and only the
     * ones found are sent to the controller in one batch. The outcome goes into
     * lastUndeploymentResult, and any controller result that is null or ERROR ends in an exception
     * naming the log path.
     */
    public void undeployList(StringPair[] componentNameVendors) throws DeploymentManagerUndeploymentException {
        // Returns before clearLastUndeploymentResult, so getLastUndeploymentResult keeps whatever
        // the previous call left.
        if (componentNameVendors == null) {
            getLogger().info(this.getClass(), "msg.tools.deploymentmgr.0031"); //$NON-NLS-1$
            getTracer().info(this.getClass(), "{0} list is empty. Nothing to do", "Undeployment");
            return;
        }

        // Replaced before connecting, so a connection failure leaves an empty result rather than
        // the previous one.
        clearLastUndeploymentResult();

        try {
            // connect to DeploymentController
            dcFacade.connect();
            addExternalLog(dcFacade.getDCLogPath());
            getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0081", dcFacade.getDCLogPath()); //$NON-NLS-1$

            // Creating the processor also resets the statistics observer to the UNDEPLOY action
            // and attaches the shared undeployMonitor, before any repository lookup takes place.
            final UndeployProcessor undeployProcessor = getUndeployProcessor();
            final List<StringPair> deployedItems = new ArrayList<StringPair>();
            final List<StringPair> notDeployedItems = new ArrayList<StringPair>();
            for (int i = 0, componentCount = componentNameVendors.length; i < componentCount; i++) {
            	getTracer().info(this.getClass(), "{0}: component {1}/{2}", new Object[] {"undeployList", componentNameVendors[i].getRight(), componentNameVendors[i].getLeft()});
                // isExistComponent takes (vendor, name), so the right element is passed as vendor
                // and the left as name. A component found as either an SDA or an SCA counts as
                // deployed.
                if (isExistComponent(componentNameVendors[i].getRight(), componentNameVendors[i].getLeft())) {
                    deployedItems.add(componentNameVendors[i]);
                    getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0032", componentNameVendors[i].getRight(), componentNameVendors[i].getLeft()); //$NON-NLS-1$
                } else {
                    notDeployedItems.add(componentNameVendors[i]);
                }
            }

            // When none of the requested components exists, no undeploy call is made and
            // lastUndeploymentResult stays as the empty object created above, with no error.
            if (!deployedItems.isEmpty()) {
                StringPair[] deployedComponentNameVendors = deployedItems.toArray(new StringPair[0]);
                UndeployItem[] undeployItems = new UndeployItem[deployedComponentNameVendors.length];
                for (int i = 0, undeployCount = deployedComponentNameVendors.length; i < undeployCount; i++) {
                    // Each undeploy item is created with the pair's left element first and its
                    // right element second, the reverse of the isExistComponent call above.
                    undeployItems[i] = undeployProcessor.createUndeployItem(deployedComponentNameVendors[i].getLeft(),
                    		deployedComponentNameVendors[i].getRight());
                }
                UndeployResult undeployResult = null;
                Exception undeployException = null;
                try {
                	// As in deployList, the exception is recorded, rethrown for the outer
                	// wrapping, and the finally block still updates lastUndeploymentResult.
                	undeployResult = undeployProcessor.undeploy(undeployItems);
                } catch (Exception e) {
                	trc.catching(this.getClass(), e);
                    undeployException = e;
                    throw e;
                } finally {
                	updateLastUndeploymentResult(undeployResult, undeployItems, undeployException);
                }
                // A result that arrived with status ERROR has already been recorded by the finally
                // block above, but it is still reported to the caller as an exception.
                if (undeployResult == null || UndeployResultStatus.ERROR.equals(undeployResult.getUndeployStatus())) {
                    throw new DeploymentManagerUndeploymentException("msg.tools.deploymentmgr.710.0033", //$NON-NLS-1$
                    		new String[] {dcFacade.getDCLogPath()});
                }
            }
        } catch (ConnectionException e) {
            throw new DeploymentManagerUndeploymentException("msg.tools.deploymentmgr.710.0010", e); //$NON-NLS-1$
        } catch (Exception e) {
            // Catches both the exception rethrown from the inner try and the exception thrown just
            // above, so a controller ERROR result reaches the caller wrapped a second time under
            // this message ID.
            throw new DeploymentManagerUndeploymentException("msg.tools.deploymentmgr.710.003", new String[] {dcFacade.getDCLogPath()}, e); //$NON-NLS-1$
        } finally {
			dcFacade.release();
        }
    }

    /**
     * Writes substitution variables to the controller. Variables whose names already exist there
     * are updated, and all others are added. For example, with A and B on the controller and input
     * A=1 and C=2, A goes through updateParams and C through addParams. The lists are sent as two
     * separate batches, with the update batch first.
     */
    public void addSubstVars(SubstitutionVariable[] variables) throws DeploymentManagerSubstitutionVariablesException {
        if (variables == null) {
            getLogger().info(this.getClass(), "msg.tools.deploymentmgr.0041"); //$NON-NLS-1$
            getTracer().info(this.getClass(), "{0} list is empty. Nothing to do", "Substitution variables"); //$NON-NLS-1$ //$NON-NLS-2$
            return;
        }

        // Names and values are logged before connecting, so each value appears in the log even
        // when the connection then fails.
        for (int i = 0, variableCount = variables.length; i < variableCount; i++) {
            getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0042", variables[i].getName(), variables[i].getValue()); //$NON-NLS-1$
            getTracer().info(this.getClass(), "{0}: variable {1} = {2}", new Object[] {"addSubstVars", variables[i].getName(), variables[i].getValue()});
        }

        try {
            dcFacade.connect();
            addExternalLog(dcFacade.getDCLogPath());
            getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0081", dcFacade.getDCLogPath()); //$NON-NLS-1$

            final ParamsProcessor paramsProcessor = getParamsProcessor();
            final List newParameters = new ArrayList();
            final List oldParameters = new ArrayList();
            Param[] existingParams = paramsProcessor.getAllParams();
            final Set oldParamNames = new HashSet();

            // A null result from getAllParams is treated as an empty set, so every input variable
            // then counts as new.
            for (int i = 0, existingCount = existingParams != null ? existingParams.length : 0; i < existingCount; i++) {
                oldParamNames.add(existingParams[i].getName());
            }
            // Two input variables with the same name fall into the same list and both go into the
            // same controller call.
            for (int i = 0, variableCount = variables.length; i < variableCount; i++) {
                Param param = paramsProcessor.createParam(variables[i].getName(), variables[i].getValue());
                // Matching uses exact string equality on the name returned by the created Param,
                // through HashSet.contains.
                if (oldParamNames.contains(param.getName())) {
                    oldParameters.add(param);
                } else {
                    newParameters.add(param);
                }
            }

            if (!oldParameters.isEmpty()) {
                Param[] oldParametersArray = (Param[])oldParameters.toArray(new Param[0]);
                for (int i = 0, oldCount = oldParametersArray.length; i < oldCount; i++) {
                    getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0043", oldParametersArray[i].getName(), oldParametersArray[i].getValue()); //$NON-NLS-1$
                }
                // Updates are sent before additions; a failure here skips the addParams call and
                // reaches the catch(Exception) wrapper.
                paramsProcessor.updateParams(oldParametersArray);
            } else {
                getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0044"); //$NON-NLS-1$
            }
            if (!newParameters.isEmpty()) {
                final Param[] newParametersArray = (Param[])newParameters.toArray(new Param[0]);
                for (int i = 0, newCount = newParametersArray.length; i < newCount; i++) {
                    getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0045", newParametersArray[i].getName(), newParametersArray[i].getValue()); //$NON-NLS-1$
                }
                paramsProcessor.addParams(newParametersArray);
            } else {
                getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0046"); //$NON-NLS-1$
            }
        } catch (ConnectionException e) {
            throw new DeploymentManagerSubstitutionVariablesException("msg.tools.deploymentmgr.710.0010", e); //$NON-NLS-1$
        } catch (Exception e) {
            throw new DeploymentManagerSubstitutionVariablesException("msg.tools.deploymentmgr.710.004", new String[] {dcFacade.getDCLogPath()}, e); //$NON-NLS-1$
        } finally {
			dcFacade.release();
        }
    }

    /**
     * Reads every parameter from the controller and copies each into a new SubstitutionVariable. A
     * null parameter array gives an empty result. Any failure is wrapped, and a connection failure
     * is mapped to its own message ID.
     */
    public SubstitutionVariable[] getSubstVars() throws DeploymentManagerSubstitutionVariablesException {
        getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0047"); //$NON-NLS-1$

        SubstitutionVariable[] result;
        final List variables = new ArrayList();
        try {
            dcFacade.connect();
            addExternalLog(dcFacade.getDCLogPath());
            getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0081", dcFacade.getDCLogPath()); //$NON-NLS-1$
            ParamsProcessor paramsProcessor = getParamsProcessor();
            Param[] params = paramsProcessor.getAllParams();
            for (int i = 0, paramCount = params != null ? params.length : 0; i < paramCount; i++) {
                SubstitutionVariable variable = null;
                variable = new SubstitutionVariable();
                variable.setName(params[i].getName());
                variable.setValue(params[i].getValue());
                variables.add(variable);
            }
        } catch (ConnectionException e) {
            throw new DeploymentManagerSubstitutionVariablesException("msg.tools.deploymentmgr.710.0010", e); //$NON-NLS-1$
        } catch (Exception e) {
            throw new DeploymentManagerSubstitutionVariablesException("msg.tools.deploymentmgr.710.0040", new String[] {dcFacade.getDCLogPath()}, e); //$NON-NLS-1$
        } finally {
			dcFacade.release();
        }
        // Built after the finally block has released the facade; only local objects are used at
        // this point.
        result = (SubstitutionVariable[])variables.toArray(new SubstitutionVariable[0]);
        return result;
    }

    /**
     * Looks up one parameter by name. When the controller reports the name as missing, a warning
     * and the exception are logged and null is returned instead of throwing. Connection and other
     * failures are still wrapped and thrown.
     */
    public SubstitutionVariable getSubstVar(String name) throws DeploymentManagerSubstitutionVariablesException {
        getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0048", name);  //$NON-NLS-1$

        SubstitutionVariable variable = null;
        try {
            dcFacade.connect();
            addExternalLog(dcFacade.getDCLogPath());
            getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0081", dcFacade.getDCLogPath()); //$NON-NLS-1$

            ParamsProcessor paramsProcessor = getParamsProcessor();
            try {
                // The SubstitutionVariable is created only after getParamByName returns, so a
                // ParamNotFoundException leaves variable null.
                Param param = paramsProcessor.getParamByName(name);
                variable = new SubstitutionVariable();
                variable.setName(param.getName());
                variable.setValue(param.getValue());
            } catch (ParamNotFoundException e) {
                getLogger().warning(this.getClass(), "msg.tools.deploymentmgr.710.0041", name);  //$NON-NLS-1$
                getLogger().error(this.getClass(), new JavaException(e));
            }
        } catch (ConnectionException e) {
            throw new DeploymentManagerSubstitutionVariablesException("msg.tools.deploymentmgr.710.0010", e); //$NON-NLS-1$
        } catch (Exception e) {
            throw new DeploymentManagerSubstitutionVariablesException("msg.tools.deploymentmgr.710.0040", new String[] {dcFacade.getDCLogPath()}, e); //$NON-NLS-1$
        } finally {
			dcFacade.release();
        }
        return variable;
    }

    /**
     * Tests the connection by running login again with the credentials the facade holds. Any
     * DeploymentException is logged and gives false, so no exception of that type reaches the
     * caller.
     */
    public boolean checkConnectivity() {
        boolean result = true;
        try {
            login(dcFacade.getUsername(), dcFacade.getPassword());
        } catch (DeploymentException e) {
        	getLogger().error(this.getClass(), e);
            result = false;
        }
        return result;
    }

    /**
     * Sets the facade's credentials, connects to verify them and releases again. The properties
     * get the new user and password only after connect succeeds. When connect fails, the facade
     * keeps the new credentials while the properties keep the old ones.
     */
    public void login(String user, String password) throws com.sap.sdt.j2ee.tools.deploymentmgr.ConnectionException,
            com.sap.sdt.j2ee.tools.deploymentmgr.AuthenticationException, DeploymentException {
    	trc.debug(this.getClass(), "login: user = {0}", user);

        try {
            dcFacade.setUsername(user);
            dcFacade.setPassword(password);
            dcFacade.connect();
            // Reached only when connect did not throw, so the stored admin credentials are always
            // ones that connected at least once.
            getDeploymentManagerProperties().setAdminUsername(user);
            getDeploymentManagerProperties().setAdminPassword(password);
        } catch (ConnectionException e) {
            throw new com.sap.sdt.j2ee.tools.deploymentmgr.ConnectionException(e);
        } catch (AuthenticationException e) {
            throw new com.sap.sdt.j2ee.tools.deploymentmgr.AuthenticationException(e);
        } catch (Exception e) {
            throw new DeploymentException("msg.tools.deploymentmgr.0059", e); //$NON-NLS-1$
        } finally {
			dcFacade.release();
        }
        trc.debug(this.getClass(), "New user and password set"); //$NON-NLS-1$
    }

    /**
     * Validates archives against the controller without deploying them. The validation is always
     * run with SKIP_DEPENDING on prerequisite errors, and its outcome is turned into a
     * DeploymentManagerValidationResult. Failures during the validate call are returned in that
     * result rather than thrown. Only connect and processor creation failures are thrown, both
     * under the same message ID.
     */
    public DeploymentManagerValidationResult validateList(String[] archiveLocations) throws DeploymentManagerValidationException {
        if (archiveLocations == null) {
            getLogger().info(this.getClass(), "msg.tools.deploymentmgr.0051"); //$NON-NLS-1$
            getTracer().info(this.getClass(), "{0} list is empty. Nothing to do", "Validation"); //$NON-NLS-1$ //$NON-NLS-2$
            // A null list returns a result with status 1 without any controller call.
            DeploymentManagerValidationResult result = new DeploymentManagerValidationResult();
            result.setStatus(1);
            return result;
        }

        for (int i = 0, archiveCount = archiveLocations.length; i < archiveCount; i++) {
            getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0050", archiveLocations[i]); //$NON-NLS-1$ //$NON-NLS-2$
            getTracer().info(this.getClass(), "{0}: archive {1}", "validateList", archiveLocations[i]);
        }

        try {
            // The inner try blocks map connect and getDeployProcessor failures to the same
            // exception; the outer try only provides the finally that detaches the monitor and
            // releases the facade.
            try {
                dcFacade.connect();
            } catch (Exception e) {
                throw new DeploymentManagerValidationException("msg.tools.deploymentmgr.710.0010", e); //$NON-NLS-1$
            }

            addExternalLog(dcFacade.getDCLogPath());
            getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0081", dcFacade.getDCLogPath()); //$NON-NLS-1$

            DeployProcessor deployProcessor = null;
            try {
                deployProcessor = getDeployProcessor();
            } catch (Exception e) {
                throw new DeploymentManagerValidationException("msg.tools.deploymentmgr.710.0010", e); //$NON-NLS-1$
            }

            // The items created here are also passed to getDeploymentManagerValidationResult,
            // which uses them to filter and order what the controller returns.
            final DeployItem[] deployItems = new DeployItem[archiveLocations.length];
            for (int i = 0, deployCount = archiveLocations.length; i < deployCount; i++) {
                deployItems[i] = deployProcessor.createDeployItem(archiveLocations[i]);
            }

            // Overrides the prerequisite strategy that getDeployProcessor read from the
            // properties, so validation continues past prerequisite errors whatever is configured.
            deployProcessor.setErrorStrategy(ErrorStrategyAction.PREREQUISITES_CHECK_ACTION,
                    ErrorStrategy.ON_ERROR_SKIP_DEPENDING);

            ValidationResult validationResult = null;
            Exception validationException = null;
            DeploymentManagerValidationResult result = null;
            try {
            	trc.info(this.getClass(), "Executing DC validation...");
            	validationResult = deployProcessor.validate(deployItems);
            	trc.info(this.getClass(), "Validation result: {0}", validationResult);
            } catch (ConnectionException e) {
            	trc.error(this.getClass(), new JavaException(e));
            	getLogger().error(this.getClass(), "msg.tools.deploymentmgr.710.0010", e); //$NON-NLS-1$
            	validationException = e;
            } catch (TransportException e) {
            	trc.error(this.getClass(), new JavaException(e));
            	getLogger().error(this.getClass(), "msg.tools.deploymentmgr.710.00502", dcFacade.getDCLogPath()); //$NON-NLS-1$
            	getLogger().error(this.getClass(), new JavaException(e));
            	validationException = e;
            } catch (AllItemsFilteredValidaionException aifve) {
            	trc.catching(this.getClass(), aifve);
            	// Recorded as a failure only under UPDATE_ALL_VERSIONS. When it is not recorded,
            	// validationResult and e are both null, so getDeploymentManagerValidationResult
            	// takes its null-result path and sets status 3 without adding an exception
            	// message.
            	if (deployProcessor.getComponentVersionHandlingRule().equals(ComponentVersionHandlingRule.UPDATE_ALL_VERSIONS)) {
            		validationException = aifve;
            	}

            	getLogger().warning(this.getClass(), "msg.tools.deploymentmgr.710.0072"); //$NON-NLS-1$
            } catch (Exception e) {
            	trc.error(this.getClass(), new JavaException(e));
            	getLogger().error(this.getClass(), "msg.tools.deploymentmgr.710.005", dcFacade.getDCLogPath()); //$NON-NLS-1$
            	getLogger().error(this.getClass(), new JavaException(e));
                validationException = e;
            } finally {
            	// Builds the result in finally so that every catch above produces a result object;
            	// only this validateList call passes true for isDuringValidation.
            	result = getDeploymentManagerValidationResult(validationResult, deployItems, validationException, true);
            }
            return result;
        } finally {
            removeDeploymentMonitor();
			dcFacade.release();
        }

    }

    /**
     * Validates a mixed batch of deploy and undeploy actions in one controller call. The batch is
     * built by the action list and validated by the ValidateProcessor. The action list then turns
     * the result set into per-action results, and this method adds an error status and messages
     * when validation threw.
     */
    public DeploymentManagerValidationResultList validateDeploymentActions(DeployManagerActionList actionList) throws DeploymentManagerValidationException {
        // The cast throws ClassCastException for any DeployManagerActionList that is not a
        // DeployManagerBatchActionList.
        final DeployManagerBatchActionList batchList = (DeployManagerBatchActionList)actionList;
        DeploymentManagerValidationResultList result = null;
        try {
            try {
                dcFacade.connect();
            } catch (Exception e) {
                throw new DeploymentManagerValidationException("msg.tools.deploymentmgr.710.0010", e); //$NON-NLS-1$
            }

            addExternalLog(dcFacade.getDCLogPath());
            getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0081", dcFacade.getDCLogPath()); //$NON-NLS-1$

            ValidateProcessor validateProcessor = null;
            DeployProcessor deployProcessor = null;
            UndeployProcessor undeployProcessor = null;
            BatchFactory batchFactory = null;
            SettingsFactory settingsFactory = null;
            try {
                // getDeployProcessor and then getUndeployProcessor both reset the statistics
                // observer; the second call wins, so only an UNDEPLOY collector remains
                // registered.
                validateProcessor = getValidateProcessor();
                deployProcessor = getDeployProcessor();
                undeployProcessor = getUndeployProcessor();
                batchFactory = getBatchFactory();
                settingsFactory = getSettingsFactory();
            } catch (Exception e) {
                throw new DeploymentManagerValidationException("msg.tools.deploymentmgr.710.0010", e); //$NON-NLS-1$
            }
            // Both processors are set to skip dependents on prerequisite errors, overriding the
            // property-based strategy each of them applied when it was created.
            deployProcessor.setErrorStrategy(ErrorStrategyAction.PREREQUISITES_CHECK_ACTION,
                    ErrorStrategy.ON_ERROR_SKIP_DEPENDING);
            undeployProcessor.setErrorStrategy(ErrorStrategyAction.PREREQUISITES_CHECK_ACTION,
                    ErrorStrategy.ON_ERROR_SKIP_DEPENDING);

            Exception validationException = null;
            // Called outside the try that follows, so an exception from building the batch skips
            // the result-building finally block.
            Batch[] batch = batchList.createValidationBatch(batchFactory, settingsFactory, deployProcessor, undeployProcessor);
            ValidationResultSet validateResult = null;
            try {

            	// The result set is traced at error level unless it is non-null with status
            	// SUCCESS.
            	validateResult = validateProcessor.validate(batch);
            	traceValidationResult(validateResult);
            } catch (ConnectionException e) {
                trc.error(this.getClass(), new JavaException(e));
                getLogger().error(this.getClass(), "msg.tools.deploymentmgr.710.0010", e); //$NON-NLS-1$
                validationException = e;
            } catch (TransportException e) {
                trc.error(this.getClass(), new JavaException(e));
                getLogger().error(this.getClass(), "msg.tools.deploymentmgr.710.00502", dcFacade.getDCLogPath()); //$NON-NLS-1$
                getLogger().error(this.getClass(), new JavaException(e));
                validationException = e;
            } catch (AllItemsFilteredValidaionException aifve) {
            	trc.catching(this.getClass(), aifve);
            	// Same rule as in validateList: under any other version rule the all-filtered case
            	// is logged as a warning only and not added to the result.
            	if (deployProcessor.getComponentVersionHandlingRule().equals(ComponentVersionHandlingRule.UPDATE_ALL_VERSIONS)) {
            		validationException = aifve;
            	}

            	getLogger().warning(this.getClass(), "msg.tools.deploymentmgr.710.0072"); //$NON-NLS-1$
            } catch (Exception e) {
                trc.error(this.getClass(), new JavaException(e));
                getLogger().error(this.getClass(), "msg.tools.deploymentmgr.710.005", dcFacade.getDCLogPath()); //$NON-NLS-1$
                getLogger().error(this.getClass(), new JavaException(e));
                validationException = e;
            } finally {
            	try {
            		// createBatchResultList is called with a possibly null validateResult; an
            		// InvalidBatchResultException from it replaces any exception already
            		// propagating from the try.
            		result = batchList.createBatchResultList(validateResult, dcFacade.getDCLogPath());
            		if (validationException != null) {
                		// A recorded exception forces overall status 3, whatever the action list
                		// derived from the result set, and adds the exception's message and, when
                		// present, its cause's message.
                		result.setOverallStatus(3);
                		result.addMessage(getMessageTextE("msg.tools.deploymentmgr.710.0107", new String[] {validationException.getLocalizedMessage()})); //$NON-NLS-1$
                		if (validationException.getCause() != null)
                			result.addMessage(new MessageText(validationException.getCause().getLocalizedMessage()));
                	}


            	} catch (InvalidBatchResultException e) {
                    throw new DeploymentManagerValidationException("msg.tools.deploymentmgr.710.0010", e); //$NON-NLS-1$
            	}
            }
            return result;
        } finally {
			dcFacade.release();
        }
    }

    /**
     * Picks the trace level from the outcome: error for a null or non-SUCCESS result set, debug
     * for success.
     */
    private void traceValidationResult(ValidationResultSet validateResult) {
		if (validateResult == null || !ValidationStatus.SUCCESS.equals(validateResult.getValidationStatus())) {
			trc.error(this.getClass(), "validateResult = {0}", validateResult);
		} else {
			trc.debug(this.getClass(), "validateResult = {0}", validateResult);
		}
	}

	/**
	 * Callback from DeploymentMonitor, which holds this class as observer; each event is forwarded
	 * through fireDeploymentEvent.
	 */
	public void process(DeploymentEvent deploymentEvent) {
        fireDeploymentEvent(deploymentEvent);
    }

    /**
     * Fetches a fresh processor from the facade and applies, in order, version rule, deployment
     * error strategy, prerequisite strategy, life-cycle strategy, monitor, workflow, timeout and
     * statistics collector. Callers that need another workflow, such as ROLLING, must set it after
     * this returns.
     */
    private DeployProcessor getDeployProcessor() throws ConnectionException, DeployException, DeployClientNotConnectedException {
        final DeployProcessor result = dcFacade.getDeployProcessor();
        setComponentVersionHandlingRule(result);
        setDeploymentErrorStrategy(result);
        setPrerequisiteCheckErrorStrategy(result);
        setDeploymentLifeCycleStrategy(result);
        setDeploymentMonitor(result);
        // Sets SAFETY or NORMAL only; the rolling methods overwrite it afterwards.
        setDeploymentWorkflowStrategy(result);
        setDeploymentTimeout(result);
        // Clears the observer list and registers one DEPLOY collector, so results from earlier
        // runs are not reported to an old collector.
        setDeploymentStatisticsCollector(DeploymentStatisticsConstants.DC_ACTION.DEPLOY);
        return result;
    }

    private ValidateProcessor getValidateProcessor() throws ConnectionException, DeployClientNotConnectedException, ValidateException {
        return dcFacade.getValidationProcessor();
    }

    private BatchFactory getBatchFactory() throws ConnectionException, DeployClientNotConnectedException {
        return dcFacade.getBatchFactory();
    }

    private SettingsFactory getSettingsFactory() throws ConnectionException, DeployClientNotConnectedException {
        return dcFacade.getSettingsFactory();
    }

    /**
     * Property 1 stops on a prerequisite error and 0 skips the items that depend on the failed
     * one; any other value leaves the processor's setting unchanged.
     */
    private void setPrerequisiteCheckErrorStrategy(DeployProcessor deployProcessor) {
        switch (getDeploymentManagerProperties().getPrerequisiteCheckErrorStrategy()) {
        case 1:
            deployProcessor.setErrorStrategy(ErrorStrategyAction.PREREQUISITES_CHECK_ACTION,
                    ErrorStrategy.ON_ERROR_STOP);
            break;
        case 0:
            deployProcessor.setErrorStrategy(ErrorStrategyAction.PREREQUISITES_CHECK_ACTION,
                    ErrorStrategy.ON_ERROR_SKIP_DEPENDING);
            break;
        default:
            break;
        }
    }

    /**
     * Same mapping as the prerequisite strategy, applied to the deployment action itself: 1 stops,
     * 0 skips dependents, and anything else leaves the setting unchanged.
     */
    private void setDeploymentErrorStrategy(DeployProcessor deployProcessor) {
        switch (getDeploymentManagerProperties().getDeploymentErrorStrategy()) {
        case 1:
            deployProcessor.setErrorStrategy(ErrorStrategyAction.DEPLOYMENT_ACTION, ErrorStrategy.ON_ERROR_STOP);
            break;
        case 0:
            deployProcessor.setErrorStrategy(ErrorStrategyAction.DEPLOYMENT_ACTION,
                    ErrorStrategy.ON_ERROR_SKIP_DEPENDING);
            break;
        default:
            break;
        }
    }

    private void setDeploymentTimeout(DeployProcessor deployProcessor) {
    	// The configured value is scaled by 1000 before being sent, so 300 becomes 300000; the
    	// 1000L literal keeps the multiplication in long arithmetic.
    	long timeout = getDeploymentManagerProperties().getDeployTimeout() * 1000L;
		deployProcessor.setCustomServerTimeout(timeout);
		trc.debug(this.getClass(), "setCustomServerTimeout({0})", Long.valueOf(timeout));
	}

	/**
	 * Property 0 selects BULK, 1 DISABLE_LCM and 2 SEQUENTIAL; any other value leaves the
	 * processor's life-cycle strategy unchanged.
	 */
	private void setDeploymentLifeCycleStrategy(DeployProcessor deployProcessor) {
        switch (getDeploymentManagerProperties().getDeploymentLifeCycleStrategy()) {
        case 0:
            deployProcessor.setLifeCycleDeployStrategy(LifeCycleDeployStrategy.BULK);
            break;
        case 1:
            deployProcessor.setLifeCycleDeployStrategy(LifeCycleDeployStrategy.DISABLE_LCM);
            break;
        case 2:
            deployProcessor.setLifeCycleDeployStrategy(LifeCycleDeployStrategy.SEQUENTIAL);
            break;
        default:
            break;
        }
    }

    /**
     * Property 0 updates all versions, 1 lower only, 2 same and lower, and 3 lower or changed.
     * deployList and validateList later compare against UPDATE_ALL_VERSIONS to decide whether an
     * all-deployed or all-filtered batch is a failure.
     */
    private void setComponentVersionHandlingRule(DeployProcessor deployProcessor) {
        switch (getDeploymentManagerProperties().getDeploymentVersionRule()) {
        case 2:
            deployProcessor.setComponentVersionHandlingRule(ComponentVersionHandlingRule.UPDATE_SAME_AND_LOWER_VERSIONS_ONLY);
            break;
        case 1:
            deployProcessor.setComponentVersionHandlingRule(ComponentVersionHandlingRule.UPDATE_LOWER_VERSIONS_ONLY);
            break;
        case 0:
        	deployProcessor.setComponentVersionHandlingRule(ComponentVersionHandlingRule.UPDATE_ALL_VERSIONS);
            break;
        case 3:
        	deployProcessor.setComponentVersionHandlingRule(ComponentVersionHandlingRule.UPDATE_LOWER_OR_CHANGED_VERSIONS_ONLY);
            break;
        default:
            break;
        }
    }

    /**
     * Each call replaces the previous monitor without detaching its observer;
     * removeDeploymentMonitor detaches only the current one.
     */
    private void setDeploymentMonitor(DeployProcessor deployProcessor) {
        deployMonitor = new DeploymentMonitor(deployProcessor);
        deployMonitor.addMonitorObserver(this);
    }

    /**
     * Safe to call repeatedly; after the first call deployMonitor is null and later calls do
     * nothing.
     */
    private void removeDeploymentMonitor() {
        if (deployMonitor != null) {
            deployMonitor.removeMonitorObserver(this);
            deployMonitor = null;
        }
    }

    /**
     * Keeps at most one observer: the list is cleared and one collector for the given action is
     * added. Its result file is registered as an external log next to the controller log.
     */
    private void setDeploymentStatisticsCollector(DeploymentStatisticsConstants.DC_ACTION act) {
    	this.deploymentResultObservers.clear();
    	DeploymentStatisticsCollector dsc = new DeploymentStatisticsCollector(getLogger(), getDeploymentManagerProperties().getLogDir(), act);
		dsc.setLogId(this.getLogId());
		addDeploymentResultObserver(dsc);
		addExternalLog(dsc.getResultFile(act).getAbsolutePath());
	}

	/**
	 * Same pattern as getDeployProcessor for undeployment: error strategy, undeployment strategy,
	 * prerequisite strategy, shared monitor and an UNDEPLOY statistics collector.
	 */
	private UndeployProcessor getUndeployProcessor() throws ConnectionException, UndeployException, DeployClientNotConnectedException {
        final UndeployProcessor result = dcFacade.getUndeployProcessor();
        setUndeploymentErrorStrategy(result);
        setUndeploymentStrategy(result);
        setPrerequisiteCheckErrorStrategy(result);
        setUndeploymentMonitor(result);
        setDeploymentStatisticsCollector(DeploymentStatisticsConstants.DC_ACTION.UNDEPLOY);
        return result;
    }

    private RepositoryExplorer getRepositoryExplorer() throws ConnectionException,
                                                                     RepositoryExplorerException,
                                                                     DeployClientNotConnectedException {
        return dcFacade.getRepositoryExplorer();
    }

    /**
     * Reports whether the repository knows the component, checking SDAs first and then SCAs; the
     * explorer is called with name first and vendor second.
     */
    private boolean isExistComponent(String vendor, String name) throws RepositoryExplorerException, ConnectionException, DeployClientNotConnectedException {
        RepositoryExplorer repositoryExplorer = getRepositoryExplorer();
        Sda sda = repositoryExplorer.findSda(name, vendor);
        if (sda != null) {
            return true;
        }
        Sca sca = repositoryExplorer.findSca(name, vendor);
        if (sca != null) {
            return true;
        }
        return false;
    }

    /**
     * Property 1 stops on an undeployment error and 0 skips dependents; other values leave the
     * processor unchanged.
     */
    private void setUndeploymentErrorStrategy(UndeployProcessor undeployProcessor) {
        switch (getDeploymentManagerProperties().getUndeploymentErrorStrategy()) {
        case 1:
            undeployProcessor.setErrorStrategy(ErrorStrategyAction.UNDEPLOYMENT_ACTION, ErrorStrategy.ON_ERROR_STOP);
            break;
        case 0:
            undeployProcessor.setErrorStrategy(ErrorStrategyAction.UNDEPLOYMENT_ACTION,
                    ErrorStrategy.ON_ERROR_SKIP_DEPENDING);
            break;
        default:
            break;
        }
    }

    /**
     * Property 0 selects IF_DEPENDING_STOP and 2 UNDEPLOY_DEPENDING; any other value, including 1,
     * leaves the processor's strategy as it was.
     */
    private void setUndeploymentStrategy(UndeployProcessor undeployProcessor) {
        switch (getDeploymentManagerProperties().getUndeploymentStrategy()) {
        case 0:
            undeployProcessor.setUndeploymentStrategy(UndeploymentStrategy.IF_DEPENDING_STOP);
            break;
        case 2:
            undeployProcessor.setUndeploymentStrategy(UndeploymentStrategy.UNDEPLOY_DEPENDING);
            break;
        default:
            break;
        }
    }

    private void setUndeploymentMonitor(UndeployProcessor undeployProcessor) {
        // Any earlier registration of the shared monitor is removed before it is added again with
        // asynchronous local delivery.
        undeployProcessor.removeUndeploymentListener(undeployMonitor);
        undeployProcessor.addUndeploymentListener(undeployMonitor, ListenerMode.LOCAL, EventMode.ASYNCHRONOUS);
    }

    private ParamsProcessor getParamsProcessor() throws ParamsException, ConnectionException, DeployClientNotConnectedException {
        return dcFacade.getParamsProcessor();
    }

    /**
     * Returns the live object, null before the first deploy-type run; a later deploy, commit or
     * rollback replaces it rather than changing it.
     */
    public DeploymentManagerDeploymentResult getLastDeploymentResult() {
        return lastDeploymentResult;
    }

    /**
     * Null until the first undeployList call that passes a non-null array.
     */
    public DeploymentManagerUndeploymentResult getLastUndeploymentResult() {
        return lastUndeploymentResult;
    }

    /**
     * Called at the start of deploy, rolling deploy, commit and rollback; rollback calls it again
     * even when it runs inside another of these.
     */
    private void clearLastDeploymentResult() {
        lastDeploymentResult = new DeploymentManagerDeploymentResult();
    }

    /**
     * Turns one controller outcome into lastDeploymentResult. With a result, its status maps
     * SUCCESS to 1, WARNING to 2, and ERROR or anything else to 3. The matching summary message is
     * written, observers are notified and the result's own items are converted. Without a result,
     * the exception type picks status 2 or 3, and the requested items are converted instead.
     */
    private void updateLastDeploymentResult(DeployResult result,
    										DeployItem[] deployItems,
    										Exception deploymentException,
                                            boolean readClusterStatus) {

        if (result != null) {
        	trc.debug(this.getClass(), "updateLastDeploymentResult: {0}", result);

            DeployResultStatus status = result.getDeployResultStatus();
            // The summary message depends on what checkLastDeploymentMsg finds. With no recognised
            // message the error summary is appended; otherwise existing messages are cleared first
            // and the error summary is added on its own.
            if (DeployResultStatus.ERROR.equals(status)) {

            	// clear previous view on error or warning
            	if(this.checkLastDeploymentMsg() == NO_MESSAGE)
            		lastDeploymentResult.addMessage(MessageProvider.getMessageText("msg.tools.deploymentmgr.710.0024")); //$NON-NLS-1$
            	else
            	{
	            	lastDeploymentResult.clearDeploymentResultMessages();
	            	lastDeploymentResult.addMessage(MessageProvider.getMessageText("msg.tools.deploymentmgr.710.0024")); //$NON-NLS-1$
            	}

            	getLogger().error(this.getClass(), "msg.tools.deploymentmgr.710.0024"); //$NON-NLS-1$
            	getLogger().error(this.getClass(), "msg.tools.deploymentmgr.710.0011", result.getDescription()); //$NON-NLS-1$

            	// Set after the messages; the item conversion below does not change this overall
            	// status.
            	lastDeploymentResult.setStatus(3);
            } else if (DeployResultStatus.WARNING.equals(status)) {

            	// clear previous success message in case of warning
            	int lastMsgCode = checkLastDeploymentMsg();

            	// With no recognised message the warning summary is appended; when the code is
            	// success or warning the messages are cleared first. An error code leaves the
            	// messages as they are, while the status still becomes 2.
            	if(lastMsgCode == NO_MESSAGE )
            		lastDeploymentResult.addMessage(MessageProvider.getMessageText("msg.tools.deploymentmgr.710.0025")); //$NON-NLS-1$
            	else if(lastMsgCode == MESSAGE_SUCCESS || lastMsgCode == MESSAGE_WARNING)
            	{
            		lastDeploymentResult.clearDeploymentResultMessages();
            		lastDeploymentResult.addMessage(MessageProvider.getMessageText("msg.tools.deploymentmgr.710.0025")); //$NON-NLS-1$
            	}

            	getLogger().warning(this.getClass(), "msg.tools.deploymentmgr.710.0025"); //$NON-NLS-1$
            	getLogger().warning(this.getClass(), "msg.tools.deploymentmgr.710.0011", result.getDescription()); //$NON-NLS-1$

            	lastDeploymentResult.setStatus(2);
            } else if (DeployResultStatus.SUCCESS.equals(status)) {

            	// if there is no already added message we add success message
            	if(this.checkLastDeploymentMsg() == NO_MESSAGE )
            		lastDeploymentResult.addMessage(MessageProvider.getMessageText("msg.tools.deploymentmgr.710.0026")); //$NON-NLS-1$

            	// For success, a summary message is added only when none is recorded yet; existing
            	// messages are kept.
            	getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0026"); //$NON-NLS-1$
            	getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0011", result.getDescription()); //$NON-NLS-1$

                lastDeploymentResult.setStatus(1);
            } else {

            	// clear previous view on error or warning
            	lastDeploymentResult.clearDeploymentResultMessages();

            	// Any status other than ERROR, WARNING or SUCCESS, including null, is handled as
            	// an error: messages are cleared, the error summary is added and status 3 is set.
            	getLogger().warning(this.getClass(), "msg.tools.deploymentmgr.710.0025"); //$NON-NLS-1$
            	getLogger().error(this.getClass(), "msg.tools.deploymentmgr.710.0011", result.getDescription()); //$NON-NLS-1$
            	lastDeploymentResult.addMessage(MessageProvider.getMessageText("msg.tools.deploymentmgr.710.0024")); //$NON-NLS-1$

            	lastDeploymentResult.setStatus(3);
            }
            // Observers are notified only when the controller returned a result; the null-result
            // path below notifies nobody.
            notifyDeploymentResultObservers(result);
            // Uses the controller's own items, not the requested ones, so item results reflect
            // what the controller processed.
            updateDeployItemsStatus(this.lastDeploymentResult, result.getDeploymentItems(), readClusterStatus);
        } else {
        	getTracer().error(this.getClass(), "{0}: overall status {1}, description {2}",
        			new Object[] {"updateLastDeploymentResult", //$NON-NLS-1$
        			DeployResultStatus.ERROR.toString(),
        			deploymentException != null ? deploymentException.getLocalizedMessage() : "N/A"}); //$NON-NLS-1$
            // An all-already-deployed or all-filtered batch counts as a warning (2), and the
            // exception is not stored in the result.
            if (deploymentException instanceof AllItemsAlreadyDeployedValidaionException) {
            	getLogger().warning(this.getClass(), "msg.tools.deploymentmgr.710.0071", new String[] {deploymentException.getMessage()}); //$NON-NLS-1$
            	getLogger().warning(this.getClass(), "msg.tools.deploymentmgr.710.0055", dcFacade.getDCLogPath()); //$NON-NLS-1$
            	lastDeploymentResult.setStatus(2);
            } else if (deploymentException instanceof AllItemsFilteredValidaionException) {
            	getLogger().warning(this.getClass(), "msg.tools.deploymentmgr.710.0109", new String[] {deploymentException.getMessage()}); //$NON-NLS-1$
            	getLogger().warning(this.getClass(), "msg.tools.deploymentmgr.710.0055", dcFacade.getDCLogPath()); //$NON-NLS-1$
            	lastDeploymentResult.setStatus(2);
            } else {
	            // Every other exception, including CrcValidationException and a null exception,
	            // gives status 3, and the exception is stored on the result.
	            getLogger().error(this.getClass(), "msg.tools.deploymentmgr.710.0023", new String[] {dcFacade.getDCLogPath()}); //$NON-NLS-1$
	            lastDeploymentResult.setStatus(3);
	            lastDeploymentResult.setDeploymentException(deploymentException);
            }
            // Falls back to the requested items; commit passes null here, so a commit without a
            // result sets no item results.
            updateDeployItemsStatus(this.lastDeploymentResult, deployItems, readClusterStatus);
        }
    }

    /**
     * This method reads from the deployitems all the details and translates it to the
     * deploymenmanager item result.
     * @param overallResult is the overall result for the complete deployment batch
     * @param deployItems the list of all deploy items for the batch
     * @param readClusterStatus whether the rolling cluster status is read as well
     */
    private void updateDeployItemsStatus(DeploymentManagerDeploymentResult overallResult,
    									 DeployItem[] deployItems,
    									 boolean readClusterStatus) {
        // A null or empty array leaves the item results of lastDeploymentResult untouched.
        if (deployItems != null && deployItems.length > 0) {
            // Writes to lastDeploymentResult at the end; every caller passes that same object as
            // overallResult.
            DeploymentManagerItemResult[] itemResults = new DeploymentManagerItemResult[deployItems.length];

            // read description from the parent
            for (int i = 0, itemCount = deployItems.length; i < itemCount; i++) {
                // Top-level items are converted with child=false, so their messages are always
                // logged and described.
                final DeploymentManagerItemResult itemResult = createItemDeploymentResult(deployItems[i], false);
                String parentDescription = deployItems[i].getDescription();
                if((parentDescription != null) && (parentDescription.trim().length()==0))
                    parentDescription = null;

                // translate cluster status
                if(readClusterStatus)
                    readClusterStatus(overallResult, itemResult, deployItems[i]);

                // read description from the children
                DeployItem[] subitems = deployItems[i].getContainedDeployItems();
                // Each child's status is folded into the parent through updateSeverity, so a
                // parent whose own status is 1 but which has a child with status 3 ends up at
                // whatever level updateSeverity gives for 3.
                if (subitems != null) {
                    for (int j = 0; j < subitems.length; j++) {
                        DeploymentManagerItemResult subitemResult = createItemDeploymentResult(subitems[j], true);

                        // update child result status
                        itemResult.updateSeverity(subitemResult.getStatus());

                        // take over the child descriptions unless the child succeeded
                        if(subitemResult.getStatus() != 1) {
                                itemResult.addDescriptions(subitemResult.getDescriptions());
                        }

                        // print prerequiste message from the DC
                        // with csnComponent (if there is any)
                        if(subitemResult.getDetailedStatus()==5 ||
                           subitemResult.getDetailedStatus()==12){

                            // Detailed status 5 (aborted) and 12 (prerequisite violated) are the
                            // codes createItemDeploymentResult gives for failures, so only these
                            // children get the extra message; a blank component value is skipped.
                            final Sdu sdu = subitems[j].getSdu();
                            if (sdu != null) {
                                if(sdu.getCsnComponent()!=null && !sdu.getCsnComponent().trim().equals("")){ //$NON-NLS-1$
                                    MessageText csnComponent = new MessageText(
                                        MessageProvider.getMessage("msg.tools.deploymentmgr.710.0108", new String[] {
                                                subitems[j].getSdu().getCsnComponent() }));
                                    itemResult.addDescription(csnComponent);
                                }
                            }
                        }
                    }
                }

                // Each item gets the controller log path as a final description when it is known.
                if (dcFacade.getDCLogPath() != null) {
                    itemResult.addDescription(MessageProvider.getMessageText("msg.tools.deploymentmgr.710.0012", //$NON-NLS-1$
                    		new String[] { dcFacade.getDCLogPath() }));
                }

                itemResults[i] = itemResult;
            }
            lastDeploymentResult.setItemResults(itemResults);
        }
    }

    /**
     * Reads the rolling state of one item from its cluster descriptor. It sets the item's rolling
     * status (1 committed, 2 rolled back, 3 needs validation, 4 needs rollback, 0 other), adds a
     * matching description and feeds the same code to the overall result. Each branch then lists
     * instance details.
     */
    private void readClusterStatus(DeploymentManagerDeploymentResult overallResult,
    							   DeploymentManagerItemResult itemResult,
    							   DeployItem deployItem) {
    	getTracer().debug(this.getClass(), "{0}: {1}/{2} ({3}) - cluster status {4}", //$NON-NLS-1$
        		new Object[] {"readClusterStatus", //$NON-NLS-1$
        		itemResult.getComponentVendor(),
        		itemResult.getComponentName(),
        		deployItem.getArchive() == null ? null : deployItem.getArchive().getAbsolutePath(),
        		deployItem.getClusterDescriptor() != null && deployItem.getClusterDescriptor().getClusterStatus() != null
        			? deployItem.getClusterDescriptor().getClusterStatus()
        			: null});
        // An item without a cluster descriptor gets no rolling status from here and does not
        // contribute to the overall rolling status.
        if(deployItem.getClusterDescriptor() != null){
            ClusterStatus clusterStatus=deployItem.getClusterDescriptor().getClusterStatus();
            // The descriptor is read again through getClusterDescriptor() below rather than kept
            // in a local, so the descriptor object is expected to be stable for one item.
            if(ClusterStatus.PRODUCTIVE_AND_COMMITED.equals(clusterStatus)) {
                getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0090", //$NON-NLS-1$
                        new Object[]{itemResult.getComponentVendor(), itemResult.getComponentName()});
                itemResult.setRollingStatus(1);
                itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.710.0090", //$NON-NLS-1$
                        new String[]{itemResult.getComponentVendor(), itemResult.getComponentName()}));
                overallResult.updateRollingStatusSeverity(1);
                readInstanceDescriptors(itemResult, deployItem.getClusterDescriptor());

            } else if(ClusterStatus.PRODUCTIVE_AND_ROLLED_BACK.equals(clusterStatus)) {
                getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0091", //$NON-NLS-1$
                        new Object[]{itemResult.getComponentVendor(), itemResult.getComponentName()});
                itemResult.setRollingStatus(2);
                itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.710.0091", //$NON-NLS-1$
                        new String[]{itemResult.getComponentVendor(), itemResult.getComponentName()}));
                overallResult.updateRollingStatusSeverity(2);
                readInstanceDescriptors(itemResult, deployItem.getClusterDescriptor());

            } else if(ClusterStatus.PRODUCTIVE_BUT_NEED_ROLL_BACK.equals(clusterStatus)) {
                getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0092", //$NON-NLS-1$
                        new Object[]{itemResult.getComponentVendor(), itemResult.getComponentName()});
                itemResult.setRollingStatus(4);
                itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.710.0092", //$NON-NLS-1$
                        new String[]{itemResult.getComponentVendor(), itemResult.getComponentName()}));
                overallResult.updateRollingStatusSeverity(4);
                readInstanceDescriptors(itemResult, deployItem.getClusterDescriptor());

            } else if(ClusterStatus.PRODUCTIVE_BUT_NEED_VALIDATION.equals(clusterStatus)) {
                getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0093", //$NON-NLS-1$
                        new Object[]{itemResult.getComponentVendor(), itemResult.getComponentName()});
                itemResult.setRollingStatus(3);
                itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.710.0093", //$NON-NLS-1$
                        new String[]{itemResult.getComponentVendor(), itemResult.getComponentName()}));
                overallResult.updateRollingStatusSeverity(3);

                readInstanceDescriptors(itemResult, deployItem.getClusterDescriptor());
                // Only this state puts instance test details into the overall result's messages,
                // which the caller uses when it asks for confirmation before commit.
                addTestInfoForValidationInOverallResult(overallResult, itemResult, deployItem.getClusterDescriptor());
            } else {
                // A null or unrecognised cluster status gives rolling status 0, which commit and
                // rollback treat as failure.
                getLogger().warning(this.getClass(), "msg.tools.deploymentmgr.710.0094", //$NON-NLS-1$
                        new Object[]{itemResult.getComponentVendor(), itemResult.getComponentName()});
                itemResult.setRollingStatus(0);
                itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.710.0094", //$NON-NLS-1$
                        new String[]{itemResult.getComponentVendor(), itemResult.getComponentName()}));
                overallResult.updateRollingStatusSeverity(0);
                readInstanceDescriptors(itemResult, deployItem.getClusterDescriptor());

            }
        }
    }

    /**
     * Add the icm info to the overall result in case
     * of situation - PRODUCTIVE_BUT_NEED_VALIDATION
     */
    private void addTestInfoForValidationInOverallResult(DeploymentManagerDeploymentResult overallResult,
                DeploymentManagerItemResult itemResult, ClusterDescriptor clusterDescriptor) {
        // Adds overall-result messages only for instances in NOT_PRODUCTIVE_AND_NEED_VALIDATION.
        // The status message is always added for them, and a second message with host and port is
        // added when the instance's test info carries ICM info.
        if(clusterDescriptor!= null && itemResult != null){
            if(clusterDescriptor.getInstanceDescriptors()!=null){
                for (Iterator i = clusterDescriptor.getInstanceDescriptors().iterator(); i.hasNext();) {
                    InstanceDescriptor instDescr = (InstanceDescriptor) i.next();
                    // Null entries in the instance collection are skipped instead of failing the
                    // loop.
                    if(instDescr != null &&
                            (InstanceStatus.NOT_PRODUCTIVE_AND_NEED_VALIDATION.equals(instDescr.getInstanceStatus())) ) {
                        getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0096", //$NON-NLS-1$
                            Integer.toString(instDescr.getInstanceID()), instDescr.getInstanceStatus().toString());
                        overallResult.addMessage(getMessageTextE("msg.tools.deploymentmgr.710.0096", //$NON-NLS-1$
                             new String[]{Integer.toString(instDescr.getInstanceID()), instDescr.getInstanceStatus().toString()}));

                        TestInfo testInfo = instDescr.getTestInfo();
                        if (testInfo != null && testInfo.getICMInfo() != null){
                            getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0095", //$NON-NLS-1$
                                new Object[]{itemResult.getComponentVendor(), itemResult.getComponentName(),
                                Integer.toString(instDescr.getInstanceID()), testInfo.getICMInfo().getHost(), Integer.toString(testInfo.getICMInfo().getPort())});
                            overallResult.addMessage(getMessageTextE("msg.tools.deploymentmgr.710.0095", //$NON-NLS-1$
                            new String[]{itemResult.getComponentVendor(), itemResult.getComponentName(),
                            Integer.toString(instDescr.getInstanceID()), testInfo.getICMInfo().getHost(),
                            Integer.toString(testInfo.getICMInfo().getPort())}));
                        }
                    }
                }
            }
        }
    }

    /**
     * For each non-null instance it adds to the item the instance status (or a message without
     * status when that is null), its ICM host and port when present, and then one description per
     * server.
     */
    private void readInstanceDescriptors(DeploymentManagerItemResult itemResult, ClusterDescriptor clusterDescriptor) {
        if(clusterDescriptor!= null && itemResult != null){
            if(clusterDescriptor.getInstanceDescriptors()!=null){
                for (Iterator i = clusterDescriptor.getInstanceDescriptors().iterator(); i.hasNext();) {
                    InstanceDescriptor instDescr = (InstanceDescriptor) i.next();
                    if (instDescr != null) {
                        if (instDescr.getInstanceStatus() != null) {
                        	getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0096", //$NON-NLS-1$
                        			Integer.toString(instDescr.getInstanceID()), instDescr.getInstanceStatus().toString());
                            itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.710.0096", //$NON-NLS-1$
                                                            new String[]{Integer.toString(instDescr.getInstanceID()), instDescr.getInstanceStatus().toString()}));
                        } else {
                        	getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0097", //$NON-NLS-1$
                        			Integer.toString(instDescr.getInstanceID()));
                            itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.710.0097", //$NON-NLS-1$
                                                            new String[]{Integer.toString(instDescr.getInstanceID())}));
                        }
                        TestInfo testInfo = instDescr.getTestInfo();
                        if (testInfo != null) {
                            if (testInfo.getICMInfo() != null){
                            	getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.00951", //$NON-NLS-1$
                                                    new Object[]{Integer.toString(instDescr.getInstanceID()),
                                                               testInfo.getICMInfo().getHost(), Integer.toString(testInfo.getICMInfo().getPort())});
                                itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.710.00951", //$NON-NLS-1$
                                                            new String[]{Integer.toString(instDescr.getInstanceID()),
                                                            testInfo.getICMInfo().getHost(), Integer.toString(testInfo.getICMInfo().getPort())}));
                            }
                        }

                        // Runs for every non-null instance, whether or not it has a status or test
                        // info.
                        readServerDescriptors(itemResult, instDescr);
                    }
                }
            }

        }
    }

    /**
     * Adds one description per non-null server with cluster ID, instance ID, item status (an empty
     * string when null) and the server's description.
     */
    private void readServerDescriptors(DeploymentManagerItemResult itemResult, InstanceDescriptor instDescr) {
        if(instDescr!= null && itemResult != null){
            if(instDescr.getServerDescriptors()!=null){
                for (Iterator i = instDescr.getServerDescriptors().iterator(); i.hasNext();) {
                    ServerDescriptor srvDescr = (ServerDescriptor) i.next();
                    if(srvDescr != null) {
                    	getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0098", //$NON-NLS-1$
                    			new Object[]{Integer.toString(srvDescr.getClusterID()),
                    						Integer.toString(srvDescr.getInstanceID()),
                    						srvDescr.getItemStatus() != null ? srvDescr.getItemStatus().toString() : "",
                    						srvDescr.getDescription()});
                        itemResult.addDescription(getMessageTextE("msg.tools.deploymentmgr.710.0098", //$NON-NLS-1$
                                                            new String[]{Integer.toString(srvDescr.getClusterID()),
                                                                Integer.toString(srvDescr.getInstanceID()),
                                                                srvDescr.getItemStatus() != null?srvDescr.getItemStatus().toString():"",
                                                                srvDescr.getDescription()}));
                    }
                }
            }
        }
    }

    /**
	 * This method creates result object for the deploy item.
	 * @param deployItem deploy item, for which the result should be created
	 * @param child is true if this is a child of another deploy item, false otherwise
	 * @return the deployment manager item result object for the specified deploy item
	 */
    private DeploymentManagerItemResult createItemDeploymentResult(DeployItem deployItem, boolean child) {
    	// Status mapping (status/detailed): ABORTED 3/5, PREREQUISITE_VIOLATED 3/12, SKIPPED 3/2,
    	// WARNING 2/4, DELIVERED 2/14, ALREADY_DEPLOYED 1/13, ADMITTED 3/7, FILTERED 1/15, SUCCESS
    	// 1/3, INITIAL 3/1, and anything else 3/0.
    	trc.debug(this.getClass(), "createItemDeploymentResult: {0}", deployItem);
        final DeploymentManagerItemResult itemResult = new DeploymentManagerItemResult();

        // The archive path and the SDU name and vendor stay null when missing; the status messages
        // below then receive null parameters.
        if (deployItem.getArchive() != null) {
            itemResult.setArchiveLocation(deployItem.getArchive().getAbsolutePath());
        }

        if (deployItem.getSdu() != null) {
            itemResult.setComponentName(deployItem.getSdu().getName());
            itemResult.setComponentVendor(deployItem.getSdu().getVendor());
        }

        String componentName = itemResult.getComponentName();
        String componentVendor = itemResult.getComponentVendor();
        String archiveLocation = itemResult.getArchiveLocation();

        StatusMessage statusMessage;
        DeployItemStatus status = deployItem.getDeployItemStatus();
        if (DeployItemStatus.ABORTED.equals(status)) {
            statusMessage = new StatusMessage("msg.tools.deploymentmgr.710.00271", //$NON-NLS-1$
                    new String[] {archiveLocation, componentVendor, componentName});
            itemResult.setStatus(3);
            itemResult.setDetailedStatus(5);
        } else if (DeployItemStatus.PREREQUISITE_VIOLATED.equals(status)) {
            statusMessage = new StatusMessage("msg.tools.deploymentmgr.710.00272", //$NON-NLS-1$
                    new String[] {archiveLocation, componentVendor, componentName});
            itemResult.setStatus(3);
            itemResult.setDetailedStatus(12);
        } else if (DeployItemStatus.SKIPPED.equals(status)) {
            statusMessage = new StatusMessage("msg.tools.deploymentmgr.710.00273", //$NON-NLS-1$
                    new String[] {archiveLocation, componentVendor, componentName});
            itemResult.setStatus(3);
            itemResult.setDetailedStatus(2);
        } else if (DeployItemStatus.WARNING.equals(status)) {
            statusMessage = new StatusMessage("msg.tools.deploymentmgr.710.00274", //$NON-NLS-1$
                    new String[] {archiveLocation, componentVendor, componentName});
            itemResult.setStatus(2);
            itemResult.setDetailedStatus(4);
        }

        else if (DeployItemStatus.DELIVERED.equals(status)) {
            statusMessage = new StatusMessage("msg.tools.deploymentmgr.710.00275", //$NON-NLS-1$
                    new String[] {archiveLocation, componentVendor, componentName});
            itemResult.setStatus(2);
            itemResult.setDetailedStatus(14);
        }

        else if (DeployItemStatus.ALREADY_DEPLOYED.equals(status)) {
            // An already deployed item counts as success (1), so its parent keeps a success status
            // and, in the deployment path, its descriptions are not copied to the parent.
            statusMessage = new StatusMessage("msg.tools.deploymentmgr.710.00276", //$NON-NLS-1$
                    new String[] {archiveLocation, componentVendor, componentName});
            itemResult.setStatus(1);
            itemResult.setDetailedStatus(13);
        }

        else if (DeployItemStatus.ADMITTED.equals(status)) {
        	statusMessage = new StatusMessage("msg.tools.deploymentmgr.710.00277", //$NON-NLS-1$
        			new String[] {archiveLocation, componentVendor, componentName});
        	itemResult.setStatus(3);
        	itemResult.setDetailedStatus(7);
        }

        else if (DeployItemStatus.FILTERED.equals(status)) {
        	// A filtered item also counts as success (1), even though the controller did not
        	// deploy it.
        	statusMessage = new StatusMessage("msg.tools.deploymentmgr.710.002710", //$NON-NLS-1$
        			new String[] {archiveLocation, componentVendor, componentName});
        	itemResult.setStatus(1);
        	itemResult.setDetailedStatus(15);
        }

        else if (DeployItemStatus.SUCCESS.equals(status)) {
            statusMessage = new StatusMessage("msg.tools.deploymentmgr.710.00278", //$NON-NLS-1$
                    new String[] {archiveLocation, componentVendor, componentName});
            itemResult.setStatus(1);
            itemResult.setDetailedStatus(3);
        } else if (DeployItemStatus.INITIAL.equals(status)) {
            // An item that never left its initial state is reported as an error; the fallback
            // branch below reuses the same message ID with detailed status 0.
            statusMessage = new StatusMessage("msg.tools.deploymentmgr.710.00279", //$NON-NLS-1$
                    new String[] {archiveLocation, componentVendor, componentName});
            itemResult.setStatus(3);
            itemResult.setDetailedStatus(1);
        } else {
            statusMessage = new StatusMessage("msg.tools.deploymentmgr.710.00279", //$NON-NLS-1$
                    new String[] {archiveLocation, componentVendor, componentName});
        	itemResult.setStatus(3);
        	itemResult.setDetailedStatus(0);
        }

        // A skipped child gets no logging and no descriptions at all. Every other item gets its
        // status message, plus the controller description when that is not blank.
        if (!child || !DeployItemStatus.SKIPPED.equals(status)) {
            StatusMessage descriptionMessage = null;
            String deployItemDescription = deployItem.getDescription();
            if(deployItemDescription!=null && deployItemDescription.trim().length()>0)
                descriptionMessage = new StatusMessage("msg.tools.deploymentmgr.710.0011", new String[] {deployItemDescription}); //$NON-NLS-1$

        	// Errors and warnings are logged for children too; success-level entries are logged
        	// only for top-level items, so successful children stay silent in the log.
        	if (itemResult.getStatus() == 3) {
        		getLogger().error(this.getClass(), statusMessage.getMsgID(), statusMessage.getMsgParams());

                if(descriptionMessage!=null)
                    getLogger().error(this.getClass(), descriptionMessage.getMsgID(), descriptionMessage.getMsgParams());

        	}
        	else if (itemResult.getStatus() == 2) {
        		getLogger().warning(this.getClass(), statusMessage.getMsgID(), statusMessage.getMsgParams());

                if(descriptionMessage!=null)
                    getLogger().warning(this.getClass(), descriptionMessage.getMsgID(), descriptionMessage.getMsgParams());

        	}
        	else if (!child) {
        		getLogger().info(this.getClass(), statusMessage.getMsgID(), statusMessage.getMsgParams());

        		if(descriptionMessage!=null)
                    getLogger().info(this.getClass(), descriptionMessage.getMsgID(), descriptionMessage.getMsgParams());

        	}
        	// The descriptions are added whatever the log level, so successful children still
        	// carry their status text in the result.
        	itemResult.addDescription(new MessageText(statusMessage.getMsgText()));
            if(descriptionMessage!=null)
                itemResult.addDescription(new MessageText(descriptionMessage.getMsgText()));

        }

        return itemResult;
    }

    /**
     * Turns a validation outcome into a DeploymentManagerValidationResult. With a result, the
     * returned items are filtered to the requested ones in controller order and converted, and the
     * status follows the validation status. Without one, the exception type picks status 2 or 3,
     * and the requested items are converted instead.
     */
    private DeploymentManagerValidationResult getDeploymentManagerValidationResult(ValidationResult result,
    																			   DeployItem[] deployItems,
                                                                                   Exception e,
                                                                                   boolean isDuringValidation) {
        final DeploymentManagerValidationResult mgrValidationResult = new DeploymentManagerValidationResult();
        if (result != null) {
            // The offline-phase flag is copied even when validation failed.
            mgrValidationResult.setOfflineScheduled(result.isOfflinePhaseScheduled());
            if (result.isOfflinePhaseScheduled()) {
                getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0051"); //$NON-NLS-1$
            } else {
                getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0052"); //$NON-NLS-1$
            }

        	DeployItem[] sortedItems = null;
        	DeployItem[] unSortedItems = null;
            ValidationStatus status = result.getValidationStatus();
            // Only a successful validation provides the sorted list; otherwise the unsorted batch
            // items are used.
            if (ValidationStatus.SUCCESS.equals(status)) {
            	sortedItems = result.getSortedDeploymentBatchItems();
            	trc.debug(this.getClass(), "getSortedDeploymentBatchItems returned {0}", sortedItems == null ? null : Arrays.asList(sortedItems));
            } else {
               	unSortedItems = result.getDeploymentBatchItems();
            	trc.debug(this.getClass(), "getDeploymentBatchItems returned {0}", unSortedItems == null ? null : Arrays.asList(unSortedItems));
            }

            // re-sort the deploy items from the DC, keeping only the requested ones
            DeployItem[] filtredDeployItems = filterDeployItems(sortedItems == null ? unSortedItems : sortedItems, deployItems);
            // hasError is true when any top-level item, after merging its children, ends with
            // status 3.
            boolean hasError = updateDeployItemsValidationStatus(mgrValidationResult, filtredDeployItems);
            // With ERROR, status 3 is set when an item failed or isDuringValidation is true, and 2
            // otherwise. validateList always passes true, so an ERROR status from it always gives
            // 3.
            if (ValidationStatus.ERROR.equals(status)) {
                if (hasError || isDuringValidation) {
                	getTracer().error(this.getClass(), "{0}: overall status {1}, description {2}",
                			new Object[] {"getDeploymentManagerValidationResult", //$NON-NLS-1$
                			status.toString(),
                			"N/A"}); //$NON-NLS-1$
                	getLogger().error(this.getClass(), "msg.tools.deploymentmgr.710.0054", dcFacade.getDCLogPath()); //$NON-NLS-1$
                	mgrValidationResult.addMessage(getMessageTextE("msg.tools.deploymentmgr.710.0054", //$NON-NLS-1$
                			new String[] {dcFacade.getDCLogPath()}));
                	mgrValidationResult.setStatus(3);
                } else {
                	getTracer().warning(this.getClass(), "{0}: overall status {1}, description {2}",
                			"getDeploymentManagerValidationResult", //$NON-NLS-1$
                			dcFacade.getDCLogPath());
                	getLogger().warning(this.getClass(), "msg.tools.deploymentmgr.710.0055", dcFacade.getDCLogPath()); //$NON-NLS-1$
                	mgrValidationResult.addMessage(getMessageTextE("msg.tools.deploymentmgr.710.0055", //$NON-NLS-1$
                			new String[] {dcFacade.getDCLogPath()}));
                	mgrValidationResult.setStatus(2);
                }
            } else if (ValidationStatus.SUCCESS.equals(status)) {
            	getTracer().info(this.getClass(), "{0}: overall status {1}, description {2}",
            			new Object[] {"getDeploymentManagerValidationResult", //$NON-NLS-1$
            			status.toString(),
            			"N/A"}); //$NON-NLS-1$
            	getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0056", dcFacade.getDCLogPath()); //$NON-NLS-1$
                mgrValidationResult.setStatus(1);
            } else {
            	// Any status other than ERROR or SUCCESS, including null, is reported as a warning
            	// (2).
            	getTracer().warning(this.getClass(), "{0}: overall status {1}, description {2}",
            			new Object[] {"getDeploymentManagerValidationResult", //$NON-NLS-1$
            			status != null ? status.toString() : "N/A",
            			"N/A"}); //$NON-NLS-1$
            	getLogger().warning(this.getClass(), "msg.tools.deploymentmgr.710.0055", dcFacade.getDCLogPath()); //$NON-NLS-1$
                mgrValidationResult.setStatus(2);
            }
        } else {
        	getTracer().error(this.getClass(), "{0}: overall status {1}, description {2}",
        			new Object[] {"getDeploymentManagerValidationResult", //$NON-NLS-1$
        			ValidationStatus.ERROR.toString(),
        			e != null ? e.getLocalizedMessage() : "N/A"}); //$NON-NLS-1$
        	// With no result, a CRC failure or an all-already-deployed batch counts as a warning
        	// (2); every other exception, or a null one, gives 3.
        	if (e instanceof CrcValidationException) {
            	getLogger().warning(this.getClass(), "msg.tools.deploymentmgr.710.0055", dcFacade.getDCLogPath()); //$NON-NLS-1$
            	mgrValidationResult.setStatus(2);
        	} else if (e instanceof AllItemsAlreadyDeployedValidaionException) {
        		getLogger().warning(this.getClass(), "msg.tools.deploymentmgr.710.0055", dcFacade.getDCLogPath()); //$NON-NLS-1$
            	mgrValidationResult.setStatus(2);
        	} else {
        		getLogger().error(this.getClass(), "msg.tools.deploymentmgr.710.0054", dcFacade.getDCLogPath()); //$NON-NLS-1$
        		mgrValidationResult.setStatus(3);
        	}

            if (e != null) {
            	mgrValidationResult.addMessage(new MessageText(e.getLocalizedMessage()));
            }
            // Here the requested items are converted as given, in their original order, because
            // the controller returned none.
            updateDeployItemsValidationStatus(mgrValidationResult, deployItems);
        }
        return mgrValidationResult;
    }

    /**
     * Returns the controller's items in controller order, keeping only those whose archive path
     * matches a requested item. For example, requested [b.sca, a.sda] and controller order [a.sda,
     * x.sda, b.sca] give [a.sda, b.sca]. A null controller list gives an empty array.
     */
    private DeployItem[] filterDeployItems(DeployItem[] sortedItems, DeployItem[] realItems) {
		// The TreeSet compares absolute archive paths, so two requested items with the same path
		// count once, and any item without an archive makes getArchive() return null and throws
		// NullPointerException.
		Set realItemSet = new TreeSet(new Comparator() {
			public int compare(Object o1, Object o2) {
				String key1 = ((DeployItem) o1).getArchive().getAbsolutePath();
				String key2 = ((DeployItem) o2).getArchive().getAbsolutePath();
				return key1.compareTo(key2);
			}
		});
		realItemSet.addAll(Arrays.asList(realItems));

		trc.debug(this.getClass(), "Sorted list of deploy items:");
    	List sortedRealItems = new ArrayList(realItems.length);
		for (int i = 0; sortedItems != null && i < sortedItems.length; i++) {
			if (realItemSet.contains(sortedItems[i])) {
				sortedRealItems.add(sortedItems[i]);
				trc.debug(this.getClass(), "  {0}/{1} {2}", new Object[] {sortedItems[i].getSdu().getVendor(), sortedItems[i].getSdu().getName(), sortedItems[i].getArchive()});
			}
		}
		// The result may hold the same path twice when the controller lists it twice, because only
		// membership is checked, not how often a path appears.
		return (DeployItem[]) sortedRealItems.toArray(new DeployItem[0]);
	}

	/**
	 * Converts validation items into item results on the given result and reports whether any
	 * top-level item ends with status 3. A null or empty array sets no item results and returns
	 * false.
	 */
	private boolean updateDeployItemsValidationStatus(DeploymentManagerValidationResult mgrValidationResult, DeployItem[] deployItems) {
    	boolean hasErrors = false;
        if (deployItems != null && deployItems.length > 0) {
            DeploymentManagerItemResult[] itemResults = new DeploymentManagerItemResult[deployItems.length];
            for (int i = 0, itemCount = deployItems.length; i < itemCount; i++) {
                DeploymentManagerItemResult itemResult = createItemValidationResult(deployItems[i], false);
                DeployItem[] subitems = deployItems[i].getContainedDeployItems();
                if (subitems != null) {
                    for (int j = 0; j < subitems.length; j++) {
                        DeploymentManagerItemResult subitemResult = createItemValidationResult(subitems[j], true);
                        itemResult.updateSeverity(subitemResult.getStatus());

                        // Unlike the deployment path, every child's descriptions are copied,
                        // including those of successful children.
                        itemResult.addDescriptions(subitemResult.getDescriptions());

                        if(subitemResult.getDetailedStatus()==5 ||
                           subitemResult.getDetailedStatus()==12){

                            final Sdu sdu = subitems[j].getSdu();
                            if (sdu != null) {
                                if(sdu.getCsnComponent()!=null && !sdu.getCsnComponent().trim().equals("")){ //$NON-NLS-1$
                                    MessageText csnComponent = new MessageText(
                                        MessageProvider.getMessage("msg.tools.deploymentmgr.710.0108", new String[] {
                                                subitems[j].getSdu().getCsnComponent() }));
                                    itemResult.addDescription(csnComponent);
                                }
                            }
                        }



					}
				}
                // Checked after all children are merged, so a child error that updateSeverity
                // raises to status 3 counts here.
                hasErrors |= itemResult.getStatus() == 3;
                if (dcFacade.getDCLogPath() != null) {
                    itemResult.addDescription(MessageProvider.getMessageText("msg.tools.deploymentmgr.710.0012", //$NON-NLS-1$
                    		new String[] { dcFacade.getDCLogPath() }));
                }

				itemResults[i] = itemResult;
			}
			mgrValidationResult.setItemResults(itemResults);
		}
		return hasErrors;
	}

	/**
	 * Delegates to ItemValidationResultFactory with this manager's logger and tracer.
	 */
	private DeploymentManagerItemResult createItemValidationResult(DeployItem deployItem, boolean child) {
		return ItemValidationResultFactory.createItemValidationResult(deployItem, child, getLogger(), getTracer());
	}

	private void clearLastUndeploymentResult() {
        lastUndeploymentResult = new DeploymentManagerUndeploymentResult();
    }

    /**
     * Builds lastUndeploymentResult from a controller result. It adds a description message when
     * the result has one, maps ERROR, WARNING and SUCCESS to 3, 2 and 1 (anything else to 2), and
     * appends the summary with the log path. It then notifies UNDEPLOY observers and converts the
     * result's items. With no result, status 3 is set and the requested items are converted.
     */
    private void updateLastUndeploymentResult(UndeployResult result, UndeployItem[] undeployItems, Exception undeploymentException) {
        if (result != null) {
            String undeploymentResultDescription = result.getDescription();
            final boolean hasDescription = undeploymentResultDescription != null
											&& undeploymentResultDescription.trim().length() > 0;
            // A blank or null description is neither logged nor added as a message.
            if (hasDescription) {
            	getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.00331", undeploymentResultDescription); //$NON-NLS-1$
            	addUndeploymentMessage("msg.tools.deploymentmgr.710.00331", new String[]{undeploymentResultDescription});
            }
            UndeployResultStatus status = result.getUndeployStatus();
            String message = null;
            if (UndeployResultStatus.ERROR.equals(status)) {
            	getTracer().error(this.getClass(), "{0}: overall status {1}, description {2}",
            			new Object[] {"updateLastUndeploymentResult", //$NON-NLS-1$
            			status.toString(),
            			undeploymentResultDescription});
            	getLogger().error(this.getClass(), "msg.tools.deploymentmgr.710.0033", dcFacade.getDCLogPath()); //$NON-NLS-1$
            	lastUndeploymentResult.setStatus(3);
            	message = "msg.tools.deploymentmgr.710.0033"; //$NON-NLS-1$
            } else if (UndeployResultStatus.WARNING.equals(status)) {
            	getTracer().warning(this.getClass(), "{0}: overall status {1}, description {2}",
            			new Object[] {"updateLastUndeploymentResult", //$NON-NLS-1$
            			status.toString(),
            			undeploymentResultDescription});
            	getLogger().warning(this.getClass(), "msg.tools.deploymentmgr.710.0035", dcFacade.getDCLogPath()); //$NON-NLS-1$
            	lastUndeploymentResult.setStatus(2);
            	message = "msg.tools.deploymentmgr.710.0035"; //$NON-NLS-1$
            } else if (UndeployResultStatus.SUCCESS.equals(status)) {
            	getTracer().info(this.getClass(), "{0}: overall status {1}, description {2}",
            			new Object[] {"updateLastUndeploymentResult", //$NON-NLS-1$
            			status.toString(),
            			undeploymentResultDescription});
            	getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.0036", dcFacade.getDCLogPath()); //$NON-NLS-1$
                lastUndeploymentResult.setStatus(1);
                message = "msg.tools.deploymentmgr.710.0036"; //$NON-NLS-1$
            } else {
            	message = "msg.tools.deploymentmgr.710.0035"; //$NON-NLS-1$
            	getTracer().warning(this.getClass(), "{0}: overall status {1}, description {2}",
            			new Object[] {"updateLastUndeploymentResult", //$NON-NLS-1$
            			status != null ? status.toString() : "N/A",
            			undeploymentResultDescription});
            	getLogger().warning(this.getClass(), "msg.tools.deploymentmgr.710.0035", dcFacade.getDCLogPath()); //$NON-NLS-1$
            	lastUndeploymentResult.setStatus(2);
            	// For an unrecognised status the requested items are converted here and then again
            	// from the result's items further down, so setItemResults is called twice in this
            	// case.
            	updateUndeployItemsStatus(undeployItems);
            }
            // Every non-null result gets exactly one summary message with the log path, after the
            // optional description message.
            addUndeploymentMessage(message, new String[]{dcFacade.getDCLogPath()});
            notifyResultObservers(result);
            // Uses the controller's items; for a null or empty array updateUndeployItemsStatus
            // leaves the item results untouched.
            updateUndeployItemsStatus(result.getUndeployItems());
        } else {
        	getTracer().error(this.getClass(), "{0}: overall status {1}, description {2}",
        			new Object[] {"updateLastUndeploymentResult", //$NON-NLS-1$
        			UndeployResultStatus.ERROR.toString(),
        			undeploymentException != null ? undeploymentException.getLocalizedMessage() : "N/A"});
        	getLogger().error(this.getClass(), "msg.tools.deploymentmgr.710.0033", dcFacade.getDCLogPath()); //$NON-NLS-1$
            // Observers are not notified without a controller result; the exception message is
            // added only when an exception was passed.
            lastUndeploymentResult.setStatus(3);
            if (undeploymentException != null) {
                lastUndeploymentResult.addMessage(new MessageText(undeploymentException.getLocalizedMessage()));
            }
            updateUndeployItemsStatus(undeployItems);
        }
    }

    private void addUndeploymentMessage(String message, String[] params) {
    	addUndeploymentMessage(message, params, null);
    }

    /**
     * Adds the formatted message to itemResult when given, otherwise to the overall undeployment
     * result. A missing message text is logged and nothing is added.
     */
    private void addUndeploymentMessage(String message, String[] params, DeploymentManagerItemResult itemResult) {
		try {
			if (itemResult != null) {
				itemResult.addDescription(IP.getIP().getMessageTextE(message, params));
			} else {
				lastUndeploymentResult.addMessage(IP.getIP().getMessageTextE(message, params));
			}
		} catch (MissingInfoException e) {
			getLogger().error(this.getClass(), e);
		}
	}

	/**
	 * Converts controller undeploy items into item results with name, vendor, status, detailed
	 * status, a log entry and one description. The same three parameters, vendor, name and
	 * controller description, fill every message.
	 */
	private void updateUndeployItemsStatus(UndeployItem[] undeployItems) {
        if (undeployItems != null && undeployItems.length > 0) {
            DeploymentManagerItemResult[] itemResults = new DeploymentManagerItemResult[undeployItems.length];
            for (int i = 0, itemCount = undeployItems.length; i < itemCount; i++) {
                final DeploymentManagerItemResult itemResult = new DeploymentManagerItemResult();
                itemResult.setComponentName(undeployItems[i].getName());
                itemResult.setComponentVendor(undeployItems[i].getVendor());
                final String undeploymentResultDescription = undeployItems[i].getDescription();
                final UndeployItemStatus status = undeployItems[i].getUndeployItemStatus();
                String message = null;
                getTracer().debug(this.getClass(), "{0}: component {1}/{2} - detailed status {3}, description {4}",
                		new Object[] {"updateUndeployItemsStatus", //$NON-NLS-1$
                		undeployItems[i].getVendor(),
                		undeployItems[i].getName(),
                		status != null ? status.toString() : "N/A", //$NON-NLS-1$
            			undeploymentResultDescription});
				// Undeploy status mapping (status/detailed): ABORTED 3/5, PREREQUISITE_VIOLATED
				// 3/12, SKIPPED 3/2, WARNING 2/4, NOT_SUPPORTED 2/8, NOT_DEPLOYED 2/6, ADMITTED
				// 2/7, SUCCESS 1/3, INITIAL 2/1, and anything else 2/0.
				if (UndeployItemStatus.ABORTED.equals(status)) {
					message = "msg.tools.deploymentmgr.710.00371"; //$NON-NLS-1$
					itemResult.setStatus(3);
					itemResult.setDetailedStatus(5);
					getLogger().error(this.getClass(), message,
							new Object[] {
										itemResult.getComponentVendor(),
	    								itemResult.getComponentName(),
	    								undeploymentResultDescription});
				} else if (UndeployItemStatus.PREREQUISITE_VIOLATED.equals(status)) {
					message = "msg.tools.deploymentmgr.710.00372";
					itemResult.setStatus(3);
					itemResult.setDetailedStatus(12);
					getLogger().error(this.getClass(), message,
							new Object[] {
										itemResult.getComponentVendor(),
	    								itemResult.getComponentName(),
	    								undeploymentResultDescription});
				} else if (UndeployItemStatus.SKIPPED.equals(status)) {
					message = "msg.tools.deploymentmgr.710.00373";
					itemResult.setStatus(3);
					itemResult.setDetailedStatus(2);
					getLogger().error(this.getClass(), message,
							new Object[] {
										itemResult.getComponentVendor(),
	    								itemResult.getComponentName(),
	    								undeploymentResultDescription});
				} else if (UndeployItemStatus.WARNING.equals(status)) {
					message = "msg.tools.deploymentmgr.710.00374";
					itemResult.setStatus(2);
					itemResult.setDetailedStatus(4);
					getLogger().warning(this.getClass(), message,
							new Object[] {
										itemResult.getComponentVendor(),
	    								itemResult.getComponentName(),
	    								undeploymentResultDescription});
				} else if (UndeployItemStatus.NOT_SUPPORTED.equals(status)) {
					message = "msg.tools.deploymentmgr.710.00375";
					itemResult.setStatus(2);
					itemResult.setDetailedStatus(8);
					getLogger().warning(this.getClass(), message,
							new Object[] {
										itemResult.getComponentVendor(),
	    								itemResult.getComponentName(),
	    								undeploymentResultDescription});
				} else if (UndeployItemStatus.NOT_DEPLOYED.equals(status)) {
					message = "msg.tools.deploymentmgr.710.00376";
					itemResult.setStatus(2);
					itemResult.setDetailedStatus(6);
					getLogger().warning(this.getClass(), message,
							new Object[] {
										itemResult.getComponentVendor(),
	    								itemResult.getComponentName(),
	    								undeploymentResultDescription});
				} else if (UndeployItemStatus.ADMITTED.equals(status)) {
					// Unlike deployment, where ADMITTED counts as error, here it counts as warning
					// and is logged at info level.
					message = "msg.tools.deploymentmgr.710.00377";
					itemResult.setStatus(2);
					itemResult.setDetailedStatus(7);
					getLogger().info(this.getClass(), message,
							new Object[] {
										itemResult.getComponentVendor(),
										itemResult.getComponentName(),
										undeploymentResultDescription});
				} else if (UndeployItemStatus.SUCCESS.equals(status)) {
					message = "msg.tools.deploymentmgr.710.00378";
					itemResult.setStatus(1);
					itemResult.setDetailedStatus(3);
					getLogger().info(this.getClass(), message,
							new Object[] {
										itemResult.getComponentVendor(),
										itemResult.getComponentName(),
										undeploymentResultDescription});
				} else if (UndeployItemStatus.INITIAL.equals(status)) {
					// INITIAL and unknown statuses reuse the WARNING message ID and differ only in
					// detailed status (1 and 0).
					message = "msg.tools.deploymentmgr.710.00374";
					itemResult.setStatus(2);
					itemResult.setDetailedStatus(1);
					getLogger().warning(this.getClass(), message,
							new Object[] {
										itemResult.getComponentVendor(),
										itemResult.getComponentName(),
										undeploymentResultDescription});
				} else {
					message = "msg.tools.deploymentmgr.710.00374";
					itemResult.setStatus(2);
					itemResult.setDetailedStatus(0);
					getLogger().warning(this.getClass(), message,
							new Object[] {
										itemResult.getComponentVendor(),
										itemResult.getComponentName(),
										undeploymentResultDescription});
				}

				// The description goes onto the item result itself rather than onto the overall
				// undeployment messages.
				addUndeploymentMessage(message,
						new String[] {
								itemResult.getComponentVendor(),
								itemResult.getComponentName(),
								undeploymentResultDescription},
						itemResult);

                itemResults[i] = itemResult;
            }
            lastUndeploymentResult.setItemResults(itemResults);
        }
    }

    /**
     * Translates each filter name into software-type batch filters on the processor. JDDSCHEMA and
     * DBSC each add two filters, a plain one and a core one; SL-SDA and ESRTPZ each add one
     * CONTENT filter. Any other name is ignored.
     */
    private void addDeploymentFilters(DeployProcessor dp, List filters) throws DeployClientNotConnectedException {

    	BatchFilterFactory bff = dcFacade.getBatchFilterFactory();
    	ModelFactory mf = dcFacade.getModelFactory();

    	Iterator it = filters.iterator();
        while (it.hasNext()) {
        	// The raw list is cast element by element, so a non-String entry throws
        	// ClassCastException and the exception reaches deployList's general wrapper.
        	String filter = (String)it.next();
        	// The names are compared case-sensitively, so "jddschema" matches no branch and adds
        	// nothing.
        	if("JDDSCHEMA".equals(filter)) //$NON-NLS-1$
        	{
        		dp.addBatchFilter(bff.createSoftwareTypeBatchFilter(
        				mf.createSoftwareType("JDDSCHEMA", "JDDSCHEMA"))); //$NON-NLS-1$ //$NON-NLS-2$
        		dp.addBatchFilter(bff.createSoftwareTypeBatchFilter(
        				mf.createSoftwareType("JDDSCHEMA", "core", "JDDSCHEMA - CORE"))); //$NON-NLS-1$ //$NON-NLS-2$
        	}
        	else if ("DBSC".equals(filter)) //$NON-NLS-1$
        	{
        		dp.addBatchFilter(bff.createSoftwareTypeBatchFilter(
        				mf.createSoftwareType("DBSC", "DBSC"))); //$NON-NLS-1$ //$NON-NLS-2$
        		dp.addBatchFilter(bff.createSoftwareTypeBatchFilter(
        				mf.createSoftwareType("DBSC", "core", "DBSC - CORE"))); //$NON-NLS-1$ //$NON-NLS-2$
        	}
        	else if ("SL-SDA".equals(filter)) //$NON-NLS-1$
        	{
        		dp.addBatchFilter(bff.createSoftwareTypeBatchFilter(
        				mf.createSoftwareType("CONTENT", "SL-SDA", "SL-SDA"))); //$NON-NLS-1$ //$NON-NLS-2$
        	}
        	else if ("ESRTPZ".equals(filter)) //$NON-NLS-1$
        	{
        		dp.addBatchFilter(bff.createSoftwareTypeBatchFilter(
        				mf.createSoftwareType("CONTENT", "ESRTPZ", "ESRTPZ"))); //$NON-NLS-1$ //$NON-NLS-2$
        	}
        }
    }

    private void setDeploymentWorkflowStrategy(DeployProcessor deployProcessor) {
        int workflow = getDeploymentManagerProperties().getDeployWorkflow();
        // Only the value 1 selects SAFETY; 0 and every other value select NORMAL.
        DeployWorkflowStrategy strategy  = workflow == 1
        	? DeployWorkflowStrategy.SAFETY
        	: DeployWorkflowStrategy.NORMAL;
        deployProcessor.setDeployWorkflowStrategy(strategy);
        getLogger().info(this.getClass(), "msg.tools.deploymentmgr.710.00280", strategy); //$NON-NLS-1$
    }

    /**
	 * Adds a new deployment result observer to the deployment manager. The observer is notified if there are some
	 * events. All registered observers should implement the {@link DeploymentResultObserverIF} interface.
	 * @param observer the observer to be added to the list of the observers
	 */
    private void addDeploymentResultObserver(DeploymentResultObserverIF observer) {
		this.deploymentResultObservers.add(observer);
	}

    /**
     * Method that notifies the observers registered for the current event
     * with the deploy result.
     *
     * @param deployResult detailed deployment result
     */
    private void notifyDeploymentResultObservers(DeployResult deployResult) {
        // Only observers registered for DEPLOY receive deploy results; since the list holds at
        // most one observer, an UNDEPLOY collector left by getUndeployProcessor receives nothing.
        for (DeploymentResultObserverIF observerIF : this.deploymentResultObservers) {
            if (observerIF.getAction().equals(DeploymentStatisticsConstants.DC_ACTION.DEPLOY))
                observerIF.process(deployResult);
        }
    }

    /**
     * Mirror of notifyDeploymentResultObservers for undeploy results, delivered only to observers
     * whose action is UNDEPLOY.
     */
    private void notifyResultObservers(UndeployResult undeployResult) {
        for (DeploymentResultObserverIF observerIF : this.deploymentResultObservers) {
            if (observerIF.getAction().equals(DeploymentStatisticsConstants.DC_ACTION.UNDEPLOY))
                observerIF.process(undeployResult);
        }
    }

    /**
     * Formats a message by ID; when the text is missing, the problem is logged and null is
     * returned, and callers pass that null on to addMessage or addDescription.
     */
    private MessageText getMessageTextE(String messageId, String[] params) {
        try {
            return IP.getIP().getMessageTextE(messageId, params);
        } catch (MissingInfoException e) {
            getLogger().error(this.getClass(), e);
        }
        return null;
    }

	/**
	 * The listener is attached to the shared undeployMonitor, which every undeploy processor is
	 * given, so it receives events from all later undeployList calls.
	 */
	public void addUndeploymentListener(UndeploymentListenerIF listener) {
		this.undeployMonitor.addUndeploymentObserver(listener);
	}

	/**
	 * Returns false for a null component or one without name or vendor, without contacting the
	 * controller. Unlike the other public operations it neither connects nor releases the facade,
	 * so it depends on the facade's current state.
	 */
	public boolean isDeployedComponent(ManagedComponentIF component) throws DeploymentManagerValidationException {
		if (component != null && component.getName() != null && component.getVendor() != null) {
			try {
				// Each of the three failures is wrapped in the same validation exception carrying
				// the full component name.
				return isExistComponent(component.getVendor(), component.getName());
       		} catch (RepositoryExplorerException e) {
       			throw new DeploymentManagerValidationException("msg.tools.deploymentmgr.710.00531", //$NON-NLS-1$
                		new String[] { component.getFullComponentName() }, e);
            } catch (ConnectionException e) {
            	throw new DeploymentManagerValidationException("msg.tools.deploymentmgr.710.00531", //$NON-NLS-1$
                		new String[] { component.getFullComponentName() }, e);
            } catch (DeployClientNotConnectedException e) {
            	throw new DeploymentManagerValidationException("msg.tools.deploymentmgr.710.00531", //$NON-NLS-1$
                        new String[] { component.getFullComponentName() }, e);
            }
		}
		return false;
	}

    /**
     * Scans the overall messages for the three summary messages by comparing short texts
     * case-insensitively. An error summary sets 0; a warning or success summary sets its code only
     * when that code is lower than the current one.
     */
    private int checkLastDeploymentMsg() {
        int msgCode = NO_MESSAGE;
        for (MessageText mes : lastDeploymentResult.getMessages()) {
            // The formatted text is looked up again for every message in the list.
            if(mes.getShort().equalsIgnoreCase(MessageProvider.getMessageText("msg.tools.deploymentmgr.710.0024").getShort())) //$NON-NLS-1$
                msgCode = MESSAGE_ERROR;

            if(mes.getShort().equalsIgnoreCase(MessageProvider.getMessageText("msg.tools.deploymentmgr.710.0025").getShort()) && MESSAGE_WARNING<msgCode) //$NON-NLS-1$
                msgCode = MESSAGE_WARNING;

            if(mes.getShort().equalsIgnoreCase(MessageProvider.getMessageText("msg.tools.deploymentmgr.710.0026").getShort()) && MESSAGE_SUCCESS<msgCode) //$NON-NLS-1$
                msgCode = MESSAGE_SUCCESS;
        }
        // Returns NO_MESSAGE when the list is empty or the loop sets no code.
        return msgCode;
    }

	@Override
	public void setLogger(LoggerIF logger) {
		// Forwards the logger to the facade as well, so facade log output follows the same logger.
		super.setLogger(logger);
        // dcFacade is assigned only after super(...) returns, so a call that arrives during
        // superclass construction finds it null and is not forwarded.
        if (this.dcFacade != null) {
        	this.dcFacade.setLogger(logger);
        }
	}

	/**
	 * Undeploy counterpart of the prerequisite strategy: property 1 stops and 0 skips dependents;
	 * other values leave the processor unchanged.
	 */
	private void setPrerequisiteCheckErrorStrategy(UndeployProcessor undeployProcessor) {
        switch (getDeploymentManagerProperties().getPrerequisiteCheckErrorStrategy()) {
        case 1:
        	undeployProcessor.setErrorStrategy(ErrorStrategyAction.PREREQUISITES_CHECK_ACTION,
                    ErrorStrategy.ON_ERROR_STOP);
            break;
        case 0:
        	undeployProcessor.setErrorStrategy(ErrorStrategyAction.PREREQUISITES_CHECK_ACTION,
                    ErrorStrategy.ON_ERROR_SKIP_DEPENDING);
            break;
        default:
            break;
        }
    }

	/**
	 * Changes only the facade's credentials, without connecting and without updating the stored
	 * properties, unlike login, which verifies them first and then stores them.
	 */
	public void setAdminUserCredentials(String userName, String password) {
		if (this.dcFacade != null) {
          this.dcFacade.setUsername(userName);
          this.dcFacade.setPassword(password);
		}
	}

}
