/*
 * Generic version format error; subclasses call this constructor, then set their own message.
 */
package com.sap.sdt.util.vers;

public class VersionFormatException extends VersionException {
	public static final String RCSINFO
		= "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/vers/VersionFormatException.java#3 $";

	public VersionFormatException() {
		setDiagMessage("msg.vers.0001");
	}
}
