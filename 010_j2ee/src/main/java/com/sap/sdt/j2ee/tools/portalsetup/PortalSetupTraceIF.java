package com.sap.sdt.j2ee.tools.portalsetup;

/**
 * Trace texts with numbered placeholders. The javadoc above each text says what fills {0} and {1}.
 * Text 05 takes the section name first and the file path second.
 */
public interface PortalSetupTraceIF {

  // ----================= Constants =================----
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/portalsetup/PortalSetupTraceIF.java#1 $";

  /**
   * {0} : path to the portalsetup file to parse.
   */
  public static final String TRC_PORTALSETUP_PROCESSOR_01 = "Get the content of {0} file";
  /**
   * {0} : path to portalsetup file to parse.
   */
  public static final String TRC_PORTALSETUP_PROCESSOR_02 = "The content of {0} file successfuly got";
  /**
   * {0} : path to portalsetup file to parse.
   */
  public static final String TRC_PORTALSETUP_PROCESSOR_03 =
    "Substitution of system variable values successfuly performed in {0} file";
  /**
   * {0} : path to portalsetup file to parse.
   */
  public static final String TRC_PORTALSETUP_PROCESSOR_04 = "Parsing {0} file started";
  /**
   * {0} : Name of section. {1} : path to portalsetup file to parse.
   */
  public static final String TRC_PORTALSETUP_PROCESSOR_05 = "Section {0} of {1} file starts";

} // interface PortalSetupTraceIF
