package com.sap.sdt.util.xml;

/**
 * This exception is thrown in case that an xml document contains a tag that
 * is not valid.
 * 
 */
public class InvalidTagException extends XMLTagException implements MsgIdConstants {

  /** RCS-Id */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/InvalidTagException.java#2 $";
  
  public InvalidTagException(String tagName) {
    super(MXML0017, 
        new String[] { tagName });
  }
  
  /**
   * Uses the same message, MXML0017, as the string form. A null tag is reported as the text
   * "null".
   */
  public InvalidTagException(XMLElementIF tag) {
    super(MXML0017, 
        new String[] { 
                           tag == null ?  "null" : tag.getName()});
  }

}
