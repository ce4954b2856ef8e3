package com.sap.sdt.j2ee.tools.sduanalyzer;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Filter which picks up files based on a filename pattern.
 */
public class SDUFilenameFilter implements FilenameFilter
{
	/** RCSINFO*/
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduanalyzer/SDUFilenameFilter.java#1 $";

	/** Trace handler*/
	private static final TracerIF trc = TracerAdmin.getTracer();

	/**
	 * 	Array of <code>Pattern</code> objects against which the filename will
	 * 	be matched.
	 * */
	private Pattern patterns[];

	/**
	 * Creates a filter accepting files that match any of the given patterns.
	 * */
	public SDUFilenameFilter(Pattern[] filenamePatterns)
	{
		// The array is stored as passed, so later changes to it by the caller change what this
		// filter accepts.
		patterns = filenamePatterns;
	}

	public boolean accept(File dir, String name)
	{
		Matcher matcher = null;
		// An empty array rejects every name. Unlike SDUFileFilter, directories get no exemption.
		for (int i = 0; i < patterns.length; i++)
		{
			matcher = patterns[i].matcher(name);
			// find matches anywhere in the name, so a pattern must be anchored to match the whole
			// name. The first matching pattern decides and is logged.
			if (matcher.find())
			{
				trc.info(this.getClass(), "File with name {0} and folder {1} accepted due to filename pattern {2}.", new Object[] {name, dir, patterns[i]});
				return true;
			}
		}
		trc.info(this.getClass(), "File with name {0} and folder {1} rejected.", name, dir);
		return false;
	}

}//eof: 'SDUFilenameFilter.java'
