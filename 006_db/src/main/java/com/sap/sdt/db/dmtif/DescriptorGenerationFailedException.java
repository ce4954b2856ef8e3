/*
 * Reports that a descriptor with the given name and type could not be generated. Both constructors
 * use the same message id and arguments; the second one also attaches the causing DiagException as
 * a child.
 */
package com.sap.sdt.db.dmtif;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception to be thrown by a Descriptor Generator
 * 
 */
public class DescriptorGenerationFailedException extends DMTException implements MsgIdConstants {
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/DescriptorGenerationFailedException.java#1 $";

	public DescriptorGenerationFailedException(String dName, String dType) {
		super("msg.db.dmtif.E003", new String[] { dName, dType });
	}

	public DescriptorGenerationFailedException(String dName, String dType, DiagException ex) {
		super("msg.db.dmtif.E003", new String[] { dName, dType });
		this.addChild(ex);
	}

}
