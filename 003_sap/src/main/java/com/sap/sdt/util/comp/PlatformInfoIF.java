package com.sap.sdt.util.comp;

/**
 * Target platform information accessible by name
 * @version $Revision: #2 $
 */
public interface PlatformInfoIF {
/**
 * Each getter may return null when its component was never set, as PlatformInfo does.
 */
public static final String RCSINFO="$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/PlatformInfoIF.java#2 $";

/**
 * Components: OS -> OSInfo, DB -> DBInfo, Java -> JavaInfo
 * @return OSInfoIF
 */
public OSInfoIF getOSInfo();

/**
 * Components: OS -> OSInfo, DB -> DBInfo, Java -> JavaInfo
 * @return DBInfoIF
 */
public DBInfoIF getDBInfo();

/**
 * Components: OS -> OSInfo, DB -> DBInfo, Java -> JavaInfo
 * @return JavaInfoIF
 */
public JavaInfoIF getJavaInfo();
} // End PlatformInfoIF
