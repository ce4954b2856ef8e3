package com.sap.sdt.j2ee.tools.check;

import com.sap.sdt.util.diag.SDT;

/**
 * <b>ComponentVersionRange</b>
 */
public class ComponentVersionRange {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/check/ComponentVersionRange.java#1 $";

	private String name;
	private String vendor;
	private String minRelease;
	private String minSP;
	/**
	 * Null means no upper bound; the getters turn it into "".
	 */
	private String maxRelease = null;
	private String maxSP = null;

	/**
	 * name, vendor, minRelease and minSP are mandatory; maxSP is
	 * mandatory when maxRelease is given.
	 * 
	 * @param name of component
	 * @param vendor of component
	 * @param minRelease lower required release
	 * @param minSP lower required SP
	 * @param maxRelease higher required release
	 * @param maxSP higher required SP
	 */
	public ComponentVersionRange(String name, String vendor, String minRelease, String minSP, String maxRelease, String maxSP) {
		// Empty strings count as missing, the same as null.
		SDT.check(present(name)
				&& present(vendor)
				&& present(minRelease)
				&& present(minSP), "present(name) && present(vendor) && present(minRelease) && present(minSP)");
		// A maxSP without a maxRelease is accepted and kept.
		if (present(maxRelease)) {
			SDT.check(present(maxSP), "present(maxSP)");
		}
		this.name = name;
		this.vendor = vendor;
		this.minRelease = minRelease;
		this.minSP = minSP;
		this.maxRelease = maxRelease;
		this.maxSP = maxSP;
	}

	/**
	 * @return is 's' neither null nor empty
	 */
	private boolean present(String s) {
		return s != null && s.length() > 0;
	}

	public String getName() {
		return name;
	}

	public String getVendor() {
		return vendor;
	}

	public String getMinRelease() {
		return minRelease;
	}

	public String getMinSP() {
		return minSP;
	}

	public String getMaxRelease() {
		// Returns "" instead of null so callers can test length() directly, as AbstractChecker
		// does.
		return maxRelease == null? "": maxRelease;
	}

	public String getMaxSP() {
		return maxSP == null? "": maxSP;
	}

}
