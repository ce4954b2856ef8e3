package com.sap.sdt.j2ee.tools.sysinfo.licensing;

import com.sap.sdt.trace.LoggerIF;

/**
 * Factory for license services. It extends MsgIdConstants so implementers can use the licensing
 * message IDs without qualifying them.
 */
public interface LicenseServiceFactoryIF extends MsgIdConstants
{
  // RCSINFO
  /** <code>RCSINFO</code> contains CVS version info */
  public final static String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sysinfo/licensing/LicenseServiceFactoryIF.java#1 $";


  /**
   *
   * @param logger
   * @param sysNumber
   * @param sapSystemName
   * @param sapInstanceName
   * @param licenseType
   * @return the LicenseService
   */
  public LicenseServiceIF createLicenseService(
      LoggerIF logger, String sysNumber, String sapSystemName, String sapInstanceName, String licenseType
    );

}
