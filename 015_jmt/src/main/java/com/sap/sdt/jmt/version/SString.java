/*
 * Splits a string at every occurrence of one separator character. getSubStrings first collects the
 * separator indices with getPositions, then cuts the pieces between them with
 * getSubStringsOfPositions, so n separators give n+1 pieces.
 */
package com.sap.sdt.jmt.version;

/**
 *  SString<br>
 *  String splitting helpers.
 **/
public class SString {

  // RCS Information struct
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/version/SString.java#1 $";
  
  public static String[] getSubStrings(String buffer, char separator) {
    if (buffer == null)
      return null;
    // When no separator occurs this is null, and the split then returns the whole buffer as a
    // single piece.
    int pos[] = getPositions(buffer, separator);
    return getSubStringsOfPositions(buffer, pos);
  }

  public static int[] getPositions(String buffer, char separator) {
    if (buffer == null)
      return null;
    // The first pass only counts matches, so the array filled in the second pass has exactly that
    // size.
    int cnt = 0;
    int n = 0;
    for (cnt = 0, n = 0; cnt < buffer.length(); cnt++)
      if (buffer.charAt(cnt) == separator)
        n++;

    if (n == 0)
      return null;
    int positions[] = new int[n];
    for (cnt = 0, n = 0; cnt < buffer.length(); cnt++)
      if (buffer.charAt(cnt) == separator)
        positions[n++] = cnt;

    return positions;
  }

  public static String[] getSubStringsOfPositions(String buffer, int pos[], boolean withCharAtPos) {
    if (buffer == null)
      return null;
    if (pos == null) {
      String ret[] = new String[1];
      ret[0] = buffer;
      return ret;
    }

    String sub[] = new String[pos.length + 1];
    int buffLength = buffer.length();
    int last = 0;
    int offs = 0;
    // When true, each piece keeps its trailing separator: "a.b" split at '.' gives "a." and "b"
    // instead of "a" and "b".
    if(withCharAtPos)
      offs = 1;
    try {
      int cnt;
      for (cnt = 0; cnt < pos.length; cnt++) {
        sub[cnt] = buffer.substring(last, pos[cnt] + offs);
        if (sub[cnt] == null)
          sub[cnt] = "";
        last = pos[cnt] + 1;
        if (last > buffLength) {
          last = buffLength;
          break;
        }
      }
      // If the buffer ends with the separator, last equals the length and the final piece becomes
      // "" below: "a." gives "a" and "".
      if (last != buffLength)
        sub[cnt] = buffer.substring(last, buffLength);
      if (sub[cnt] == null)
        sub[cnt] = "";
    } catch (StringIndexOutOfBoundsException ex) {
      // Positions that lie past the end of the buffer or are out of order end up here as an Error.
      throw new Error("ERROR: com.sap.sdt.util.misc.SString.getSubStringsOfPositions (" + buffer + "," + pos + "):\n" + "       message:" + ex.getMessage());
    }
    return sub;
  }

  public static String[] getSubStringsOfPositions(String buffer, int p[]) {
    return getSubStringsOfPositions(buffer, p, false);
  }
};
