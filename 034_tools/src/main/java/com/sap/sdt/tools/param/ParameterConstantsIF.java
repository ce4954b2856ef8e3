/*
 * Defines the integer error-type codes stored in ParameterError; code 0,
 * ERROR_TYPE_MISSING_PROPERTY, is also the type ParameterError starts with.
 */
package com.sap.sdt.tools.param;

public interface ParameterConstantsIF {

	static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/param/ParameterConstantsIF.java#1 $";

	public static final int ERROR_TYPE_MISSING_PROPERTY = 0;
	public static final int ERROR_TYPE_MISSING_PROPERTY_GROUP = 1;
	public static final int ERROR_TYPE_INCOMPATIBLE_PROPERTIES = 2;
	public static final int ERROR_TYPE_NOT_SUPPORTED = 3;

}
