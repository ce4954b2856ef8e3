package com.sap.sdt.jspm.deployment.order;

import com.sap.sdt.jspm.deployment.deploy.engine.OperateClusterIF;

/**
 * Interface of DeploymentOrderClusterOperation
 */
public interface DeploymentOrderClusterOperationIF {

    // RCS tag
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/order/DeploymentOrderClusterOperationIF.java#1 $";

    /** Action type : <code>RESTART</code> */
    String TYPE_RESTART = "RESTART";

    /** Action type : <code>START</code> */
    String TYPE_START = "START";

    /** Action type : <code>SET</code> */
    String TYPE_SET = "SET";

    /** Action type : <code>STOP</code> */
    String TYPE_STOP = "STOP";

    /** Action type : <code>WAIT_STARTED</code> */
    String TYPE_WAIT_STARTED = "WAIT_STARTED";

    /** Action type : <code>WAIT_J2EE_STOPPED</code> */
    String TYPE_WAIT_J2EE_STOPPED = "WAIT_J2EE_STOPPED";

    /** Action type : <code>WAIT_J2EE_STARTED</code> */
    String TYPE_WAIT_J2EE_STARTED = "WAIT_J2EE_STARTED";
    
    /** Action type : <code>WAIT_J2EE_STARTED_MINIMAL</code> */
    String TYPE_WAIT_J2EE_STARTED_MINIMAL = "WAIT_J2EE_STARTED_MINIMAL";

    /** Action type : <code>WAIT_STOPPED</code> */
    String TYPE_WAIT_STOPPED = "WAIT_STOPPED";

    /** restart target: <code>ENGINE</code> */
    public static final String TARGET_ENGINE = "ENGINE";

    /** restart target: <code>CLUSTER</code> */
    public static final String TARGET_CLUSTER = "CLUSTER";

    /** restart target: <code>JSPM</code> */
    public static final String TARGET_JSPM = "JSPM";

    /**
     * get action 
     *  
     * @return action
     * 
     */
    OperateClusterIF.BootstrapActionEnum getAction();

    /**
     * get mode 
     *  
     * @return mode
     * 
     */
    OperateClusterIF.BootstrapModeEnum getMode();

    /**
     * get target 
     *  
     * @return target
     * 
     */
    String getTarget();

    /**
     * get type 
     *  
     * @return type
     * 
     */
    String getType();

}
