package com.sap.sdt.trace.zip;

import java.io.File;

/**
 * Collects log and trace files into one zip archive, for example when a request list is reset.
 */
public interface FileZipperIF
{
  /**
   * @param delete  whether each file is deleted once it is in the archive
   */
  public void setDeleteFileAfter(boolean delete);

  /**
   * Adds the files to the archive; files that do not exist are skipped.
   */
  public void zipFiles(File[] files) throws ZipFileException;

  /**
   * Adds a file, or a directory with all files below it, to the archive.
   */
  public void appendZipFile(File file) throws ZipFileException;
}
