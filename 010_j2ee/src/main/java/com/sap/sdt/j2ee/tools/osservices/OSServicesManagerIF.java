/*
 * Contract for installing, removing, starting, stopping, restarting, enabling and disabling the OS
 * service of a numbered instance, each method returning a boolean result or throwing
 * OSServicesException. AbstractOSServicesManager runs these as process actions, and
 * EmptyOSServicesManager returns false from all of them.
 */
package com.sap.sdt.j2ee.tools.osservices;

import com.sap.sdt.trace.PhaseLoggingEnabledIF;

/**
 * 
 * An interface designed for creating and managing
 * OS platform specific services
 * 
*/
public interface OSServicesManagerIF extends PhaseLoggingEnabledIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/osservices/OSServicesManagerIF.java#1 $";

  /**
   * The overloads with a start profile are the ones AbstractOSServicesManager carries out. Its
   * single-argument install and remove only log a warning and return false.
   */
  boolean installService(int instanceNumber, String startProfile) throws OSServicesException;
  boolean removeService(int instanceNumber, String startProfile) throws OSServicesException;
  public boolean installService(int instanceNumber)
    throws OSServicesException;

  public boolean removeService(int instanceNumber)
    throws OSServicesException;
  
  boolean startService(int instanceNumber) throws OSServicesException;
  boolean stopService(int instanceNumber) throws OSServicesException;

  /**
   * AbstractOSServicesManager returns true on success and throws on failure, while
   * EmptyOSServicesManager always returns false.
   */
  public boolean restartService(int instanceNumber) throws OSServicesException;
  
  public boolean enableService(int instanceNumber)
    throws OSServicesException;

  public boolean disableService(int instanceNumber)
    throws OSServicesException;
}
