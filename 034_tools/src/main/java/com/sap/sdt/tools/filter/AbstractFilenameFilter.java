package com.sap.sdt.tools.filter;

import com.sap.sdt.util.diag.SDT;

import java.io.File;
import java.util.List;

/**
 * Holds the include and exclude patterns, the matcher and the base directory shared by filename
 * filters. Subclasses decide acceptance in accept().
 */
abstract public class AbstractFilenameFilter implements FilenameFilterIF  {

	/**
	 * RCSINFO
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/filter/AbstractFilenameFilter.java#1 $";
	
  
    /**
     * The patterns for the files that should be included.
     */
    private List includesPattern = null;

    /**
     * The patterns for the files that should be excluded.
     */
    private List excludesPattern = null;
    
    private PatternMatcherIF patternMatcher = null;

    private String baseDirPath = null;

    
    /**
     * Sets list of include patterns to use.
     * <p>
     * The patterns may contain a combination of '*' an '?' wildcard chars: 
     * <ul><li> 
     * '*' represents any number of chars
     * <li>'?' represents exactly one char
     * </ul>
     * <p>
     *  Case sensitivity of the file system is not
     * taken into account.     
     */
	public void setIncludesPattern(List includes ) {
		// The list is stored by reference, so later changes to it by the caller affect this
		// filter.
		this.includesPattern = includes ;
	}
	
	/**
	 * Set a list of patterns for files to exclude from the scan.
	 */
	public void setExcludesPattern(List excludes) {
		this.excludesPattern = excludes;
	}
	
	/**
	 * Sets the <code>PatternMatcherIF</code> object to use for file name matching.
	 * @param patternMatcher Implementation of the <code>PatternMatcherIF</code> interface for 
	 * pattern matching.
	 */
	public void setPatternMatcher(PatternMatcherIF patternMatcher) {
		this.patternMatcher = patternMatcher;
	}

	/**
	 * @return the list of patters to be excluded
	 */
	public List getExcludesPattern() {
		return excludesPattern;
	}
	
	/**
	 * @return the list of patterns to be included
	 */
	public List getIncludesPattern() {
		return this.includesPattern;
	}
	
	
	/**
	 * @return Returns the <code>PatternMatcherIF</code> that is used to perform File 
	 * matching.
	 */
	public PatternMatcherIF getPatternMatcher() {
		// When no matcher has been set, the shared PatternMatcher singleton is used. Passing null
		// to setPatternMatcher therefore restores the default.
		if (patternMatcher == null) 
			patternMatcher = PatternMatcher.instance();
		return this.patternMatcher;
	}

	/**
	 * @return true if the given list is not <code>null</code> and contains elements
	 */
	public boolean present(List aList) {
		// A null list and an empty list both mean "no patterns".
		return aList!=null && !aList.isEmpty();
	}
	
    /**
     * Sets the basedir (i.e. the directory that is regarded as base directory). The
     * path and all its subdirectories will be processed by the file filter.
     * @param directoryPath the directory path to process.
     */
    public void setBaseDirPath(String directoryPath) {
		File dir = new File(directoryPath);
		SDT.check(dir.isDirectory(), "Path " + directoryPath + 
									 " provided" + 
									 " as a BaseDirectory path is not a directory");
		// Stored as an absolute path so that its length lines up with the absolute directory paths
		// that accept() receives.
		this.baseDirPath = dir.getAbsolutePath();
    }

    /**
     * @return the basedir path 
     */
    public String getBaseDirPath() {
    	return this.baseDirPath;
    }    
    
	/**
	 * @see java.io.FilenameFilter#accept(File, String)
	 */
	abstract public boolean accept(File dir, String name);
	
}
