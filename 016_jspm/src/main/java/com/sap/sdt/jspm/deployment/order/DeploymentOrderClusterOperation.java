/*
 * Turns the name/value parameters of one deployment order action into a cluster operation
 * described by a type, a target, a bootstrap mode and a bootstrap action. The constructor reads
 * all four values once, and the getters only return them. The logger and tracer are supplied
 * separately through their setters and are only stored.
 */
package com.sap.sdt.jspm.deployment.order;

import com.sap.sdt.jspm.deployment.deploy.engine.OperateClusterIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;

import java.util.Iterator;
import java.util.List;

/**
 * DeploymentOrderClusterOperation 
 */
public class DeploymentOrderClusterOperation implements
        DeploymentOrderClusterOperationIF, LoggingEnabledIF, MsgIdConstants,
        DeploymentOrderTraceIF {

    // RCS tag
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/order/DeploymentOrderClusterOperation.java#1 $";

    // DeploymentOrder cluster operation type
    private String type = null;

    // DeploymentOrder cluster operation target
    private String target = null;

    // DeploymentOrder cluster operation mode
    private OperateClusterIF.BootstrapModeEnum mode;

    // DeploymentOrder cluster operation action
    private OperateClusterIF.BootstrapActionEnum action;

    // logger 
    private LoggerIF logger = null;

    // tracer 
    private TracerIF tracer = null;

    /**
     * constructor
     * 
     * @param action
     *            cluster operation action
     */
    public DeploymentOrderClusterOperation(final DeploymentOrderActionIF action) {

        // Parameters are read in list order, so if a name appears twice the later value overwrites
        // the earlier one.
        List<DeploymentOrderActionParameterIF> parameters = action.getParameters();

        for (Iterator<DeploymentOrderActionParameterIF> iterator = parameters.iterator(); iterator.hasNext();) {

            DeploymentOrderActionParameterIF parameter = iterator.next();
            String name = parameter.getName();

            // Names match regardless of case, so "type" and "Type" both set the type. Names other
            // than these four are ignored, and any value that never appears stays null.
            if (name.equalsIgnoreCase("TYPE")) {
                type = parameter.getValue();
            } else if (name.equalsIgnoreCase("MODE")) {
                // Enum valueOf matches the constant name exactly, including case, and throws
                // IllegalArgumentException for an unknown name or NullPointerException for null,
                // which aborts construction.
                mode = OperateClusterIF.BootstrapModeEnum.valueOf(parameter.getValue());
            } else if (name.equalsIgnoreCase("ACTION")) {
                // The constructor parameter is also named action, so "this." is needed to store
                // the parsed bootstrap action in the field.
                this.action = OperateClusterIF.BootstrapActionEnum.valueOf(parameter.getValue());
            } else if (name.equalsIgnoreCase("TARGET")) {
                target = parameter.getValue();
            }
        }

    }

    /**
     * 
     * sets the logger
     * 
     * @param logger
     *            logger
     * 
     */
    public void setLogger(LoggerIF logger) {

        // The non-null condition goes to SDT.check before the logger is stored.
        SDT.check(logger != null, "logger!= null");
        this.logger = logger;
    }

    /**
     * 
     * gets logger
     * 
     * @return logger
     */
    public LoggerIF getLogger() {

        return logger;
    }

    /**
     * 
     * sets the tracer
     * 
     * @param tracer
     *            tracer
     * 
     */
    public void setTracer(TracerIF tracer) {

        // The tracer gets the same SDT.check guard before it is stored.
        SDT.check(tracer != null, "tracer!= null");
        this.tracer = tracer;
    }

    /**
     * 
     * gets tracer
     * 
     * @return tracer
     */
    public TracerIF getTracer() {

        return tracer;
    }

    /**
     * get action
     * 
     * @return action
     */

    public OperateClusterIF.BootstrapActionEnum getAction() {

        // Null when the source action had no ACTION parameter; mode, target and type behave the
        // same way.
        return action;
    }

    /**
     * get mode 
     *  
     * @return mode
     * 
     */
    public OperateClusterIF.BootstrapModeEnum getMode() {

        return mode;
    }

    /**
     * get target 
     *  
     * @return target
     * 
     */
    public String getTarget() {

        return target;
    }

    /**
     * get type 
     *  
     * @return type
     * 
     */
    public String getType() {

        return type;
    }

}
