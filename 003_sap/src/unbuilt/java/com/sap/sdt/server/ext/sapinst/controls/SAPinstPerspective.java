/*
 * Builds the client-side perspective for SAPinst by having the configured control factory create
 * the delegate, then letting the inherited perspective setup finish the work.
 */
package com.sap.sdt.server.ext.sapinst.controls;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.server.core.controls.SDTPerspective;

/**
 * This class holds all relevant attributes and methods for SAPinst's perspective
 * control.
 * 
 * @version $Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/controls/SAPinstPerspective.java#2 $
 */
public class SAPinstPerspective extends SDTPerspective
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/controls/SAPinstPerspective.java#2 $";

  protected void createDelegate()
  {
    SDTControlFactoryIF factory = Configuration.getControlFactory();
    // The factory's generic perspective is used, not a SAPinst-specific delegate.
    delegate = factory.createPerspective();
    // Called only after the delegate is assigned, so the inherited setup runs with this delegate
    // already in place.
    super.createDelegate();
  }
}
