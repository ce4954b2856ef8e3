package com.sap.sdt.util.xml;

/**
 * This exception is thrown in case that an xml document contains a tag that
 * is not allowed on this particular hierarchy level.
 * 
 */
public class IllegalTagException extends XMLTagException implements
    MsgIdConstants {

    /** RCS-Id. */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/IllegalTagException.java#2 $";

  /**
   * Message MXML0008 takes only the tag name. The two-argument forms use MXML0009, with the tag
   * and its parent.
   */
  public IllegalTagException(String tagName) {
    super(MXML0008, 
        new String[] { tagName });
  }
  
  public IllegalTagException(String tagName, String superTagName) {
    super(MXML0009, 
        new String[] { tagName, superTagName });
  }
  
  /**
   * Null elements are reported as the text "null" instead of failing.
   */
  public IllegalTagException(XMLElementIF tag, XMLElementIF superTag) {
    super(MXML0009, 
        new String[] { 
                           tag == null ?  "null" : tag.getName(), 
                           superTag == null ?  "null" : superTag.getName()});
  }

}
