/*
 * Groups support packages under a phase name, in insertion order; SpamScanner writes each phase as
 * one element holding its packages.
 */
package com.sap.sdt.tools.scan;

import java.util.ArrayList;
import java.util.List;

/**
 * SPAM Phase
 * 
 */
public class SpamPhase {
    
    private String phaseName;
    private List<SpamPackage> spamPackages;
    
    public SpamPhase(String phaseName) {
        this.phaseName = phaseName;
        this.spamPackages = new ArrayList<SpamPackage>();
    }

    public String getPhaseName() {
        return phaseName;
    }

    public void setPhaseName(String phaseName) {
        this.phaseName = phaseName;
    }

    public List<SpamPackage> getSpamPackages() {
        return spamPackages;
    }

    /**
     * Replaces the list, so later addSpamPackage calls append to the given list.
     */
    public void setSpamPackages(List<SpamPackage> spamPackages) {
        this.spamPackages = spamPackages;
    }

    /**
     * A package already in the list, judged by SpamPackage.equals, is not added a second time.
     */
    public void addSpamPackage(SpamPackage spamPackage) {
        if (!this.spamPackages.contains(spamPackage)) {
            this.spamPackages.add(spamPackage);
        }
    }
    
    
    
}
