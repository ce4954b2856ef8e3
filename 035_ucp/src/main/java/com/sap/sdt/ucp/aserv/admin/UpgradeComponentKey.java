package com.sap.sdt.ucp.aserv.admin;

/**
 * UpgradeComponentKey implements the UpgradeComponentKeyIF interface
 * For upgrade components the name / vendor pair represents a logical key.
 * 
 */
public class UpgradeComponentKey implements UpgradeComponentKeyIF {
	/**
	 * Vendor and name must be non-null: equals calls equals on both, so a null vendor throws
	 * NullPointerException when keys are compared.
	 */
	private String vendor;
	private String name;

	/**
	 * Creates an UpgradeComponentKey with the following attributes:
	 * 
	 * @param vendor the vendor of the component
	 * @param name the name of the component
	 */
	public UpgradeComponentKey(final String vendor, final String name) {
		this.vendor = vendor;
		this.name = name;
	}

	@Override
	public final String getVendor() {
		return vendor;
	}

	@Override
	public final String getName() {
		return name;
	}

	@Override
	public String toString() {
		return vendor + " " + name;
	}

	@Override
	public boolean equals(final Object o) {
		if (!(o instanceof UpgradeComponentKeyIF)) {
			return false;
		}
		UpgradeComponentKeyIF other = (UpgradeComponentKeyIF) o;
		return getVendor().equals(other.getVendor())
				&& getName().equals(other.getName());
	}
	
	@Override
	public int hashCode() {
		// Equal keys have equal name and vendor strings, so equal keys always give the same hash.
		return (getName() + getVendor()).hashCode();
	}

	public int compareTo(final Object o) {
		if (!(o instanceof UpgradeComponentKeyIF)) {
			throw new ClassCastException();
		}

		UpgradeComponentKeyIF other = (UpgradeComponentKeyIF) o;
		// Equal keys return 0 before the string comparison. Otherwise keys sort by vendor followed
		// by name, concatenated. Example: vendor "x", name "a" sorts as "xa".
		if (equals(other)) return 0;

		String thisVendorName = getVendor() + getName();
		String otherVendorName = other.getVendor() + other.getName();
		return thisVendorName.compareTo(otherVendorName);
	}      
}
