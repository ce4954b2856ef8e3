package com.sap.sdt.cvl.model.impl;

import com.sap.sdt.cvl.model.api.RequirementIF;
import com.sap.sdt.cvl.model.api.SoftwareComponentIF;
import com.sap.sdt.cvl.model.api.VersionInfoIF;

/**
 * Representation of a software component requirement.
 *  
 */
public class Requirement implements RequirementIF {
    /**
     * The required software component.
     */
	private SoftwareComponentIF component;
    
    /**
     * The required software component provider.
     */
	private String provider;

    /**
     * The required software component version information.
     */
	private VersionInfoIF versionInfo;
    
    /**
     * Initialize a new instance of the Requirement class.
     */
    public Requirement() {
        // Creates an empty instance.
    }
    
    /**
     * Initialize a new instance of the Requirement class with the specified parameters.
     * @param component The required software component.
     * @param provider The required software component provider.
     * @param versionInfo The required software component version information.
     */
    public Requirement(SoftwareComponentIF component, String provider, VersionInfoIF versionInfo) {
        this();
        this.component = component;
        this.provider = provider;
        this.versionInfo = versionInfo;
    }

    /**
     * @see com.sap.sdt.cvl.model.api.RequirementIF#getComponent()
     */
    public SoftwareComponentIF getComponent() {
        return this.component;
    }
    
    /**
     * @see com.sap.sdt.cvl.model.api.RequirementIF#getProvider()
     */
    public String getProvider() {
        return this.provider;
    }

    /**
     * @see com.sap.sdt.cvl.model.api.RequirementIF#getVersionInfo()
     */
    public VersionInfoIF getVersionInfo() {
        return this.versionInfo;
    }

    /**
     * Set the required software component.
     * @param component The required software component.
     */
    public void setComponent(SoftwareComponentIF component) {
        this.component = component;
    }

    /**
     * Set the required software component provider.
     * @param provider The required software component provider.
     */
    public void setProvider(String provider) {
        this.provider = provider;
    }

    /**
     * Set the required software component version information.
     * @param info The required software component version information.
     */
    public void setVersionInfo(VersionInfoIF info) {
        this.versionInfo = info;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Null fields print as "null", so an empty instance gives "null(null, null)".
        return this.component + "(" + this.provider + ", " + this.versionInfo + ")";
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        if ((obj == null) ||  !(obj instanceof Requirement)) {
            return false;
        }
        
        Requirement right = (Requirement)obj;
        
        // Equal only when component, provider and version info are all equal. A null field matches
        // only a null field.
        return (this.component != null ? this.component.equals(right.component) : right.component == null)
            && (this.provider != null ? this.provider.equals(right.provider) : right.provider == null)
            && (this.versionInfo != null ? this.versionInfo.equals(right.versionInfo) : right.versionInfo == null);
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Summing the same three field hashes that equals compares keeps equal requirements at
        // equal hashes. Null fields add 0.
        return (this.component != null ? this.component.hashCode() : 0)
            + (this.provider != null ? this.provider.hashCode() : 0)
            + (this.versionInfo != null ? this.versionInfo.hashCode() : 0);
    }
    
    
}
