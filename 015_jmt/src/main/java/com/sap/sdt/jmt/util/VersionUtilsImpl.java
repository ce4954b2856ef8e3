/*
 * Turns a product name and version string into a Version, through one lazily created shared
 * instance.
 */
package com.sap.sdt.jmt.util;

import com.sap.sdt.jmt.version.J2EEEngineVersion;
import com.sap.sdt.jmt.version.Version;

public class VersionUtilsImpl implements VersionUtils {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/util/VersionUtilsImpl.java#1 $";


    public Version getVersion(String name, String versionNumber){
        // Only the exact name "J2EE Engine" matches; other names give null, and a null name throws
        // NullPointerException.
        if (name.equals("J2EE Engine"))
            return new J2EEEngineVersion(versionNumber);
        else
            return null;
    }



    private VersionUtilsImpl(){}

    private static VersionUtils impl=null;
    public static VersionUtils getImpl(){
        if (impl==null)
            impl = new VersionUtilsImpl();
        return impl;
    }

}
