package com.sap.sdt.tools.filecheck;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Filter that excluding sub directories that are symbolic links of other directories.
 * </br> In this case same directory can be added with it's symbolic link notation.
 */
public class SubDirsExcludeFreeSpaceFilter {
  List<String> subDirectories = null;

  public SubDirsExcludeFreeSpaceFilter(DirectoryFreeSpaceList list) throws IOException {
    subDirectories = new ArrayList<String>();
    initializeExcludeList(list);
  }

  /**
   * Fills list of directories to be excluded (content of the list represent absolute directory path).
   * @param list - list of directories from which it would select sub directories.
   * @throws IOException
   */
  private void initializeExcludeList(DirectoryFreeSpaceList list) throws IOException {
    TreeMap<String, DirectoryFreeSpace> sortedDirectories = new TreeMap<String, DirectoryFreeSpace>();
    
    for (int i = 0; i < list.size(); i++) {
      DirectoryFreeSpace currentDir = list.get(i);
      // Keys are canonical paths, so entries naming the same directory collapse into one key and
      // the last one wins.
      sortedDirectories.put(currentDir.getActualPath(), currentDir);
    }
    
    // Keys are in ascending order, so a path sorts before every longer path starting with it, e.g.
    // "/usr" before "/usr/sap"; only later keys are compared with earlier ones.
    String[] sortedKeys = sortedDirectories.keySet().toArray(new String[] {}); 
    
    for (int i = 0; i < sortedKeys.length - 1; i++) {
      String rootDir = sortedKeys[i];
      DirectoryFreeSpace rootFreeSpace = sortedDirectories.get(rootDir);
      
      for (int j = i + 1; j < sortedKeys.length; j++) {
        String currentDir = sortedKeys[j];
        
        // The test is on the string prefix alone, so "/data" also matches "/data2".
        if (currentDir.startsWith(rootDir)) {
          DirectoryFreeSpace currentDirFreeSpace = sortedDirectories.get(currentDir);
          
          // Equal free space is taken as one shared filesystem: "/usr" and "/usr/sap" both at 200
          // MB drop "/usr/sap"; a different value keeps it.
          if (currentDirFreeSpace.getFreeSpaceInMB() == rootFreeSpace.getFreeSpaceInMB()) {
            subDirectories.add(currentDir);
          }
        }
      }
    }
  }
  
  /**
   * Checks weather directory exists in exclude directories list (subDirectories)
   * @param freeSpace - the directory to check. Must be filtered to exclude other directories.
   * @return true if directory is not in filter - false in otherwise.
   * @throws IOException
   */
  public boolean accept(DirectoryFreeSpace freeSpace) throws IOException {
    // Uses the canonical path so the lookup matches the keys built above.
    return !subDirectories.contains(freeSpace.getActualPath());
  }

}
