package com.sap.sdt.dmt.db.com;

import java.util.StringTokenizer;

public class SYBUtils {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/com/SYBUtils.java#1 $";

/**
* Extracts the version part of a version string containing an EBF marker,
* i.e. the token following the first '/'. Otherwise the buffer is returned unchanged.
* @param buffer java.lang.String
*/
public static String extractVersionString(String buffer) {
  // Null or empty input is returned as is. Input without "EBF" is also returned unchanged, even
  // when it contains a '/'.
  if (buffer == null || buffer.length() == 0) {
    return buffer;
  } else {
    if (buffer.contains("EBF")) {
      StringTokenizer strtok = new StringTokenizer(buffer);
      strtok.nextToken("/");
      // The delimiter argument is a set of characters, so the token ends at the next '/', 'E', 'B'
      // or 'F'. For example, "ASE/15.7/EBF 1" gives "15.7".
      String version = strtok.nextToken("/EBF");
      if (version != null && version.length() > 0) {
        return version;
      }
    }
  }
  return buffer;
}

}
