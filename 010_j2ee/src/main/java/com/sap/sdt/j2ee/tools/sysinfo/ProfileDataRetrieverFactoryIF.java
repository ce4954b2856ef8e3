package com.sap.sdt.j2ee.tools.sysinfo;

import com.sap.sdt.tools.sysinfo.ProfileDataRetrieverIF;

/**
 * Creation parameters travel in a ProfileDataRetrieverProperties bean, so new inputs extend the
 * bean rather than this method signature.
 */
public interface ProfileDataRetrieverFactoryIF
{

  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sysinfo/ProfileDataRetrieverFactoryIF.java#1 $";

  /**
   * Create the {@link ProfileDataRetrieverIF profile data retriever} for
   * the given properties.
   *   
   * 
   * @param properties Properties for the creation of the retriever.
   * @return The profile data retriever.
   */
  public ProfileDataRetrieverIF createProfileDataRetriever(ProfileDataRetrieverProperties properties);

}
