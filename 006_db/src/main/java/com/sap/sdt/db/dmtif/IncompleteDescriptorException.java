package com.sap.sdt.db.dmtif;

/**
 * An IncompleteDescriptorException is thrown if the user tries to create a 
 * XML descriptor using a DescriptorGenerator and forgets a mandatory piece of
 * information. 
 */
public class IncompleteDescriptorException extends DMTException
implements MsgIdConstants {
//------------------------------------------------------------------------
	public static final String RCSINFO =
	 "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/IncompleteDescriptorException.java#1 $";
//------------------------------------------------------------------------
	
	/**
	 * Constructs an exception. 
	 * @param dName descriptor name
	 * @param dType descriptor type
	 * @param tagName the name of the tag which is invalid
	 */
	public IncompleteDescriptorException(String dName,
										 String dType,
										 String tagName) { 
		// Argument order must match the message parameters dName, dType, tagName. tagName may hold
		// several comma-separated tag names, e.g. "User,SchemaName".
		super(MDMTIF_E004, new String[] {dName,dType,tagName});
	}


}
