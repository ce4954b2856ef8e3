/*
 * Runs one deployment-order action as an undeployment step. The constructor takes an input file
 * name from the action's parameters and resolves it against a configuration directory. execute
 * then passes that file's absolute path to the deployment manager's undeployList, logging before
 * and after. The logger and tracer start null and are set only through their setters. When no file
 * name was found, execute does nothing.
 */
package com.sap.sdt.jspm.deployment.order;

import com.sap.sdt.j2ee.tools.deploy.DeploymentException;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.TracerIF;

import java.io.File;
import java.util.List;

public class DeploymentOrderUndeploymentOperation implements
        DeploymentOrderUndeploymentOperationIF, LoggingEnabledIF,
        MsgIdConstants, DeploymentOrderTraceIF {

    private DeploymentOrderActionIF actionIF;
    private DeploymentManagerIF undeploymentTool;
    private File undeloymentFile;

    private LoggerIF logger = null;
    private TracerIF tracer = null;

    public DeploymentOrderUndeploymentOperation(DeploymentOrderActionIF action,
            DeploymentManagerIF undeploymentTool, File configDir) {
        this.actionIF = action;
        this.undeploymentTool = undeploymentTool;
        String fileName = null;

        List<DeploymentOrderActionParameterIF> parameters = action.getParameters();
        // Parameter names are compared ignoring case with the literal "INPUT_FILE_PARAM". If
        // several match, the last value wins; if none matches, fileName stays null.
        for (DeploymentOrderActionParameterIF parameter : parameters) {
            String name = parameter.getName();
            if (name.equalsIgnoreCase("INPUT_FILE_PARAM")) {
                fileName = parameter.getValue();
            }
        }
        // undeploy only if an undeployment file has been provided
        if (fileName != null) {
            // The file name is taken relative to configDir.
            this.undeloymentFile = new SdtFile(configDir, fileName);
            ((SdtFile) undeloymentFile).setLogger(logger);
        }

    }

    public DeploymentOrderActionIF getActionIF() {
        return this.actionIF;
    }

    public LoggerIF getLogger() {
        return this.logger;
    }

    public TracerIF getTracer() {
        return this.tracer;
    }

    public DeploymentManagerIF getUndeploymentTool() {
        return this.undeploymentTool;
    }

    public void setActionIF(DeploymentOrderActionIF actionIF) {
        this.actionIF = actionIF;
    }

    public void setLogger(LoggerIF logger) {
        this.logger = logger;
    }

    public void setTracer(TracerIF tracer) {
        this.tracer = tracer;
    }

    public void setUndeploymentTool(DeploymentManagerIF undeploymentTool) {
        this.undeploymentTool = undeploymentTool;
    }

    public File getUndeploymentFile() {
        return this.undeloymentFile;
    }

    public String getUndeploymentPath() {
        // Callers get an empty string instead of null when there is no file.
        return undeloymentFile != null ? undeloymentFile.getAbsolutePath() : "";
    }

    public void execute() throws DeploymentOrderUndeploymentException {
        try {
            if (undeloymentFile != null) {
                // setLogger must have been called before execute whenever a file is present,
                // because getLogger returns a field that starts null.
                getLogger().info(
                        getClass(),
                        MSG_DEPLOY_012, getUndeploymentPath());
                this.undeploymentTool.undeployList(getUndeploymentPath());
                getLogger().info(getClass(), MSG_DEPLOY_013,
                        getUndeploymentPath());
            }
        } catch (DeploymentException e) {
            getLogger().error(getClass(), e);
            DeploymentOrderUndeploymentException newEx = 
                new DeploymentOrderUndeploymentException(MSG_DEPLOY_014, new String[] { getUndeploymentPath() });
            newEx.addChild(e);
            throw newEx;
        }

    }
}
