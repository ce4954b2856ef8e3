package com.sap.sdt.j2ee.tools.sduanalyzer;

import com.sap.sdt.j2ee.model.DeployableItemType;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.util.diag.SDT;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

/**
 * Filters out from a directory the files matching the given SDU type.
 *
 */
public class SDUFileFilter
	implements FilenameFilter
{
	/** 
	 * 	RCSINFO.
	*/
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduanalyzer/SDUFileFilter.java#1 $";

	/** Extension for SDA-based fixes.*/
	private static final String FIX_EXTENSION = "SDA";

	/** Extension for EAR-based fixes.*/
	private static final String FIX_EAR_EXTENSION = "EAR";
	
	/** Extension for support packages.*/
	private static final String SP_EXTENSION = "SCA";
	
	/** Extension for stacks.*/
	private static final String STACK_EXTENSION = "XML";
	
	/** Extension for ZIP-based fixes.*/
	private static final String FIX_ZIP_EXTENSION = "ZIP";


	/** The acceptable extensions that should be recognized by this filter.*/
	private Set acceptedExtensions = new TreeSet(String.CASE_INSENSITIVE_ORDER);




	/**
	 * 	Construct a filter.
	 * 	@param sduType The type of SDU to filter.
	 * */
	public SDUFileFilter(DeployableItemType sduType)
	{
		addType(sduType);
	}
	
	/**
	 * 	Construct a filter.
	 * 	@param sduTypes The type of SDUs to filter.
	 * */
	public SDUFileFilter(DeployableItemType[] sduTypes)
	{
		// Extensions from all given types are merged into one set, so repeated types add nothing.
		// An empty array gives a filter that accepts only directories.
		for (int i = 0; i < sduTypes.length; i++) {
			addType(sduTypes[i]);
		}
	}

	/*
	 *  Adds the extensions accepted for the given SDU type.
	 */
	private void addType(DeployableItemType sduType)
	{
		// A null type fails here when equals is called on it. FIX is the only type that maps to
		// more than one extension.
		if(sduType.equals(DeployableItemType.FIX))
		{
			this.acceptedExtensions.add(FIX_EXTENSION);
			this.acceptedExtensions.add(FIX_EAR_EXTENSION);
			this.acceptedExtensions.add(FIX_ZIP_EXTENSION);
		}//end if .. fix
		else if(sduType.equals(DeployableItemType.SUPPORT_PACKAGE))
		{
			this.acceptedExtensions.add(SP_EXTENSION);
		}//end if .. support package
		else if(sduType.equals(DeployableItemType.STACK))
		{
			this.acceptedExtensions.add(STACK_EXTENSION);
		}//end if .. stack
		else
		{
			// Any other type fails the check, and no extension is added for it.
			SDT.check(false, "Invalid SDU type " + sduType);
		}//end else .. invalid
	}
	
	
	public boolean accept(File dir, String name)
	{
		// The name is resolved against dir, because isDirectory needs the full path and not the
		// bare name.
		File f = new File(dir, name);
		// Directories always pass so that recursive folder scans can descend into them. The name
		// is upper-cased with the English locale and the set is case-insensitive, so "x.sca" and
		// "X.SCA" both match.
		return (f.isDirectory() || this.acceptedExtensions.contains(
			SdtFile.getExtension(name.toUpperCase(Locale.ENGLISH))));
	}


}//eof: 'SDUFileFilter.java'
