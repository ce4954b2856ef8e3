/*
 * Wraps a DiagException under a message key, passing it to J2eeApplPackException as the cause and
 * also registering it with addChild.
 */
package com.sap.sdt.j2ee.aserv;

import com.sap.sdt.util.diag.DiagException;

public class UTLRequestsBuildingException extends J2eeApplPackException {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/UTLRequestsBuildingException.java#1 $";

  public UTLRequestsBuildingException( String message, DiagException e )
  {
    super(message, e);
    this.addChild(e);
  }

}
