package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.util.comp.NoSuchOsTribeException;
import com.sap.sdt.util.comp.OSName;
import com.sap.sdt.util.comp.OSTribe;

import java.util.HashMap;
import java.util.Map;

/**
 * Development component for one kernel build, identified by its OS name and unicode flag, with the
 * directory it is unpacked into. The central-instance flag defaults to false.
 */
public class Kernel	extends DevelopmentComponent implements KernelIF
{
	/** RCS String */
	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/Kernel.java#1 $";
		
	/**  operating system, e.g. "WIN32", "LINUX", "AIX",...*/
	private OSName osName;
	
	/** flag, if kernel is unicode enabled; default: false*/	
	private boolean isUnicode;

	/** the target directory of the kernel unpack*/
	private SdtFile targetDir;
	
	/** Flag, if the Kernel host is central instance; default: false*/
	private boolean isCentralInstance = false;

	/**
	 * empty constructor
	 */
	public Kernel()
	{
		super();		
	}

	/**
	 * constructur with arguments
	 */
	public Kernel( String name, String vendor )
	{
		super(name, vendor);
	}  

	/**
	 * get accessor for attribute osName
	 * @return value of attribute osName
	 */
	public OSName getOsName()
	{
		return osName;
	}
  
	/**
	 * set accessor for attribute osName
	 * @param new value for attribute osName
	 */
	public void setOsName(OSName osName )
	{
		this.osName=osName;
	}

	/**
	 * get accessor for attribute isUnicode
	 * @return value of attribute isUnicode
	 */
	public boolean getIsUnicode()
	{
		return isUnicode;
	}
  
	/**
	 * set accessor for attribute isUnicode
	 * @param new value for attribute isUnicode
	 */
	public void setIsUnicode(boolean isUnicode )
	{
		this.isUnicode = isUnicode;
	}

	/**
	 * get accessor for attribute targetDir
	 * @return value of attribute targetDir
	 */
	public SdtFile getTargetDir()
	{
		return targetDir;
	}

	/**
	 * get accessor for attribute targetDir as String
	 * @return value of attribute targetDir as String
	 */
	public String getTargetDirAsString()
	{
		// Throws NullPointerException if setTargetDir was never called or was given null.
		return targetDir.getAbsolutePath();
	}

	/**
	 * set accessor for attribute targetDir
	 * @param new value for attribute targetDir
	 */
	public void setTargetDir( SdtFile targetDir )
	{
		this.targetDir=targetDir;
	}  
  
	/**
	 * creates an OsTribe for the osName used
	 * @return oSTribe OsTribe
	 */
	public OSTribe getOsTribe()
		throws NoSuchOsTribeException
	{
		// Passes on NoSuchOsTribeException when no tribe is known for osName.
		return OSTribe.get(osName);
	}
	
	/**
	 * creates the name of the Component for the media identifier used
	 * @return name of the media directory
	 */
	public String getCDDirName() 
	   throws NoSuchOsTribeException
	{
	    // Uses the getters rather than the fields, so overrides in subclasses are honoured.
	    return getCDDirName(getIsUnicode(), getOsTribe());
	}

	/**
	 * creates the name of the Component for the media identifier used
	 * @return name of the media directory
	 */
	public static String getCDDirName(boolean isUnicode, OSTribe osTribe)
	{
		String cdDirName;
		// The prefix is "KU_" for unicode and "KN_" otherwise, followed by the tribe's toString().
		// For a tribe printing as "X" this gives "KU_X" or "KN_X". A null osTribe throws
		// NullPointerException.
		if (isUnicode)
		{
			cdDirName = "KU_"+osTribe.toString();
		}
		else
		{
			cdDirName = "KN_"+osTribe.toString();
		}
		return cdDirName;
	}
	
	
	/**
	 * get accessor for attribute isCentralInstance
	 * @return the isCentralInstance
	 */
	public boolean getIsCentralInstance()
	{
	    return isCentralInstance;
	}

	/**
	 * set accessor for attribute isCentralInstance
	 * @param isCentralInstance the isCentralInstance to set
	 */
	public void setIsCentralInstance(boolean isCentralInstance)
	{
	    this.isCentralInstance = isCentralInstance;
	}	
	
	/**
	 * collect the properties as pairs of string constants and names of attributes
	 * and references which are valid for this concrete type; methodor recursive
	 * retrieving properties of super classes.
	 * (e.g. propertyPair.put(OS_NAME, "osName") )
	 * @return pairs of property and attribute as fields
	 */
	protected Map getPropertyPairs()
	{
		// Starts from a copy of the superclass pairs and adds its own afterwards, so these entries
		// win on a key clash. The values must stay in step with this class's attribute names.
		Map propertyPairs = new HashMap(super.getPropertyPairs());
	  
		propertyPairs.put (OS_NAME, "osName");
		propertyPairs.put (IS_UNICODE, "isUnicode");
		propertyPairs.put (TARGET_DIR, "targetDir");
		propertyPairs.put (IS_CENTRAL_INSTANCE, "isCentralInstance");

		return propertyPairs;
	}

}
