/*
 * Formats the activated usages into one localized message for display.
 */
package com.sap.sdt.jspm.gui.deployment;

import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.UsageIF;
import com.sap.sdt.util.diag.MessageProvider;

public class DeploymentWizardStepHelper {

    public static final String DEPLOY_TABLE_VARIABLE_NAME = "DEPLOY_QUEUE";

    /**
     * Joins each usage as "full usage name (product code)" with ", " in between; for example, two
     * usages give "A (X), B (Y)". The array must be non-null, and an empty array yields an empty
     * list string.
     */
    static public String buildUsageMessage(UsageIF[] activatedUsages) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < activatedUsages.length; i++) {
            if(buf.length() > 0){
                buf.append(", ");
            }
            ProductIF product = activatedUsages[i].getUsageRelation().getProduct();
            buf.append(activatedUsages[i].getFullUsageName() + " (" + product.getCode() + ")");
        }
        return MessageProvider.getMessage("msg.jspm.gui.deployment.048", new String[]{buf.toString()});
    }
}
