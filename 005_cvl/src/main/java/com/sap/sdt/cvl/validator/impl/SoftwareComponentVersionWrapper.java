package com.sap.sdt.cvl.validator.impl;

import com.sap.sdt.cvl.model.api.CVLModelException;
import com.sap.sdt.cvl.model.api.RequirementIF;
import com.sap.sdt.cvl.model.api.SoftwareComponentIF;
import com.sap.sdt.cvl.model.api.SoftwareComponentVersionIF;
import com.sap.sdt.cvl.model.api.VersionInfoIF;
import com.sap.sdt.cvl.provider.api.ComponentProviderException;

/**
 * Wrapper around a software component version to improve version comparison.
 */
public class SoftwareComponentVersionWrapper implements SoftwareComponentVersionIF {

	private SoftwareComponentVersionIF componentVersion;
	
	/**
	 * The wrapped version is not checked for null; every delegating method dereferences it.
	 */
	public SoftwareComponentVersionWrapper(SoftwareComponentVersionIF componentVersion) {
		this.componentVersion = componentVersion;
	}

	public SoftwareComponentIF getComponent() {
		return this.componentVersion.getComponent();
	}
	
	public String getLocation() {
		return this.componentVersion.getLocation();
	}

	public String getProvider() {
		return this.componentVersion.getProvider();
	}

	public VersionInfoIF getVersionInfo() {
		return this.componentVersion.getVersionInfo();
	}

	public String getCounter() {
		return this.componentVersion.getCounter();
	}

	public RequirementIF[] getRequirements() throws ComponentProviderException {
		return this.componentVersion.getRequirements();
	}

	public VersionInfoIF[] getCoverages() throws ComponentProviderException {
		return this.componentVersion.getCoverages();
	}
	
	public VersionInfoIF[] getInterfaceCompatibles() throws  ComponentProviderException {
		return this.componentVersion.getInterfaceCompatibles();
	}

	public SoftwareComponentVersionIF getSourcePointer() throws ComponentProviderException {
		return this.componentVersion.getSourcePointer();
	}

	/**
	 * Returns null when there is no source pointer. Otherwise each call gives a new wrapper around
	 * it.
	 */
	public SoftwareComponentVersionWrapper getSourcePointerWrapper() throws ComponentProviderException {
		SoftwareComponentVersionWrapper sourcePointerWrapper = null;
		SoftwareComponentVersionIF sourcePointer = getSourcePointer();
		if (sourcePointer != null) {
			sourcePointerWrapper = new SoftwareComponentVersionWrapper(sourcePointer);
		}
		return sourcePointerWrapper;
	}

	public boolean isAlwaysInterfaceCompatible() throws ComponentProviderException {
		return this.componentVersion.isAlwaysInterfaceCompatible();
	}

	public boolean isExtendedDataModelCompatible() throws ComponentProviderException {
		return this.componentVersion.isExtendedDataModelCompatible();
	}

	/**
	 * Checks if the given version candidate belongs to the same domain as this wrapper.
	 * Two software component versions belong to the same domain if they have the same component id and the same provider id
	 * @param candidate	The version candidate.
	 * @return if the given version candidate belongs to the same domain as this wrapper.
	 */
	public boolean isSameDomain(SoftwareComponentVersionIF candidate) {
		// The candidate's component and provider are dereferenced, so either being null throws
		// NullPointerException. Both are compared with equals.
		return candidate.getComponent().equals(this.getComponent()) && candidate.getProvider().equals(this.getProvider());
	}

	/**
	 * Checks if the given requirement candidate belongs to the same domain as this wrapper.
	 * Two requirements belong to the same domain if they have the same component id and the same provider id
	 * @param candidate	The requirement candidate.
	 * @return if the given requirement candidate belongs to the same domain as this wrapper.
	 */
	public boolean isSameDomain(RequirementIF candidate) {
		return candidate.getComponent().equals(this.getComponent()) && candidate.getProvider().equals(this.getProvider());
	}
	
	/**
	 * The logic behind <i>isCandidateCovered</i> is based on the comparison of a Candidates versionInfo with the coverages of this wrapper.
	 * If the Candidate is elder or equal than any coverage of this wrapper the method returns <i>true</i>.
	 * Otherwise it returns <i>false</i>.
	 * 
	 * @param candidateVersion	The version information from the candidate to be checked.
	 * @param coverages	The collection of VersionInfo to be used as coverages list.
	 * @return If this wrapper covers the candidate.
	 * @throws CVLModelException if the comparison is not possible due to different provider.
	 */
	private boolean isCandidateCovered(VersionInfoIF candidateVersion, VersionInfoIF[] coverages) throws CVLModelException {
		boolean result = false;
		
		// A missing coverage list or version counts as not covered, not as an error. An empty list
		// also gives false.
		if ((coverages == null) || (candidateVersion == null)) {
			return result;
		}

		for (int i = 0; i < coverages.length; i++) {
			// Here the coverage entry is the receiver and the candidate the argument.
			// isCandidateCoverage uses the opposite order, and swapping either one changes which
			// versions match.
			result = coverages[i].isLower(candidateVersion);		
			// The loop stops at the first match. A CVLModelException from any comparison ends it
			// and propagates.
			if (result) {
				break;
			}
		}

		return result;
	}

	/**
	 * The logic behind <i>isCandidateCoverage</i> is based on the comparison of a Candidates versionInfo with the interface compatible part of this wrapper.
	 * If the Candidate is elder or equal than any compatible version of this wrapper the method returns <i>true</i>.
	 * Otherwise it returns <i>false</i>.
	 * 
	 * @param requiredVersion	The version information from the candidate to be checked.
	 * @param compatibles	The collection of VersionInfo to be used as interface compatible list.
	 * @return If this wrapper covers the candidate.
	 * @throws CVLModelException if the comparison is not possible due to different provider.
	 */
	private boolean isCandidateCoverage(VersionInfoIF requiredVersion, VersionInfoIF[] compatibles) throws CVLModelException {
		boolean result = false;
		
		if ((compatibles == null) || (requiredVersion == null)) {
			return result;
		}

		for (int i = 0; i < compatibles.length; i++) {
			// The required version is the receiver here, and each compatible entry the argument.
			result = requiredVersion.isLower(compatibles[i]);		
			if (result) {
				break;
			}
		}

		return result;
	}
	
	/**
	 * Checks if this wrapper is a coverage of the given version candidate.
	 * A component version covers another one if it is in the same domain 
	 * and at least one of the versions of the covered list is
	 * "elder" or "same" as the version of the candidate.
	 * One real example is patchlevels. Assuming that a patchlevel covers the previous ones, a first patch will cover for example the requirements of the 55.
	 *  
	 * 
	 * @param candidate The candidate component version to be checked.
	 * @return	if the candidate is covered by this wrapper
	 * @throws ComponentProviderException	if something went wrong when reading the model.
	 * @throws CVLModelException if the provided version information is of different provider.
	 */
	public boolean covers(SoftwareComponentVersionIF candidate) throws ComponentProviderException, CVLModelException {
		boolean result = false;

		if (isSameDomain(candidate)) {
			result = isCandidateCovered(candidate.getVersionInfo(), getCoverages());
		}

		return result;
	}
	
	/**
	 * Checks if the given requirement is covered by this component version.
	 * 
	 * @param candidate	The requirement to be checked.
	 * @return	if the requirement is covered by this wrapper
	 * @throws ComponentProviderException	if something went wrong when reading the model.
	 * @throws CVLModelException if the provided version information is of different provider.
	 */
	
	public boolean covers(RequirementIF candidate) throws ComponentProviderException, CVLModelException {
		boolean result = false;

		if (isSameDomain(candidate)) {
			result = isCandidateCovered(candidate.getVersionInfo(), getCoverages());
		}

		return result;
	}

	/**
	 * Checks if the given requirement is interface compatible to this wrapper.
	 * This is the case if the requirement is in the same domain and this wrapper is
	 * either always interface compatible or lists a matching interface compatible version.
	 * 
	 * @param requirement	The required component version to be checked.
	 * @return	true if the given requirement is interface compatible to this wrapper
	 * @throws ComponentProviderException	if something went wrong when reading the model.
	 * @throws CVLModelException if the provided version information is of different provider.
	 */
	public boolean isInterfaceCompatible(RequirementIF requirement) throws ComponentProviderException, CVLModelException {
		boolean result = false;

		if (isSameDomain(requirement)) {
			// When always compatible, the interface compatible list is never read.
			if (isAlwaysInterfaceCompatible()) {
				result = true;
			} else {
				result = isCandidateCoverage(requirement.getVersionInfo(), getInterfaceCompatibles());
			}
		}

		return result;
	}

	/**
	 * Checks if the candidate is a coverage component of this one.
	 *
	 * @param candidate The candidate component version to be checked.
	 * @throws ComponentProviderException	if something went wrong when reading the model.
	 * @throws CVLModelException if the provided version information is of different provider.
	 */
	public CoveredResult isCoverage(SoftwareComponentVersionWrapper candidate) throws ComponentProviderException, CVLModelException {
		CoveredResult result = null;
		
		// COVERED means this wrapper's coverage list covers the candidate. covers repeats the
		// domain check, so that result never depends on the first branch alone.
		if (!candidate.isSameDomain(this)) {
			result = CoveredResult.DIFFERENT_DOMAIN;
		} else if (!covers (candidate)) {
			result = CoveredResult.NOT_COVERED;
		} else {
			result = CoveredResult.COVERED;
		}
		
		return result;
	}

	/**
	 * Checks if the requirement is fulfilled by this component version.
	 *
	 * @param requirement	The requirement to be fulfilled.
	 * @return	if the requirement is fulfilled by this wrapper
	 * @throws ComponentProviderException	if something went wrong when reading the model.
	 * @throws CVLModelException if the provided version information is of different provider.
	 */
	public RequirementResult isRequirementFulfilled(RequirementIF requirement) throws ComponentProviderException, CVLModelException {
		RequirementResult result = null;

		// The order of the checks sets which result is reported. A requirement that is neither
		// covered nor compatible gives NOT_COVERED. The compatible list is only read once coverage
		// holds, and a different domain returns before any list is read.
		if (!isSameDomain(requirement)) {
			result = RequirementResult.DIFFERENT_DOMAIN;
		} else if (!covers(requirement)) {
			result = RequirementResult.NOT_COVERED;
		} else if (!isInterfaceCompatible(requirement)) {
			result = RequirementResult.INCOMPATIBLE;
		}else {
			result =  RequirementResult.FULFILLED;
		}
		
		return result;
	}
	

	public String toString() {
		return this.componentVersion.toString();
	}
}
