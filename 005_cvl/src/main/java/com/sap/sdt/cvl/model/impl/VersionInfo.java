package com.sap.sdt.cvl.model.impl;

import com.sap.sdt.cvl.model.api.CVLModelException;
import com.sap.sdt.cvl.model.api.ReleaseIF;
import com.sap.sdt.cvl.model.api.VersionInfoIF;
import com.sap.sl.util.components.api.SCLevelIF;

/**
 * Object used to compare version levels.
 *  
 */
public class VersionInfo implements VersionInfoIF {
    
    /**
     * The version release level.
     */
    private ReleaseIF releaseLevel;

    /**
     * The version support package level.
     */
    private long supportPackageLevel = 0;

    /**
     * The version patch level.
     */
    private long patchLevel = 0;
    
    /**
     * Is this version data model compatible ?
     */
    private boolean isExtendedDataModelCompatible = true;

    /**
     * Initialize a new instance of the VersionInfo class.
     */
    public VersionInfo() {
        // Creates an empty instance.
    }

    /**
     * Initialize a new instance of the VersionInfo class with the specified parameters.
     * @param releaseLevel The version release level.
     * @param supportPackageLevel The version support package level.
     * @param patchLevel The version patch level.
     * @param isExtendedDataModelCompatible Is this version data model compatible ?
     */
    public VersionInfo(ReleaseIF releaseLevel, long supportPackageLevel, long patchLevel, boolean isExtendedDataModelCompatible) {
        this();
        this.releaseLevel = releaseLevel;
        // The no-argument constructor leaves both levels at 0 and the compatibility flag at true.
        this.supportPackageLevel = supportPackageLevel;
        this.patchLevel = patchLevel;
        this.isExtendedDataModelCompatible = isExtendedDataModelCompatible;
    }
    
    /**
     * Initialize a new instance of the VersionInfo class with the specified parameters.
     * @param releaseLevel The version release level.
     * @param supportPackageLevel The version support package level.
     * @param patchLevel The version patch level.
     * @param isNewCompatibilityMode Is this version comparison done in extendedDataModelCompatible mode ?
     */
    public VersionInfo(String releaseLevel, long supportPackageLevel, long patchLevel, boolean isNewCompatibilityMode) {
        this(new Release(releaseLevel), supportPackageLevel, patchLevel, isNewCompatibilityMode);
    }
    
    /**
     * Initialize a new instance of the VersionInfo class with the specified parameters.
     * @param releaseLevel The version release level.
     * @param supportPackageLevel The support package level. Must be a long digit number expressed as a string.
     * @param patchLevel The patch level. Must be a long digit number expressed as a string.
     * @param isNewCompatibilityMode Is this version comparison done in extendedDataModelCompatible mode ?
     */
    public VersionInfo(String releaseLevel, String supportPackageLevel, String patchLevel, boolean isNewCompatibilityMode) {
        // Levels are parsed from their leading digits, so "05a" gives 5, and null, "" or "a5" give
        // 0.
        this(new Release(releaseLevel), 
                VersionNumbersHelper.toLongNumber(supportPackageLevel), 
            VersionNumbersHelper.toLongNumber(patchLevel), 
            isNewCompatibilityMode);
    }

    /**
     * Initialize a new instance of the VersionInfo class with the specified parameters.
     * @param releaseLevel The version release level.
     * @param supportPackageLevel The support package level. Must be a long digit number expressed as a string.
     * @param patchLevel The patch level. Must be a long digit number expressed as a string.
     */
    public VersionInfo(String releaseLevel, String supportPackageLevel, String patchLevel) {
        // This overload always uses the extended data model comparison mode.
        this(new Release(releaseLevel), 
                VersionNumbersHelper.toLongNumber(supportPackageLevel), 
            VersionNumbersHelper.toLongNumber(patchLevel), 
            true);
    }

    /**
     * Initialize a new instance of the VersionInfo class with the specified parameter.
     * @param slVersion The component version object to initialize the VersionInfo object.
     */
    public VersionInfo(SCLevelIF slVersion) {
        // A null slVersion throws NullPointerException. The extended data model comparison mode is
        // always used.
        this(slVersion.getRelease(), slVersion.getServiceLevel(), slVersion.getPatchLevel(), true);
    }

    /**
     * @see com.sap.sdt.cvl.model.api.VersionInfoIF#getPatchLevel()
     */
    public long getPatchLevel() {
        return this.patchLevel;
    }

    /**
     * @see com.sap.sdt.cvl.model.api.VersionInfoIF#getReleaseLevel()
     */
    public ReleaseIF getReleaseLevel() {
        return this.releaseLevel;
    }

    /**
     * @see com.sap.sdt.cvl.model.api.VersionInfoIF#getSupportPackageLevel()
     */
    public long getSupportPackageLevel() {
        return this.supportPackageLevel;
    }
    
    /**
     * Set the version patch level.
     * @param patchLevel The version patch level.
     */
    public void setPatchLevel(long patchLevel) {
        this.patchLevel = patchLevel;
    }
    
    /**
     * Set the version release level.
     * @param releaseLevel The version release level.
     */
    public void setReleaseLevel(ReleaseIF releaseLevel) {
        this.releaseLevel = releaseLevel;
    }
    
    /**
     * Set the version support package level.
     * @param supportPackageLevel The version support package level.
     */
    public void setSupportPackageLevel(long supportPackageLevel) {
        this.supportPackageLevel = supportPackageLevel;
    }

    /**
     * @see com.sap.sdt.cvl.model.api.VersionInfoIF#isLower(com.sap.sdt.cvl.model.api.VersionInfoIF)
     */
    public boolean isLower(VersionInfoIF candidate) throws CVLModelException {
        // The mode is chosen by this version's flag. The candidate's flag plays no part.
        boolean mustUseOldCompatibilityComparison = !(this.isExtendedDataModelCompatible);
        
        if(mustUseOldCompatibilityComparison) {
            return this.isLowerOldCompatibility(candidate);
        } else {
            return this.isLowerNewCompatibility(candidate);
        }
    }
    
    /**
     * Returns true if the specified version is lower than this or equal, with old compatibility policy applied.
     * Used when this version is not extended data model compatible.
     * @param candidate The version to compare to this.
     * @return True if candidate is lower than this, false otherwise.
     * @throws CVLModelException In case of errors.
     */
    private boolean isLowerOldCompatibility(VersionInfoIF candidate) throws CVLModelException {
        if(candidate.getReleaseLevel() == null) {
            // Only the candidate's release level is checked for null before comparing.
            throw new CVLModelException(this.getClass(), "cvl_0011");
        }
        int releaseLevelComparison = candidate.getReleaseLevel().compareTo(this.getReleaseLevel());
        
        return (
            (releaseLevelComparison < 0) 
            || (releaseLevelComparison == 0 && candidate.getSupportPackageLevel() < this.getSupportPackageLevel())
            || (releaseLevelComparison == 0 && candidate.getSupportPackageLevel() == this.getSupportPackageLevel() && candidate.getPatchLevel() <= this.getPatchLevel()));
    }
    
    /**
     * Returns true if the specified version is lower than this or equal, with compatibility policy applied.
     * Used when this version is extended data model compatible.
     * @param candidate The version to compare to this.
     * @return True if candidate is lower than this, false otherwise.
     * @throws CVLModelException In case of errors.
     */
    private boolean isLowerNewCompatibility(VersionInfoIF candidate) throws CVLModelException {
        if(candidate.getReleaseLevel() == null) {
            throw new CVLModelException(this.getClass(), "cvl_0011");
        }
        int releaseLevelComparison = candidate.getReleaseLevel().compareTo(this.getReleaseLevel());
        
        return (
            (releaseLevelComparison <= 0 && candidate.getSupportPackageLevel() == 0 && candidate.getPatchLevel() == 0)
            || (releaseLevelComparison == 0 && candidate.getSupportPackageLevel() <= this.getSupportPackageLevel() && candidate.getPatchLevel() == 0)
            || (releaseLevelComparison == 0 && candidate.getSupportPackageLevel() == this.getSupportPackageLevel() && candidate.getPatchLevel() <= this.getPatchLevel()));
    }
    
    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // A null release level prints as "null.0.0" when both levels are 0.
        return this.releaseLevel + "." + String.valueOf(this.supportPackageLevel) + "." 
            + String.valueOf(this.patchLevel);
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        if ((obj == null) ||  !(obj instanceof VersionInfo)) {
            return false;
        }
        
        VersionInfo right = (VersionInfo)obj;
        
        // The compatibility flag is not compared, so two versions that differ only in comparison
        // mode are equal.
        return (this.releaseLevel != null ? this.releaseLevel.equals(right.releaseLevel) : right.releaseLevel == null)
            && this.supportPackageLevel == right.supportPackageLevel
            && this.patchLevel == right.patchLevel;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Hashes the decimal strings of the levels, with the flag ignored just as in equals, so
        // equal versions hash equally.
        return (this.releaseLevel != null ? this.releaseLevel.hashCode() : 0)
            + String.valueOf(this.supportPackageLevel).hashCode() 
            + String.valueOf(this.patchLevel).hashCode();
    }
    
}
