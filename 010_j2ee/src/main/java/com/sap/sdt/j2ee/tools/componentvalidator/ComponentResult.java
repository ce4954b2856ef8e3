package com.sap.sdt.j2ee.tools.componentvalidator;

import com.sap.sdt.util.diag.MessageText;

import java.util.ArrayList;

/**
 * Data structure for an issue entry in the component validation result
 */
public class ComponentResult {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/componentvalidator/ComponentResult.java#1 $";

    /**
     * Values rise with severity: 0 unknown, 1 ok, 2 warning, 3 error. The update methods keep the
     * larger value, so this order must be preserved.
     */
    public static final int ITEM_STATUS_UNKNOWN = 0;

    public static final int ITEM_STATUS_OK = 1;

    public static final int ITEM_STATUS_WARNING = 2;

    public static final int ITEM_STATUS_ERROR = 3;

    /**
     * component name
     */
    private String componentName;
    /**
     * component vendor
     */
    private String componentVendor;
    /**
     * upgrade status
     */
    private int upgradeStatus = ComponentResult.ITEM_STATUS_UNKNOWN;
    /**
     * dependency status
     */
    private int dependencyStatus = ComponentResult.ITEM_STATUS_UNKNOWN;
    /**
     * the message descriptions for this component
     */
    private ArrayList descriptions = new ArrayList();

    /**
     * creates a new component result
     */
    public ComponentResult() {
        // nothing needed here
    }

    /**
     * gets the component name
     * @return the name
     */
    public String getComponentName() {
        return componentName;
    }

    /**
     * get the component vendor
     * @return the vendor
     */
    public String getComponentVendor() {
        return componentVendor;
    }

    /**
     * get the upgrade status
     * @return one of ITEM_STATUS_XXX
     */
    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    /**
     * get the dependency status
     * @return one of ITEM_STATUS_XXX
     */
    public int getDependencyStatus() {
        return dependencyStatus;
    }

    /**
     * sets the component name
     */
    public void setComponentName(String name) {
        componentName = name;
    }

    /**
     * sets the component vendor
     */
    public void setComponentVendor(String vendor) {
        componentVendor = vendor;
    }

    /**
     * sets the upgrade status
     * @param status one of ITEM_STATUS_XXX
     */
    public void setUpgradeStatus(int status) {
        upgradeStatus = status;
    }

    /**
     * sets the dependency status
     * @param status one of ITEM_STATUS_XXX
     */
    public void setDependencyStatus(int status) {
        dependencyStatus = status;
    }

    /**
     * gets the description (messages) about issues
     * @return the messages as an array
     */
    public MessageText[] getDescriptions() {
        // Returns a new array on each call; changing it does not affect the stored descriptions.
        return (MessageText[]) descriptions.toArray(new MessageText[0]);
    }

    /**
     * add a description message
     * @param message
     */
    public void addDescription(MessageText message) {
        // Null messages and messages with an empty short text are ignored.
        if (message != null && !message.getShort().equalsIgnoreCase("")) {
            descriptions.add(message);
        }
    }

    /**
     * updates the severity (if the newStatus is higher than the current one, the status will be set
     * as the upgrade status)
     * @param newStatus
     */
    public void updateUpgradeSeverity(int newStatus) {
        // Can only raise the status; use setUpgradeStatus to lower it. For example, 2 then 1
        // leaves 2.
        if (this.upgradeStatus < newStatus) {
            this.upgradeStatus = newStatus;
        }
    }

    /**
     * updates the severity (if the newStatus is higher than the current one, the status will be set
     * as the dependency status)
     * @param newStatus
     */
    public void updateDependencySeverity(int newStatus) {
        // Same rule as updateUpgradeSeverity: a lower value never replaces a higher one.
        if (this.dependencyStatus < newStatus) {
            this.dependencyStatus = newStatus;
        }
    }

}
