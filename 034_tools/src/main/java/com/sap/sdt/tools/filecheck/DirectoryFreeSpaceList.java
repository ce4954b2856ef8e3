package com.sap.sdt.tools.filecheck;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * This class contains list of directories along with their free disk space. 
 * Provides methods to get the low disk space directories filtered by disk space limit. 
 * </br></br>
 */
public class DirectoryFreeSpaceList {
  /**
   * Appended after every message, including the last.
   */
  private static final String MESSAGES_SEPARATOR = "<br>\n";

  private List<DirectoryFreeSpace> dirFreeSpaceList = null;

  public DirectoryFreeSpaceList() {
    dirFreeSpaceList = new ArrayList<DirectoryFreeSpace>();
  }
  
  public DirectoryFreeSpace get(int index) {
    return dirFreeSpaceList.get(index);
  }
  
  public void addDirectoryFreeSpace(File dir, long freeSpace) {
    addDirectoryFreeSpace(new DirectoryFreeSpace(dir, freeSpace));
  }
  
  public void addDirectoryFreeSpace(DirectoryFreeSpace dirFreeSpace) {
    dirFreeSpaceList.add(dirFreeSpace);
  }

  public int size() {
    return dirFreeSpaceList.size();
  }

  public boolean isEmpty() {
    return dirFreeSpaceList.isEmpty();
  }
  
  /**
   * Strictly below the limit: with a limit of 500, a directory with exactly 500 MB is not listed.
   * The result shares the same entry objects.
   */
  public DirectoryFreeSpaceList getLowDiskSpaceDirectoryList(long freeDiskSpaceLimit) {
    DirectoryFreeSpaceList result = new DirectoryFreeSpaceList();
    for (DirectoryFreeSpace currentDir : dirFreeSpaceList) {
      if (currentDir.getFreeSpaceInMB() < freeDiskSpaceLimit) {
        result.addDirectoryFreeSpace(currentDir);
      }
    }
    
    return result;
  }
  
  /**
   * Formats every entry without filtering; public callers filter by the limit first.
   */
  protected List<String> getLowDiskSpaceErrorMessages() {
    List<String> messages = new ArrayList<String>();
    for (DirectoryFreeSpace currentDir : dirFreeSpaceList) {
      messages.add(currentDir.getLowDiskErrorMessage());
    }
    
    return messages;
  }
  
  protected String getLowDiskSpaceErrorMessage() {
    StringBuilder message = new StringBuilder();
    for (DirectoryFreeSpace currentDir : dirFreeSpaceList) {
      message.append(currentDir.getLowDiskErrorMessage());
      message.append(MESSAGES_SEPARATOR);
    }
    
    return message.toString();
  }
  
  /**
   * This method returns the error message string (with messages separated with <br> html tag)
   * of directories having a free disk space less than the given limit.
   * @param freeDiskSpaceLimit the free disk space limit in MB.
   * @return null if there is no directories with low disk space.
   */
  public String getLowDiskSpaceErrorMessage(long freeDiskSpaceLimit) {
    DirectoryFreeSpaceList lowDisksSpaces = getLowDiskSpaceDirectoryList(freeDiskSpaceLimit);
    
    // Returns null, not an empty string, when nothing is low.
    if (lowDisksSpaces.isEmpty()) {
      return null;
    }
    
    return lowDisksSpaces.getLowDiskSpaceErrorMessage();
  }
  
  /**
   * This method returns list of error messages
   * of directories having a free disk space less than the given limit.
   * @param freeDiskSpaceLimit the free disk space limit in MB.
   * @return empty list if there is no directories with low disk space.
   */
  public List<String> getLowDiskSpaceErrorMessages(long freeDiskSpaceLimit) {
    return getLowDiskSpaceDirectoryList(freeDiskSpaceLimit).getLowDiskSpaceErrorMessages();
  }

  /**
   * This method returns the error message string (with messages separated with <br> html tag)
   * of directories having a free disk space less than the given limit with checking symbolic links.
   * @param freeDiskSpaceLimit the free disk space limit in MB.
   * @return null if there is no directories with low disk space.
   * @throws IOException 
   */
  public String getLowDiskSpaceErrorMessageWithoutSubdirs(long freeDiskSpaceLimit) throws IOException {
    DirectoryFreeSpaceList lowDisksSpaces = getLowDiskSpaceDirectoryList(freeDiskSpaceLimit);
    
    if (lowDisksSpaces.isEmpty()) {
      return null;
    }
    
    // The filter sees only low directories, so a subdirectory is dropped only when its parent is
    // also below the limit.
    DirectoryFreeSpaceList filteredDisksSpaces = lowDisksSpaces.filterSubDirectories();
    return filteredDisksSpaces.getLowDiskSpaceErrorMessage();
  }
  
  /**
   * This method returns list of error messages
   * of directories having a free disk space less than the given limit with checking symbolic links.
   * @param freeDiskSpaceLimit the free disk space limit in MB.
   * @return null if there is no directories with low disk space.
   * @throws IOException 
   */
  public List<String> getLowDiskSpaceErrorMessagesWithoutSubdirs(long freeDiskSpaceLimit) throws IOException {
    DirectoryFreeSpaceList lowDisksSpaces = getLowDiskSpaceDirectoryList(freeDiskSpaceLimit);
    
    if (lowDisksSpaces.isEmpty()) {
      // Unlike getLowDiskSpaceErrorMessages(long), returns null rather than an empty list when
      // nothing is low.
      return null;
    }
    
    DirectoryFreeSpaceList filteredDisksSpaces = lowDisksSpaces.filterSubDirectories();
    return filteredDisksSpaces.getLowDiskSpaceErrorMessages();
  }

  /**
   * Returns list of filtered low disk space directory list.
   * The filter tries to check weather one of the directories is sub directory or it's symbolic link is sub directory of another monitored directory and it's absolute path is under some mount point.
   * In that case - it will not return such directory. This is used for all unix filesystems where there are at least one or more 
   * mount points for same filesystem - on that way the filesystem is shared between those paths.
   * @return the filtered directory list.
   * @throws IOException
   */
  public DirectoryFreeSpaceList filterSubDirectories() throws IOException {
    // The exclude list is built from this whole list, so whether an entry passes depends on all
    // the others.
    SubDirsExcludeFreeSpaceFilter filter = new SubDirsExcludeFreeSpaceFilter(this);
    
    DirectoryFreeSpaceList result = new DirectoryFreeSpaceList();
    for (int i = 0; i < this.size(); i++) {
      DirectoryFreeSpace currentDir = this.get(i);
      
      if (filter.accept(currentDir)) {
        result.addDirectoryFreeSpace(currentDir);
      }
    }
    
    return result;
  }

}
