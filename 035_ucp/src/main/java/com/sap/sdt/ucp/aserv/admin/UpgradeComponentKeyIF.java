package com.sap.sdt.ucp.aserv.admin;

/**
 * UpgradeComponentKeyIF defines the logical key of an upgrade component.
 * <br>
 * For upgrade components the name / vendor pair represents a logical key.
 * 
 */
public interface UpgradeComponentKeyIF extends Comparable {
	/**
	 * Returns the vendor of the component.
	 * 
	 * @return vendor of the component
	 */
	public String getVendor();

	/**
	 * Returns the name of the component.
	 * 
	 * @return name of the component
	 */
	public String getName();
}
