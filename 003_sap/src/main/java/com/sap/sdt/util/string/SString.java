package com.sap.sdt.util.string;

import java.util.Iterator;
import java.util.List;

/**
 * Provides static methods for:
 * <OL>
 * <LI>substitute a character with another character</LI>
 * <LI>Pad a string with a character or blanks</LI>
 * <LI>condense characters to one</LI>
 * <LI>strip blanks and extensions</LI>
 * <LI>and so on...</LI>
 * </OL>
 */
public class SString extends StringAnalyser {

	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/string/SString.java#2 $";


	public static String substChar(String buffer, char from, char to) {
		char[] out = new char[buffer.length()];
		for (int inx = 0; inx < buffer.length(); ++inx) {
			if (buffer.charAt(inx) == from)
				out[inx] = to;
			else
				out[inx] = buffer.charAt(inx);
		}
		return new String(out);
	}

	/**
	 * A null from array replaces nothing.
	 */
	public static String substChar(String buffer, char[] from, char to) {
		char[] out = new char[buffer.length()];
		for (int inx = 0; inx < buffer.length(); ++inx) {
			if (containsChar(from, buffer.charAt(inx)))
				out[inx] = to;
			else
				out[inx] = buffer.charAt(inx);
		}
		return new String(out);
	}

	private static boolean containsChar(char[] chars, char c) {
		if (chars == null)
			return false;
		for (int i = 0; i < chars.length; i++) {
			if (c == chars[i])
				return true;
		}
		return false;
	}

    /**
     * A buffer already at or over length is returned unchanged and never truncated.
     */
    public static String padWithChar(String buffer, int length, char padder)
    {
        StringBuffer bBuffer = new StringBuffer(buffer);
		int bLength = buffer.length();

		for (int inx = bLength; inx < length; ++inx)
			bBuffer.append(padder);

		return bBuffer.toString();
	}



	public static String padWithBlank(String buffer, int length) {
		return SString.padWithChar(buffer, length, ' ');
	}

	public static String stripBlank(String buffer) {
		// Only ' ' is stripped. Tabs and other whitespace stay.
		return buffer.substring(getFirstDifferent(buffer, ' '), getLastDifferent(buffer, ' ') + 1);
	}

	public static String stripTrailChar(String buffer, char stripper) {
		return buffer.substring(0, getLastDifferent(buffer, stripper) + 1);
	}

	public static String condenseChars(String buffer, char separator) {
		int pos[] = null;
		if (buffer == null)
			return null;

		pos = getPositions(buffer, separator);
		// A single separator leaves nothing to condense.
		if ((pos == null) || (pos.length == 1))
			return buffer;
		String ret = null;
		ret = buffer.substring(0, pos[0]);
		// Only the first separator of each run is kept. For "a;;b;c" with positions 1,2,4 the
		// result is "a;b;c".
		for (int cnt = 1; cnt < pos.length; ++cnt) {
			if (pos[cnt] != (pos[cnt - 1] + 1)) {
				ret += buffer.substring(pos[cnt - 1], pos[cnt]);
			}
		}
		ret += buffer.substring(pos[pos.length - 1], buffer.length());
		return ret;
	}


    public static String[] getSubStrings(String buffer, char separator)
    {
        int pos[] = null;

        if (buffer == null)
            return null;

        pos = getPositions(buffer, separator);

        return getSubStringsOfPositions(buffer, pos);
    }

    public static String[] getSubStrings(String buffer, char[] separators)
    {
        int pos[] = null;

        if (buffer == null)
            return null;

        pos = getPositions(buffer, separators);

        return getSubStringsOfPositions(buffer, pos);
    }


    /**
     * return substrings of buffer at the given positions
     * <pre>
     * e.g.:
     * buffer: abcd;ef;ghi;jklm
     * pos   :    0   1   2
     *
     * return substring :
     * { "abcd", "ef"; "ghi"; "jklm"}
     * </pre>
     */
    public static String[] getSubStringsOfPositions(String buffer, int[] pos)
	{
		return getSubStringsOfPositions(buffer, pos, false);
	}

	
	/**
     * return substrings of buffer at the given positions
     * <pre>
     * e.g.:
     * buffer: abcd;ef;ghi;jklm
     * pos   :    0   1   2
     *
     * return substring :
     * if (withCharAtPos == true)    // charAtPos is included in substring
     * { "abcd;", "ef;"; "ghi;"; "jklm"}
     * else
     * { "abcd", "ef"; "ghi"; "jklm"}
     * </pre>
     */    
    public static String[] getSubStringsOfPositions(String buffer, int[] pos, boolean withCharAtPos)
    {
        if (buffer == null) {
            return null;
        }
		
		if (pos == null) {
			String[] ret = new String[1];
			ret[0] = buffer;
			return ret;
		}

        String [] sub = new String[pos.length + 1];
        int buffLength = buffer.length();
        // With withCharAtPos, each piece keeps its separator at the end. The next piece always
        // starts one past the separator.
        int offs = (withCharAtPos) ? 1 : 0;
        int last = 0;
        
		try {
			int cnt=0;
			for (cnt=0; cnt < pos.length; cnt++) {
				sub[cnt] = buffer.substring(last, pos[cnt]+offs);
				if ( sub[cnt]==null) sub[cnt] = "";
				last=pos[cnt]+1;
				// A separator at the last character leaves last equal to the length, so the final
				// element becomes "". For example "a;" gives {"a",""}.
				if (last > buffLength) {
					last = buffLength; 
					break;
				}
			}
			if (last != buffLength)
				sub[cnt] = buffer.substring(last, buffLength);
			if ( sub[cnt]==null) sub[cnt] = "";
		} catch(StringIndexOutOfBoundsException ex) {
			throw new Error("ERROR: com.sap.sdt.util.misc.SString.getSubStringsOfPositions (" + buffer + "," + pos + "):\n" +
							"       message:" + ex.getMessage());
		}
		return sub;
    }


    /**
     * returns a string array of size 2 containing the parts
     * of a string which is assumed to represent an equation.
     * example: &quot;name = loaded.beyond.cloud&quot; will
     * return an array of length 2 &quot;name&quot; and
     * &quot;loaded.beyond.cloud&quot;.
     * 
     * @param line String to represent an equation
     * @return resulting equation parts
     */
	public static String[] getPartsOfEquation(String line) {
		if (line == null) {
			return new String[] { null, null };
		}
		int length = line.length();

		// Only the first '=' splits, so "a=b=c" gives "a" and "b=c".
		int posOfEq = line.indexOf('=');
		String[] ret = new String[2];
		String name = null;

		if (posOfEq < 0) {
			// no equation
			name = SString.stripBlank(line);
			if ((name != null) && (name.length() > 0)) {
				ret[0] = name;
			} else {
				ret[0] = null;
			}
			ret[1] = null;
		} else {
			name = SString.stripBlank(line.substring(0, posOfEq));
			if ((name != null) && (name.length() > 0)) {
				ret[0] = name;
			} else {
				ret[0] = null;
			}

			// The value is "" when nothing but blanks follows '='. An empty name becomes null
			// instead.
			ret[1] = SString.stripBlank(line.substring(posOfEq + 1, length));
		}
		return ret;
	}


        
    public static String stripBlankAndQuote(String buffer) {
		if (buffer==null) return buffer;
		int first = SString.getFirstDifferent(buffer, ' ');
		int last = SString.getLastDifferent(buffer, ' ');

		// One layer of matching quotes is removed, and only when the same quote sits at both ends.
		// Blanks inside the quotes are kept.
		if ((buffer.charAt(first) == '"') && (buffer.charAt(last) == '"')) {
			first++;
			last--;
		}
		else if ((buffer.charAt(first) == '\'') && (buffer.charAt(last) == '\'')) {
			first++;
			last--;
		}
		return buffer.substring(first,last+1);
    }
    
    
    public static String stripExtension(String buffer, char x) {
		if (buffer==null) return buffer;
		int pos = buffer.lastIndexOf(x);
		// A separator at index 0 is not treated as an extension, so ".profile" stays whole.
		// "a.b.c" gives "a.b".
		if ((pos)<=0) return buffer;
		
		return buffer.substring(0, pos);
    }
    
    public static String stripExtension(String buffer) {
    	return stripExtension(buffer, '.');
    }



    public static String toCommaString(String[] words)
    {
        return SString.toSeparatedString(words, ',');
    }

    public static String toCommaString(List words)
    {
        return SString.toSeparatedString(words, ',');
    }

    /**
     * Joins the string forms of the objects with ',', e.g. for a trace; null gives "".
     */
    public static String toCommaString(Object[] words)
    {
        if (words == null)
            return "";
        String[] strings = new String[words.length];
        for (int i = 0; i < words.length; i++) {
            strings[i] = String.valueOf(words[i]);
        }
        return SString.toSeparatedString(strings, ',');
    }

    /**
     * Joins the string forms of the words with the given separator, e.g. a line separator:
     * {"a", "b"} with "<br>" gives "a<br>b". Null or no words give "".
     */
    public static String toSeparatedString(Object[] words, String sep)
    {
        if ((words == null) ||
            (words.length == 0))
            return "";
        StringBuffer val = new StringBuffer(String.valueOf(words[0]));
        for(int i=1;i < words.length;i++) {
            val.append(sep).append(words[i]);
        }
        return val.toString();
    }

    public static String toSeparatedString(String[] words, char sep)
    {
        if ((words == null) ||
            (words.length == 0))
            return "";
        String val = words[0];
        for(int i=1;i < words.length;i++) {
            // Null elements appear as "null". The List version uses each element's toString.
            val += sep + words[i];
        }
        return val;
    }

    public static String toSeparatedString(List words, char sep)
    {
        if ((words == null) ||
            (words.size() == 0))
            return "";

        String word = null;
        String val = null;
        Iterator it = words.iterator();
        while(it.hasNext()) {
            word = it.next().toString();
            if (val == null) {
                val = word;
            } else {
                val += sep + word;
            }
        }
        
        return val;
    }

	/**
	 * Leading and trailing whitespace is trimmed, and each inner run becomes one blank. "  a \t b
	 * " gives "a b". Empty or all-whitespace input gives null.
	 */
	public static String condenseWhitespace(String string)
	{
		string = string.trim();
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < string.length(); ++i)
		{
			if (Character.isWhitespace(string.charAt(i)))
			{
				do
				{
					++i;
				}
				while (Character.isWhitespace(string.charAt(i)));
				buffer.append(' ');
			}			
			buffer.append(string.charAt(i));
		}
		if (buffer.length() == 0)
			return null;			
		return buffer.toString();
	}

	/**
	 * Reverts the escaping of a value stored in properties form: each backslash is dropped and
	 * the character after it is kept as it is, so "jdbc\:sap\://h\:1" gives "jdbc:sap://h:1"
	 * and "\\" gives "\". A trailing single backslash is kept. Null stays null.
	 */
	public static String revertEscapedChars(String string)
	{
		if (string == null || string.indexOf('\\') < 0)
			return string;
		StringBuffer buffer = new StringBuffer(string.length());
		for (int i = 0; i < string.length(); ++i)
		{
			char c = string.charAt(i);
			if (c == '\\' && i + 1 < string.length())
			{
				c = string.charAt(++i);
			}
			buffer.append(c);
		}
		return buffer.toString();
	}

	
}
