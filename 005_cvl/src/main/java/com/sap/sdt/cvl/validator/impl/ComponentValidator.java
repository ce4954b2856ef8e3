/*
 * Checks the component versions of a target provider against the versions already installed, as
 * given by a system provider, and records one outcome per component. The own-dependency check
 * looks up each target version's component in the system. It then walks the new version's chain of
 * source versions until one gives a decisive coverage answer against the installed version. The
 * foreign-dependency check resolves each declared requirement in the target first and then in the
 * system, and walks the found version's source chain to decide whether the requirement is
 * fulfilled. The public validateAll methods build a ValidationResults collector and feed it one
 * detail per target version through the protected per-version methods; the target is either fixed
 * at construction or passed per call, and each pass checks it for null before reading its
 * versions.
 */
package com.sap.sdt.cvl.validator.impl;

import com.sap.sdt.cvl.logging.api.CvlLoggerIF;
import com.sap.sdt.cvl.logging.api.CvlResourceAccessor;
import com.sap.sdt.cvl.logging.api.Logger;
import com.sap.sdt.cvl.model.api.CVLModelException;
import com.sap.sdt.cvl.model.api.RequirementIF;
import com.sap.sdt.cvl.model.api.SoftwareComponentVersionIF;
import com.sap.sdt.cvl.provider.api.ComponentProviderException;
import com.sap.sdt.cvl.provider.api.ComponentsProviderIF;
import com.sap.sdt.cvl.validator.api.ComponentValidatorCreationException;
import com.sap.sdt.cvl.validator.api.ComponentValidatorException;
import com.sap.sdt.cvl.validator.api.ComponentValidatorIF;
import com.sap.sdt.cvl.validator.api.ForeignValidationResultIF;
import com.sap.sdt.cvl.validator.api.OwnValidationResultIF;
import com.sap.sdt.cvl.validator.api.ValidationResultsIF;

/**
 * Results are created anew on each call, and the two providers are set only in the constructors,
 * so repeated calls on one instance share no result state.
 */
public class ComponentValidator implements ComponentValidatorIF {

	/**
	 * Provider of the installed versions; it is never null after construction, and it is the
	 * fallback lookup when a requirement's component is not in the target.
	 */
	private ComponentsProviderIF system;
	/**
	 * Default target for the no-argument validateAll methods; it stays null after the one-argument
	 * constructor, so those methods then fail in checkTargetProvider.
	 */
	private ComponentsProviderIF target;
	
	
	/**
	 * A null system provider is rejected with ComponentValidatorCreationException before anything
	 * is stored.
	 */
	public ComponentValidator(ComponentsProviderIF system) throws ComponentValidatorCreationException {
		if (system == null)
			throw new ComponentValidatorCreationException(ComponentValidator.class,"cvl_0010");
		this.system = system;
	}

	public ComponentValidator(ComponentsProviderIF system, ComponentsProviderIF target) throws ComponentValidatorCreationException {
		// The system check runs first, so a call with both providers null fails on the system
		// check, not on the target check.
		this(system);
		if (target == null)
			throw new ComponentValidatorCreationException(ComponentValidator.class,"cvl_0009");
		this.target = target;
	}
	
	/**
	 * Returns the shared logger from Logger rather than one owned by this instance; the validation
	 * methods also call Logger.getLogger() directly.
	 */
	public CvlLoggerIF getLogger() {
		return Logger.getLogger();
	}

	protected ComponentsProviderIF getSystem() {
		return system;
	}

	protected ComponentsProviderIF getTarget() {
		return target;
	}

	/**
	 * Guard at the start of each validateAll pass; a null target, including the unset field left
	 * by the one-argument constructor, fails here before any provider is read.
	 */
	protected void checkTargetProvider(ComponentsProviderIF target) throws ComponentValidatorException {
		if(target == null) {
			throw new ComponentValidatorException(ComponentValidator.class,"cvl_0022");				
		}
	}

	/**
	 * Decides whether a target version may replace the installed one. If the system has no version
	 * of the component, only an info message is logged and the result keeps its defaults, with
	 * isNotFoundInSystem true; otherwise the installed version is recorded and the loop below
	 * decides the outcome.
	 */
	protected OwnValidationResultIF validateOwnDependencies(SoftwareComponentVersionIF component) throws ComponentProviderException, ComponentValidatorException {
		Logger.getLogger().info(this.getClass(),CvlResourceAccessor.getMessage("cvl_0020"), new String[] {component.getComponent().getVendor(),component.getComponent().getName()});

		OwnValidationResult result = new OwnValidationResult();
		result.setNewVersion(component);

		// findVersion is called only after hasVersion confirms the system knows the component.
		boolean isFound = getSystem().hasVersion(component.getComponent());
		if (isFound) {
			result.setNotFoundInSystem(false);
			SoftwareComponentVersionIF currentSCV = getSystem().findVersion(component.getComponent());
			SoftwareComponentVersionWrapper current = new SoftwareComponentVersionWrapper(currentSCV);
			result.setExistingVersion(currentSCV);
			// Here the extended-data-model flag comes from the installed version, whereas the
			// foreign check takes it from the new version.
			result.setExtendedDataModelCompatible(currentSCV.isExtendedDataModelCompatible());

			boolean foundCoverageCandidate = false;
			// Starts at the new version itself and moves to its source version each round; the
			// wrapper's comparison against current decides whether the chain reaches the installed
			// version.
			SoftwareComponentVersionWrapper candidate = new SoftwareComponentVersionWrapper(component);
			// Stops at the first decisive answer. COVERED leaves success untouched and NOT_COVERED
			// sets success false; any other answer, such as DIFFERENT_DOMAIN, moves to the source
			// version, and a null source ends the loop undecided. Example: C has source B, which
			// has source A; if C and B give DIFFERENT_DOMAIN and A gives COVERED, the component
			// counts as covered after three rounds.
			while (candidate != null) {
				CoveredResult isCovered = CoveredResult.NOT_COVERED;
				try {
					isCovered = candidate.isCoverage(current);
				} catch (CVLModelException e) {
					throw new ComponentValidatorException(this.getClass(), "cvl_0012", e);
				}
				
				if (CoveredResult.COVERED.equals(isCovered)) {
					Logger.getLogger().info(this.getClass(),CvlResourceAccessor.getMessage("cvl_0024"), 
							new String[] {	component.getComponent().getVendor(),component.getComponent().getName(),
											component.getVersionInfo().getReleaseLevel().toString(), String.valueOf(component.getVersionInfo().getSupportPackageLevel()), String.valueOf(component.getVersionInfo().getPatchLevel()), component.getProvider(), 
											currentSCV.getVersionInfo().getReleaseLevel().toString(), String.valueOf(currentSCV.getVersionInfo().getSupportPackageLevel()), String.valueOf(currentSCV.getVersionInfo().getPatchLevel()), currentSCV.getProvider()});
					foundCoverageCandidate = true;
					// The flag is set for both decisive answers; OwnValidationResult.toString
					// combines it with isSuccess to tell covered, not covered and provider
					// mismatch apart.
					result.setHasAncestorWithExistingVersionProvider(true);
					break;
				} else if (CoveredResult.NOT_COVERED.equals(isCovered)) {
					Logger.getLogger().error(this.getClass(),CvlResourceAccessor.getMessage("cvl_0025"), 
							new String[] {	component.getComponent().getVendor(),component.getComponent().getName(),
											component.getVersionInfo().getReleaseLevel().toString(), String.valueOf(component.getVersionInfo().getSupportPackageLevel()), String.valueOf(component.getVersionInfo().getPatchLevel()), component.getProvider(), 
											currentSCV.getVersionInfo().getReleaseLevel().toString(), String.valueOf(currentSCV.getVersionInfo().getSupportPackageLevel()), String.valueOf(currentSCV.getVersionInfo().getPatchLevel()), currentSCV.getProvider()});
					foundCoverageCandidate = true;
					result.setHasAncestorWithExistingVersionProvider(true);
					result.setSuccess(false);
					break;
				} else {
					// continue trying
					candidate = candidate.getSourcePointerWrapper();
				}					
			}
			// Reached when every version in the chain gave a non-decisive answer: success becomes
			// false while hasAncestorWithExistingVersionProvider stays false, which
			// OwnValidationResult.toString reports as provider mismatch.
			if (!foundCoverageCandidate) {
				// provider mismatch
				result.setSuccess(false);
				Logger.getLogger().error(this.getClass(),CvlResourceAccessor.getMessage("cvl_0025"), 
						new String[] {	component.getComponent().getVendor(),component.getComponent().getName(),
										component.getVersionInfo().getReleaseLevel().toString(), String.valueOf(component.getVersionInfo().getSupportPackageLevel()), String.valueOf(component.getVersionInfo().getPatchLevel()),
										currentSCV.getVersionInfo().getReleaseLevel().toString(), String.valueOf(currentSCV.getVersionInfo().getSupportPackageLevel()), String.valueOf(currentSCV.getVersionInfo().getPatchLevel())});
			}
		} else {
			// component not in system
			Logger.getLogger().info(this.getClass(),CvlResourceAccessor.getMessage("cvl_0023"), 
					new String[] {	component.getComponent().getVendor(),component.getComponent().getName(),
									component.getVersionInfo().getReleaseLevel().toString(), String.valueOf(component.getVersionInfo().getSupportPackageLevel()), String.valueOf(component.getVersionInfo().getPatchLevel()),component.getProvider()});
			
		}
		return result;
	}

	/**
	 * Uses the target given at construction and throws ComponentValidatorException if there is
	 * none.
	 */
	public ValidationResultsIF validateAllForOwnDependencies() throws ComponentProviderException, ComponentValidatorException {
		return validateAllForOwnDependencies(getTarget());
	}

	/**
	 * Wraps the protected overload with a fresh collector, so results from separate calls never
	 * mix.
	 */
	public ValidationResultsIF validateAllForOwnDependencies(ComponentsProviderIF target) throws ComponentProviderException, ComponentValidatorException {
		ValidationResults result = new ValidationResults();
		validateAllForOwnDependencies(target, result);
		return result;
	}

	/**
	 * Adds one OwnValidationResult per target version, in the order getAllVersions returns them. A
	 * null array adds nothing, and an exception on any version ends the pass.
	 */
	protected void validateAllForOwnDependencies(ComponentsProviderIF target, ValidationResults resultsCollector) throws ComponentProviderException, ComponentValidatorException {
		checkTargetProvider(target);
		SoftwareComponentVersionIF[] targetVector = target.getAllVersions();

		if (targetVector != null) {
			for (int i = 0; i < targetVector.length; i++) {
				OwnValidationResultIF elementResults = validateOwnDependencies(targetVector[i]);
				resultsCollector.addDetails(elementResults);
			}
		}
	}
	
	/**
	 * Checks every requirement of one target version. The required component is looked up in the
	 * target first and in the system only when the target lacks it, so a version in the target
	 * wins over the installed one; usedSystemVersion records which provider was used. Unless an
	 * exception is thrown, each requirement yields exactly one RequirementValidationResult on the
	 * component result.
	 */
	protected ForeignValidationResultIF validateForeignDependencies(ComponentsProviderIF target, SoftwareComponentVersionIF component) throws ComponentProviderException, ComponentValidatorException {
		Logger.getLogger().info(this.getClass(),CvlResourceAccessor.getMessage("cvl_0021"),new String[] {component.getComponent().getVendor(),component.getComponent().getName()});

		ForeignValidationResult result = new ForeignValidationResult();
		result.setNewVersion(component);
		// Here the flag comes from the new version itself.
		result.setExtendedDataModelCompatible(component.isExtendedDataModelCompatible());

		RequirementIF[] requirements = component.getRequirements();
		// A null requirements array logs an info message and returns a result with no details; an
		// empty array also adds none but logs nothing.
		if (requirements != null) {
			for (int i = 0; i < requirements.length; i++) {
				RequirementIF requirement = requirements[i];
				RequirementValidationResult requirementResultValidation = new RequirementValidationResult();
				requirementResultValidation.setRequiredVersion(requirement);
				
				SoftwareComponentVersionIF candidateSCV = null;
				if (target.hasVersion(requirement.getComponent())) {
					candidateSCV = target.findVersion(requirement.getComponent());
					requirementResultValidation.setFoundVersion(true);
					requirementResultValidation.setUsedSystemVersion(false);
					requirementResultValidation.setUsedVersion(candidateSCV);
					requirementResultValidation.setExtendedDataModelCompatible(candidateSCV.isExtendedDataModelCompatible());
				} else if (getSystem().hasVersion(requirement.getComponent())) {
					candidateSCV = getSystem().findVersion(requirement.getComponent());
					requirementResultValidation.setFoundVersion(true);
					requirementResultValidation.setUsedSystemVersion(true);
					requirementResultValidation.setUsedVersion(candidateSCV);
					requirementResultValidation.setExtendedDataModelCompatible(candidateSCV.isExtendedDataModelCompatible());
				}
				
				if (candidateSCV != null) {
					// Holds on to the version that was found, so the log messages name it while
					// the wrapper below moves back through its source versions.
					SoftwareComponentVersionIF fullfilmentCandidate = candidateSCV;
					SoftwareComponentVersionWrapper candidate = new SoftwareComponentVersionWrapper(candidateSCV);

					boolean foundFulfillmentCandidate = false;
					// Stops at the first decisive answer. FULFILLED sets no failure flag,
					// NOT_COVERED marks the requirement too old and INCOMPATIBLE marks it
					// incompatible; any other answer moves to the source version until the chain
					// ends in null.
					while (candidate != null) {
						RequirementResult isFulfilled = RequirementResult.NOT_COVERED;
						try {
							isFulfilled = candidate.isRequirementFulfilled(requirement);
						} catch (CVLModelException e) {
							// Wrapped the same way as in the own-dependency check, so a model
							// error stops the whole run.
							throw new ComponentValidatorException(this.getClass(), "cvl_0012", e);
						}
						
						if (RequirementResult.FULFILLED.equals(isFulfilled)) {
							Logger.getLogger().info(this.getClass(),CvlResourceAccessor.getMessage("cvl_0028"), 
									new String[] {	component.getComponent().getVendor(),component.getComponent().getName(),
													requirement.getComponent().getName(),requirement.getComponent().getVendor(),
													requirement.getVersionInfo().getReleaseLevel().toString(), String.valueOf(requirement.getVersionInfo().getSupportPackageLevel()), String.valueOf(requirement.getVersionInfo().getPatchLevel()),requirement.getProvider(),
													fullfilmentCandidate.getVersionInfo().getReleaseLevel().toString(), String.valueOf(fullfilmentCandidate.getVersionInfo().getSupportPackageLevel()), String.valueOf(fullfilmentCandidate.getVersionInfo().getPatchLevel()),fullfilmentCandidate.getProvider()});
							foundFulfillmentCandidate = true;
							requirementResultValidation.setHasAncestorWithExistingVersionProvider(true);
							// Each decisive branch adds its own detail; addRequirementDetail turns
							// the whole component result to failure when the detail is not
							// successful.
							result.addRequirementDetail(requirementResultValidation);
							break;
						} else if (RequirementResult.NOT_COVERED.equals(isFulfilled)) {
							Logger.getLogger().error(this.getClass(),CvlResourceAccessor.getMessage("cvl_0029"), 
									new String[] {	component.getComponent().getVendor(),component.getComponent().getName(),
													requirement.getComponent().getName(),requirement.getComponent().getVendor(),
													requirement.getVersionInfo().getReleaseLevel().toString(), String.valueOf(requirement.getVersionInfo().getSupportPackageLevel()), String.valueOf(requirement.getVersionInfo().getPatchLevel()),requirement.getProvider(),
													fullfilmentCandidate.getVersionInfo().getReleaseLevel().toString(), String.valueOf(fullfilmentCandidate.getVersionInfo().getSupportPackageLevel()), String.valueOf(fullfilmentCandidate.getVersionInfo().getPatchLevel()),fullfilmentCandidate.getProvider()});
							foundFulfillmentCandidate = true;
							requirementResultValidation.setSuccess(false);
							requirementResultValidation.setTooOld(true);
							requirementResultValidation.setHasAncestorWithExistingVersionProvider(true);
							result.addRequirementDetail(requirementResultValidation);
							break;
						} else if (RequirementResult.INCOMPATIBLE.equals(isFulfilled)) {
							Logger.getLogger().error(this.getClass(),CvlResourceAccessor.getMessage("cvl_0030"), 
									new String[] {	component.getComponent().getVendor(),component.getComponent().getName(),
													requirement.getComponent().getName(),requirement.getComponent().getVendor(),
													requirement.getVersionInfo().getReleaseLevel().toString(), String.valueOf(requirement.getVersionInfo().getSupportPackageLevel()), String.valueOf(requirement.getVersionInfo().getPatchLevel()),requirement.getProvider(),
													fullfilmentCandidate.getVersionInfo().getReleaseLevel().toString(), String.valueOf(fullfilmentCandidate.getVersionInfo().getSupportPackageLevel()), String.valueOf(fullfilmentCandidate.getVersionInfo().getPatchLevel()),fullfilmentCandidate.getProvider()});
							foundFulfillmentCandidate = true;
							requirementResultValidation.setSuccess(false);
							requirementResultValidation.setIncompatible(true);
							requirementResultValidation.setHasAncestorWithExistingVersionProvider(true);
							result.addRequirementDetail(requirementResultValidation);
							break;
						} else {
							// continue trying
							candidate = candidate.getSourcePointerWrapper();
						}					
					}
					// When no version in the chain gives a decisive answer, the requirement is
					// treated as too old; unlike the NOT_COVERED branch,
					// hasAncestorWithExistingVersionProvider is not set here.
					if (!foundFulfillmentCandidate) {
						// provider mismatch
						Logger.getLogger().error(this.getClass(),CvlResourceAccessor.getMessage("cvl_0029"), 
								new String[] {	component.getComponent().getVendor(),component.getComponent().getName(),
												requirement.getComponent().getName(), requirement.getComponent().getVendor(),
												requirement.getVersionInfo().getReleaseLevel().toString(), String.valueOf(requirement.getVersionInfo().getSupportPackageLevel()), String.valueOf(requirement.getVersionInfo().getPatchLevel()),
												fullfilmentCandidate.getVersionInfo().getReleaseLevel().toString(), String.valueOf(fullfilmentCandidate.getVersionInfo().getSupportPackageLevel()), String.valueOf(fullfilmentCandidate.getVersionInfo().getPatchLevel())});
						requirementResultValidation.setSuccess(false);
						requirementResultValidation.setTooOld(true);
						result.addRequirementDetail(requirementResultValidation);
					}
				} else {
					// no version found in target or system complex
					Logger.getLogger().error(this.getClass(),CvlResourceAccessor.getMessage("cvl_0027"), 
							new String[] {	component.getComponent().getVendor(),component.getComponent().getName(),
											requirement.getComponent().getName(), requirement.getComponent().getVendor(),
											requirement.getVersionInfo().getReleaseLevel().toString(), String.valueOf(requirement.getVersionInfo().getSupportPackageLevel()), String.valueOf(requirement.getVersionInfo().getPatchLevel()),requirement.getProvider()});
					// Neither provider has the component, so no version or chain check is possible
					// and the requirement fails outright.
					requirementResultValidation.setFoundVersion(false);
					requirementResultValidation.setHasAncestorWithExistingVersionProvider(false);
					requirementResultValidation.setSuccess(false);
					result.addRequirementDetail(requirementResultValidation);
				}
			}
		} else {
			Logger.getLogger().info(this.getClass(),CvlResourceAccessor.getMessage("cvl_0026"),new String[] {component.getComponent().getVendor(),component.getComponent().getName()});
		}
		return result;
	}

	/**
	 * Same target rule as the no-argument own-dependency variant.
	 */
	public ValidationResultsIF validateAllForForeignDependencies() throws ComponentProviderException, ComponentValidatorException {
		return validateAllForForeignDependencies(getTarget());
	}
	
	public ValidationResultsIF validateAllForForeignDependencies(ComponentsProviderIF target) throws ComponentProviderException, ComponentValidatorException {
		ValidationResults result = new ValidationResults();
		validateAllForForeignDependencies(target, result);
		return result;
	}
	
	/**
	 * Passes this target into each per-version check, so requirement lookup prefers it over the
	 * system; otherwise it mirrors the own-dependency loop.
	 */
	protected void validateAllForForeignDependencies(ComponentsProviderIF target, ValidationResults resultsCollector) throws ComponentProviderException, ComponentValidatorException {
		checkTargetProvider(target);
		SoftwareComponentVersionIF[] targetVector = target.getAllVersions();

		if (targetVector != null) {
			for (int i = 0; i < targetVector.length; i++) {
				ForeignValidationResultIF elementResults = validateForeignDependencies(target, targetVector[i]);
				resultsCollector.addDetails(elementResults);
			}
		}
	}
	
	
	
	public ValidationResultsIF validateAllForOwnAndForeignDependencies() throws ComponentProviderException, ComponentValidatorException {
		return validateAllForOwnAndForeignDependencies(getTarget());
	}
	
	/**
	 * Runs every own check before any foreign check, all into one collector. If the target's
	 * version list does not change between the two reads, the collector holds all own results
	 * followed by all foreign results. Each pass calls checkTargetProvider and getAllVersions
	 * separately, and an exception in the foreign pass loses the own results, because the
	 * collector is never returned.
	 */
	public ValidationResultsIF validateAllForOwnAndForeignDependencies(ComponentsProviderIF target) throws ComponentProviderException, ComponentValidatorException {
		ValidationResults result = new ValidationResults();
		validateAllForOwnDependencies(target, result);
		validateAllForForeignDependencies(target, result);
		return result;
	}
}
