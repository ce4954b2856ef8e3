package com.sap.sdt.util.xml;

/**
 *  This exception is thrown in case that an xml document contains a tag 
 * that is not known.
 * 
 */
public class UnknownTagException extends XMLTagException implements
    MsgIdConstants {

  /** RCS-Id. */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/UnknownTagException.java#2 $";

  public UnknownTagException(String tagName) {
    super(MXML0007, 
        new String[] { tagName });
  }
  
  /**
   * Uses message MXML0007, like the string form. A null tag is reported as the text "null" instead
   * of failing.
   */
  public UnknownTagException(XMLElementIF tag) {
    super(MXML0007, 
        new String[] { 
                           tag == null ?  "null" : tag.getName()});
  }

}
