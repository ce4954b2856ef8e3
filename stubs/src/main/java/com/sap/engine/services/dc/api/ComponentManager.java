// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.ComponentManager), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr.DeploymentControllerFacade). Gives the processors and factories of a client.
package com.sap.engine.services.dc.api;

import com.sap.engine.services.dc.api.archive_mng.ArchiveManager;
import com.sap.engine.services.dc.api.deploy.DeployException;
import com.sap.engine.services.dc.api.deploy.DeployProcessor;
import com.sap.engine.services.dc.api.explorer.RepositoryExplorerFactory;
import com.sap.engine.services.dc.api.filters.BatchFilterFactory;
import com.sap.engine.services.dc.api.model.ModelFactory;
import com.sap.engine.services.dc.api.params.ParamsException;
import com.sap.engine.services.dc.api.params.ParamsProcessor;
import com.sap.engine.services.dc.api.selfcheck.SelfCheckerException;
import com.sap.engine.services.dc.api.undeploy.UndeployException;
import com.sap.engine.services.dc.api.undeploy.UndeployProcessor;
import com.sap.engine.services.dc.api.validate.ValidateException;
import com.sap.engine.services.dc.api.validate.ValidateProcessor;

public class ComponentManager {

    private final DeployProcessor deployProcessor = new DeployProcessor();
    private final UndeployProcessor undeployProcessor = new UndeployProcessor();

    public DeployProcessor getDeployProcessor() throws ConnectionException, DeployException {
        return deployProcessor;
    }

    public UndeployProcessor getUndeployProcessor() throws ConnectionException, UndeployException {
        return undeployProcessor;
    }

    /** Validates with the settings of the client's deploy and undeploy processors. */
    public ValidateProcessor getValidateProcessor() throws ConnectionException, ValidateException {
        return new ValidateProcessor(deployProcessor, undeployProcessor);
    }

    public BatchFactory getBatchFactory() {
        return new BatchFactory();
    }

    public SettingsFactory getSettingsFactory() {
        return new SettingsFactory();
    }

    public ParamsProcessor getParamsProcessor() throws ConnectionException, ParamsException {
        return new ParamsProcessor();
    }

    public RepositoryExplorerFactory getRepositoryExplorerFactory() {
        return new RepositoryExplorerFactory();
    }

    public ArchiveManager getArchiveManager() throws SelfCheckerException, AuthenticationException, ConnectionException {
        return new ArchiveManager();
    }

    public BatchFilterFactory getBatchFilterFactory() {
        return new BatchFilterFactory();
    }

    public ModelFactory getModelFactory() {
        return new ModelFactory();
    }

    /** The stand-in supports every function asked for (batch validation). */
    public boolean isFunctionSupported(SupportedFunction function) throws ConnectionException {
        return function == SupportedFunction.BATCH_VALIDATION;
    }
}
