/*
 * Checked exception that MultiStringMap.getUnique throws when the requested key occurs in more
 * than one entry.
 */
package com.sap.sdt.util.map;

/**
 * signals the use of a non-unique key
 */
public class MultiStringMapException extends Exception {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/map/MultiStringMapException.java#2 $";
  
  public MultiStringMapException () {
    super();
  }

  public MultiStringMapException (String s) {
    super(s);
  }

}
