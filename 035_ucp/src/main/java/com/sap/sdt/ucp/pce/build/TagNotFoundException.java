package com.sap.sdt.ucp.pce.build;

public class TagNotFoundException extends PceBuilderException {

  /** CVS information string */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/TagNotFoundException.java#1 $";

  /** create exception instance including the necessary parameters */
  public TagNotFoundException(String tagName, String parentName) {
    // Message parameters for msg.build.E005: the missing tag, then the name of its parent.
    super("msg.build.E005",
          new String[] { tagName, parentName });  
  }
}
