/*
 * Builds SL-backed component versions and turns the coverage, compatible and requirement lists of
 * an SCVersionIF into model arrays. Each conversion skips null entries and entries equal to one
 * already kept, and keeps the first-seen order. Coverages always include the version's own level,
 * so that array is never empty. Compatibles and requirements return null instead of an empty
 * array.
 */
package com.sap.sdt.cvl.provider.impl;

import com.sap.sdt.cvl.model.api.RequirementIF;
import com.sap.sdt.cvl.model.api.SoftwareComponentVersionIF;
import com.sap.sdt.cvl.model.api.VersionInfoIF;
import com.sap.sdt.cvl.model.impl.Requirement;
import com.sap.sdt.cvl.model.impl.SlSoftwareComponentVersion;
import com.sap.sdt.cvl.model.impl.SoftwareComponent;
import com.sap.sdt.cvl.model.impl.VersionInfo;
import com.sap.sdt.cvl.provider.api.AbstractSoftwareComponentVersionFactory;
import com.sap.sdt.cvl.provider.api.ComponentProviderException;
import com.sap.sdt.cvl.provider.api.ComponentsProviderIF;
import com.sap.sl.util.components.api.ComponentElementIF;
import com.sap.sl.util.components.api.SCLevelIF;
import com.sap.sl.util.components.api.SCRequirementIF;
import com.sap.sl.util.components.api.SCVersionIF;

import java.util.ArrayList;
import java.util.List;

public class SoftwareComponentVersionFactory extends
		AbstractSoftwareComponentVersionFactory {

	public SoftwareComponentVersionFactory() {
		super();
	}


	@Override
	public SoftwareComponentVersionIF createSoftwareComponentVersion(
			ComponentElementIF slComponent, SCVersionIF slVersion,
			ComponentsProviderIF provider) throws ComponentProviderException {
		// Both factory methods return a SlSoftwareComponentVersion; this one also passes the CVERS
		// component element.
		return new SlSoftwareComponentVersion(slComponent, slVersion, provider);
	}


	@Override
	public SoftwareComponentVersionIF createSoftwareComponentVersion(
			SCVersionIF slVersion, ComponentsProviderIF provider)
			throws ComponentProviderException {
		return new SlSoftwareComponentVersion(slVersion, provider);
	}


	@Override
	public VersionInfoIF[] createCoverages(SoftwareComponentVersionIF componentVersion,
			SCVersionIF slVersion, ComponentsProviderIF provider) throws ComponentProviderException {
		// A list with contains checks keeps first-seen order; each add scans the whole list.
		List coverages = new ArrayList();
		if (slVersion != null) {
			SCLevelIF[] slCoverages = slVersion.getCoverages();
			int l = (slCoverages != null) ? slCoverages.length : 0;
			
			for (int i = 0; i < l; i++) {
				if (slCoverages[i] != null) {
					VersionInfoIF coverage = new VersionInfo(slCoverages[i]);
					// Duplicates are judged by VersionInfo.equals.
					if (!coverages.contains(coverage)) {
						coverages.add(coverage);
					}
				}
			}
		}
		
		// The component version always covers itself.
		VersionInfoIF selfCoverage = 
			new VersionInfo(componentVersion.getVersionInfo().getReleaseLevel().getRelease(),
				componentVersion.getVersionInfo().getSupportPackageLevel(),
				componentVersion.getVersionInfo().getPatchLevel(),
				componentVersion.isExtendedDataModelCompatible()
			);
		// The self level is built from release, support package, patch level and the extended data
		// model flag. It is appended last unless an equal coverage came from CVERS. With a null
		// slVersion the result has exactly one element, but componentVersion and its version info
		// must be non-null.
		if (!coverages.contains(selfCoverage)) {
			coverages.add(selfCoverage);
		}
		return (VersionInfoIF[]) coverages
				.toArray(new VersionInfoIF[0]);
	}


	@Override
	public VersionInfoIF[] createInterfaceCompatibles(SoftwareComponentVersionIF componentVersion,
			SCVersionIF slVersion, ComponentsProviderIF provider) {
		List interfaceCompatibles = new ArrayList();
		if (slVersion != null) {
			SCLevelIF[] slCompatibles = slVersion.getCompatibles();
			int l = (slCompatibles != null) ? slCompatibles.length : 0;
			for (int i = 0; i < l; i++) {
				if (slCompatibles[i] != null) {
					VersionInfoIF compatible = new VersionInfo(slCompatibles[i]);
					if (!interfaceCompatibles.contains(compatible)) {
						interfaceCompatibles.add(compatible);
					}
				}
			}
		}
		// An empty result, including a null slVersion, becomes null, so callers must check for
		// null.
		return (interfaceCompatibles.isEmpty()) ? null : (VersionInfoIF[]) interfaceCompatibles.toArray(new VersionInfoIF[0]);

	}


	@Override
	public RequirementIF[] createRequirements(SoftwareComponentVersionIF componentVersion,
			SCVersionIF slVersion, ComponentsProviderIF provider) {
		List requirements = new ArrayList();
		if (slVersion != null) {

			SCRequirementIF[] slRequirement = slVersion.getRequired();
			int l = (slRequirement != null) ? slRequirement.length : 0;
			for (int i = 0; i < l; i++) {
				if (slRequirement[i] != null) {
					// SoftwareComponent takes the name before the vendor; the provider and
					// component level are copied from the SL requirement.
					RequirementIF requirement = new Requirement(new SoftwareComponent(slRequirement[i].getName(), slRequirement[i].getVendor()), slRequirement[i].getProvider(),
							new VersionInfo(slRequirement[i].getComponentLevel()));
					if (!requirements.contains(requirement)) {
						requirements.add(requirement);
					}
				}
			}
		}
		// As with compatibles, no requirements yield null rather than an empty array.
		return (requirements.isEmpty()) ? null : (RequirementIF[]) requirements.toArray(new RequirementIF[0]);
	}

}
