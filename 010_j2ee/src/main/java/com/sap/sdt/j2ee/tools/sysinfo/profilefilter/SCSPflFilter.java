/*
 * Accepts SCS instance profile names. A name passes only if it has no dot, starts
 * case-insensitively with the SID (or "START") plus "_SCS", and carries a host that checkHost
 * accepts. getInstanceId later reads the two characters after that prefix as the instance number,
 * but accept does not validate them.
 */
package com.sap.sdt.j2ee.tools.sysinfo.profilefilter;

import com.sap.sdt.trace.LoggerIF;

import java.io.File;
import java.util.Locale;

/**
 * Filter class to filter profile names for SCS instances.
 */
public class SCSPflFilter extends AbstractPflFilter
{
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sysinfo/profilefilter/SCSPflFilter.java#1 $";

  public final static String FILTER_NAME = "SCSInstanceFilter";
	
  private final static String SCS_INST_PREFIX = "_SCS";
  private final static String SCS_INST_PREFIX_SHORT = "SCS";
	

  /**
   * @param logger
   * @param sid
   */
	public SCSPflFilter(LoggerIF logger, String sid)
	{
		super(logger, sid);
	}

  /**
   * @param logger
   * @param sid
   * @param globalHost
   */
  public SCSPflFilter(LoggerIF logger, String sid, String globalHost)
  {
    super(logger, sid, globalHost);
  }
  
  /**
   * checkHost runs last; with the START prefix and a global host set it compares host text
   * ignoring case, otherwise it resolves the host and logs a failure.
   */
  public boolean accept(File path, String profileName)
  {
    boolean bIsAcceptable;

    // do a general check
    bIsAcceptable = !isBackup(profileName) && profileName.toLowerCase(Locale.ENGLISH).startsWith(getPrefix().toLowerCase(Locale.ENGLISH)) && checkHost(profileName);
    
    trc.debug(getClass(), "accept({0}) returning {1}", profileName, bIsAcceptable);

    return bIsAcceptable;
  }

	public String toString()
	{
		// The global host may be null and then prints as "null".
		return FILTER_NAME + "/sid:" + getSid() + "/host:" + getGlobalHost();
	}
	
	/**
	 * With SID "ABC" the prefix is "ABC_SCS", so "ABC_SCS01_host" gives instance id "01" and host
	 * "host".
	 */
	public String getInstancePrefix()
	{
		return SCS_INST_PREFIX;
	}

	public String getInstancePrefixShort()
	{
		return SCS_INST_PREFIX_SHORT;
	}
	
}
