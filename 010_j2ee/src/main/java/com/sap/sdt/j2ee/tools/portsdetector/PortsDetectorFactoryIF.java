package com.sap.sdt.j2ee.tools.portsdetector;

/**
 * This is a creation factory for ports detectors. Concrete implementations
 * tell which type of port detector shall be returned.
 */
public interface PortsDetectorFactoryIF
{
  //////////////////////////////////////////////////////////////////////////////////////////
  // STATIC FIELDS                                                                         /
  //////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Revision Control System Info.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/portsdetector/PortsDetectorFactoryIF.java#1 $"; //$NON-NLS-1$
  
  /**
   * Creates a ports detector.
   * 
   * @param props the ports detector properties.
   * 
   * @return the Java ports detector.
   */
  public abstract PortsDetectorIF gerPortsDetector(PortsDetectorProperties props);
  
} // end of interface PortsDetectorFactoryIF
