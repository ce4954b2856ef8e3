package com.sap.sdt.util.comp;

/**
 * Implementation of the {@link com.sap.sdt.util.comp.PlatformInfoIF}
 * @see com.sap.sdt.util.comp.PlatformInfoIF
 */
public class PlatformInfo implements PlatformInfoIF {
    
public static final String RCSINFO="$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/PlatformInfo.java#2 $";

// OS information component
///////////////////////////
private OSInfoIF osInfo = null;

/**
 * @see com.sap.sdt.util.comp.PlatformInfoIF#getOSInfo()
 */
public OSInfoIF getOSInfo() {
    // Null until setOSInfo has been called; the same holds for the DB and Java getters.
    return osInfo;
}

/**
 * @param _osInfo
 */
void setOSInfo(OSInfoIF _osInfo) {
    // Package-private setters mean only classes in this package fill a PlatformInfo. Each call
    // replaces the previous value unchecked, null included.
    osInfo = _osInfo;
    return;
}

// DB information component
///////////////////////////
private DBInfoIF dbInfo = null;

/**
 * @see com.sap.sdt.util.comp.PlatformInfoIF#getDBInfo()
 */
public DBInfoIF getDBInfo() {
    return dbInfo;
}

/**
 * @param _dbInfo
 */
void setDBInfo(DBInfoIF _dbInfo) {
    dbInfo = _dbInfo;
    return;
}


// Java information component
/////////////////////////////
private JavaInfoIF javaInfo = null;

/**
 * @see com.sap.sdt.util.comp.PlatformInfoIF#getJavaInfo()
 */
public JavaInfoIF getJavaInfo() {
    return javaInfo;
}

/**
 * @param _javaInfo
 */
void setJavaInfo(JavaInfoIF _javaInfo) {
    javaInfo = _javaInfo;
    return;
}

} // end PlatformInfo
