package com.sap.sdt.j710.sysinfo;

import com.sap.sdt.j2ee.tools.sysinfo.ProfileDataRetrieverFactoryIF;
import com.sap.sdt.j2ee.tools.sysinfo.ProfileDataRetrieverProperties;
import com.sap.sdt.tools.sysinfo.ProfileDataRetrieverIF;

/**
 * This class is used to create an instance of ProfileDataRetriever710 for
 * retrieving the profile information.
 * 
 */
public class ProfileDataRetrieverFactory implements
    ProfileDataRetrieverFactoryIF {
    /**
     * RCS identifier for this class: $Id:
     * //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java
     * /com/sap/sdt/j710/sysinfo/ProfileDataRetrieverFactory.java#1 $
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/sysinfo/ProfileDataRetrieverFactory.java#1 $";

    /**
     * Creates a ProfileDataRetriever710.
     * 
     * @param prop
     *            properties describing the profile, instance and directories
     */
    public ProfileDataRetrieverIF createProfileDataRetriever(
            ProfileDataRetrieverProperties prop) {
        // Each call builds a new retriever. That retriever looks up the 710 SAP Control factory
        // and creates its own SAP Control manager from prop.
        return new ProfileDataRetriever710(prop);
    }
}
