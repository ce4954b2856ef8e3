package com.sap.sdt.tools.filter;

/**
 * The PatternMatcher implements a wildcard matching algorithm.
 *
 * Wildcards:
 * ANY_CHAR       - matches any single chatacter
 * CHAR_GROUP    - matches 0 or more characters of any value
 *
 * If the wildcard contains no wildcard chars, the file name must be equal to it.
 */
public class PatternMatcher implements PatternMatcherIF {
	
	/**
	 * RCSINFO
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/filter/PatternMatcher.java#1 $";
	
	public static final char ANY_CHAR     = '?';
	public static final char CHAR_GROUP   = '*';
	
	
	private static  PatternMatcher instance = null;
	
	private PatternMatcher(){};
	
	/**
	 * Lazy creation without synchronisation. The class has no instance fields, so any instance
	 * behaves the same.
	 */
	public static PatternMatcher instance() {
		if (instance == null)
			instance = new PatternMatcher();
		return instance;
	}
  
	
	/**
	 * Check if the wildcard string matches the file name
	 * @param fileName the file name to test against the wildcards.
	 * @param wildcard the wildcard string, globbing syntax followed
	 * @return <code>true</code> if a match is found
	 */
	public boolean match(String fileName, String wildcard) {
		// A null name or null wildcard never matches and never throws.
		if (fileName == null || wildcard == null) 
			return false;
		
		// Without '*' or '?', the comparison is an exact, case-sensitive equals.
		if (!containsPattern(wildcard)){
			//no pattern wildcard -> the one must be equal to the second
			//(wildcard could be a file name too)
			return fileName.equals(wildcard);
		}
		
		return matchWildcard(fileName,wildcard);
	}
	
	/**
	 * Method to check if two Strings match.
	 * @param fileName the filename to test it against the wildcards
	 * @param wildcard the wildcard string 
	 * @return if a match is found
	 */
	protected boolean matchWildcard(String fileName, String wildcard) {
		
		int wLength = wildcard.length();
		int fLength = fileName.length();
		char ch;
		String nextStr;
		String subWildCard;
		int wIndex = 0;		//offset index of wildcard string w
		int fIndex = 0;		//offset index of filename string f
		int fNextIndex;
		
		while ((wIndex < wLength ) && (fIndex < fLength)) {
			ch = wildcard.charAt(wIndex);
			
			if (ch == ANY_CHAR) {
				++wIndex;
				++fIndex;
			} else if (ch == CHAR_GROUP) {
				
				// If a CHAR_GROUP is found in the wildcard, search the following plain
				// substring in the filename and match the rest of the wildcard
				// recursively against the remaining filename.
				
				nextStr = getPureSubstring(wIndex,wildcard,wLength);
				
				subWildCard = wildcard.substring(wIndex+1);
				// The plain run is empty when '*' is the last char or is directly followed by
				// another wildcard. For a last '*' the end condition decides, otherwise the rest
				// of the wildcard is tried against every remaining suffix of the filename.
				if (nextStr.length() == 0) {
					if (wIndex == wLength-1)
						//no chars follow the CHAR_GROUP -> decided by the end condition
						break;
					for (int i = fIndex; i <= fLength; i++) {
						if (matchWildcard(fileName.substring(i),subWildCard))
							return true;
					}
					return false;
				}
				//find the nextStr in the filename -> start from fIndex-1 (the previous 
				//char is the last char that matches the pattern)
				fNextIndex = fIndex-1;
				// Every occurrence is tried so that the matcher can backtrack. Example: "*.txt" on
				// "a.txt.txt" fails at index 1 (".txt.txt" has 4 chars left over) and succeeds at
				// index 5.
				do {
					fNextIndex = fileName.indexOf(nextStr,fNextIndex+1);
					if (fNextIndex == -1) {
						return false;
					} else {				
						//check if there is a match of the rest of the pattern with the 
						//remaining substring starting from the last found fNextIndex
						if (matchWildcard(fileName.substring(fNextIndex),subWildCard))
							break;
					}
				} while(true);
				return true;
			} else {
				// Literal chars are compared case-sensitively.
				if (ch != fileName.charAt(fIndex)) {
					// the char matches neither the wildcard char nor ANY_CHAR
					return false;
				} else {
					++wIndex;
					++fIndex;
				}
			}
		}
		
		return checkEndCondition(wIndex,wildcard,fIndex,fLength);
	}
	
	
	/**
	 * The match is successful if the remaining wildcard consists only of CHAR_GROUP
	 * chars and either the file name is used up or at least one CHAR_GROUP remains.
	 * 
	 * @return true if end condition reached
	 */
	private boolean checkEndCondition(int wIndex, String wildcard, int fIndex, int fLength) {
		int wLength = wildcard.length();
		int wDiff = wIndex - wLength;
		int fDiff = fIndex - fLength;
		
		// The rest of the wildcard must be all '*'. If the name has chars left, at least one '*'
		// must remain. Example: "ab*" on "abcd" gives wDiff -1 and fDiff -2, and the remaining '*'
		// makes it true; "abc*" on "ab" is false, as the 'c' is never matched. The wildcard is never
		// empty here.
		for (int i = wIndex; i < wLength; i++) {
			if (wildcard.charAt(i) != CHAR_GROUP)
				return false;
		}
		return (fDiff == 0 || wDiff < 0);
	}
	
	/**
	 * Method returns a substring of wildcard that does not
	 * contain any ANY_CHAR or CHAR_GROUP.
	 * 
	 * 
	 * @param wIndex index of wildcard where a CHAR_GROUP is found.
	 * @param length length of wildcard.
	 * @return String pattern that has no CHAR_GROUP or ANY_CHAR.
	 * 		   <code>String.length()==0</code> if the pattern doesn't contain
	 * 			a normal char
	 */
	private String getPureSubstring(int wIndex, String wildcard, int length) {
		
		// Returns the run of plain chars after the '*' at wIndex. Example: "*.java?" at 0 gives
		// ".java".
		if (wIndex == length-1)
			//The current char is the last char of the wildcard
			return ""; //$NON-NLS-1$
		
		int nextIndex = wIndex + 1;
		char ch = wildcard.charAt(nextIndex);
		//the substring ends when another char group or an ANY char are found
		//or when the wildcard ends
		while( (ch != CHAR_GROUP) && (ch != ANY_CHAR)
				 &&	(nextIndex < length)){
			++nextIndex;
			// Guards charAt when the run reaches the end of the wildcard.
			if (nextIndex < wildcard.length())
				ch = wildcard.charAt(nextIndex);
		}
		if (nextIndex == wIndex+1)
			//The next char is CHAR_GROUP or ANY_CHAR
			return ""; //$NON-NLS-1$
			
		return wildcard.substring(wIndex+1,nextIndex);
	}
	
	/**
	 * Decides whether the given name contains a pattern.
	 * 
	 * @param   name The String that is going to be checked for wild cards.
	 * @return  <code>true</code> if  the String contains 
	 * 			either '*' or '?'
	 *          In all other cases returns <code>false</code>.
	 */
	public boolean containsPattern(String name) {
		// The name must not be null. match() checks for null before calling this.
		return (name.indexOf('?') != -1) || (name.indexOf('*') != -1);
	}
}
