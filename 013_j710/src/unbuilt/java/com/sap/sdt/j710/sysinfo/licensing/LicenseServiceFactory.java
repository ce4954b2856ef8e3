package com.sap.sdt.j710.sysinfo.licensing;

import com.sap.sdt.j2ee.tools.sysinfo.licensing.LicenseServiceFactoryIF;
import com.sap.sdt.j2ee.tools.sysinfo.licensing.LicenseServiceIF;
import com.sap.sdt.trace.LoggerIF;

/**
 * Factory to obtain a J2EE licensing service.
 *
 */
public class LicenseServiceFactory
  implements LicenseServiceFactoryIF {

  public static final String RCSINFO 
    = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/sysinfo/licensing/LicenseServiceFactory.java#1 $";

  /**
   * Factory method to obtain a J2EE licensing service.
   *
   * @param logger A logger. Used by LicenseServiceIF to print informational messages and errors.
   * @param host A J2EE engine host.
   * @param p4Port A J2EE engine P4 port.
   * @param j2eeUser A valid J2EE user.
   * @param j2eePassword J2EE password.
   * @return LicenseServiceIF instance.
   */
  public LicenseServiceIF createLicenseService (LoggerIF logger, String host, String p4Port, String j2eeUser, String j2eePassword) {
    // Every call returns a new service holding its own credentials and connection properties.
    // Nothing connects until a service method is called.
    return new LicenseService(logger, host, p4Port, j2eeUser, j2eePassword);
  }

}
