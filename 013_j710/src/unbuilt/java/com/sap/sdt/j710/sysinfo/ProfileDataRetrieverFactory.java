package com.sap.sdt.j710.sysinfo;

import com.sap.sdt.j2ee.tools.sysinfo.ProfileDataRetrieverFactoryIF;
import com.sap.sdt.j2ee.tools.sysinfo.ProfileDataRetrieverProperties;
import com.sap.sdt.tools.sysinfo.ProfileDataRetrieverIF;

/**
 * Factory class to obtain an \c ProfileDataRetriever710 instance.
 *
 */


public class ProfileDataRetrieverFactory
  implements ProfileDataRetrieverFactoryIF {
  public static final String RCSINFO
    = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/sysinfo/ProfileDataRetrieverFactory.java#1 $";


  /**
   * Factory method to obtain an \c ProfileDataRetriever710 instance.
   *
   * @param prop Properties object which specifies attributes for data retrieval.
   */
  public ProfileDataRetrieverIF createProfileDataRetriever (ProfileDataRetrieverProperties prop) {
    // Each call builds a new retriever from the given properties; no instance is cached or shared
    // between calls.
    return new ProfileDataRetriever710(prop);
  }

}
