package com.sap.sdt.j2ee.tools.enginemigration;

/**
 * Creates the process objects for the MTE and the MTI
 * for the specified JMT version.
 *
 */
public interface JmtProcessFactoryIF {
  /**
   * The revision string.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/enginemigration/JmtProcessFactoryIF.java#1 $";

  /**
   * Get the MTE instance.
   */
  public MteProcessIF createMteProcess();

  /**
   * Get the MTI instance.
   */
  public MtiProcessIF createMtiProcess();

}
