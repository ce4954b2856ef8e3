/*
 * Static helpers that scan strings and char arrays: they locate separator characters, split a char
 * buffer into word start and end offsets, find the first or last character that is or is not in an
 * allowed set, count one character, and test whether a string counts as empty. No state is shared,
 * and each method reads only its arguments. containsOnly is a thin layer over getFirstDifferent,
 * and the overloads without a start index delegate with start 0. When nothing is found, the
 * position methods return null rather than an empty array.
 */
package com.sap.sdt.util.string;

public class StringAnalyser {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/string/StringAnalyser.java#2 $";

    /***************************************************************************************************************
     *                                                                                                             *
     * Get the positions of the separator(s)
     *                                                                                                             *
     ***************************************************************************************************************/
    public static int[] getPositions(String buffer, char separator) {
        // A null buffer yields null, the same result as a buffer with no separator, so callers
        // cannot tell the two cases apart.
        if (buffer == null)
            return null;
        int cnt = 0;
        int n = 0;
        n = 0;
        // The first pass only counts matches so the result array can be sized exactly; the second
        // pass fills it in the same left-to-right order.
        for (cnt = 0; cnt < buffer.length(); cnt++) {
            if (buffer.charAt(cnt) == separator) {
                n++;
            }
        }

        // No match returns null, not an empty array, so callers must check for null before reading
        // the length.
        if (n == 0)
            return null;

        int[] positions = new int[n];

        // The counter is reset and reused as the write index. Example: buffer "a,b,c" with ','
        // gives {1, 3}.
        n = 0;
        for (cnt = 0; cnt < buffer.length(); cnt++) {
            if (buffer.charAt(cnt) == separator) {
                positions[n++] = cnt;
            }
        }
        return positions;
    }

    /**
     * Uses the same two-pass scheme as above, but a character matches when it appears anywhere in
     * seps. A null seps matches nothing, so the result is null. Example: "a;b,c" with {',', ';'}
     * gives {1, 3}.
     */
    public static int[] getPositions(String buffer, char[] seps) {
        if (buffer == null)
            return null;
        int cnt = 0;
        int n = 0;
        n = 0;
        for (cnt = 0; cnt < buffer.length(); cnt++) {
            if (arrayContainsChar(seps, buffer.charAt(cnt))) {
                n++;
            }
        }

        if (n == 0)
            return null;

        int[] positions = new int[n];

        n = 0;
        for (cnt = 0; cnt < buffer.length(); cnt++) {
            if (arrayContainsChar(seps, buffer.charAt(cnt))) {
                positions[n++] = cnt;
            }
        }
        return positions;
    }

    /***************************************************************************************************************
     *                                                                                                             *
     * Does an array contain a char?
     *                                                                                                             *
     ***************************************************************************************************************/
    public static boolean arrayContainsChar(char[] array, char single) {
        // A null array contains nothing. The scan is linear and returns on the first hit, so
        // duplicates in the array do no harm.
        if (array == null)
            return false;
        for (int i = 0; i < array.length; i++) {
            if (array[i] == single)
                return true;
        }
        return false;
    }

    /***************************************************************************************************************
     *                                                                                                             *
     * Count Words
     *                                                                                                             *
     ***************************************************************************************************************/

    public static int[][] getWordPositions(char[] buffC, char separator) {
        // The buffer length serves as the capacity, which is enough because a buffer can never
        // hold more words than it has characters.
        return getWordPositions(buffC, separator, buffC.length);
    }

    /**
     * Returns one {start, end} pair per run of non-separator characters, with end exclusive. size
     * is the capacity of the working array and must be at least the number of words, otherwise
     * writing pos[noOfWords] goes out of bounds.
     */
    public static int[][] getWordPositions(char[] buffC, char separator, int size) {
        if (buffC == null)
            return (int[][]) null;
        int cnt = 0;
        int noOfWords = 0;
        int[][] pos = new int[size][2];
        int[][] posF = null;
        boolean insideWord = false;
        // The scan stops at the first '\n' as well as at the end of the array, so anything after a
        // newline is ignored; a buffer that starts with '\n' yields null.
        for (cnt = 0; cnt < buffC.length && buffC[cnt] != '\n'; cnt++) {
            if (buffC[cnt] == separator) {
                if (insideWord) {
                    // A separator closes an open word and records its exclusive end; further
                    // separators in a row are skipped because insideWord is already false.
                    pos[noOfWords][1] = cnt;
                    insideWord = false;
                    noOfWords++;
                }
            } else {
                if (!insideWord) {
                    // The first non-separator after a separator, or at the very start, opens a
                    // word.
                    pos[noOfWords][0] = cnt;
                    insideWord = true;
                }
            }
        }

        // A word still open when the scan stops ends at cnt, which is the newline index or the
        // array length. Example: "ab  c" with ' ' gives {0,2} and {4,5}.
        if (insideWord) {
            pos[noOfWords][1] = cnt;
            insideWord = false;
            noOfWords++;
        }

        // A buffer of only separators, or with nothing before the first newline, gives null.
        if (noOfWords == 0)
            return (int[][]) null;

        // When the working array is exactly full it is returned as is; otherwise the pairs are
        // copied into a trimmed array so the result length equals the word count.
        if (noOfWords == size)
            return pos;

        posF = new int[noOfWords][2];

        for (cnt = 0; cnt < noOfWords; cnt++) {
            posF[cnt][0] = pos[cnt][0];
            posF[cnt][1] = pos[cnt][1];
        }

        return posF;
    }

    /***************************************************************************************************************
     *                                                                                                             *
     * Does the buffer only contain permitted characters
     *                                                                                                             *
     ***************************************************************************************************************/
    public static boolean containsOnly(String buffer, String allowedChars) {
        // The String form is turned into a char array and handled by the array overload.
        return containsOnly(buffer, allowedChars.toCharArray());
    }

    public static boolean containsOnly(String buffer, char[] allowedChars) {
        // Every character is allowed exactly when the first disallowed index equals the length, so
        // an empty buffer gives true. buffer must be non-null here because its length is read
        // directly.
        return getFirstDifferent(buffer, allowedChars) == buffer.length();
    }

    /***************************************************************************************************************
     *                                                                                                             *
     * Get the position of the first character in buffer not belonging to allowedChars;
     * if start >0, start at start
     * else, if everything is allowed go to end of buffer
     *                                                                                                             *
     ***************************************************************************************************************/
    public static int getFirstDifferent(String buffer, char[] allowedChars) {
        return getFirstDifferent(buffer, 0, allowedChars);
    }

    /**
     * Returns the index of the first character from start onward that is not in allowedChars, or
     * the buffer length when all of them are allowed. A null buffer gives 0, and a start past the
     * end gives start.
     */
    public static int getFirstDifferent(String buffer, int start, char[] allowedChars) {
        if (buffer == null)
            return 0;
        int aCnt = 0;
        int bCnt = 0;
        // aCnt keeps the index of the last allowed character matched, so a run of the same
        // character is accepted with one comparison instead of a full search. Because
        // allowedChars[0] is read for the first character, allowedChars needs at least one element
        // unless the scan range is empty.
        aCnt = 0;
        for (bCnt = start; bCnt < buffer.length(); bCnt++) {
            if (buffer.charAt(bCnt) != allowedChars[aCnt]) {
                aCnt = 0;
                // On a miss the whole set is searched; a hit leaves aCnt on the matching entry,
                // ready for the next character.
                for (aCnt = 0; aCnt < allowedChars.length; aCnt++) {
                    if (buffer.charAt(bCnt) == allowedChars[aCnt])
                        break;
                }
                // Running off the end of the set means the character is not allowed. Example:
                // "aab!" with {'a','b'}: both 'a' match entry 0, 'b' is found at entry 1, '!' is
                // found nowhere, so 3 is returned.
                if (aCnt == allowedChars.length)
                    return bCnt;
            }
        }
        // Reached only when every character from start on is allowed; bCnt then equals the buffer
        // length, or start if start was already past it.
        return bCnt;
    }

    public static int getFirstDifferent(String buffer, char allowedChar) {
        return getFirstDifferent(buffer, 0, allowedChar);
    }

    /**
     * Single-character form: returns the first index from start whose character differs from
     * allowedChar, or the length if none does. Example: "--x" with '-' gives 2.
     */
    public static int getFirstDifferent(String buffer, int start, char allowedChar) {
        if (buffer == null)
            return 0;
        int bCnt = 0;
        for (bCnt = start; bCnt < buffer.length(); bCnt++) {
            if (buffer.charAt(bCnt) != allowedChar)
                break;
        }
        return bCnt;
    }

    public static int getFirstNonSpace(String buffer) {
        return getFirstNonSpace(buffer, 0);
    }

    /**
     * Whitespace is judged by Character.isWhitespace, so tabs and line breaks are skipped as well
     * as spaces. An all-whitespace tail gives the buffer length, and null gives 0.
     */
    public static int getFirstNonSpace(String buffer, int start) {
        if (buffer == null)
            return 0;
        int bCnt = 0;
        for (bCnt = start; bCnt < buffer.length(); bCnt++) {
            if (!Character.isWhitespace(buffer.charAt(bCnt)))
                break;
        }
        return bCnt;
    }

    /**
     * Scans backward and returns the index of the last character that differs from allowedChar.
     * Example: "ab  " with ' ' gives 1. If every character equals allowedChar, or the buffer is
     * empty, the loop runs out and -1 is returned; a null buffer gives 0.
     */
    public static int getLastDifferent(String buffer, char allowedChar) {
        if (buffer == null)
            return 0;
        int bCnt = 0;
        for (bCnt = buffer.length() - 1; bCnt >= 0; bCnt--) {
            if (buffer.charAt(bCnt) != allowedChar)
                break;
        }
        return bCnt;
    }

    /** *************************************************************************************************************
     *                                                                                                             *
     * How often is <code>allowedChar<code> contained in <code>buffer<code>
     *                                                                                                             *
     *************************************************************************************************************** */
    public static int countCharsContained(String buffer, char allowedChar) {
        // Counts the occurrences of allowedChar, and a null buffer counts as none.
        if (buffer == null)
            return 0;
        int aCnt = 0;
        int bCnt = 0;
        aCnt = 0;
        for (bCnt = 0; bCnt < buffer.length(); bCnt++) {
            if (buffer.charAt(bCnt) == allowedChar)
                aCnt++;
        }
        return aCnt;
    }

    /***************************************************************************************************************
     *                                                                                                             *
     * Checks if a string is initial. Is used to make sure that this functionality is applied always in exactly the
     * same way.
     *                                                                                                             *
     ***************************************************************************************************************/
    public static boolean isInitial(String str, boolean nullIsInitial, boolean blankIsInitial) {
        // A null string is initial only when nullIsInitial is set; the other flag is not
        // consulted.
        if (str == null) {
            if (nullIsInitial) {
                return true;
            } else {
                return false;
            }
        }

        // an empty string is always initial
        if (str.length() <= 0) {
            return true;
        }

        // blanks do not count as initial
        if (!blankIsInitial) {
            return false;
        }

        // a string of blanks only is initial
        String trimmedString = str.trim();
        // trim strips leading and trailing characters up to and including the space character, so
        // both "  " and "\t" trim to empty and count as initial here.
        if (trimmedString.length() <= 0) {
            return true;
        }

        // Any non-blank content is not initial. Example: " x " gives false whichever flags are
        // passed.
        return false;
    }
}
