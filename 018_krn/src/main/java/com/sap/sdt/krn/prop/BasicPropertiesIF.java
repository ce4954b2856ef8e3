package com.sap.sdt.krn.prop;

import com.sap.sdt.util.comp.OSArchitecture;

/**
 * The interface to kernel properties
 *
 */
interface BasicPropertiesIF {

// **************************************************************************
// * Methods
// **************************************************************************

	/**
	 * Gets the release of the kernel
	 * @return	the release
	 */
	public abstract String getRelease();

	/**
	 * Gets the patch number
	 * @return	the patch number
	 */
	public abstract int getPatchNumber();

	/**
	 * Determines wheter this kernel is a Unicode kernel 
	 * @return	true if the kernel is a Unicode kernel; false otherwise
	 */
	public abstract boolean isUnicode();

	/**
	 * Gets the OS architecture for which the executable(s) are built
	 * @return	the architecture
	 */
	public abstract OSArchitecture getOSArchitecture();

	/**
	 * Compares only the properties release, isUnicode, OSArchitecture 
	 * but for this component there might be other differences
	 * @param other - the object to compare
	 * @return whether the properties are identical
	 */
	public abstract boolean equalsIgnorePatchNumber(BasicPropertiesIF other);

	/**
	 * Checks if a release is compatible with this kernel.
	 * @param other -		the release to compare with.
	 * @return true if other is compatible with this, otherwise false.
	 */
	public abstract boolean isCompatibleRelease(String other);

}
