/*
 * Exception for version text that does not fit its type; one constructor sets message
 * msg.vers.0004 with content and type, the other msg.vers.0005 adding the expected pattern.
 */
package com.sap.sdt.util.vers;

public class VersionContentFormatException extends VersionFormatException {
	public static final String RCSINFO
		= "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/vers/VersionContentFormatException.java#2 $";

	public VersionContentFormatException(String content, String type) {
		super();
		setDiagMessage("msg.vers.0004",
					   new String[] {content, type});
	}

	public VersionContentFormatException(String content,
										 String type, String pattern) {
		super();
		setDiagMessage("msg.vers.0005",
					   new String[] {content, type, pattern});
	}
}
