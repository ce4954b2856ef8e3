package com.sap.sdt.ucp.tools.param;

/** Constants used by the validation framework.
 *
 */
public interface ParameterConstantsIF {
	
	/** RCS Id */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/param/ParameterConstantsIF.java#1 $";

	////////////////////////////////////////////////////////////////////////////////
	//
	//          error types
	//
	////////////////////////////////////////////////////////////////////////////////

	/** Error type: Property {0} is missing (has not been set in the activity {1}. */
	public static final int ERROR_TYPE_MISSING_PROPERTY                 = 0;
	
	/** Error type: At least one property of the group {0} has to be set in activity {1}. */
	public static final int ERROR_TYPE_MISSING_PROPERTY_GROUP           = 1;
	
	/** Error type: The property {0} with the current value {1} is not compatible 
	 *  to the property {2} with the value {3} in the context of {4}. */
	public static final int ERROR_TYPE_INCOMPATIBLE_PROPERTIES          = 2;
	
	/** Error type: Operation not supported. */
	public static final int ERROR_TYPE_NOT_SUPPORTED                    = 3;
	

		
	
	
	
	
	
}
