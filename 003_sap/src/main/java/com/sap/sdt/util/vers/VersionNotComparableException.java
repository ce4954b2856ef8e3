/*
 * Thrown when two versions of different types are compared; both constructors set message
 * msg.vers.0002 with the two type names.
 */
package com.sap.sdt.util.vers;

public class VersionNotComparableException extends VersionException {
	public static final String RCSINFO
		= "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/vers/VersionNotComparableException.java#3 $";

	public VersionNotComparableException(String type1, String type2) {
		super();
		setDiagMessage("msg.vers.0002",
					   new String[] {type1, type2});
		}

	/**
	 * Both arguments must be non-null, because getTypeStr is called on each one.
	 */
	public VersionNotComparableException(VersionIF v1, VersionIF v2) {
		super();
		setDiagMessage("msg.vers.0002",
					   new String[] {v1.getTypeStr(), v2.getTypeStr()});
		}
}
