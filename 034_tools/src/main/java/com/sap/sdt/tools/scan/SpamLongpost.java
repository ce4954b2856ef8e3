/*
 * Collects the data for a SPAM longpost: a request ID, a tenant number and an ordered list of
 * phases, which SpamScanner turns into XML.
 */
package com.sap.sdt.tools.scan;

import java.util.ArrayList;
import java.util.List;

/**
 * Import SPAM longpost information 
 * 
 *
 */
public class SpamLongpost {
    
    private String requestID;
    /**
     * Defaults to "ALL" until setTenantNumber is called.
     */
    private String tenantNumber = "ALL"; 
    private List<SpamPhase> phases = new ArrayList<SpamPhase>();
    
    public String getRequestID() {
        return requestID;
    }
    public void setRequestID(String requestID) {
        this.requestID = requestID;
    }
    public String getTenantNumber() {
        return tenantNumber;
    }
    public void setTenantNumber(String tenantNumber) {
        this.tenantNumber = tenantNumber;
    }
    public List<SpamPhase> getPhases() {
        return phases;
    }
    /**
     * Replaces the list itself, so later addPhase calls append to the list passed in here.
     */
    public void setPhases(List<SpamPhase> phases) {
        this.phases = phases;
    }
    /**
     * Skips a phase already in the list; SpamPhase does not override equals, so only the very same
     * object counts as already present.
     */
    public void addPhase(SpamPhase phase) {
        if (!this.phases.contains(phase)) {
            this.phases.add(phase);
        }
    }
    @Override
    public String toString() {
        return super.toString();
    }

    
    
}
