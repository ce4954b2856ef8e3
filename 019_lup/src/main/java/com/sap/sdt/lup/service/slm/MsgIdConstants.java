/*
 * Collects the message-key strings the slm service hands to its diagnostic exceptions, such as
 * SLM_E002 in NoStatisticsAvailableException.
 */
package com.sap.sdt.lup.service.slm;

/**
 * Message id constants of the slm service.  
 */
public interface MsgIdConstants {
    	
 /**
  * Declaration order has no effect here; the L keys appear as L001, L004, L002, L003.
  */
 public static final String MSLM_L001 = "msg.lup.service.slm.L001";
    	
 public static final String MSLM_L004 = "msg.lup.service.slm.L004";
    	
 public static final String MSLM_L002 = "msg.lup.service.slm.L002";

 public static final String MSLM_L003 = "msg.lup.service.slm.L003";


 public static final String SLM_E001 = "msg.lup.service.slm.E001";

 /**
  * No statistics available for a request list.
  */
 public static final String SLM_E002 = "msg.lup.service.slm.E002";

 /**
  * From SLM_E003 on, keys use the longer msg.com.sap.sdt prefix and their suffixes run ahead of
  * the constant names (SLM_E003 is 004, SLM_E013 is 017), so match messages by the key string.
  */
 public static final String SLM_E003 = "msg.com.sap.sdt.lup.service.slm.004";

 public static final String SLM_E004 = "msg.com.sap.sdt.lup.service.slm.005";

 public static final String SLM_E005 = "msg.com.sap.sdt.lup.service.slm.006";

 public static final String SLM_E006 = "msg.com.sap.sdt.lup.service.slm.007";

 public static final String SLM_E007 = "msg.com.sap.sdt.lup.service.slm.008";

 public static final String SLM_E008 = "msg.com.sap.sdt.lup.service.slm.009";

 public static final String SLM_E009 = "msg.com.sap.sdt.lup.service.slm.010";

 /**
  * Unsupported protocol version.
  */
 public static final String SLM_E010 = "msg.com.sap.sdt.lup.service.slm.011";

 /**
  * Protocol version not comparable.
  */
 public static final String SLM_E011 = "msg.com.sap.sdt.lup.service.slm.012";

 public static final String SLM_E012 = "msg.com.sap.sdt.lup.service.slm.013";

 public static final String SLM_E013 = "msg.com.sap.sdt.lup.service.slm.017";

}
