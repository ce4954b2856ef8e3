package com.sap.sdt.j700.sysinfo;

import com.sap.sdt.j2ee.tools.sysinfo.ProfileDataRetrieverFactoryIF;
import com.sap.sdt.j2ee.tools.sysinfo.ProfileDataRetrieverProperties;
import com.sap.sdt.tools.sysinfo.ProfileDataRetriever;

/**
 * Factory that creates an instance of {@link ProfileDataRetriever} for reading the basic
 * profile data.
 *
 */
public class ProfileDataRetrieverFactory implements ProfileDataRetrieverFactoryIF {
  /**
   * Version control information.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/sysinfo/ProfileDataRetrieverFactory.java#1 $";

  /**
   * Creates an instance of {@link ProfileDataRetriever}.
   *
   * @param prop properties which contains the assumed directory for the existence
   * of the profile
   * @return an instance of {@link ProfileDataRetriever}
   */
  public ProfileDataRetriever createProfileDataRetriever(ProfileDataRetrieverProperties prop) {
    // Only the profile path is taken from the properties, and this factory does not check it. A
    // new retriever is returned on every call.
    ProfileDataRetriever info = new ProfileDataRetriever(prop.getPathToProfile());
    return info;
  }

}
