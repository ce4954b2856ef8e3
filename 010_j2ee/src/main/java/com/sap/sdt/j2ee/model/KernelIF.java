package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.util.comp.NoSuchOsTribeException;
import com.sap.sdt.util.comp.OSName;
import com.sap.sdt.util.comp.OSTribe;

/**
 * Model of a single kernel. OS_NAME, IS_UNICODE, TARGET_DIR and IS_CENTRAL_INSTANCE are the
 * property keys that Kernel maps to its attributes "osName", "isUnicode", "targetDir" and
 * "isCentralInstance". getOsTribe and getCDDirName both depend on the OS name resolving to a
 * tribe, and throw NoSuchOsTribeException when it does not. The media directory name is built from
 * the unicode flag and that tribe.
 */
public interface KernelIF
	extends NonDeployableDevelopmentComponentIF
{
	/** RCS String */
	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/KernelIF.java#1 $";

	/** attribute to describe operating system */
	public static final String OS_NAME = "OsName";   

	/** attribute to describe, whether kernel is unicode enabled*/
	public static final String IS_UNICODE =  "IsUnicode"; 
	
	/** attribute to describe, into which directory kernel has to be unpacked*/
	public static final String TARGET_DIR = "TargetDir";    

	/** attribute to describe, whether the kernel host is central instance*/
	public static final String IS_CENTRAL_INSTANCE = "IsCentralInstance";

 
	/**
	 * get accessor for attribute osName
	 * @return value of attribute osName
	 */
	public OSName getOsName();
  
	/**
	 * set accessor for attribute osName
	 * @param new value for attribute osName
	 */
	public void setOsName( OSName osName);


	/**
	 * get accessor for attribute isUnicode
	 * @return value of attribute isUnicode
	 */
	public boolean getIsUnicode();
  
	/**
	 * set accessor for attribute isUnicode
	 * @param new value for attribute isUnicode
	 */
	public void setIsUnicode( boolean isUnicode);

        
	/**
	 * get accessor for attribute targetDir as file value
	 * @return value of attribute targetDir
	 */
	public SdtFile getTargetDir();

        
	/**
	 * get accessor for attribute targetDir as string value
	 * @return value of attribute targetDir as string
	 */
	public String getTargetDirAsString();

        
	/**
	 * set accessor for attribute targetDir
	 * @param new value for attribute targetDir
	 */
	public void setTargetDir( SdtFile targetDir );      

	/**
	 * creates an OsTribe for the osName used
	 * @return oSTribe OsTribe
	 */
	public OSTribe getOsTribe()
		throws NoSuchOsTribeException;
	
	/**
	 * creates the name of the Component for the media identifier used
	 * @return name of the media directory
	 */
	public String getCDDirName() 
	   throws NoSuchOsTribeException;

	/**
	 * Getter for isCentralInstance
	 * @return boolean isCentralInstance
	 */
	public boolean getIsCentralInstance();

	/**
	 * Setter for isCentralInstance
	 * @param isCentralInstance - boolean isCentralInstance
	 */
	public void setIsCentralInstance( boolean isCentralInstance);
}
