package com.sap.sdt.j2ee.tools.sysinfo.profilefilter;

import com.sap.sdt.trace.LoggerIF;

import java.io.File;
import java.util.Locale;

/**
 * Filter class for profile names of dialog instances.
 */
public class DialogInstancesPflFilter extends AbstractPflFilter
{
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sysinfo/profilefilter/DialogInstancesPflFilter.java#1 $";

  /**
   * Example accepted name: "ABC_J40_host" with instance ID "40".
   */
  public final static String DLG_INST_PREFIX = "_J";
  public final static String DLG_INST_PREFIX_SHORT = "J";
  public final static String FILTER_NAME = "DialogInstancesFilter";

  /**
   * Creates a new <code>DialogInstancesPflFilter</code> for 
   * dialog instances of the system with the given SID.
   * 
   * @param logger
   * @param sid
   */
	public DialogInstancesPflFilter(LoggerIF logger, String sid)
	{
		// The host is always null here, so unless setGlobalHost is called, checkHost resolves the
		// host name through the name service.
		super(logger, sid, null);
	}

  public boolean accept(File path, String profileName)
  {
    boolean bIsAcceptable;

    // do a general check
    bIsAcceptable = !isBackup(profileName) && profileName.toLowerCase(Locale.ENGLISH).startsWith(getPrefix().toLowerCase(Locale.ENGLISH)) && containsInstanceIdentifier(profileName.toLowerCase(Locale.ENGLISH)) && checkHost(profileName);

    trc.debug(getClass(), "accept({0}) returning {1}", profileName, bIsAcceptable);

    return bIsAcceptable;
  }

	public String toString()
	{
		return FILTER_NAME + "/sid:" + getSid();
	}
	
	public String getInstancePrefix()
	{
		return DLG_INST_PREFIX;
	}
	
	public String getInstancePrefixShort()
	{
		return DLG_INST_PREFIX_SHORT;
	}
}
