package com.sap.sdt.tools.filter;

import com.sap.sdt.util.diag.SDT;

import java.io.File;
import java.util.List;

/**
 * Excludes win over includes. When there are no include patterns, every file that is not excluded
 * is accepted.
 */
public class DefaultFilenameFilter extends AbstractFilenameFilter {
	
	
	/**
	 * RCSINFO
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/filter/DefaultFilenameFilter.java#1 $";
	
	
	public boolean accept(File dir, String name) {
		
		boolean toAccept = false;
		
		// Absolute, like the stored base dir, so the prefix cut in match() removes exactly the
		// base part.
		String dirPath = dir.getAbsolutePath();
		
		//a file is accepted if it not matches excludes pattern
		//if there is no includes pattern then the file is accepted
		//a file matches the included pattern if the filename or its path
		//relative to the base dir matches one of the patterns
		
		if (present(getExcludesPattern()) && match(dirPath,name,getExcludesPattern())) {
			//the file is excluded
			toAccept = false;
			
		} else {
			//is the file included?
			if (present(getIncludesPattern())) {
				if (match(dirPath,name,getIncludesPattern()))
					toAccept = true;
			} else {
					toAccept = true;
			}
		}
		
		return toAccept;
	}

	/**
	 * A pattern matches either the bare name or the path relative to the base dir. Example: base
	 * /a, dir /a/b, name x.txt gives relName "/b/x.txt".
	 */
	private boolean match(String dirPath, String name, List pattern) {
		SDT.check(getBaseDirPath().length() <= dirPath.length(), 
				  "Directory " + dirPath + "is not a sub directory of the base one " + getBaseDirPath()); 
		
		String relName = (dirPath.substring(getBaseDirPath().length())) +
							File.separator +
							name;   
		
		boolean isMatching = false;
		// Separators are normalised to '/', so patterns written with '/' work on every platform.
		// For example, "\b\x.txt" becomes "/b/x.txt".
		if (File.separatorChar != '/') {
			name = name.replace(File.separatorChar,'/');
			relName = relName.replace(File.separatorChar,'/');
		}
		
		int len = pattern.size();
		for (int i=0;   i < len; ++i) {
			
			if (getPatternMatcher().match(name, (String) pattern.get(i))) {
				isMatching = true;
				break;
			}
			
			//match of the relative name
			if (getBaseDirPath() != null) {
				//check that dirPath is subdirectory of the baseDirPath
				if (dirPath.length() > getBaseDirPath().length() ) {
					if (getPatternMatcher().match(relName, (String)pattern.get(i))) {
						isMatching = true;
						break;
					}
				}
			}
			
			
		}
		return isMatching;
	}

	
}
