package com.sap.sdt.j2ee.tools.sysinfo;

import com.sap.sdt.trace.LoggerIF;

/**
 * Each call returns a new detector that logs through the logger passed in.
 */
public interface DetectInstanceNumberFactoryIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sysinfo/DetectInstanceNumberFactoryIF.java#1 $";

  /**
   * Creates a new InstanceNumberDetectorIF
   * 
   * @param log
   *          Logger used by InstanceNumberDetectorIF
   * 
   * @return new instance number detector
   */
  InstanceNumberDetectorIF createInstanceNumberDetector(LoggerIF log);
}
