package com.sap.sdt.tools.filter;

import java.io.FilenameFilter;
import java.util.List;

/**
 * Extends java.io.FilenameFilter, so an instance can be passed directly to
 * File.list(FilenameFilter). accept() comes from that interface.
 */
public interface FilenameFilterIF extends FilenameFilter  {

	/**
	 * RCSINFO
	 */
	String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/filter/FilenameFilterIF.java#1 $";



	/**
     * Sets list of include patterns to use.
     * <p>
     * The patterns may contain a combination of '*' an '?' wildcard chars: 
     * <ul><li> 
     * '*' represents any number of chars <li>
     * '?' represents exactly one char
     * </ul>
     * <p>
     *  Case sensitivity of the file system is not
     * taken into account.
     */
	void setIncludesPattern(List includes);

	/**
     * Sets list of exclude patterns to use. See {@link #setIncludesPattern(List)} for a description of 
     * the wildcard matching.
     */
	void setExcludesPattern(List excludes);

	
	/**
	 * Sets the <code>PatternMatcherIF</code> object to use for file name matching.
	 * @param patternMatcher implementation of the <code>PatternMatcherIF</code> interface for 
	 * pattern matching.
	 */
	public abstract void setPatternMatcher(PatternMatcherIF patternMatcher);
	
	
	/**
     * Sets the basedir (i.e. the directory that is regarded as base directory). The
     * path and all its subdirectories will be processed by the file filter.
     * @param path The directory path to process.
     */
    public void setBaseDirPath(String path);
}
