/*
 * Holds the directory paths and update settings of an SDM run as plain mutable fields, and also
 * acts as a deployment listener that relays each event to its own registered listeners. Setters
 * store values as given without checks, so getters return whatever was last set, or null for the
 * path fields until they are set.
 */
package com.sap.sdt.j2ee.tools.sdmprocess;

import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentEvent;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentListenerIF;

import java.util.ArrayList;
import java.util.List;

/**
 * Container object for SDM related parameters. 
 */
public class SDMProperties implements DeploymentListenerIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sdmprocess/SDMProperties.java#1 $";
    
    private String jumpWorkDir;
	private String jumpInstallDir;
	private String jumpLogDir;
	private String jumpExeDir;
	private String sdmHome;
	private String javaHome;
	private String j2eeInstallDir;
    /**
     * Defaults to "all" until setUpdateVersions replaces it; null is accepted.
     */
    private String updateVersions = "all";
    /**
     * Kept as a boolean but exposed as a string by its getter, so the default yields "false".
     */
    private boolean autoupdateIgnoreVersions = false;
    /**
     * Raw list of DeploymentListenerIF entries in registration order; the cast in
     * deploymentActionPerformed relies on addListener being the only place entries are added.
     */
    private List deploymentListeners = new ArrayList();
    
    public String getJavaHome() {
        return this.javaHome;
    }
    public String getJumpWorkDir() {
        return this.jumpWorkDir;
    }
    public String getJumpInstallDir() {
        return this.jumpInstallDir;
    }    
    public String getJumpExeDir() {
        return this.jumpExeDir;
    }
    public String getSdmHome() {
        return this.sdmHome;
    }
    public String getJ2eeInstallDir() {
        return this.j2eeInstallDir;
    }
    public String getJumpLogDir() {
        return this.jumpLogDir;
    }
    public void setJavaHome(String javaHome) {
        this.javaHome = javaHome;
    }
    public void setJumpWorkDir(String jumpWorkDir) {
        this.jumpWorkDir = jumpWorkDir;
    }
    public void setJumpInstallDir(String jumpInstallDir) {
        this.jumpInstallDir = jumpInstallDir;
    }    
    public void setJumpExeDir(String jumpExeDir) {
        this.jumpExeDir = jumpExeDir;
    }
    public void setSdmHome(String sdmHome) {
        this.sdmHome = sdmHome;
    }
    public void setJ2eeInstallDir(String installDir) {
        this.j2eeInstallDir = installDir;
    }
    public void setJumpLogDir(String jumpLogDir) {
        this.jumpLogDir = jumpLogDir;
    }
    public String getUpdateVersions() {
        return this.updateVersions;
    }
    public void setUpdateVersions(String updateVersions) {
        this.updateVersions = updateVersions;
    }
 
    /**
     * Returns whether or not versions are ignored during autoupdate.
     * @return <code>"true"</code> if versions are ignored,
     *         <code>"false"</code> otherwise.
     */
    public String getAutoupdateIgnoreVersions() {
        return Boolean.toString(this.autoupdateIgnoreVersions);
    }
    
    /**
     * Set whether or not versions are ignored during autoupdate.
     * @param autoupdateIgnoreVersions <code>true</code> if versions are
     *        ignored; <code>false</code> otherwise.
     */
    public void setAutoupdateIgnoreVersions(boolean autoupdateIgnoreVersions) {
        this.autoupdateIgnoreVersions = autoupdateIgnoreVersions;
    }    

    // the following functions forward deployment events to the registered listeners
    
    public void addListener (DeploymentListenerIF listener) {
        // No duplicate check: a listener added twice receives every event twice. Since this class
        // is itself a listener, one SDMProperties can be registered with another to chain them.
        this.deploymentListeners.add(listener);
    }
    
    public void deploymentActionPerformed(DeploymentEvent event) {
        // Listeners are called one by one in the order added; an exception from one is not caught,
        // so the listeners after it do not get that event.
        for (int i=0; i < this.deploymentListeners.size(); i++) {
            DeploymentListenerIF listener = (DeploymentListenerIF) this.deploymentListeners.get(i);
            listener.deploymentActionPerformed(event);
        }
    }    
}
