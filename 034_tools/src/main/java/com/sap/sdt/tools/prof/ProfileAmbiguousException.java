package com.sap.sdt.tools.prof;

/**
 * An <code>ProfileException</code> indicating the multiple profiles found were ambiguous.
 *
 *
 */
public class ProfileAmbiguousException extends ProfileException
{

  /**
   * @param hostname
   * @param instanceNumber
   * @param numberFound
   */
  ProfileAmbiguousException(String hostname, String instanceNumber, int numberFound) {

    // The count travels as text. From getInstanceProfile it is above one, because no match at all
    // throws earlier.
    super(MPROF_E008, new String[] { hostname, instanceNumber, "" + numberFound });

  }

}
