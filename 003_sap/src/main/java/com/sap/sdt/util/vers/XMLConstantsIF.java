/*
 * Element names that VersionFactory reads: the version tags mark single versions, and the range
 * tags mark ranges whose first and second child elements hold the low and high limits.
 */
package com.sap.sdt.util.vers;

public interface XMLConstantsIF {
	public static final String RCSINFO
	= "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/vers/XMLConstantsIF.java#2 $";

	public final static String TAG_OS_VERS = "OsVersion";
	public final static String TAG_DB_VERS = "DbVersion";
	public final static String TAG_SAP_VERS = "SapVersion";
	public final static String TAG_DEC_VERS = "Version";
	public final static String TAG_JAVA_VERS = "JavaVersion";
	public final static String TAG_OS_RANGE = "OsRange";
	public final static String TAG_DB_RANGE = "DbRange";
	public final static String TAG_SAP_RANGE = "SapRange";
	public final static String TAG_DEC_RANGE = "VersionRange";
	public final static String TAG_JAVA_RANGE = "JavaRange";
	/**
	 * VersionFactory picks range limits by child order, not by the Low and High names.
	 */
	public final static String TAG_RANGE_LOW = "Low";
    public final static String TAG_RANGE_HIGH = "High";

}
