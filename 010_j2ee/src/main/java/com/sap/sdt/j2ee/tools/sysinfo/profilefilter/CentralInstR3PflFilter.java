package com.sap.sdt.j2ee.tools.sysinfo.profilefilter;

import com.sap.sdt.trace.LoggerIF;

import java.io.File;

/**
 * Filter class for central instances of type "dvebmgs".
 */
public class CentralInstR3PflFilter extends CentralInstPflFilter
{
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sysinfo/profilefilter/CentralInstR3PflFilter.java#1 $";

  /**
   * Example: "ABC_DVEBMGS00_myhost" gives instance ID "00".
   */
  private final static String CTR_INST_PREFIX = "_DVEBMGS";
  private final static String CTR_INST_PREFIX_SHORT = "DVEBMGS";
	

	public CentralInstR3PflFilter(LoggerIF logger, String sid) {
			super(logger, sid);
	}

	public CentralInstR3PflFilter(LoggerIF logger, String sid, String globalHost) {
			super(logger, sid, globalHost);
	}
	
	public String getInstancePrefix()
	{
		return CTR_INST_PREFIX;
	}

	public String getInstancePrefixShort()
	{
		return CTR_INST_PREFIX_SHORT;
	}
	
  public boolean accept(File path, String profileName)
  {
    // do a general check
    boolean bIsAcceptable = super.accept(path, profileName);
    // we can check the identifier of the instance, if it was set via a call
    // to setFixedInstanceId
    if ( bIsAcceptable && getFixedInstanceId() != null )
    {
        bIsAcceptable = containsInstanceIdentifier(profileName);
    }

    return bIsAcceptable;
  }
}
