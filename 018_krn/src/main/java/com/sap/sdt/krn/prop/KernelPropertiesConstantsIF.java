package com.sap.sdt.krn.prop;

/**
 * The interface to kernel properties
 *
 */
public interface KernelPropertiesConstantsIF {

// **************************************************************************
// * Constants
// **************************************************************************

	/** value Unicode for property isUnicode */
	String UNICODE = "Unicode";

	/** value Non-Unicode for property isUnicode */
	String NON_UNICODE = "Non-Unicode";


}
