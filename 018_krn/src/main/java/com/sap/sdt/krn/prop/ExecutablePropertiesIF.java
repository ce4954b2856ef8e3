package com.sap.sdt.krn.prop;

import com.sap.sdt.util.vers.DecimalVersion;

/**
 * The interface to executables properties
 *
 */
public interface ExecutablePropertiesIF extends BasicPropertiesIF {
	
	// **************************************************************************
	// * Methods
	// **************************************************************************

	/**
	 * Gets the kernel source id
	 * @return Id
	 */
	public DecimalVersion getSourceId();

}
