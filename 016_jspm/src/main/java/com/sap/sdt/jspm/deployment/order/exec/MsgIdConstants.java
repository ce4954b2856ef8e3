package com.sap.sdt.jspm.deployment.order.exec;

/**
 * This interface contains the IDs for all messages which can be returned by the order execution.
 *  
 *
 */
public interface MsgIdConstants {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/order/exec/MsgIdConstants.java#1 $";

    /**
     * Every ID below is PREFIX followed by a three-digit number, written out in full instead of
     * being built from PREFIX. The IDs run from 001 to 020 and must stay unique, since the string
     * value, not the constant name, identifies the message.
     */
    public static final String PREFIX = "msg.jspm.deployment.exec.";
    
    /**
     * Error executing a do cluster operation action.
     */
    public static final String ERROR_EXCUTE_CLUSTER_OPERATION = "msg.jspm.deployment.exec.001";
    
    /**
     * Error managing the do action.
     */
    public static final String ERROR_BUILD_EXEC_ACTION = "msg.jspm.deployment.exec.002";
    
    /**
     * Error executing the do action.
     */
    public static final String ERROR_EXECUTE_EXEC_ACTION = "msg.jspm.deployment.exec.003";
    
    /**
     * Error initializing the do action.
     */
    public static final String ERROR_INIT_ECEX_ACTION = "msg.jspm.deployment.exec.004";
    
    /**
     * Error creating the migration list.
     */
    public static final String ERROR_CREATE_MIGRATION_LIST = "msg.jspm.deployment.exec.005";
    
    /**
     * Error during the execution of the SPMIGTool file.
     */
    public static final String ERROR_AMC_MIGRATION = "msg.jspm.deployment.exec.006";
    
    /**
     * Error writing the file with the deployment Information.
     */
    public static final String ERROR_AMC_DEPLOY_INFO = "msg.jspm.deployment.exec.007";
    
    /**
     * Error starting of the Service Engine.
     */
    public static final String ERROR_AMC_START = "msg.jspm.deployment.exec.008";
    
    /**
     * Error setting the product.
     */
    public static final String ERROR_AMC_SET_PRODUCT_VERSION = "msg.jspm.deployment.exec.009";
    
    /**
     * Error trying to formulate the migration service parameters. 
     */
    public static final String ERROR_AMC_MIGRATION_SERVICE = "msg.jspm.deployment.exec.010";
    
    /**
     * Error deploying a binary into the bootstrap physical/archive/ folder.
     */
    public static final String ERROR_DEPLOY_BOOTSTRAP = "msg.jspm.deployment.exec.011";
    
    /**
     * Error getting a proper OSCode for synching the file systems.
     */
    public static final String ERROR_OS = "msg.jspm.deployment.exec.012";
    
    /**
     * Error synching the file systems.
     */
    public static final String ERROR_SYNCH_BOOTSTRAP = "msg.jspm.deployment.exec.013";
    
    /**
     * Error initializing the bootstrap.
     */
    public static final String ERROR_BOOTSTRAP = "msg.jspm.deployment.exec.014";
    
    /**
     * Error Synching the bootstrap with CPE when CPE is UP.
     */
    public static final String ERROR_SYNCH_BOOTSTRAP_SAPCPE = "msg.jspm.deployment.exec.015";
    
    /**
     * Error Synching the bootstrap with CPE - execution error
     */
    public static final String ERROR_SYNCH_BOOTSTRAP_SAPCPE_EXEC = "msg.jspm.deployment.exec.016";
    
    /**
     * Error Synching the bootstrap with CPE - return code:
     */
    public static final String ERROR_SYNCH_BOOTSTRAP_SAPCPE_RC = "msg.jspm.deployment.exec.017";

    /**
     * Continuing cluster for SAP partition after error during sync bootstrap.
     */
    public static final String SKIP_ERROR_SYNCH_BOOTSTRAP = "msg.jspm.deployment.exec.018";

    /**
     * Error while calling the new Synch Bootstrap service
     */
    public static final String ERROR_SYNCH_BOOTSTRAP_NEW = "msg.jspm.deployment.exec.019";

    /**
     * Information message that all SP migrations are skipped as the script is already
     * marked as executed.
     */
    public static final String INFO_SKIPPING_ALL_SP_MIGRATIONS = "msg.jspm.deployment.exec.020";
}
