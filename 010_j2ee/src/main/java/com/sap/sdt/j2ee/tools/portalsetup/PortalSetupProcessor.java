package com.sap.sdt.j2ee.tools.portalsetup;

/**
 * Default implementation of the portalsetup processor.
 */
public class PortalSetupProcessor extends AbstractPortalSetupProcessor {

  // ----================= Constants =================----
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/portalsetup/PortalSetupProcessor.java#1 $";

  /**
   * PortalSetupProcessor Constructor with input parameter {@link PortalSetupProperties PortalSetupProperties}, which contains
   * the properties of the portal setup.
   *
   * @param portalProps Input parameter which contains the properties of the portal setup.
   */
  public PortalSetupProcessor( PortalSetupProperties portalProps ) {
    // Adds no behaviour. Parsing and command execution come from AbstractPortalSetupProcessor,
    // which checks portalProps.
    super( portalProps );
  } // PortalSetupProcessor()

} // class PortalSetupProcessor
