/*
 * Shared contract of SAP JVM handlers: a predicate that decides whether a support package belongs
 * to the SAP JVM, together with the logging contract inherited from LoggingEnabledIF.
 */
package com.sap.sdt.j2ee.tools.sapjvm;

import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.trace.LoggingEnabledIF;

/**
 * Common part of the SAP JVM detector and patcher: tells which support packages are SAP JVM
 * support packages. Handlers log through the logger set on them.
 */
public interface SapJvmHandlerIF extends LoggingEnabledIF {

  String RCSINFO = "$Id$";

  /**
   * @param sp a support package
   * @return true if the support package is a SAP JVM support package
   */
  boolean isOwnSupportPackage(SupportPackageIF sp);
}
