package com.sap.sdt.util.xml;

/**
 *  This exception is thrown in case that an xml tags does not have all
 * mandatory subtags.
 * 
 */
public class MissingTagException extends XMLTagException implements
    MsgIdConstants {

  /** RCS-Id. */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/MissingTagException.java#2 $";

  public MissingTagException(String tagName, String parentName) {
    super(MXML0016, 
        new String[] { tagName, parentName });
  }
  
  /**
   * Arguments for MXML0016 are the missing tag first, then its parent. A null element appears as
   * "null".
   */
  public MissingTagException(XMLElementIF tag, XMLElementIF parent) {
    super(MXML0016, 
        new String[] { 
                           tag == null ?  "null" : tag.getName(), 
                           parent == null ?  "null" : parent.getName()});
  }


}
