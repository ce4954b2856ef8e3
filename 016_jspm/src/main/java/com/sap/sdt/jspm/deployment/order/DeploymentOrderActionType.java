/*
 * Maps the action-type text used in XML to constants; toString returns that text, so toXML writes
 * back what getValue reads.
 */
package com.sap.sdt.jspm.deployment.order;

public enum DeploymentOrderActionType
{

    SEQUENCE("SEQUENCE"),
    CLUSTER_OPERATION("CLUSTER-OPERATION"),
    CHECK_ONLINE_MIGRATION("CHECK-ONLINE-MIGRATION"),
    UNDEPLOY("UNDEPLOY"),
    JMT_MIGRATION("JMT_MIGRATION"),
    DEPLOY_BOOTSTRAP("DEPLOY_BOOTSTRAP"),
    IMPORT_CR_SDA_MODELS("IMPORT-CR-SDA-MODELS");

    String type = "SEQUENCE";

    DeploymentOrderActionType(String type)
    {
        this.type = type;
    }

    static DeploymentOrderActionType getValue(String newType)
    {
        for (DeploymentOrderActionType enumType : values())
        {
            // The match is on the text, not the constant name. For example, cluster-operation
            // gives CLUSTER_OPERATION, while CLUSTER_OPERATION or null falls through to SEQUENCE.
            if (enumType.type.equalsIgnoreCase(newType))
            {
                return enumType;
            }
        }
        return SEQUENCE;
    }

    @Override
    public String toString()
    {
        return type;
    }

}
