/*
 * Declares the keys and read-only getters for the JVM system properties the model exposes, one
 * getter per key constant. Each constant's value is its getter's name without the get prefix:
 * JAVA_HOME is "JavaHome" for getJavaHome, and SystemProperties pairs it with the same name
 * beginning in lowercase.
 */
package com.sap.sdt.ucp.model;

import com.sap.sdt.tools.model.DataModelElementIF;

public interface SystemPropertiesIF extends DataModelElementIF { 
        
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/model/SystemPropertiesIF.java#1 $";
    public final static String FILE_SEPARATOR = "FileSeparator";
    public final static String JAVA_CLASSPATH = "JavaClasspath";
    public final static String JAVA_CLASSVERSION = "JavaClassversion";
    public final static String JAVA_EXTDIRS  = "JavaExtdirs";
    public final static String JAVA_HOME  = "JavaHome";
    public final static String JAVA_SPECIFICATION_NAME = "JavaSpecificationname";
    public final static String JAVA_SPECIFICATION_VENDOR = "JavaSpecificationvendor";
    public final static String JAVA_SPECIFICATION_VERSION = "JavaSpecificationversion";
    public final static String JAVA_VENDOR = "JavaVendor";
    public final static String JAVA_VENDORURL = "JavaVendorurl";
    public final static String JAVA_VERSION = "JavaVersion";
    public final static String JAVA_VMNAME = "JavaVmname";
    public final static String JAVA_VMSPECIFICATION_NAME = "JavaVmspecificationname";
    public final static String JAVA_VMSPECIFICATION_VENDOR = "JavaVmspecificationvendor";
    public final static String JAVA_VMSPECIFICATION_VERSION = "JavaVmspecificationversion";
    public final static String JAVA_VMVENDOR = "JavaVmvendor";
    public final static String JAVA_VMVERSION = "JavaVmversion";
    public final static String LINE_SEPARATOR = "LineSeparator";
    public final static String OSARCH = "OsArch";
    public final static String OSNAME = "OsName";
    public final static String OSVERSION = "OsVersion";
    /**
     * The value "Pathseparator" keeps a lowercase s, matching getPathseparator rather than a
     * two-word spelling.
     */
    public final static String PATH_SEPARATOR = "Pathseparator";
    public final static String USER_DIR = "UserDir";
    public final static String USER_HOME = "UserHome";
    public final static String USER_NAME = "UserName";
    /**
     * Key for the only value not read straight from one system property; see getXex.
     */
    public final static String XEX = "Xex";


    /**
     * SystemProperties reads each of these through System.getProperty on every call, so a property
     * the JVM does not define comes back null.
     */
    public String getFileSeparator();
    public String getJavaClasspath();
    public String getJavaClassversion();
    public String getJavaExtdirs();
    public String getJavaHome();
    public String getJavaSpecificationname();
    public String getJavaSpecificationvendor();
    public String getJavaSpecificationversion();
    public String getJavaVendor();
    public String getJavaVendorurl();
    public String getJavaVersion();
    public String getJavaVmname();
    public String getJavaVmspecificationname();
    public String getJavaVmspecificationvendor();
    public String getJavaVmspecificationversion();
    public String getJavaVmvendor();
    public String getJavaVmversion();
    public String getLineSeparator();
    public String getOsArch();
    public String getOsName();
    public String getOsVersion();
    public String getPathseparator();
    public String getUserDir();
    public String getUserHome();   
    public String getUserName();
    /**
     * Answers ".exe" or the empty string, which SystemProperties works out from the file and path
     * separators.
     */
    public String getXex();

}
