package com.sap.sdt.j2ee.tools.sysinfo.profilefilter;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

/**
 * Filter class for profile names of the default profile.
 */
public class DefaultPflFilter implements FilenameFilter
{
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sysinfo/profilefilter/DefaultPflFilter.java#1 $";

  public final static String FILTER_NAME = "DefaultProfileFilter";
	
	/**
	 * Creates a new <code>DefaultPflFilter</code>.
	 */
	public DefaultPflFilter()
	{
		// nothing to do
	}

	/* (non-Javadoc)
	 * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
	 */
	public boolean accept(File path, String profileName)
	{
		// Exact name match ignoring case. The directory, SID and host are not looked at.
		return profileName.toUpperCase(Locale.ENGLISH).equals("DEFAULT.PFL");

	}

	public String toString()
	{
		return FILTER_NAME;
	}
}
