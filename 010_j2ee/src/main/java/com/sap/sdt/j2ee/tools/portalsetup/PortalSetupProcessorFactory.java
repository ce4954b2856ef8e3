/*
 * Creates the default processor, building a new PortalSetupProcessor on each call, so callers
 * never share one instance.
 */
package com.sap.sdt.j2ee.tools.portalsetup;

public class PortalSetupProcessorFactory implements PortalSetupProcessorFactoryIF {

  // ----================= Constants =================----
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/portalsetup/PortalSetupProcessorFactory.java#1 $";

  /**
   * A null argument fails the precondition check in the processor's base constructor.
   */
  public PortalSetupProcessorIF createPortalSetupProcessor( PortalSetupProperties portalProp ) {
    return new PortalSetupProcessor( portalProp );
  } // createPortalSetupProcessor()

}
