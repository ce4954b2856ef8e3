package com.sap.sdt.util.comp;

import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;

public class JavaInfoFactory implements JavaVendorConstantsIF
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/JavaInfoFactory.java#2 $";

    ///////////////////////////////////////////////////////////////////////////

    public static JavaInfoIF getJavaInfo(String vendor, String versStr)
    {
        // The version string is parsed here. The vendor string is stored as given; JavaInfo maps
        // it to a JV_CODE_ value.
        VersionIF version = VersionFactory.createVersion(versStr);
        JavaInfo jInfo = new JavaInfo(vendor,version);
        return ( jInfo);
    }
}
