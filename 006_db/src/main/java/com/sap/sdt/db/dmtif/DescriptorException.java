/*
 * Reports a problem with a descriptor file, putting the file's absolute path into the message;
 * descFile must not be null.
 */
package com.sap.sdt.db.dmtif;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

public class DescriptorException extends DMTException {
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/DescriptorException.java#1 $";

	public DescriptorException(File descFile, DiagException e) {
		super("msg.db.dmtif.E007", new String[]{descFile.getAbsolutePath()});
	}

}
