/*
 * Result of the own-dependency check for one component: it holds the installed version the new one
 * was compared with, whether the system had one at all, and whether the new version's source chain
 * gave a decisive answer against it. toString combines these with the inherited success flag into
 * a one-line summary.
 */
package com.sap.sdt.cvl.validator.impl;

import com.sap.sdt.cvl.model.api.SoftwareComponentVersionIF;
import com.sap.sdt.cvl.validator.api.OwnValidationResultIF;

public class OwnValidationResult extends ComponentValidationResult implements OwnValidationResultIF {

	private SoftwareComponentVersionIF existingVersion = null;
	/**
	 * Starts true, so the result for a component absent from the system needs no setter calls.
	 */
	private boolean isNotFoundInSystem = true;
	private boolean hasAncestorWithExistingVersionProvider = false;
	
	public OwnValidationResult() {
		super();
	}

	public SoftwareComponentVersionIF getExistingVersion() {
		return existingVersion;
	}

	public boolean isNotFoundInSystem() {
		return isNotFoundInSystem;
	}

	/**
	 * Returns true if the chain of source versions starting at the new version leads to the existing version
	 * with the same provider. False if no existing version was found (and thus isNotFoundInSystem is true).
	 */
	public boolean hasAncestorWithExistingVersionProvider() {
		return hasAncestorWithExistingVersionProvider;
	}

	public void setExistingVersion(SoftwareComponentVersionIF existingVersion) {
		this.existingVersion = existingVersion;		
		// Keeps the flag consistent with the version: a non-null version clears it and null sets
		// it.
		if (existingVersion != null)
			setNotFoundInSystem(false);
		else
			setNotFoundInSystem(true);
		
	}

	public void setNotFoundInSystem(boolean isNotFoundInSystem) {
		this.isNotFoundInSystem = isNotFoundInSystem;
	}

	public void setHasAncestorWithExistingVersionProvider(boolean hasAncestorWithExistingVersionProvider) {
		this.hasAncestorWithExistingVersionProvider = hasAncestorWithExistingVersionProvider;
	}
	
	public String toString() {
		StringBuffer result = new StringBuffer();	
		result.append("Own Dependency ");
		result.append(super.toString());
		result.append(" - old version [");
		
		// Needs existingVersion to be non-null whenever the flag is false, which
		// setExistingVersion ensures; calling setNotFoundInSystem(false) without a version leads
		// to a NullPointerException here.
		if (isNotFoundInSystem) {
			result.append("no component found");
		} else {
			result.append(existingVersion.toString());
			// A false ancestor flag means the source chain never gave a decisive answer and is
			// reported as provider mismatch whatever success is; otherwise success chooses between
			// covered and not covered.
			result.append(hasAncestorWithExistingVersionProvider ? 
					(isSuccess() ? ", covered" : ", not covered") : 
					", provider mismatch");
		}
		
		result.append("]");
		return result.toString();
	}
}
