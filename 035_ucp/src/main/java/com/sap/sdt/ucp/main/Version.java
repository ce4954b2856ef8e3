package com.sap.sdt.ucp.main;

import com.sap.sdt.util.PackageInfo;
import com.sap.sdt.util.main.AbstractMainVersion;
import com.sap.sdt.util.vers.IllegalPackageReleaseException;
import com.sap.sdt.util.vers.PackageInfoIF;

import java.util.ArrayList;
import java.util.List;

/**
 * Version information.
 */

public class Version extends AbstractMainVersion
	{
	// ///////////////////////////////////////////////////////
	// STATIC DATA

	/** RCS info */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/main/Version.java#1 $";

	/** main version */
	public static final String MAINVERSION = "2.1.13";
		
	/** tool release */
	public static final String VERSION_TOOLRELEASE = "7.10/1";

	/** supported tool releases */
	public static final String[] SUPPORTED_TOOLRELEASES = {};

	/** change date */
	private static String changeDate = "$DateTime: 2013/02/25 08:12:04 $";

	/** developer name */
	private static String developerName = "$Author: dev0001 $";

	/** patch text */
	private static String patchText = "";

	/** information from all packages */
	private static PackageInfoIF[] pInfos = new PackageInfoIF[] { PackageInfo.info,
			com.sap.sdt.tools.PackageInfo.info, com.sap.sdt.ucp.PackageInfo.info };


	/**
	 * A static guard shared by all instances, so package initialization runs once per loaded
	 * class.
	 */
	private static boolean initialized = false;
	
	// ///////////////////////////////////////////////////////
	// CONSTRUCTOR


	/**
	 * Create a new instance of the version with standard information.
	 * @param progName	the program name
	 * @throws IllegalPackageReleaseException in case the given tool release is not valid
	 * */
	public Version(String progName) throws IllegalPackageReleaseException
		{
		// Uses MAINVERSION and VERSION_TOOLRELEASE.
		this(progName, MAINVERSION, VERSION_TOOLRELEASE);
		}

	
	/**
	 * Create a new instance of the version.
	 * @param progName		the program name
	 * @param mainVersion	the main version (i.e. major, medium, minor)
	 * @param toolRelease	the tool release
	 * @throws IllegalPackageReleaseException in case the given tool release is not valid
	 */
	public Version(String progName, String mainVersion, String toolRelease)
			throws IllegalPackageReleaseException
		{
		super(progName, mainVersion, toolRelease);

		// SUPPORTED_TOOLRELEASES is empty, so this loop adds nothing.
		for(int i = 0; i < SUPPORTED_TOOLRELEASES.length; i++)
			{
			addSupportedToolRelease(SUPPORTED_TOOLRELEASES[i]);
			}

		initialize();
		}

	
	// ///////////////////////////////////////////////////////
	// INTERFACE

	/**
	 * Initialization of the static file parts.
	 * @throws IllegalPackageReleaseException 
	 */
	private static void initialize() throws IllegalPackageReleaseException
		{
		if(initialized)
			{
			return;
			}
			
		com.sap.sdt.ucp.PackageInfo.initialize();

		// The flag is set only after initialize succeeds, so a throwing call is retried by the
		// next constructor.
		initialized = true;
		}
	

	/**
	 * Get additional package information.
	 * 
	 * @return List with the version and the package information lines		
	 */
	public List getPackageInfo()
		{
		// The list holds "Version x", then an empty line, then each package's lines in pInfos
		// order.
		List mList = new ArrayList();
		mList.add("Version " + getVersion().toString());
		mList.add("");
		for(int i = 0; i < pInfos.length; i++)
			{
			pInfos[i].appendInfo(mList);
			}
		return mList;
		}
	

	}	 // class Version
