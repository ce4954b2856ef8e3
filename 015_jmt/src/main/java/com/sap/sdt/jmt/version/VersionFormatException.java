package com.sap.sdt.jmt.version;

/**
 * <b>Description:</b><br> Cannot initialize a version due to wrong format of the values<br>
 */

public class VersionFormatException extends VersionException {
  // RCS Information struct
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/version/VersionFormatException.java#1 $";
  
}
