package com.sap.sdt.j630.sysinfo;

import com.sap.sdt.j2ee.tools.sysinfo.ProfileDataRetrieverFactoryIF;
import com.sap.sdt.j2ee.tools.sysinfo.ProfileDataRetrieverProperties;
import com.sap.sdt.tools.sysinfo.ProfileDataRetriever;
import com.sap.sdt.tools.sysinfo.ProfileDataRetrieverIF;

/**
 * Factory for ProfileDataRetriever object (object which is responsible for retrieving kernel profile parameter
 * info).
 */
public class ProfileDataRetrieverFactory implements ProfileDataRetrieverFactoryIF {
    
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/sysinfo/ProfileDataRetrieverFactory.java#1 $";

    /**
     * Creates ProfileDataRetriever object
     */
    public ProfileDataRetrieverIF createProfileDataRetriever(ProfileDataRetrieverProperties prop) {

        // Only the profile path is taken from the properties.
        return new ProfileDataRetriever(prop.getPathToProfile());
    }
}
