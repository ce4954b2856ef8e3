/*
 * Mutable holder that bundles what an update client is given: a phase context, a
 * deployed-components provider, internet settings, a system number and a logger. Each value has a
 * plain setter and getter pair with no checks, so a getter returns null until its setter has run.
 * Callers must fill every needed field before passing the object on.
 */
package com.sap.sdt.j2ee.tools.smp;

import com.sap.sdt.j2ee.J2eePhaseContextIF;
import com.sap.sdt.j2ee.tools.compprovider.ComponentsProviderIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.updcli.settings.InternetSettingsIF;

public class UpdateClientProperties {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/smp/UpdateClientProperties.java#1 $";
    
    private J2eePhaseContextIF context;
    
    private ComponentsProviderIF deployedComponentsProvider;

    private InternetSettingsIF internetSettings;
    
    private String systemNumber;

    private LoggerIF logger;
    
    /**
     * A setter overwrites any earlier value, and the getter hands back that same reference rather
     * than a copy.
     */
    public void setContext(J2eePhaseContextIF context) {
        this.context = context;
    }
    
    public J2eePhaseContextIF getContext() {
        return this.context;
    }
    
    public void setDeployedComponentsProvider(ComponentsProviderIF deployedComponentsProvider) {
        this.deployedComponentsProvider = deployedComponentsProvider;
    }
    
    public ComponentsProviderIF getDeployedComponentsProvider() {
        return this.deployedComponentsProvider;
    }
    
    public void setInternetSettings(InternetSettingsIF internetSettings) {
        this.internetSettings = internetSettings;
    }
    
    public InternetSettingsIF getInternetSettings() {
        return this.internetSettings;
    }
    
    /**
     * The system number is stored exactly as given, with no format, empty or null check.
     */
    public void setSystemNumber(String systemNumber) {
        this.systemNumber = systemNumber;
    }

    public String getSystemNumber() {
        return this.systemNumber;
    }
    
    public void setLogger(LoggerIF logger) {
        this.logger = logger;
    }

    public LoggerIF getLogger() {
        return this.logger;
    }
    
}
