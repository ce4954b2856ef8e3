/*
 * Reports the tool's version and the build details of its packages. The constructor passes the
 * main version and the tool release to AbstractMainVersion, then calls initialize(). A static flag
 * makes sure the DMT PackageInfo is set up only once. After that, getPackageInfo and
 * getDMTPackageInfo collect text lines from the registered PackageInfoIF objects.
 */
package com.sap.sdt.dmt.main;

import com.sap.sdt.util.PackageInfo;
import com.sap.sdt.util.main.AbstractMainVersion;
import com.sap.sdt.util.vers.IllegalPackageReleaseException;
import com.sap.sdt.util.vers.PackageInfoIF;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides version information on the project tool.
 *
 * @see AbstractMainVersion
 */

public class Version
    extends AbstractMainVersion {

    static final public String RCSINFO =
	"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/main/Version.java#1 $";

    /**
     * Major version of the DMT tool.
     */
    static public final String MAINVERSION = "0.9";

    /**
     * Passed to the superclass as the tool release, alongside MAINVERSION.
     */
    static public final String VERSION_TOOLRELEASE = "6.40";

    private static String[][] history = {
        { "2003/06/13 10:11:12", "Alex Example", "0.2", "Development" },
        { "2004/04/21 14:00:00", "Alex Example", "0.9", "Prototype version 2 (WIN+UNX, MAX+ORA)" }
    };

    /**
     * Fails with IllegalPackageReleaseException if the superclass or the package initialization
     * rejects the release data.
     */
    public Version(String progName)
	throws IllegalPackageReleaseException {
	super(progName, MAINVERSION, VERSION_TOOLRELEASE);
	initialize();
    }

    private static String changeDate = "$DateTime: 2013/02/25 08:12:04 $";
    private static String developerName = "$Author: dev0001 $";
    private static String patchText = "";

    /**
     * The order of the entries sets the order of the output: the general util package info comes
     * first, then the DMT package info.
     */
    private static PackageInfoIF[] pInfos = {
	PackageInfo.info,
	com.sap.sdt.dmt.PackageInfo.info,
    };

    public static void initialize()
	throws IllegalPackageReleaseException {
	// Later calls return at once, so they never run the package initialization again.
	if (initialized)
	    return;
        com.sap.sdt.dmt.PackageInfo.initialize();
	// The flag is set only after the initialization succeeds. If PackageInfo.initialize() throws,
	// the flag stays false, and the next call tries again.
	initialized = true;
    }

    private static boolean initialized = false;

    /**
     * Does not call initialize() itself, because the constructor already did. The result is a
     * "Version ..." line, an empty line, and then the lines that each pInfos entry appends.
     */
    public List getPackageInfo() {
	List mList = new ArrayList();
	String msg =
	    "Version " + getVersion().toString();
	mList.add(msg);
	mList.add("");
	for (int i = 0; i < pInfos.length; i++)
	    pInfos[i].appendInfo(mList);
	return mList;
    }

    /**
     * Calls initialize() first, so it works without a constructed instance. It returns only the
     * DMT package lines, with no version header.
     */
    public List getDMTPackageInfo()
	throws IllegalPackageReleaseException {
	initialize();
	List mList = new ArrayList();
        com.sap.sdt.dmt.PackageInfo.info.appendInfo(mList);
	return mList;
    }
} // Version
