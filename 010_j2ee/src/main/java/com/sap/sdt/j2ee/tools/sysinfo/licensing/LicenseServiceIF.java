package com.sap.sdt.j2ee.tools.sysinfo.licensing;

import com.sap.sdt.trace.LoggingEnabledIF;

/**
 * This interface represents the external Java API, which is used by
 * <code>SysInfo</code> to communicate to the SAP Licensing System
 * (a.k.a. LMS - License Management Service).
 */
public interface LicenseServiceIF extends 
    MsgIdConstants, LoggingEnabledIF
{
  // RCSINFO
  /** <code>RCSINFO</code> contains CVS version info */
  public final static String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sysinfo/licensing/LicenseServiceIF.java#1 $";

  /** <code>PRODUCT_MAINTENANCE</code> Maintenance license */
  public final static String PRODUCT_MAINTENANCE = "Maintenance";

 /**
  * Allows the callers to retrieve the system number, which is required for
  * getting valid license files.
  * 
  * @return the system number. Can return <code>null</code> if
  * the system number has not been not assigned yet.
  * 
  * @throws LicenseServiceException if some problem occurs when determining the
  * system number of the SAP system.
  */
  public String getSystemNumber()
  throws LicenseServiceException;
  
  
 /**
  * Checks the existence of a license and what kind of license it
  * is (e.g.: Real Live, Test Only, none (= expired))
  * For example: "namespace/part:User"
  * 
  * @param expression a string describing the LMS namespace and part, separated by 
  * a colon (i.e.: <code>namespace/part;capacity</code>).
  * @return <code>true</code> if the license type specified by the given 
  * license string exists, if not, <code>false</code>.
  * @throws LicenseServiceException if the parameter 
  * <code>expression</code> contains a wrongly formatted license 
  * expression.
  */
  public boolean checkLicense(String expression)
  throws LicenseServiceException;
}
