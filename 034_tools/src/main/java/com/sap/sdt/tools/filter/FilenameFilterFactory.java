package com.sap.sdt.tools.filter;

import com.sap.sdt.util.diag.NotImplementedException;

/**
 * Factory to create filename filters.
 */
public class FilenameFilterFactory implements FilterConstants {
    /**
     * RCSINFO
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/filter/FilenameFilterFactory.java#1 $"; //$NON-NLS-1$

	/**
	 * @return Default FilenameFilterIF instance.
	 */
	public static FilenameFilterIF createFilenameFilter() {
		// Same result as asking for FILENAME_FILTER_TYPE_DEFAULT.
		return new DefaultFilenameFilter();
	}
	
	/**
	 * Create an other type of FilenameFilterIF instance. Currently, the constants
	 * {@link #FILENAME_FILTER_TYPE_DEFAULT} is the only valid option.
	 * 
	 * @param filterType The type of filter. Use one of the constants defined in 
	 * FilterConstants.
	 * @return Instance of the <code>FilenameFilterIF</code> instance.
	 * @throws NotImplementedException
	 */
	public static FilenameFilterIF createFilenameFilter(String filterType) throws NotImplementedException {
		// Any other type, including null, throws NotImplementedException. The constant is the
		// receiver of equals, so a null type does not cause a NullPointerException.
		if (FILENAME_FILTER_TYPE_DEFAULT.equals(filterType))
			return new DefaultFilenameFilter(); 
		else 
			throw new NotImplementedException("FilenameFilter type: " + filterType + " was not found!");
	}
}
