package com.sap.sdt.lup.service.fileman;

import java.io.File;
import java.io.FileFilter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Component which handles various file access operation such as: creation, deletion and file access.
 */
public class LUPFileManager
{
  /**
   * Method which returns a list of files if the files corresponds to the filter condition
   * 
   * @param dir The path for which to list the files
   * @param filterSet List of filters which will be applied
   * @return array of files that corresponds to the filter
   */
  public File[] listFiles(File dir, Set<FileFilter> filterSet)
  { /** Add to the filters list a filter to get only the files*/
    // The caller's set is modified and must allow add. Because of this filter, directories are
    // never returned.
    filterSet.add(new FileFilters.FFDir(true));
    // File.listFiles returns null when dir is not a readable directory.
    return dir.listFiles(this.new FilterImpl(filterSet));

  }

  /**
   * Method which deletes all files contained in the list
   * 
   * @param filesList List containing the file which is subject for deletion
   * @return files that were not deleted because they cannot be removed
   */
  public File[] deleteFiles(File[] filesList)
  { List<File> excepted = new ArrayList<File>();
    for (int i = 0; i < filesList.length; i++)
    {
      // Files whose delete returns false are collected. An empty result means every file was
      // removed.
      if (filesList[i].delete() == false)
        excepted.add(filesList[i]);
    }
    return excepted.toArray(new File[0]);

  }

  /**
   * Method for writing a string into a file
   * 
   * @param strToWrite The string that should be written into the file
   * @param filePath The path of the file
   * @return true if the operation was successful
   * @throws IOException
   */
  public boolean writeToFile(String strToWrite, String filePath) throws IOException
  {
    boolean successfull = false;
    // Both slash styles are turned into the platform separator, so either may be passed.
    filePath = filePath.replace('/', File.separatorChar);
    filePath = filePath.replace('\\', File.separatorChar);
    File f = new File(filePath);
    // If the path names an existing directory, the string is written to requestList.xml inside it.
    if (f.exists() && f.isDirectory())
    {
      filePath = filePath + File.separatorChar + "requestList.xml";
      f = new File(filePath);
    }
    // FileWriter replaces any existing content. A failure ends in IOException, so true is the only
    // value returned.
    FileWriter fw = new FileWriter(f);
    fw.write(strToWrite);
    fw.flush();
    fw.close();
    successfull = true;
    return successfull;

  }

  /**
   * Implementation of the FileFilter interface
   */
  private class FilterImpl implements FileFilter
  {
    /**
     * Constructor for the implementation of the FileFilter interface
     * @param filterSet Set of filters to be applied
     */
    FilterImpl(Set<FileFilter> filterSet)
    {
      /** Parameter for the set of filters that can be applied */
      this.filterSet = filterSet;

    }

    /**
     * Method used to filter the accurate files
     * 
     * @param pathname The file for which the filter should be applied
     * @return true if the file is accepted false instead
     */
    @Override
    public boolean accept(File pathname)
    {
      // Every filter must accept the file, and the first rejection stops the check. An empty set
      // accepts everything.
      Iterator<FileFilter> iter = filterSet.iterator();
      int i = 0;
      while (iter.hasNext())
      {
        if (!(iter.next()).accept(pathname))
        {

          return false;
        }
        else
        {
          i++;
        }
      }
      return true;

    }

    private Set<FileFilter> filterSet;

  }

  /**
   * Method for deleting the given sub folders of a folder without deleting the folder itself.
   * @param downloadPath path of the folder whose sub folders are deleted.
   * @param subPaths string containing the sub paths contained in the main folder separated by semicolons
   * @return true if the clean up was finished without errors
   * @throws IOException 
   */
  public boolean cleanUp(String downloadPath, String subPaths) throws IOException
  {
    boolean deletedAll = true;
    File downloadDir = new File(downloadPath);
    // If downloadPath is not a directory, nothing is deleted and true is returned.
    if (downloadDir.exists() && downloadDir.isDirectory())
    {
      String[] subDirPaths = subPaths.split(";");
      for (int i = 0; i < subDirPaths.length; i++)
      {
        File subDir = new File(downloadDir, subDirPaths[i]);
        //delete each subfolder
        if (deleteDirectory(subDir) == false)
          deletedAll = false;
      }
    }
    return deletedAll;

  }

  /**
   * Method which deletes a directory together with its content.
   * @param path The path of the directory to be deleted.
   * @return true if the folder was deleted
   */
  private boolean deleteDirectory(File path)
  {
    boolean deleted = false;
    // False is returned for a missing path or a plain file.
    if (path.exists() && path.isDirectory())
    {
      File[] files = path.listFiles();
      // Children are deleted depth first and their own results are ignored. The outcome rests only
      // on the final delete of path, which fails if anything is left inside.
      for (int i = 0; i < files.length; i++)
      {
        if (files[i].isDirectory())
        {
          deleteDirectory(files[i]);
        }
        else
        {
          files[i].delete();
        }
      }
      deleted = path.delete();
    }
    return deleted;
  }

}
