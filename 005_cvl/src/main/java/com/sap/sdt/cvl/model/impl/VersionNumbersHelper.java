package com.sap.sdt.cvl.model.impl;

import java.util.StringTokenizer;

/**
 * Helper to deal with version numbers expressed as strings.
 *  
 */
public class VersionNumbersHelper {
	
    /**
     * Returns true if the specified string is empty or consists only of zeroes.
     * @param candidate The candidate to check.
     * @return True if the specified string is empty or consists only of zeroes.
     */
    public static boolean emptyOrZero(String candidate) {
        // A null or empty string counts as zero.
        if(candidate == null || candidate.length() == 0) {
            return true;
        } else {
            char[] candidateChars = candidate.toCharArray();
            for(int i = 0; i < candidateChars.length; i++) {
                if(candidateChars[i] != '0') {
                    return false;
                }
            }
            return true;
        }
    }

    /**
	 * Compare version information elements, to allow different information
     * by different vendors for the same element.
	 * 
	 * Compares dot separated numbers, without regexp, from most significant
	 * to least significant part. Leading zeroes of a part are ignored, and
	 * missing trailing parts count as zero.
     * <br>Examples:</Br>
     * <br>equality: 001.01 is equal to 1.1.</br>
     * <br>comparison: 45.4.75 > 4.04.04.04</br>
     * <br>comparison: 45.43.7 > 45.4.7</br>
     * <br>equality: 1.1.0.00 is equal to 1.1.</br>
     * 
	 * @param version1 
	 * @param version2 
     * @return 0 if version1 == version2, 
     * 		-1 if version1 < version2,
     * 		1 if version1 > version2,
	 */
	public static int compareDotSeparatedDigits(String version1, String version2) {
		
        // minimal checks
        if(version1 == null && version2 == null) {
            return 0;
        }
        
        if(version1 == null) {
            // A null version counts as "0", so null compares equal to "0.0" and lower than "0.1".
            version1 = "0";
        }
        if(version2 == null) {
            version2 = "0";
        }
        
        int result = 0;

        // general analysis
        StringTokenizer version1Analyzer = new StringTokenizer(version1, ".");
        StringTokenizer version2Analyzer = new StringTokenizer(version2, ".");
        while(version1Analyzer.hasMoreTokens()) {
            if(!version2Analyzer.hasMoreTokens()) {
                // 2nd version is lower or bigger
                if(allNextTokensZero(version1Analyzer)) {
                    result = 0;
                }
                else {
                    result = 1;
                }
                break;
            }
            else {
                String v1Digits = version1Analyzer.nextToken();
                String v2Digits = version2Analyzer.nextToken();
                // Parts are compared as numbers, not text, so "43" is greater than "4".
                result = compareNumbers(v1Digits, v2Digits);
                if(result != 0) {
                    // version 2 is lower or bigger
                    break;
                }
                // versions equal until now => continue analysis
            }
        }
        
        // 1st version analysed, here we have 2 cases
        if(result == 0) {
            if(version2Analyzer.hasMoreTokens()) {
                // 1st is equal to 2nd, but 2nd has >=1 more digits 
                if(allNextTokensZero(version2Analyzer)) {
                    result = 0;
                }
                else {
                    result = -1;
                }
            }
            else {
                // 1st is equal to 2nd, and 2nd has same tokens
                result = 0;
            }
        }
        
        return result;
	}

    /**
	 * Integer number comparison.
	 * @param v1Digits 
	 * @param v2Digits 
     * @return 0 if version1 == version2, 
     * 		-1 if version1 < version2,
     * 		1 if version1 > version2,
	 */
	public static int compareNumbers(String v1Digits, String v2Digits) {
        // Only the leading digits count, so "2b" equals "2" and "b2" equals "0".
        long v1Number = toLongNumber(v1Digits);
        long v2Number = toLongNumber(v2Digits);
        
        // Version 01 is equal to version 1
        return (v1Number < v2Number ? -1 : (v1Number > v2Number ? 1 : 0));
	}
	
	/**
	 * Get a long number from the leading digits of a string.
	 * When parsed, left 0 characters are not taken into account,
	 * as well as characters after non numeric character.
	 * Examples:
	 * "hello" returns 0.
	 * "1" returns 1.
	 * "00" returns 0.
	 * "0001" returns 1.
	 * "01hurray" returns 1.
	 * "001world" returns 1.
	 * "01hello.10" returns 1.
	 * ".1hello.1" returns 0.
	 * "001" returns 1.
	 * "document1" returns 0.
	 * "1document" returns 1.
	 * "doc1ument" returns 0.
	 * ".Release_100_Sp.2.mod_new_regexp-5c" returns 0.
     * 
	 * @param numberStr Number as a string.
	 * @return The parsed number.
	 */
	public static long toLongNumber(String numberStr) {
        if(numberStr == null || numberStr.length() == 0) {
            return 0;
        }
        
        // actual parsing
        StringBuffer number = new StringBuffer();

        char[] chars = numberStr.toCharArray();
        int i;
        
        // skip leading 0 characters
        for(i = 0; i < chars.length; i++) {
            // All-zero input such as "000" leaves nothing to parse and yields 0.
            if(chars[i] == '0') {
                // continue on digits
            }
            else {
                // first non 0 digit 
                break;
            }
        }

        // parse numbers
        for(; i < chars.length; i++) {
            // Character.isDigit also accepts non-ASCII Unicode digits, and Long.parseLong accepts
            // them too.
            if(Character.isDigit(chars[i])) {
                number.append(chars[i]);
            }
            else {
                break;
            }
        }
        
        // use number
        String numberContent = number.toString();
        if(numberContent == null || numberContent.length() == 0) {
            return 0;
        }
        else {
            // More significant digits than a long can hold make Long.parseLong throw
            // NumberFormatException.
            return Long.parseLong(numberContent);
        }
    }
	
    /**
     * Returns true if all next tokens from the specified tokenizer are empty or zero.
     * @param analyzer Analyzer to check.
     * @return True of all next tokens from the specified tokenizer are empty or zero.
     */
    public static boolean allNextTokensZero(StringTokenizer analyzer) {
        // Tokens are consumed, and the tokenizer is left just past the first non-zero token.
        boolean allNumbersAreZero = true;
        String nextNumber;
        while(analyzer.hasMoreTokens()) {
            nextNumber = analyzer.nextToken();
            if(!emptyOrZero(nextNumber)) {
                allNumbersAreZero = false;
                break;
            }
        }
        return allNumbersAreZero;
    }
}
