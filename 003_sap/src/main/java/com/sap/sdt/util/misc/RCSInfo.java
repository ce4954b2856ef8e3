package com.sap.sdt.util.misc;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * RCSInfo - Class to determine RCSInfo values within the entries of a jar file.
 */
public class RCSInfo {

  /** RCS Version */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/RCSInfo.java#2 $";

  /**
   * Identify RCSInfo strings similiar to $Id ...$
   */
  private static final char RCSPATTERN_STARTSTOPCHAR = '$';
  /**
   * A match starts with "$Id" and ends at the next '$', e.g. "$Id: x#2 $".
   */
  private static final String RCSPATTERN = "Id";

  private JarFile jarfile;
  private Enumeration list;
   
  /**
   * Create a RCSInfo object for this jarfile.
   */
  public RCSInfo(String name) throws IOException {
    jarfile = new JarFile(name);
    list = jarfile.entries();
    
  }

  /**
   * Create a RCSInfo object without a jar file; getID(String) names the jar file.
   */
  public RCSInfo() {
  }

  /**
   * Return the next RCS $Id...$ found in the entries of the named jar file. The jar file is
   * opened on the first call and again whenever another name is given, so repeated calls with the
   * same name return all IDs of that file one by one.
   * @return String with RCS $Id...$ or null, if there is none left.
   */
  public String getID(String name) throws IOException {
    if (jarfile == null || !name.equals(jarName)) {
      jarfile = new JarFile(name);
      list = jarfile.entries();
      input = null;
      jarName = name;
    }
    return getID();
  }

  private String jarName = null;

  /**
   * Kept across calls, so the next getID resumes the current entry right after the previous match.
   */
  private InputStream input = null;

  /**
   * Return the next RCS $Id...$ found in the entries of the jar file.
   * @return String with RCS $Id...$ or null, if there is none left.
   */
  public String getID() throws IOException {
    // The current entry is drained first; then the next non-directory entry is opened. null means
    // every entry is exhausted.
    while (true){
      if (input != null){
        String result = extractID(input);
        if (result != null){
          return result;
        }
      }

      if (!list.hasMoreElements()){
        return null;
      }

      JarEntry entry = (JarEntry)list.nextElement();
      if (entry.isDirectory()){
        continue;
      }

      input = jarfile.getInputStream(entry);
    }
  }
  
  /**
   * Scans byte by byte; pos counts how many characters of "$Id" have matched so far (0 to 3).
   */
  private String extractID(InputStream in) throws IOException {
    int c;
    int pos = 0;
    StringBuffer strbuffer = null;

    while ((c = in.read()) != -1){
      if (strbuffer != null) {
        strbuffer.append((char) c);
        if (c != RCSPATTERN_STARTSTOPCHAR){
          continue;
        } else {
          return strbuffer.toString();
        }
      }

      // pos 0 expects '$', pos 1 expects 'I', pos 2 expects 'd'.
      if ((char) c == (pos == 0 ? RCSPATTERN_STARTSTOPCHAR : RCSPATTERN.charAt(pos-1))){
        if ((++pos) == RCSPATTERN.length()+1) {
          strbuffer = new StringBuffer();
          strbuffer.append(RCSPATTERN_STARTSTOPCHAR);
          strbuffer.append(RCSPATTERN);
        }
      } else {
        // A '$' on a mismatch may open a new marker, so matching restarts at 1, e.g. "$$Id".
        pos = ((char) c == RCSPATTERN_STARTSTOPCHAR ? 1 : 0);
      }
    }

    // At end of stream an unterminated "$Id..." is dropped.
    return null;
  }
  
} // RCSInfo
