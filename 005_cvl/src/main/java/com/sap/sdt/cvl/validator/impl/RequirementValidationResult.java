/*
 * Collects the outcome of checking one requirement: the version that was required, the component
 * version chosen to meet it, and flags for whether one was found, came from the system, was too
 * old, was incompatible, had a matching provider ancestor and was compared under the extended data
 * model. Callers fill it through setters, where setUsedVersion also keeps the found and
 * system-version flags consistent. toString turns the state into a one-line report.
 */
package com.sap.sdt.cvl.validator.impl;

import com.sap.sdt.cvl.model.api.RequirementIF;
import com.sap.sdt.cvl.model.api.SoftwareComponentVersionIF;
import com.sap.sdt.cvl.validator.api.RequirementValidationResultIF;

/**
 * This class represents the result of the validation of a Requirement.
 */
public class RequirementValidationResult extends ValidationResult implements RequirementValidationResultIF {

	/**
	 * Starts true, so toString adds no data-model note unless a caller clears it.
	 */
	private boolean isExtendedDataModelCompatible = true;

	private RequirementIF requiredVersion = null;
	
	private SoftwareComponentVersionIF usedVersion = null;

	private boolean isFoundVersion = false;

	private boolean isIncompatible = false;
	
	private boolean isTooOld = false;
	
	private boolean isUsedSystemVersion = false;
	
	/**
	 * Starts false, which toString reports as a provider mismatch for any found version until it
	 * is set true.
	 */
	private boolean hasAncestorWithExistingVersionProvider = false;

	/* (non-Javadoc)
	 * @see com.sap.sdt.cvl.validator.api.RequirementValidationResultIF#isFoundVersion()
	 */
	public boolean isFoundVersion() {
		return this.isFoundVersion;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.cvl.validator.api.RequirementValidationResultIF#isIncompatible()
	 */
	public boolean isIncompatible() {
		return this.isIncompatible;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.cvl.validator.api.RequirementValidationResultIF#isTooOld()
	 */
	public boolean isTooOld() {
		return this.isTooOld;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.cvl.validator.api.RequirementValidationResultIF#isUsedSystemVersion()
	 */
	public boolean isUsedSystemVersion() {
		return this.isUsedSystemVersion;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.cvl.validator.api.RequirementValidationResultIF#getRequiredVersion()
	 */
	public RequirementIF getRequiredVersion() {
		return this.requiredVersion;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.cvl.validator.api.RequirementValidationResultIF#getUsedVersion()
	 */
	public SoftwareComponentVersionIF getUsedVersion() {
		return this.usedVersion;
	}
	
	public boolean hasAncestorWithExistingVersionProvider() {
		return this.hasAncestorWithExistingVersionProvider;
	}

	public boolean isExtendedDataModelCompatible() {
		return this.isExtendedDataModelCompatible;
	}

	public void setFoundVersion(boolean foundVersion) {
		this.isFoundVersion = foundVersion;
	}

	public void setIncompatible(boolean incompatible) {
		this.isIncompatible = incompatible;
	}

	public void setTooOld(boolean tooOld) {
		this.isTooOld = tooOld;
	}

	public void setUsedSystemVersion(boolean usedSystemVersion) {
		this.isUsedSystemVersion = usedSystemVersion;
	}

	public void setRequiredVersion(RequirementIF requiredVersion) {
		this.requiredVersion = requiredVersion;
	}

	/**
	 * Sets the used version and updates the found flag; clearing it also resets the system version flag.
	 */
	public void setUsedVersion(SoftwareComponentVersionIF usedVersion) {
		// A non-null version sets the found flag and leaves the system-version flag as it was,
		// while null clears both, so a system-version flag set before a null call is lost.
		this.usedVersion = usedVersion;
		if (usedVersion != null) {
			setFoundVersion(true);
		} else {
			setFoundVersion(false);
			setUsedSystemVersion(false);
		}
	}

	public void setHasAncestorWithExistingVersionProvider(boolean hasAncestorWithStoredVersionProvider) {
		this.hasAncestorWithExistingVersionProvider = hasAncestorWithStoredVersionProvider;
	}

	public void setExtendedDataModelCompatible(boolean isExtendedDataModelCompatible) {
		this.isExtendedDataModelCompatible = isExtendedDataModelCompatible;
	}

	public String toString() {
		StringBuffer result = new StringBuffer();
		// requiredVersion has to be set before this is called, since toString is invoked on it
		// directly.
		result.append("Requirement ").append(this.requiredVersion.toString()).append(": ");
		
		if (this.isFoundVersion) {
			// With system version V and all other flags at their defaults, the report reads
			// Requirement R:  fulfillment system version V, provider mismatch, because the
			// ancestor flag defaults to false.
			result.append(" fulfillment").append(this.isUsedSystemVersion?" system version ":" new version ")
				.append(this.usedVersion.toString());
			result.append(!this.hasAncestorWithExistingVersionProvider?", provider mismatch":"");
			// A version flagged too old is reported as not coverage.
			result.append(this.isTooOld?", not coverage":"");
			result.append(this.isIncompatible?", incompatible":"");
			result.append(!this.isExtendedDataModelCompatible?", compared against old data model compatible version":"");
		} else {
			// usedVersion is read only in the branch above, so a null used version set through
			// setUsedVersion never reaches that branch.
			result.append(" no component found");
		}
		return result.toString();
	}
}
