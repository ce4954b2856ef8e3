package com.sap.sdt.jspm.main;

import com.sap.sdt.util.PackageInfo;
import com.sap.sdt.util.main.AbstractMainVersion;
import com.sap.sdt.util.vers.IllegalPackageReleaseException;
import com.sap.sdt.util.vers.PackageInfoIF;

import java.util.ArrayList;
import java.util.List;

/**
 * <br>Class JSPM.
 * <br>Description: This class contains version information of the module 'JSPM'.
  */
public class Version extends AbstractMainVersion
{
	/***  Identification of the class. */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/main/Version.java#1 $";
	
	/** Compile release of this module.
	 *  Format: "Main"."Sub"."Intermed"."Corr" ( major, minor, intermediary, correction )
	*/
	public static final String VERSION_TOOLRELEASE 	= "7.31.4.0";
	
	/** this attribute denotes the used branch. **/
	private static final String BRANCH = ""; // no sp

	/** denotes the main version of this module, <code>jspm 1.0</code> at the moment */
	private static final String MAINVERSION = "1";

	/** Supported tool releases of this module. */
	public static final String[] SUPPORTED_TOOLRELEASES = {};
	
	/** history of the development phase */
	private static String[][] history =
	{
		{"2005/02/06 12:00:00","Jane Doe","1.0","Milestone 3"}
	};

	private static String changeDate = "$DateTime: 2013/02/25 08:11:45 $";
	private static String developerName = "$Author: user01 $";
	private static String patchText = "";
	
	/** Flag indicating whether this class has been already initialized or not. */
	private static boolean initialized = false;
	
	/** contains all version information of this module */
	private static PackageInfoIF[] pInfos = {
		PackageInfo.info,
		com.sap.sdt.tools.PackageInfo.info,
		com.sap.sdt.ucp.PackageInfo.info
	};

	/***************************************************************************
	 * <br>Class Version. <br> Method: Version.
	 * <br>Description: This is the constructor. 
	 * @param progName  This is the program name.
	 * @throws IllegalPackageReleaseException if package release is illegal
	 */
	public Version(String progName) throws IllegalPackageReleaseException
	{
		this(progName,MAINVERSION,VERSION_TOOLRELEASE);
	}
	
	/***************************************************************************
	 * <br>Class Version. <br> Method: Version.
	 * <br>Description: This is the constructor. 
	 * @param progName  This is the program name.
	 * @param mainVersion  This is the main version name.
	 * @param toolRelease  This is the tool release.
	 * @throws IllegalPackageReleaseException if package release is illegal
	 */
	public Version(String progName,String mainVersion,String toolRelease) throws IllegalPackageReleaseException
	{
		super(progName,mainVersion,toolRelease);
		// Add supported tool releases.
		for( int i=0;i<SUPPORTED_TOOLRELEASES.length;i++ )
		{
			// SUPPORTED_TOOLRELEASES is empty, so this loop currently adds nothing.
			addSupportedToolRelease(SUPPORTED_TOOLRELEASES[i]);
		}
		initialize();
	}

	/***************************************************************************
	 * <br>Class Version. <br> Method: initialize.
	 * <br>Description: This initializes the version information. 
	 * @throws IllegalPackageReleaseException if package release is illegal
	 */
	private static void initialize() throws IllegalPackageReleaseException
	{
		// The flag is static, so the ucp package info is initialized once per loaded class, not
		// once per instance.
		if( initialized )
		{
			return;
		}
		
		com.sap.sdt.ucp.PackageInfo.initialize();
		
		initialized = true;
	}
	
	/***************************************************************************
	 * <br>Class Version. <br> Method: getPackageInfo.
	 * <br>Description: This returns package information. 
	 * @return returns the list of packages used for this module.
	 */
	public List getPackageInfo()
	{
		List mList = new ArrayList();
		{
			
			// The list starts with the version line and a blank separator. After that, each
			// package appends its own entries.
			String msg = "Version " + getVersion().toString(); 			
			mList.add(msg);
			mList.add("");
			

		}

		for( int i=0;i<pInfos.length;i++ )
		{
			pInfos[i].appendInfo(mList);
		}
		
		return mList;
	}
	
	/***************************************************************************
	 * <br>Class Version. <br> Method: getJSPMToolVersion.
	 * <br>Description: This returns the version of the jspm tool.
	 * @return returns the version of the model information.
	 */
	public static String getJSPMToolVersion(){
		String version =
			VERSION_TOOLRELEASE + "." + MAINVERSION;
		// A non-empty branch is appended in parentheses, e.g. "7.31.4.0.1(X)". With the empty
		// BRANCH nothing is appended.
		if(BRANCH != null && BRANCH.length() > 0)
		{
			version += "(" + BRANCH + ")";			
		}
		return version;
	}
}
