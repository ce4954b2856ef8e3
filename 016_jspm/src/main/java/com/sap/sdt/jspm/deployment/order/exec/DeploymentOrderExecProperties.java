package com.sap.sdt.jspm.deployment.order.exec;

import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.util.parse.MacroProviderIF;

import java.util.Map;

/**
 * This class contains all properties needed by the actions to execute their operations
 *
 */
class DeploymentOrderExecProperties {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/order/exec/DeploymentOrderExecProperties.java#1 $";
    
    /**
     * Values in this map are looked up by string keys such as "J2EE_DATA_MODEL",
     * "JUMP_DATA_MODEL", "CONFIGDIR", "OSCODE" and "DBCODE", and each caller casts them itself. A
     * key that is not present yields null.
     */
    private Map operationInfo = null;
    private MacroProviderIF macroProvider = null;
    private DeploymentQueueIF queue = null;
    
    /**
     * Constructor of the class
     * 
     * @param operationInfo The map containing all parameters and operation information
     * @param macroProvider the macro provider used for macro substitution
     * @param queue the deployment queue
     */
    public DeploymentOrderExecProperties(Map operationInfo, MacroProviderIF macroProvider, DeploymentQueueIF queue) {
        // The map is kept by reference, so entries the caller adds or changes after construction
        // are seen by the actions.
        this.operationInfo = operationInfo;
        this.macroProvider = macroProvider;
        this.queue = queue;
    }

    
    /**
     * Getter method for property operationInfo
     *
     * @return Returns the operationInfo.
     */
    public Map getOperationInfo() {
        return operationInfo;
    }

    
    /**
     * Setter method for property operationInfo
     * 
     * @param operationInfo The operationInfo to set.
     */
    public void setOperationInfo(Map operationInfo) {
        // Replacing the map changes what every later getOperationInfo call returns.
        this.operationInfo = operationInfo;
    }
    
    /**
     * Returns the MacroProviderIF.
     * 
     * @return the MacroProviderIF
     */
    public MacroProviderIF getMacroProvider(){
        return this.macroProvider;
    }
    
    /**
     * Gets the deployment queue.
     * 
     * @return the deployment queue
     */
    public DeploymentQueueIF getDeploymentQueue(){
        return queue;
    }
}
