/*
 * Exposes a fixed set of JVM system properties as read-only model properties. Each getter calls
 * System.getProperty at the moment it is asked, so nothing is cached: a value changed with
 * System.setProperty shows on the next read, and a property the JVM does not define comes back as
 * null. getXex is the one derived value, built from two of the other getters. getPropertyPairs
 * pairs each key constant of SystemPropertiesIF with the property name its getter serves.
 */
package com.sap.sdt.ucp.model;

import com.sap.sdt.tools.model.AbstractDataModelElement;

import java.util.HashMap;
import java.util.Map;

public class SystemProperties extends AbstractDataModelElement implements
        SystemPropertiesIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/model/SystemProperties.java#1 $";
	/**
	 * @return the fileSeparator
	 */
	public String getFileSeparator() {
		// One of the two values getXex tests, here for a backslash.
		return System.getProperty("file.separator");
	}

	/**
	 * @return the javaClasspath
	 */
	public String getJavaClasspath() {
		return System.getProperty("java.class.path");
	}

	/**
	 * @return the javaClassversion
	 */
	public String getJavaClassversion() {
		return System.getProperty("java.class.version");
	}

	/**
	 * @return the javaExtdirs
	 */
	public String getJavaExtdirs() {
		return System.getProperty("java.ext.dirs");
	}

	/**
	 * @return the javaHome
	 */
	public String getJavaHome() {
		return System.getProperty("java.home");
	}

	/**
	 * @return the javaSpecificationname
	 */
	public String getJavaSpecificationname() {
		return System.getProperty("java.specification.name");
	}

	/**
	 * @return the javaSpecificationvendor
	 */
	public String getJavaSpecificationvendor() {
		return System.getProperty("java.specification.vendor");
	}

	/**
	 * @return the javaSpecificationversion
	 */
	public String getJavaSpecificationversion() {
		return System.getProperty("java.specification.version");
	}

	/**
	 * @return the javaVendor
	 */
	public String getJavaVendor() {
		return System.getProperty("java.vendor");
	}

	/**
	 * @return the javaVendorurl
	 */
	public String getJavaVendorurl() {
		return System.getProperty("java.vendor.url");
	}

	/**
	 * @return the javaVersion
	 */
	public String getJavaVersion() {
		return System.getProperty("java.version");
	}

	/**
	 * @return the javaVmname
	 */
	public String getJavaVmname() {
		return System.getProperty("java.vm.name");
	}

	/**
	 * @return the javaVmspecificationname
	 */
	public String getJavaVmspecificationname() {
		return System.getProperty("java.vm.specification.name");
	}

	/**
	 * @return the javaVmspecificationvendor
	 */
	public String getJavaVmspecificationvendor() {
		return System.getProperty("java.vm.specification.vendor");
	}

	/**
	 * @return the javaVmspecificationversion
	 */
	public String getJavaVmspecificationversion() {
		return System.getProperty("java.vm.specification.version");
	}

	/**
	 * @return the javaVmvendor
	 */
	public String getJavaVmvendor() {
		return System.getProperty("java.vm.vendor");
	}

	/**
	 * @return the javaVmversion
	 */
	public String getJavaVmversion() {
		return System.getProperty("java.vm.version");
	}

	/**
	 * @return the lineSeparator
	 */
	public String getLineSeparator() {
		return System.getProperty("line.separator");
	}

	/**
	 * @return the osArch
	 */
	public String getOsArch() {
		return System.getProperty("os.arch");
	}

	/**
	 * @return the osName
	 */
	public String getOsName() {
		return System.getProperty("os.name");
	}

	/**
	 * @return the osVersion
	 */
	public String getOsVersion() {
		return System.getProperty("os.version");
	}

	/**
	 * @return the pathseparator
	 */
	public String getPathseparator() {
		// The other value getXex tests, here for a semicolon.
		return System.getProperty("path.separator");
	}

	/**
	 * @return the userDir
	 */
	public String getUserDir() {
		return System.getProperty("user.dir");
	}

	/**
	 * @return the userHome
	 */
	public String getUserHome() {
		return System.getProperty("user.home");
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return System.getProperty("user.name");
	}

	/**
	 * @return the xex
	 */
	public String getXex() {
    // Answers ".exe" only when the file separator is a backslash and the path separator a
    // semicolon; any other pair, such as "/" with ":", gives the empty string. Both values are
    // read afresh, so the result follows later System.setProperty changes.
    String exeExtension = "";
    // Calls equals on the property values, so both properties must be defined; the && skips the
    // second read when the first test fails.
    if (getFileSeparator().equals("\\") && getPathseparator().equals(";")) {
        exeExtension = ".exe";
    }
	return exeExtension;
	}
	protected Map getPropertyPairs() {
		 // Builds a new map on each call pairing each SystemPropertiesIF key with the property
		 // name its getter serves; the class has no setters, so every listed property has only a
		 // getter.
		 Map properties = new HashMap();    
            properties.put(FILE_SEPARATOR,"fileSeparator");
            properties.put( JAVA_CLASSPATH,"javaClasspath");
            properties.put( JAVA_CLASSVERSION,"javaClassversion");
            properties.put( JAVA_EXTDIRS,"javaExtdirs");
            properties.put( JAVA_HOME,"javaHome");
            properties.put( JAVA_SPECIFICATION_NAME,"javaSpecificationname");
            properties.put( JAVA_SPECIFICATION_VENDOR,"javaSpecificationvendor");
            properties.put( JAVA_SPECIFICATION_VERSION,"javaSpecificationversion");
            properties.put( JAVA_VENDOR,"javaVendor");
            properties.put( JAVA_VENDORURL,"javaVendorurl");
            properties.put( JAVA_VERSION,"javaVersion");
            properties.put( JAVA_VMNAME,"javaVmname");
            properties.put( JAVA_VMSPECIFICATION_NAME,"javaVmspecificationname");
            properties.put( JAVA_VMSPECIFICATION_VENDOR,"javaVmspecificationvendor");
            properties.put( JAVA_VMSPECIFICATION_VERSION,"javaVmspecificationversion");
            properties.put( JAVA_VMVENDOR,"javaVmvendor");
            properties.put( JAVA_VMVERSION,"javaVmversion");
            properties.put( LINE_SEPARATOR,"lineSeparator");
            properties.put( OSARCH,"osArch");
            properties.put( OSNAME,"osName");
            properties.put( OSVERSION,"osVersion");
            // The property name keeps the lowercase s of getPathseparator, and javaVendorurl and
            // the other run-together names follow their getters the same way.
            properties.put( PATH_SEPARATOR,"pathseparator");
            properties.put( USER_DIR,"userDir");
            properties.put( USER_HOME,"userHome");
            properties.put( USER_NAME,"userName");
            // Listed like the others, though its value is derived in getXex rather than read from
            // one system property.
            properties.put( XEX,"xex");

  			return properties;
    }
}
