/*
 * Reports the tool's version and the package information of three packages. It also ensures the
 * kernel package info is initialized successfully at most once, before it is listed.
 */
package com.sap.sdt.krn.main;

import com.sap.sdt.util.PackageInfo;
import com.sap.sdt.util.main.AbstractMainVersion;
import com.sap.sdt.util.vers.IllegalPackageReleaseException;
import com.sap.sdt.util.vers.PackageInfoIF;

import java.util.ArrayList;
import java.util.List;

public class Version extends AbstractMainVersion {
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/krn/_krn/java/com/sap/sdt/krn/main/Version.java#1 $";
    
    public final static String MAINVERSION = "1.0";
    
    public final static String VERSION_TOOLRELEASE = "700";
    private static String[][] history = new String[][] {
    };
    
    /**
     * Passes main version 1.0 and tool release 700 to the base class, then initializes package
     * info, which can throw for an illegal package release.
     */
    public Version(String progName) throws IllegalPackageReleaseException {
        super(progName, MAINVERSION, VERSION_TOOLRELEASE);
    	initialize();
    }
    
    private static String changeDate      = "$DateTime: 2009/07/03 20:02:46 $";
    private static String developerName   = "$Author: d0000001 $";
    private static String patchText = "";
    
    private static PackageInfoIF[] pInfos = {PackageInfo.info, com.sap.sdt.tools.PackageInfo.info, com.sap.sdt.krn.PackageInfo.info };
    
    /**
     * The flag is set only after initialization succeeds, so a call that throws leaves it false
     * and the next call tries again.
     */
    public static void initialize() throws IllegalPackageReleaseException {
        if (initialized) return;
        com.sap.sdt.krn.PackageInfo.initialize();
        initialized = true;
    }
    
    private static boolean initialized = false;
    
    /**
     * The lines are the version text, an empty separator line, then whatever each of the three
     * package infos appends, in array order.
     */
    public List<String> getPackageInfo() {
        List<String> mList = new ArrayList<String>();
        String msg = "Version "+getVersion().toString();
        mList.add(msg);
        
        mList.add("");
        for (int i=0; i<pInfos.length; i++) {
            pInfos[i].appendInfo(mList);
        }
        return mList;
    }
    
    /**
     * Initializes first, because the kernel package info is the only one listed here.
     */
    public List getDMTPackageInfo() throws IllegalPackageReleaseException {
        initialize();
        List mList = new ArrayList();
        com.sap.sdt.krn.PackageInfo.info.appendInfo(mList);
        return mList;
    }
}
