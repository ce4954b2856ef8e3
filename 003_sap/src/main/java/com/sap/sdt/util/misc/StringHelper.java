package com.sap.sdt.util.misc;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * StringHelper - Contains miscellaneous methods for SDT String handling.
 */
public class StringHelper {

  /** RCS Version */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/StringHelper.java#2 $";


  /**
   * Hash code of a string that ignores case, so strings that are equalsIgnoreCase give the same
   * hash code.
   * @param string the string to hash, not null
   * @return the hash code of the string, each character folded as equalsIgnoreCase compares it
   */
  public static int hashCodeIgnoreCase(String string) {
    int h = 0;
    for (int i = 0; i < string.length(); i++) {
      h = 31 * h + Character.toLowerCase(Character.toUpperCase(string.charAt(i)));
    }
    return h;
  }


  /**
   * Replace all single occurences of a character in a string.
   * @param text the input text
   * @param oldChar character to search for
   * @param newString String to substitute the oldChar when found.
   * @return a StringBuffer with oldChar replaced by newString.
   */
  public static StringBuffer replace(String text, char oldChar, String newString) {
    // Works on a copy, so the given String is left untouched.
    return replace(new StringBuffer(text), oldChar, newString);
  }

  /**
   * Replace all single occurences of a character in a stringbuffer.
   * @param text the input text, modified in place.
   * @param oldChar character to search for
   * @param newString String to substitute the oldChar when found.
   * @return a StringBuffer with oldChar replaced by newString.
   */
  public static StringBuffer replace(StringBuffer text, char oldChar, String newString) {
    // After a replacement the index skips the inserted text, so a newString containing oldChar is
    // never rescanned, e.g. '.' to ".." on "a.b" gives "a..b".
    int offset = newString.length();
    
    if ( newString.length() == 1 && newString.charAt(0) == oldChar ) {
      return text;
    }

    // the loop ends when charAt runs past the end of the buffer
    try {
      int i = 0;
      while (true) {
        if (text.charAt(i) == oldChar) {
          text.deleteCharAt(i);
          text.insert(i, newString);
          i += offset;
          continue;
        }
        i++;
      }
    } catch(IndexOutOfBoundsException eioob) {
      return text;
    }
    
  }

  /**
   * Fill a string with a fill character. The string is filled with the character
   * to the length capacity of the StringBuffer
   * @param toFill the StringBuffer to fill
   * @param fillWith the character to fill the toFill buffer with
   * @return the filled StringBuffer (the same one that was passed as parameter).
   */
  public static StringBuffer fill(StringBuffer toFill, char fillWith) {
    // Uses capacity, not length: new StringBuffer("ab") has capacity 18, so 18 characters are
    // appended and the length becomes 20.
    return fill(toFill, fillWith, toFill.capacity());
  }

  /**
   * Fill a string with a fill string. The fill string is appended as often as it fits completely
   * into the capacity of the StringBuffer
   * @param toFill the StringBuffer to fill
   * @param fillWith the string to fill the toFill buffer with
   * @return the filled StringBuffer (the same one that was passed as parameter).
   */
  public static StringBuffer fill(StringBuffer toFill, String fillWith) {
    // A buffer built with capacity n * fillWith.length() receives fillWith n times.
    int capacity = toFill.capacity();
    while (fillWith.length() > 0 && toFill.length() + fillWith.length() <= capacity) {
      toFill.append(fillWith);
    }
    return toFill;
  }

  /**
   * Fill a string with a given fill character. The given buffer is appended
   * len characters of fillWith
   * @param toFill the StringBuffer to fill
   * @param fillWith the character to fill the toFill buffer with
   * @param len the desired length of characters to be written into toFill
   * @return the filled StringBuffer (the same one that was passed as parameter).
   */
  public static StringBuffer fill(StringBuffer toFill, char fillWith, int len) {
    // len of 0 or less appends nothing.
    for(int i = 0; i < len; i++) {
      toFill.append(fillWith);
    }
    return toFill;
  }

  /**
   * Split a string with a delimiter.
   * @param sourceString the input string.
   * @param delimiter the delimiter to split the input.
   * @return inputstring splitted with delimiter
   */
  public static ArrayList splitString(String sourceString, String delimiter) {
    // The delimiter is checked before the source, so a bad delimiter throws even for empty input.
    if (delimiter == null || delimiter.length() == 0) {
      throw new IllegalArgumentException("delimiter must be a valid string");
    }
    ArrayList stringList = new ArrayList();
    if (sourceString == null || sourceString.length() == 0) {
      return stringList;
    } else {
      // Each delimiter character splits on its own, runs of delimiters give no empty tokens, and
      // tokens are trimmed, e.g. "a, b,,c" with "," gives [a, b, c].
      StringTokenizer st = new StringTokenizer(sourceString, delimiter);
      while (st.hasMoreTokens()) {
        stringList.add(st.nextToken().trim());
      }
      return stringList;
    }
  }

  /**
   * Return all elements of a ArrayList as String, seperated 
   * with a delimiter.
   * @param stringList the arraylist with string elements.
   * @param delimiter the delimiter to concat the arraylist.
   * @return inputlist concatenates with delimiter
   */
  public static String getStringWithDelimiter(List stringList, String delimiter) {
    // A null delimiter joins the elements directly; null elements come out as "null".
    if (delimiter == null) {
      delimiter = "";
    }
    StringBuffer result = new StringBuffer();
    for (int i = 0; i < stringList.size(); i++) {
      result.append(stringList.get(i));
      // No delimiter after the last element, e.g. [a, b, c] with "-" gives "a-b-c".
      if (i < stringList.size() - 1) {
        result.append(delimiter);
      }
    }
    return result.toString();
  }

  /**
   * Returns the strings of an array separated by ", ", e.g. "A, B" for {"A", "B"}, for messages.
   * @param strings the strings
   * @return the strings joined, "" for none
   */
  public static String toString(String[] strings) {
    List list = new ArrayList();
    for (int i = 0; i < strings.length; i++) {
      list.add(strings[i]);
    }
    return getStringWithDelimiter(list, ", ");
  }

  /**
   * Remove all points and spaces from a string.
   * @param string to modify
   * @return modified string
   */
  public static String removeAllSeparators(String string) {
    char[] chars = string.toCharArray();
    StringBuffer cleanString = new StringBuffer(chars.length);
    for (int i = 0; i < chars.length; i++) {
      // Only ' ' and '.' are dropped, e.g. "1.0 2" becomes "102"; tabs stay.
      if (chars[i] != ' ' && chars[i] != '.') {
        cleanString.append(chars[i]);
      }
    }
    return cleanString.toString();
  }

  /**
   * Returns a StringBuffer whose value is this modified string with any leading and trailing 
   * whitespace removed.
   * 
   * @param string the stringbuffer to modify.
   * @return A StringBuffer with leading and trailing whitespace removed, and the same contents as 
   * this StringBuffer if it has no leading or trailing white space.
   */
  public static StringBuffer trim(StringBuffer string) {
    int count = string.length();
    int len = count;
    int st = 0;

    // Every character up to ' ' counts as whitespace, control characters included, as in
    // String.trim.
    while ((st < len) && (string.charAt(st) <= ' ')) {
      st++;
    }
    while ((st < len) && (string.charAt(len - 1) <= ' ')) {
      len--;
    }
    // The tail is cut first so st still points at the right place for the leading delete.
    if (len < count) {
      // StringBuffer.delete clamps the end to the length, so MAX_VALUE means "to the end".
      string.delete(len, Integer.MAX_VALUE);
    }
    if (st > 0) {
      string.delete(0, st);
    }

    return string;
  }

  /**
   * Return the index withing this String of the first occurrence of 
   * none whitespace character.
   * 
   * @param string the string to examine.
   * @return the index of the first occurrence of character, -1 if not found
   */
  public static int indexOfNoneWhitespace(String string) {
    int len = string.length();
    int st = 0;

    while ((st < len) && (string.charAt(st) <= ' ')) {
      st++;
    }
    // Empty or all-whitespace input gives -1.
    return st < len ? st : -1;
  }

  /**
   * Returns a new string with all occurrences of <code>oldStr</code> 
   * replaced with <code>newStr</code>.
   *
   * @param text input text
   * @param oldStr the old string
   * @param newStr the new string
   */
  public static String replace(String text, String oldStr, String newStr) {
    // An empty oldStr would match at every position and never advance, so it returns text
    // unchanged, as null arguments do.
    if ((text == null) || (oldStr == null) || (newStr == null) || (oldStr.length() == 0)) {
      return text;
    }

    StringBuffer buff = new StringBuffer();
    int index = 0;
    int lastIndex = 0;

    while ((index = text.indexOf(oldStr, lastIndex)) != -1) {
      buff.append(text.substring(lastIndex, index) + newStr);
      // Matches do not overlap: replacing "aa" with "b" in "aaa" gives "ba".
      lastIndex = index + oldStr.length();
    }

    // Appends what follows the last match, or the whole text if nothing matched.
    buff.append(text.substring(lastIndex, text.length()));

    return buff.toString();
  }

  /**
   * Replaces all occurrences of <code>oldStr</code> with <code>newStr</code> in the buffer
   * itself. Inserted text is not scanned again.
   *
   * @param text the input text, modified in place.
   * @param oldStr the old string
   * @param newStr the new string
   * @return the given StringBuffer.
   */
  public static StringBuffer replace(StringBuffer text, String oldStr, String newStr) {
    if ((text == null) || (oldStr == null) || (newStr == null) || (oldStr.length() == 0)) {
      return text;
    }
    int index = 0;
    while ((index = text.indexOf(oldStr, index)) != -1) {
      text.replace(index, index + oldStr.length(), newStr);
      index += newStr.length();
    }
    return text;
  }

}
