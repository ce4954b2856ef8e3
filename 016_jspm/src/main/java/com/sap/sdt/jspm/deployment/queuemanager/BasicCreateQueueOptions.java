/*
 * Holds the settings shared by every kind of queue-creation request as plain mutable properties,
 * each written by a setter and read back unchanged by its getter. The subclasses add options for
 * their own queue source: a location path, two inbox flags, or nothing for a list of SCAs. No
 * method here checks or combines values. Booleans start false and references start null until a
 * setter runs.
 */
package com.sap.sdt.jspm.deployment.queuemanager;

import com.sap.sdt.jspm.deployment.preparator.ModifiedComponentsRule;

/**
 * This class is used as a basic wrapper for all mutual parameters for all create queue options
 * classes that handle different Queue types.
 * The inheritors should add type specific parameters.
 *
 */

public class BasicCreateQueueOptions {

    /**
     * Kept apart from isUpgrade and isPatch, so any mix of the three flags, including none or all,
     * can be stored.
     */
    private boolean isInstall;

    private boolean isUpgrade;

    private boolean isPatch;

    /**
     * Defaults to false, so a request that never calls setDowntimeAllowed reads as not allowing
     * downtime.
     */
    private boolean isDowntimeAllowed;

    /**
     * Stored by reference exactly as passed; null stays null.
     */
    private ModifiedComponentsRule rule;

    /**
     * Null until setQueueID runs, since no constructor assigns it.
     */
    private String queueID;

    /**
     * Kept as one raw string that this class never splits or parses, so its list format is set by
     * whoever writes and reads it.
     */
    private String excludedComponents;

    private String componentNotation;

    private String softwareComponents;

    private String core;

    private String deploymentUser;

    /**
     * Stored and returned exactly as given, with no encoding or masking here.
     */
    private String deploymentUserPassword;

    private String clientName;

    public String getDeploymentUser() {
        return deploymentUser;
    }

    public void setDeploymentUser( String deploymentUser ) {
        this.deploymentUser = deploymentUser;
    }

    public String getDeploymentUserPassword() {
        return deploymentUserPassword;
    }

    public void setDeploymentUserPassword( String deploymentUserPassword ) {
        this.deploymentUserPassword = deploymentUserPassword;
    }

    public boolean isInstall() {
        return isInstall;
    }

    public void setInstall( boolean isInstall ) {
        this.isInstall = isInstall;
    }

    public boolean isUpgrade() {
        return isUpgrade;
    }

    public void setUpgrade( boolean isUpgrade ) {
        this.isUpgrade = isUpgrade;
    }

    public boolean isPatch() {
        return isPatch;
    }

    public void setPatch( boolean isPatch ) {
        this.isPatch = isPatch;
    }

    public boolean isDowntimeAllowed() {
        return isDowntimeAllowed;
    }

    public void setDowntimeAllowed( boolean isDowntimeAllowed ) {
        this.isDowntimeAllowed = isDowntimeAllowed;
    }

    public ModifiedComponentsRule getRule() {
        return rule;
    }

    public void setRule( ModifiedComponentsRule rule ) {
        this.rule = rule;
    }

    public String getQueueID() {
        return queueID;
    }

    public void setQueueID( String queueID ) {
        this.queueID = queueID;
    }

    public String getExcludedComponents() {
        return excludedComponents;
    }

    public void setExcludedComponents( String excludedComponents ) {
        this.excludedComponents = excludedComponents;
    }

    public String getComponentNotation() {
        return componentNotation;
    }

    public void setComponentNotation( String componentNotation ) {
        this.componentNotation = componentNotation;
    }

    public String getSoftwareComponents() {
        return softwareComponents;
    }

    public void setSoftwareComponents( String softwareComponents ) {
        this.softwareComponents = softwareComponents;
    }

    public String getCore() {
        return core;
    }

    public void setCore( String core ) {
        this.core = core;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName( String clientName ) {
        this.clientName = clientName;
    }

}
