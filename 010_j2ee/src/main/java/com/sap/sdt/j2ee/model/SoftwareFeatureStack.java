/*
 * Models one software feature within a support package stack and the support packages delivered
 * for it. Packages are stored in a map keyed by their name and vendor, and that map is created on
 * the first add. Callers record "applicable" packages only as name/vendor pairs. These pairs are
 * resolved against the map each time the applicable packages are read, so pairs and packages can
 * be set in either order.
 */
package com.sap.sdt.j2ee.model;

import com.sap.sdt.util.value.StringPair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class SoftwareFeatureStack
	extends SDTDeliveryUnit
	implements SoftwareFeatureStackIF, DataModelTraceIF, MsgIdConstants
{
	/**
	 * Variable contains the RCS version 
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SoftwareFeatureStack.java#1 $";
	private SupportPackageStackIF supportPackageStack;
	private SoftwareFeatureIF softwareFeature;
	private String sid;
	private String host;
	/**
	 * Name/vendor pairs recorded as applicable, in call order and with duplicates kept; null until
	 * the first pair is recorded.
	 */
	private ArrayList applicableSPs;
	/**
	 * Maps each name/vendor pair to its support package; null until the first add, and every
	 * reader treats null as empty.
	 */
	private HashMap supportPackagesMap;

	public void addSupportPackage(SupportPackageIF newSupportPackage) {
		if (supportPackagesMap == null)
			supportPackagesMap = new HashMap();
		// The key uses the name and vendor at the time of the add, so a package added with the
		// same pair as an earlier one replaces it.
		supportPackagesMap.put(
			new StringPair(newSupportPackage.getName(), newSupportPackage.getVendor()),
			newSupportPackage);
	}

	public void setSupportPackages(SupportPackageIF[] newSupportPackages) {
		// Reuses the existing map rather than replacing it; newSupportPackages must be non-null,
		// or the loop throws.
		if (supportPackagesMap != null)
			supportPackagesMap.clear();
		for (int i = 0; i < newSupportPackages.length; i++)
			addSupportPackage(newSupportPackages[i]);
	}

	public SupportPackageIF[] getSupportPackages() {
		if (supportPackagesMap == null)
			return new SupportPackageIF[0];
		// Result order follows the hash map, not the order in which packages were added.
		Collection packages = supportPackagesMap.values();
		return (SupportPackageIF[]) packages.toArray(new SupportPackage[0]);
	}

	public void setSupportPackageStack(SupportPackageStackIF supportPackageStack) {
		this.supportPackageStack = supportPackageStack;
	}

	public SupportPackageStackIF getSupportPackageStack() {
		return supportPackageStack;
	}

	public SoftwareFeatureIF getSoftwareFeature() {
		return softwareFeature;
	}

	public void setSoftwareFeature(SoftwareFeatureIF softwareFeature) {
		this.softwareFeature = softwareFeature;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	/**
	 * @return true if the SoftwareFeatureStack is applicable to the J2EE Engine
	 */
	public boolean isApplicable() {
		// Becomes true once any pair is recorded, even if no stored package matches it.
		return applicableSPs != null && applicableSPs.size() > 0; 
	}

	/**
	 * @return applicable support packages detected for the SoftwareFeature
	 */
	public SupportPackageIF[] getApplicableSupportPackages() {
		ArrayList applicableSupportPackages = new ArrayList();
		SupportPackageIF supportPackage = null;
		if (applicableSPs == null || supportPackagesMap == null)
			return new SupportPackageIF[0];
		for (int i = 0; i < applicableSPs.size(); i++) {
			// Pairs with no stored package are skipped. For example, with pairs A and B recorded
			// and only A stored, the result has one element. A pair recorded twice yields its
			// package twice.
			supportPackage = (SupportPackageIF) supportPackagesMap.get(applicableSPs.get(i));
			if (supportPackage != null) {
				applicableSupportPackages.add(supportPackage);
			}
		}
		return
			(SupportPackageIF[]) applicableSupportPackages.toArray(
				new SupportPackageIF[0]);
	}

	/**
	 * Sets applicable support package for the SoftwareFeature
	 */
	public void setApplicableSupportPackage(String name, String vendor) {
		if (applicableSPs == null) {
			applicableSPs = new ArrayList();
		}

		applicableSPs.add(new StringPair(name, vendor));
	}

	/**
	 * Clean up existing array of applicable support packages
	 */
	public void clearApplicableSupportPackages() {
		// Empties the list but keeps it, so isApplicable turns false.
		if (applicableSPs != null) {
			applicableSPs.clear();
		}
	}

	/**
	 * @return SupportPackage for given name and vendor for the SoftwareFeature
	 */
	public SupportPackageIF getSupportPackage(String name, String vendor) {
		return
			supportPackagesMap == null ?
				null :
				(SupportPackageIF) supportPackagesMap.get(new StringPair(name, vendor));
	}
	/**
	 * Collects all support packages with functional element model for this Software Feature stack.
	 * @return Array with all support packages with functional element model, empty array in case there is none.
	 */
	public SupportPackageIF[] getSupportPackagesWithFunctionalElementsModel() {
		Collection allSupportPackages = supportPackagesMap != null ? supportPackagesMap.values() : null;
		ArrayList spsWithFEs = new ArrayList();
		if (allSupportPackages != null) {
			Iterator i = allSupportPackages.iterator();
			while (i.hasNext()) {
				SupportPackageIF sp = (SupportPackageIF) i.next();
				SoftwareComponentIF sc = sp.getSoftwareComponent();
				// Packages without a software component are left out of the result.
				if (sc != null)
					if (sc.isFunctionalModel())
						spsWithFEs.add(sp);
			}
		}
		return (SupportPackageIF[]) spsWithFEs.toArray(new SupportPackageIF[0]);
	}
}
