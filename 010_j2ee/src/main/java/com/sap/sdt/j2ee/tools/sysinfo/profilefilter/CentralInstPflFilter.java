/*
 * Accepts central-instance profile file names. A name passes only if it has no dot, starts
 * case-insensitively with the SID (or "START") followed by "_JC", and names a host that checkHost
 * accepts; the instance number after the prefix is not validated here.
 */
package com.sap.sdt.j2ee.tools.sysinfo.profilefilter;

import com.sap.sdt.trace.LoggerIF;

import java.io.File;
import java.util.Locale;

/**
 * Base class to filter profile names for central instances.   
 */
public class CentralInstPflFilter extends AbstractPflFilter
{
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sysinfo/profilefilter/CentralInstPflFilter.java#1 $";

	private final static String CTR_INST_PREFIX = "_JC";
	private final static String CTR_INST_PREFIX_SHORT = "JC";
	
  /** profile filter name */
  public final static String FILTER_NAME = "CentralInstanceFilter";
	
	public CentralInstPflFilter(LoggerIF logger, String sid)
	{
		super(logger, sid);
	}

	public CentralInstPflFilter(LoggerIF logger, String sid, String globalHost)
	{
		super(logger, sid, globalHost);
	}

	/**
	 * The checks short-circuit, so checkHost, which may do a DNS lookup and log an error, runs
	 * only for names already matching the prefix; with SID "ABC", "ABC_JC00_h.bak" stops at
	 * isBackup.
	 */
	public boolean accept(File path, String profileName)
	{
	  // do a general check
	  boolean bIsAcceptable = !isBackup(profileName) && profileName.toLowerCase(Locale.ENGLISH).startsWith(getPrefix().toLowerCase(Locale.ENGLISH)) && checkHost(profileName);

    trc.debug(getClass(), "accept({0}) returning {1}", profileName, bIsAcceptable);
    return bIsAcceptable;
	}

	public String toString()
	{
		return FILTER_NAME + "/sid:" + getSid() + "/host:" + getGlobalHost();
	}

	/**
	 * getPrefix appends this to the SID, so for "ABC_JC00_h" getInstanceId returns "00".
	 */
	public String getInstancePrefix()
	{
		return CTR_INST_PREFIX;
	}

	public String getInstancePrefixShort()
	{
		return CTR_INST_PREFIX_SHORT;
	}
}
