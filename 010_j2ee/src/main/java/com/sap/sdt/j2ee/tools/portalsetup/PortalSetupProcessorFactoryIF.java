/*
 * Abstracts how a processor is obtained from setup properties, so callers can use another factory
 * implementation.
 */
package com.sap.sdt.j2ee.tools.portalsetup;

public interface PortalSetupProcessorFactoryIF {

  // ----================= Constants =================----
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/portalsetup/PortalSetupProcessorFactoryIF.java#1 $";

  public PortalSetupProcessorIF createPortalSetupProcessor( PortalSetupProperties portalProp );
}
