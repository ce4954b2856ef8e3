package com.sap.sdt.lup.service.fileman;

import java.io.File;
import java.io.FileFilter;

/**
 * Component which implements FileFilter for lup package
 */
public class FileFilters
{
  /**
   * Represent a file filter that is used for filtering files depending on the last modified parameter
   */
  public static class FFTimeStamp implements FileFilter
  {
    /**
     * Method used to filter the accurate files
     * 
     * @param pathname The file for which the filter should be applied
     * @return true if the file is accepted false instead
     */
    @Override
    public boolean accept(File pathname)
    {
      // Only a lastModified strictly below timestamp counts as older. A file stamped exactly at
      // timestamp is accepted only when older is false.
      if (pathname.lastModified() < this.timestamp)
        if (this.older)
          return true;
        else
          return false;
      else
      if (this.older)
        return false;
      else
        return true;
    }

    /**
     * Creates the filter itself
     * 
     * @param timestamp Parameter for the last modified value
     * @param older Sets if only files older than the timestamp are accepted
     */
    public FFTimeStamp(long timestamp, boolean older)
    { /** Parameter used for the filter */
      this.timestamp = timestamp;
      /** Sets if accept only file older then the timestamp */
      this.older = older;
    }

    private long timestamp;

    private boolean older;

  }

  /**
   * Represent a file filter that is used for filtering files depending on the file name
   */
  public static class FFName implements FileFilter
  {
    /**
     * Method used to filter the accurate files
     * 
     * @param pathname The file for which the filter should be applied
     * @return true if the file is accepted false instead
     */
    @Override
    public boolean accept(File pathname)
    {
      // This is a case-insensitive substring match, so an empty pattern accepts every file.
      if (pathname.getName().toLowerCase().contains(this.pattern.toLowerCase()))
        return true;
      else
        return false;
    }

    /**
     * Creates the filter itself
     * 
     * @param parameter Parameter for the name value
     */
    public FFName(String parameter)
    { /** Parameter used for the filter */
      this.pattern = parameter;

    }

    private String pattern;

  }

  /**
   * Represent a file filter that is used for filtering files depending on the file's type
   */
  static class FFDir implements FileFilter
  {
    /**
     * Method used to filter the accurate files
     * 
     * @param pathname The file for which the filter should be applied
     * @return true if the file is accepted false instead
     */
    @Override
    public boolean accept(File pathname)
    {
      // When onlyFiles is true, anything that is not a directory is accepted. When it is false,
      // only directories pass.
      if (this.onlyFiles)
      {
        if (pathname.isDirectory())
          return false;
        else
          return true;
      }
      else
      {
        if (pathname.isDirectory())
          return true;
        else
          return false;
      }
    }

    /**
     * Creates the filter itself
     * 
     * @param onlyFiles A boolean parameter used to identify on which file type should the filter be applied
     */
    FFDir(boolean onlyFiles)
    { /** Parameter used for the filter */
      this.onlyFiles = onlyFiles;
    }

    private boolean onlyFiles;

  }

}
