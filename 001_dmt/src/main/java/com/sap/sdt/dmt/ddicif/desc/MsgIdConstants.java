/*
 * Defines the message ids for the table description exceptions and for the change rule's log
 * message. Each MDESC id is built by appending a four-digit number to one shared prefix.
 */
package com.sap.sdt.dmt.ddicif.desc;

/**
 * Message ids for table description messages
 */
public interface MsgIdConstants
    extends com.sap.sdt.util.diag.MsgIdConstants
  {
 
	/**
	 * Every MDESC id below is concatenated from this prefix, so changing it changes them all.
	 */
	public static final String DESC = "msg.dmt.ddic.desc.";
    
	public static final String MDESC0001 = DESC + "0001";
    
    public static final String MDESC0002 = DESC + "0002";
    
    public static final String MDESC0003 = DESC + "0003";
    
    public static final String MDESC0004 = DESC + "0004";
    
	public static final String MDESC0005 = DESC + "0005";
    
	public static final String MDESC0006 = DESC + "0006";
    
	public static final String MDESC0007 = DESC + "0007";
    
	public static final String MDESC0008 = DESC + "0008";

    public static final String MDESC0009 = DESC + "0009";
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/ddicif/desc/MsgIdConstants.java#1 $";
    
  }
