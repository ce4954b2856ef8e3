package com.sap.sdt.jspm.deployment.order.exec;

import com.sap.sdt.trace.LoggingEnabledIF;

/**
 * Implemented by every deployment order action executor; logger access comes from
 * LoggingEnabledIF.
 */
public interface ActionExecIF extends LoggingEnabledIF
{

    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/order/exec/ActionExecIF.java#1 $";
    
    /**
     * This method is used to execute the action. The method must be overwritten by the children.
     *
     * @throws DeploymentOrderExecException if an error occurs during the action execution.
     */
    public void execute() throws DeploymentOrderExecException;
}
