/*
 * Measures usable space for each given path and collects existing directories with their MB figure
 * into a new list, tracing each reading; other paths are skipped with only a warning.
 */
package com.sap.sdt.tools.filecheck;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.io.File;
import java.util.List;

public class LowDiskSpaceChecker {
  
  private static TracerIF tracer = TracerAdmin.getTracer();
  
  public DirectoryFreeSpaceList checkDiskSpaces(List<File> directories) {
    DirectoryFreeSpaceList result = new DirectoryFreeSpaceList();
    
    for (File currentDir : directories) {
      if (currentDir.exists() && currentDir.isDirectory()) {
        // Integer division floors to whole MB: 1,572,864 bytes (1.5 MB) gives 1, so partial
        // megabytes never count toward the figure.
        long leftSpaceMB = currentDir.getUsableSpace() / (1024 * 1024);
        tracer.debug(this.getClass(), "There is {0} MB usable free space under directory {1}", leftSpaceMB, currentDir.getAbsolutePath());
        result.addDirectoryFreeSpace(currentDir, leftSpaceMB);
      } else {
        tracer.warning(this.getClass(), "Free disk space will not be checked for file {0}, because it does not exists or is not directory.", currentDir.getAbsolutePath());
      }
    }
    
    return result;
  }
  
}
