package com.sap.sdt.util.diag;

import java.net.URL;

/**
 * ResourceNotFoundException
 */
public class ResourceNotFoundException extends DiagException {
// variables
  /** static RCS information */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/diag/ResourceNotFoundException.java#2 $";

// constructors
  /**
   * Construct resource not found exception
   * 
   * @param url  the resource
   */
  public ResourceNotFoundException(URL url) {
    super();
    // The URL is rendered with toString(); a null URL throws NullPointerException here, before any
    // message is set.
    setDiagMessage(MsgIdConstants.MDIAG0012,url.toString());
  }
}
