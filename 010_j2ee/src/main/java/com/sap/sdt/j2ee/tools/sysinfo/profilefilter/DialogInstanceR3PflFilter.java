package com.sap.sdt.j2ee.tools.sysinfo.profilefilter;

import com.sap.sdt.trace.LoggerIF;

public class DialogInstanceR3PflFilter extends DialogInstancesPflFilter
{
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sysinfo/profilefilter/DialogInstanceR3PflFilter.java#1 $";

  /**
   * Names like "ABC_DVEBMGS00" also start with "ABC_D". The inherited numeric ID check rejects
   * them, because "VE" is not a number, unless a fixed ID matches.
   */
  public final static String DLG_INST_R3_PREFIX =  "_D";
  public final static String DLG_INST_R3_PREFIX_SHORT =  "D";
  
  public final static String FILTER_NAME = "DialogInstancesR3Filter";


  /**
   * Creates a new dialog instance R3 profile filter.
   * 
   * @param logger the logger used to report problems with filtering.
   * @param sid the SID for which to filter.
   */
  public DialogInstanceR3PflFilter(
      final LoggerIF logger, final String sid
    )
  {
    // No host is passed, so host checks resolve the name unless a host is set later.
    super(logger, sid);
  }
  
  
	public String toString()
	{
		return FILTER_NAME + "/sid:" + getSid();
	}
	
	  public String getInstancePrefix()
	  {
	    return DLG_INST_R3_PREFIX;
	  }
	  
	  public String getInstancePrefixShort()
	  {
	    return DLG_INST_R3_PREFIX_SHORT;
	  }
}
