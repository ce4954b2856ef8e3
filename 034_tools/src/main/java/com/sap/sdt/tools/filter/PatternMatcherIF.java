package com.sap.sdt.tools.filter;

/**
 * Interface for pattern matching on file names. Patterns may contain a 
 * mixture of '*' (any number of chars) and '?' (exactly one char).
 */
public interface PatternMatcherIF {
	
	/**
	 * RCSINFO
	 */
	String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/filter/PatternMatcherIF.java#1 $";

	/**
	 * Pattern matching method
	 * @param fileName the filename to test against the pattern
	 * @param pattern the pattern to test the filename against
	 * @return the boolean indicating whether the file name matches the pattern.
	 */
	public abstract boolean match(String fileName, String pattern);
	
}
