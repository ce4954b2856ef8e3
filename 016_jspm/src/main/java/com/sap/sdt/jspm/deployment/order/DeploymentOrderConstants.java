package com.sap.sdt.jspm.deployment.order;

/**
 * Constants used in DeploymentOrder. 
 */
interface DeploymentOrderConstants {

    /** Element name : <code>DeploymentSets</code>. */
    public static final String ELEM_NAME_DEPLOYMENT_SETS = "DeploymentSets";

    /** Element name : <code>DeploymentSet</code>. */
    public static final String ELEM_NAME_DEPLOYMENT_SET = "DeploymentSet";

    /** Element name : <code>ActionSet</code>. */
    public static final String ELEM_NAME_ACTION_SET = "ActionSet";

    /** Element name : <code>action</code>. */
    public static final String ELEM_NAME_ACTION = "action";

    /** Element name : <code>Component</code>. */
    public static final String ELEM_NAME_COMPONENT = "Component";

    /** Element name : <code>DeployList</code>. */
    public static final String ELEM_NAME_DEPLOY_LIST = "DeployList";

    /** Element name : <code>param</code>. */
    public static final String ELEM_NAME_PARAM = "param";

    /** Attribute name : <code>when</code>. */
    public static final String ATT_NAME_WHEN = "when";

    /** Attribute name : <code>deploy</code>. */
    public static final String ATT_NAME_DEPLOY = "deploy";

    /** Attribute name : <code>type</code>. */
    public static final String ATT_NAME_TYPE = "type";

    /** Attribute name : <code>name</code>. */
    public static final String ATT_NAME_NAME = "name";

    /** Attribute name : <code>value</code>. */
    public static final String ATT_NAME_VALUE = "value";

    /** Attribute name : <code>vendor</code>. */
    public static final String ATT_NAME_VENDOR = "vendor";

    /** Attribute name : <code>inputFile</code>. */
    public static final String ATT_NAME_INPUT_FILE = "inputFile";

    
    /** Element name : <code>DeploymentSetsRec</code>. */
    public static final String ELEM_NAME_DEPLOYMENT_SETS_REC = "DeploymentSetsRec";
    
    /** Attribute name : <code>queueID</code>. */
    public static final String ATT_NAME_DEPLOYMENT_QUEUEID = "queueID";
    
    /** Attribute name : <code>status</code>. */
    public static final String ATT_NAME_DEPLOYMENT_STATUS = "status";
}
