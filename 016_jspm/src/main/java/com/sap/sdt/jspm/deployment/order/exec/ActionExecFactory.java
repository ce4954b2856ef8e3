package com.sap.sdt.jspm.deployment.order.exec;

import com.sap.sdt.jspm.deployment.order.DeploymentOrderActionIF;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderActionType;
import com.sap.sdt.trace.LoggerIF;

class ActionExecFactory implements MsgIdConstants
{

    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/order/exec/ActionExecFactory.java#1 $";
    
    private static ActionExecFactory instance = null;
    
    /**
     * Instances are only obtained through getInstance.
     */
    private ActionExecFactory()
    {
    }
    
    /**
     * The single instance is created on the first call and reused afterwards.
     */
    static ActionExecFactory getInstance()
    {
        if(instance == null)
        {
            instance = new ActionExecFactory();
        }
        return instance;
    }
    
    /**
     * This method is used for creating the actual action exec (SequenceActionExec, JMTActionExec, ...) depending on the type of the received action.
     *
     * @param action DeploymentOrderActionIF
     * @param properties DeploymentOrderExecProperties
     * @param logger LoggerIF
     * @return ActionExecIF
     * @throws DeploymentOrderExecException
     */
    ActionExecIF getActionExec(DeploymentOrderActionIF action, DeploymentOrderExecProperties properties, LoggerIF logger) throws DeploymentOrderExecException
    {
        // Only SEQUENCE, JMT_MIGRATION, DEPLOY_BOOTSTRAP and CHECK_ONLINE_MIGRATION map to an executor. Any other type
        // raises exec.004 with the type name. The action type must not be null.
        if(action.getType().equals(DeploymentOrderActionType.SEQUENCE))
        {
           return new SequenceActionExec(action, properties, logger);
        }
        else if(action.getType().equals(DeploymentOrderActionType.JMT_MIGRATION))
        {
            return new JMTActionExec(action, properties, logger);
        }
        else if (action.getType().equals(DeploymentOrderActionType.DEPLOY_BOOTSTRAP))
        {
            return new DeployBootstrapActionExec(action, properties, logger);
        }
        else if (action.getType().equals(DeploymentOrderActionType.CHECK_ONLINE_MIGRATION))
        {
            return new AMCActionExec(action, properties, logger);
        }
        else
        {
            throw new DeploymentOrderExecException("msg.jspm.deployment.exec.004", new String[] {action.getType().toString()});
        }
    }
}
