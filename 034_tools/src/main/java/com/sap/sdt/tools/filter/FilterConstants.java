package com.sap.sdt.tools.filter;

/**
 * These values are keys compared with equals() by the factories, so callers must pass the
 * constants themselves.
 */
public interface FilterConstants {
    /**
     * RCSINFO
     */
    String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/filter/FilterConstants.java#1 $"; //$NON-NLS-1$
    
	//FilenameFilterIF constants
	/** Default FilenameFilterIF */
	String FILENAME_FILTER_TYPE_DEFAULT = "default filename filter";
	
	//PatternMatcherIF
	/** The default pattern matcher. */
	String PATTERN_MATCHER_TYPE_DEFAULT = "default pattern matcher";
	/** The native pattern matcher. */
	String PATTERN_MATCHER_TYPE_NATIVE = "native pattern matcher";
	
	
}
