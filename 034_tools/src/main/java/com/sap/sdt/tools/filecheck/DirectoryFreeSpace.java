/*
 * Pairs a directory with a free-space figure in MB fixed at construction; the low-disk message
 * reports that stored figure.
 */
package com.sap.sdt.tools.filecheck;

import com.sap.sdt.util.diag.MessageProvider;

import java.io.File;
import java.io.IOException;

public class DirectoryFreeSpace {
  private File  directory = null;
  private long freeSpaceInMB = 0;
  
  public DirectoryFreeSpace(File dir, long freeSpaceMB) {
    this.directory = dir;
    this.freeSpaceInMB = freeSpaceMB;
  }
  
  public File getDirectory() {
    return this.directory;
  }

  public long getFreeSpaceInMB() {
    return freeSpaceInMB;
  }
  
  public String getLowDiskErrorMessage() {
    return MessageProvider.getMessage(MsgIdConstants.LOW_DISK_SPACE_UNDER_DIR, new String[]{directory.getAbsolutePath(), ""+freeSpaceInMB});
  }  
  
  /**
   * Resolves links and relative parts, so aliases of one directory compare equal; may query the
   * file system and throw.
   */
  public String getActualPath() throws IOException {
    return this.directory.getCanonicalPath();
  }

}
