package com.sap.sdt.util.io;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;

/**
 * Return all files in a directory. 
 */
public class FileList {
  
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/io/FileList.java#3 $";

  /**
   * Returns an array holding only the given file if <PARAM>pathName</PARAM>
   * denotes an existing file, OR the sorted list of all files in the directory
   * <PARAM>pathName</PARAM>, OR an empty array if the directory is empty or
   * can't be listed.
   */
  public static File[] getFileList( String pathName ) {
    return getFileList(null, pathName);
  }

  public static File[] getFileList( FilenameFilter filter, String pathName ) {
    File path = new File(pathName);

    // An existing plain file is returned alone, and the filter is not applied to it.
    if ( path.isFile() ) {
      File files[] = new File[1];
      files[0] = path;
      return files;
    }
      
    File[] files;
    if ( filter != null ) {
      files = path.listFiles(filter);
    } else {
      files = path.listFiles();
    }

    // listFiles() returns null when the path is not a directory or cannot be listed.
    if( files == null ) {
      // no valid directory: return an empty list
      files = new File[0];
    }
    else {
      // Sorted by File's natural order of abstract pathnames.
      Arrays.sort( files );
    }

    return files;
  }
 
}
