/*
 * Constants for the service definition XML. Tags and attributes get integer IDs, used in switch
 * statements, and string names that match the element and attribute names in the files. Tag IDs
 * run from 0 to 7 and attribute IDs continue at 8 and 9, so the two kinds share one numbering.
 */
package com.sap.sdt.ucp.aserv.ctrl;

public interface XmlConstantsIF {
	
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/ctrl/XmlConstantsIF.java#1 $";

  /**
   * -1 lies outside both ID ranges, marking a name that matches no known tag or attribute.
   */
  public static final int SDTD_TAG_UNKNOWN = -1;

  public static final int SDTD_TAG_FIRST = 0;

  public static final int SDTD_TAG_APPLICATION_PACKAGE = 0;
  public static final int SDTD_TAG_SERVICE = 1;
  public static final int SDTD_TAG_RD_BUILDER = 2;
  public static final int SDTD_TAG_EX_BUILDER = 3;
  public static final int SDTD_TAG_DESCRIPTION = 4;
  public static final int SDTD_TAG_REQ_DESC = 5;
  public static final int SDTD_TAG_TASK = 6;
  public static final int SDTD_TAG_ALIAS = 7;

  /**
   * One past the last tag ID, and equal to SDTD_A_FIRST, so the attribute IDs continue the tag
   * sequence.
   */
  public static final int SDTD_TAG_LAST = 8;

  public static final int SDTD_A_FIRST = 8;

  public static final int SDTD_A_NAME = 8;
  public static final int SDTD_A_TYPE = 9;

  /**
   * Unlike SDTD_TAG_LAST, this equals the last attribute ID itself.
   */
  public static final int SDTD_A_LAST = 9;
  
  public static final String SDTD_UNKNOWN_STR = "unknown";

  /**
   * ServiceMapperBuilder uses these strings in its log texts; SDTD_A_NAME_STR is the attribute it
   * looks up.
   */
  public static final String SDTD_TAG_SERVICE_STR = "service";
  public static final String SDTD_TAG_RD_BUILDER_STR = "requestDescriptionBuilder";
  public static final String SDTD_TAG_EX_BUILDER_STR = "requestExecutorBuilder";
  public static final String SDTD_TAG_DESCRIPTION_STR = "description";
  public static final String SDTD_TAG_REQ_DESC_STR = "requestDescription";
  public static final String SDTD_TAG_TASK_STR = "task";
  
  public static final String SDTD_TAG_ALIAS_STR = "alias";
  /**
   * The request string and the application name and vendor strings have no matching integer ID
   * here.
   */
  public static final String SDTD_TAG_REQUEST_STR = "request";  

  public static final String SDTD_TAG_APPL_NAME_STR = "applicationName";
  public static final String SDTD_TAG_APPL_VENDOR_STR = "applicationVendor";
  
  public static final String SDTD_A_NAME_STR = "name";
  public static final String SDTD_A_TYPE_STR = "type";
    
    
}
