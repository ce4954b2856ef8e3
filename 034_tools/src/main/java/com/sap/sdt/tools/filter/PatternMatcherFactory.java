package com.sap.sdt.tools.filter;

import com.sap.sdt.util.diag.NotImplementedException;

/**
 * Factory to create pattern matchers. 
 */
public class PatternMatcherFactory implements FilterConstants {
    /**
     * RCSINFO
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/filter/PatternMatcherFactory.java#1 $"; //$NON-NLS-1$

	/**
	 * Create the native pattern matcher implementation. 
	 * @return Native pattern matcher instance, or <code>null</code> if not available.
	 */
	public static PatternMatcherIF createNativePatternMatcher() {
		PatternMatcherIF patternMatcher = null;
		try {
			// A NotImplementedException is turned into null, so callers must check the result for
			// null.
			patternMatcher = PatternMatcherFactory.createPatternMatcher(PATTERN_MATCHER_TYPE_NATIVE);
		} catch (NotImplementedException e) {
			//native pattern matching not available
			patternMatcher = null;
		}
		return patternMatcher;
	}
	
	/**
	 * Create an other type of PatternMatcherIF instance. Currently, the constants
	 * {@link #PATTERN_MATCHER_TYPE_DEFAULT} and {@link #PATTERN_MATCHER_TYPE_NATIVE} are 
	 * the known options.
	 * 
	 * @param matcherType The type of pattern matcher. Use one of the constants defined in 
	 * FilterConstants.
	 * @return Instance of the <code>PatternMatcherIF</code> instance.
	 * @throws NotImplementedException
	 */
	public static PatternMatcherIF createPatternMatcher(String matcherType) throws NotImplementedException {
		PatternMatcherIF patternMatcher;
		// The default type returns the shared singleton, while the native type creates a new
		// instance on every call.
		if (PATTERN_MATCHER_TYPE_DEFAULT.equals(matcherType)) 
			patternMatcher =  PatternMatcher.instance();
		else if (PATTERN_MATCHER_TYPE_NATIVE.equals(matcherType))
			patternMatcher =  new NativePatternMatcher(); 
		else 
			throw new NotImplementedException("PatternMatcher type: " + matcherType + " was not found!");
		return patternMatcher;
	}
	
	
}
