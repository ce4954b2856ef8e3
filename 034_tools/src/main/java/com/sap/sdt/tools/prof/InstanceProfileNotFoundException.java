package com.sap.sdt.tools.prof;

import com.sap.sdt.util.diag.DiagException;

/**
 * An <code>Exception</code> indicating a problem locating a requested
 * <code>InstanceProfileIF</code>.
 *
 *
 */
public class InstanceProfileNotFoundException extends ProfileException
{

  /**
   * @param hostname the hostname for the instance profile
   * @param instance the instance number for the instance profile
   * @param cause the {@link DiagException} that is the primary cause
   */
  InstanceProfileNotFoundException(String hostname, String instance, DiagException cause) {

    // E006 receives the hostname and the instance number, in that order.
    super(MPROF_E006, new String[] { hostname, instance }, cause);

  }

  /**
   * @param hostname the hostname for the instance profile
   * @param cause the {@link DiagException} that is the primary cause
   */
  InstanceProfileNotFoundException(String hostname, DiagException cause) {

    // For lookups by host alone, such as no file matching the host pattern. E007 receives only the
    // hostname.
    super(MPROF_E007, new String[] { hostname }, cause);

  }


}
