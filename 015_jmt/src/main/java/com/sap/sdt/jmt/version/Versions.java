package com.sap.sdt.jmt.version;

/**
 * This interface represents a container of versions of SAP components. 
 */

public interface Versions
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_jmt/java/com/sap/sdt/jmt/version/Versions.java#1 $";	
	/**
	 * The name is the key VersionsImpl takes from Version.getName().
	 */
	public Version getVersion(String componentName);
	
}
