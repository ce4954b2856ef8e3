package com.sap.sdt.krn.prop;

/**
 * The interface to kernel properties
 *
 */
public interface KernelPropertiesIF extends BasicPropertiesIF {

// **************************************************************************
// * Methods
// **************************************************************************

	/**
	 * Gets the operating system for which the kernel was built
	 * @return	the operating system
	 */
	public abstract String getOS();

	/**
	 * Gets the database for which the kernel was built
	 * @return	the database
	 */
	public abstract String getDB();

	/**
	 * Compares only the properties release, isUnicode, OSArchitecture, OS and DB: ignores the patch number
	 * but for this component there might be other differences
	 * @param other - the object to compare
	 * @return whether the properties are identical
	 */
	public abstract boolean equalsIgnorePatchNumber(KernelPropertiesIF other);

}
