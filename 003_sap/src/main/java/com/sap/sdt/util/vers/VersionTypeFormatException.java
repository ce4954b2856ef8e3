/*
 * Reports an unknown version type under message msg.vers.0003. The int constructor turns the code
 * into a decimal string, so 207 becomes "207".
 */
package com.sap.sdt.util.vers;

public class VersionTypeFormatException extends VersionFormatException {
	public static final String RCSINFO
		= "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/vers/VersionTypeFormatException.java#2 $";

	public VersionTypeFormatException(String type) {
		super();
		setDiagMessage("msg.vers.0003",
					   new String[] {type});
	}

	public VersionTypeFormatException(int type) {
		super();
		setDiagMessage("msg.vers.0003",
					   new String[] {"" + type});
	}

}
