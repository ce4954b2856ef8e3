/*
 * Base state for action executors: the deployment order action, its execution properties, a logger
 * and a tracer, which subclasses read through protected fields and getters. The constructor stores
 * only the action and properties, so a subclass sets the logger afterwards.
 */
package com.sap.sdt.jspm.deployment.order.exec;

import com.sap.sdt.jspm.deployment.order.DeploymentOrderActionIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

public abstract class AbstractActionExec implements ActionExecIF,MsgIdConstants
{

    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/order/exec/AbstractActionExec.java#1 $";
    
    protected DeploymentOrderActionIF action = null;
    protected DeploymentOrderExecProperties properties;
    protected LoggerIF logger  = null;
    /**
     * Fetched from TracerAdmin when each executor is constructed; subclasses hand it to the
     * helpers they create.
     */
    protected TracerIF      trc       = TracerAdmin.getTracer();
 
    /** Constructor
    */
    public AbstractActionExec (DeploymentOrderActionIF action, DeploymentOrderExecProperties properties)
    {
        this.action = action;
        this.properties = properties;
    }
    
    /**
    * Set the logger for the current class.
    * @param   logger
    */
    public void setLogger(LoggerIF logger)
    {
        // The logger stays null until this is called.
        this.logger = logger;
    }

    /**
     * Get the Logger of this class.
     * @return the logger
     */
    public LoggerIF getLogger()
    {   
        return logger;
    }
    
    protected DeploymentOrderExecProperties getProperties()
    {
        return properties;
    }
    
}
