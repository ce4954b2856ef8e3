package com.sap.sdt.util.misc;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.JavaException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Collects files and writes them into one new archive when createZipFile is called. Files are only
 * recorded when added; their content is read at createZipFile time.
 */
public class ZipFileHandler implements MsgIdConstants {

  /**
   * The zip file
   */
  private File zipFile = null;

  /**
   * Files to put in the zip file
   */
  private List<File> zipFileContent = null;

  /**
   * Logger
   */
  private LoggerIF logger = new NullLogger();

  /**
   * Tracer
   */
  private static TracerIF trc = TracerAdmin.getTracer();

  /**
   * The constructor
   * 
   * @param zipfile - the zip file
   */
  public ZipFileHandler(File zipfile)
  {
    this.zipFile = zipfile;
    this.zipFileContent = new ArrayList<File>();
  }

  /**
   * Creates the zip file which content is the files added
   * by using the addZipFileContent method
   * @throws ZipFileCreateException 
   */
  public void createZipFile() throws ZipFileCreateException
  {
    // An existing archive is never overwritten; the caller must delete it first.
    if(this.zipFile.exists())
    {
      throw new ZipFileCreateException("msg.misc.0011", this.zipFile);
    }
    
    try
    {
      // createNewFile returns false if the file appeared after the check above, so that case is
      // refused the same way.
      if(!this.zipFile.createNewFile())
      {
        throw new ZipFileCreateException("msg.misc.0011", this.zipFile);
      }
      FileOutputStream fos = new FileOutputStream(this.zipFile);
      ZipOutputStream zip = new ZipOutputStream(fos);
      // Level and method must be set before the first entry is written.
      zip.setLevel(Deflater.BEST_COMPRESSION);
      zip.setMethod(ZipOutputStream.DEFLATED);

      for(File file : this.zipFileContent)
      {
        // The entry name is the file's full absolute path, so the archive keeps the source
        // locations. Adding the same file twice gives a duplicate entry name; ZipOutputStream
        // rejects it with a ZipException, which is reported as ZipFileCreateException.
        ZipEntry entry = new ZipEntry(file.getAbsolutePath());
        // Keeps the source file's modification time on the entry.
        entry.setTime(file.lastModified());
        zip.putNextEntry(entry);
        writeFileContent(zip, file);
        zip.closeEntry();
      }
      // close writes the archive directory, so success is logged only after it returns.
      zip.close();
      this.logger.info(this.getClass(), "msg.misc.0012", this.zipFile.getAbsolutePath());
    }
    catch(FileNotFoundException e)
    {
      trc.catching(this.getClass(), e);
      throw new ZipFileCreateException("msg.misc.0011", this.zipFile, e);
    }
    catch(IOException e)
    {
      trc.catching(this.getClass(), e);
      throw new ZipFileCreateException("msg.misc.0011", this.zipFile, e);
    }
  }

  /**
   * Writes file content into zip file
   * @param zip - The zip OutputStream
   * @param file - The file
   * @throws IOException
   * @throws FileNotFoundException
   */
  private void writeFileContent(ZipOutputStream zip, File file) throws IOException
  {
    FileInputStream in = null;
    try
    {
      in = new FileInputStream(file);
      // Copies in 1024-byte chunks until read reports end of file with -1.
      byte buf[] = new byte[1024];
      int len = 0;
      while ((len = in.read(buf)) > 0)
      {
        zip.write(buf, 0, len);
      }
    }
    finally
    {
      if(in != null)
      {
        in.close();
      }
    }
  }

  /**
   * Adds file in the zip file
   * @param zipContent - the content of the file to add in the zip file
   * @throws FileNotFoundException
   */
  public void addZipFileContent(File zipContent) throws FileNotFoundException
  {
    // Existence is checked only here; a file removed before createZipFile makes createZipFile fail
    // instead.
    if(!zipContent.exists())
    {
      throw new FileNotFoundException("Invalid content to add in zip file. File " + zipContent.getAbsolutePath() + " does not exists!");//NOI18N
    }
    try
    {
    	// Skips the archive itself so that adding the directory holding it does not pack the
    	// archive being written. Canonical paths make relative and absolute forms compare equal.
    	if (zipContent.getCanonicalFile().equals(zipFile.getCanonicalFile())) {
    		trc.info(this.getClass(), "Skipping {0} as it is the same as the generated archive", zipContent);
    		return;
    	}
    } catch (IOException e){
    	logger.error(this.getClass(), new JavaException(e));
    }
    // No duplicate check; entries are written in the order they were added.
    this.zipFileContent.add(zipContent);
  }

  /**
   * Adds files contained in a directory in the zip file (non recursively)
   * @param zipDirectory - the directory content of which must be put in the zip file
   * @throws FileNotFoundException
   */
  public void addZipFileDirectory(File zipDirectory) throws FileNotFoundException
  {
    this.addZipFileDirectory(zipDirectory, null, false);
  }

  /**
   * Adds files matching filter from a directory in the zip file (non recursively)
   * @param zipDirectory - the directory content of which must be put in the zip file
   * @param filter - Filter to classify the files
   * @throws FileNotFoundException
   */
  public void addZipFileDirectory(File zipDirectory, FilenameFilter filter) throws
          FileNotFoundException
  {
    this.addZipFileDirectory(zipDirectory, filter, false);
  }

  /**
   *
   * Adds files contained in a directory in the zip file, recursively if required
   * @param zipDirectory - the directory content of which must be put in the zip file
   * @param isRecursive - indicates if recursive add is requested
   * @throws FileNotFoundException
   */
  public void addZipFileDirectory(File zipDirectory, boolean isRecursive) throws FileNotFoundException
  {
    this.addZipFileDirectory(zipDirectory, null, isRecursive);
  }

  /**
   *
   * Adds files contained in a directory in the zip file, recursively if required
   * @param zipDirectory - the directory content of which must be put in the zip file
   * @param filter - Filter to classify the files
   * @param isRecursive - indicates if recursive add is requested
   * @throws FileNotFoundException
   */
  public void addZipFileDirectory(File zipDirectory, FilenameFilter filter, boolean isRecursive) throws
          FileNotFoundException
  {
    // Throws only when the path does not exist. For an existing plain file, listFiles returns null
    // below and nothing is added.
    if(!zipDirectory.exists() && !zipDirectory.isDirectory())
    {
      throw new FileNotFoundException("Invalid content to add in zip file. File " + zipDirectory.getAbsolutePath() + " does not exists or is not directory!");//NOI18N
    }
    // A null filter accepts every name. The filter also applies to subdirectory names, so a
    // rejected subdirectory is not descended into.
    File[] files = zipDirectory.listFiles(filter);
    if(files != null)
    {
      for(int i = 0; i < files.length; i++)
      {
        if(files[i].isFile())
        {
          addZipFileContent(files[i]);
        }
        else if(files[i].isDirectory() && isRecursive)
        {
          addZipFileDirectory(files[i], filter, isRecursive);
        }
      }
    }
  }

  /**
   * Add the most recent file whose namePrefix starts with fileNamePrefix
   * from the passed directory in zip file
   * @param zipDirectory - the directory contening the log files
   * @param fileNamePrefix - the log file name prefix
   * @throws FileNotFoundException
   */
  public void addLastModifiedFile(File zipDirectory, String fileNamePrefix) throws FileNotFoundException
  {
    if(!zipDirectory.exists() && !zipDirectory.isDirectory())
    {
      throw new FileNotFoundException("Invalid content to add in zip file. File " + zipDirectory.getAbsolutePath() + " does not exists or is not directory!");//NOI18N
    }
    // The prefix filter accepts only regular files whose name starts with the prefix.
    File[] files = zipDirectory.listFiles(new FileNamePrefixFilter(fileNamePrefix));
    if(files != null && files.length > 0)
    {
      int fileIndex = 0;
      // A strict greater-than keeps the first file in listing order on equal timestamps. If every
      // timestamp is 0, files[0] is chosen.
      long lastmodified = 0;
      //loop through all the file
      for(int i = 0; i < files.length; i++)
      {
        if(files[i].isFile())
        {
          // get timestamp on the file
          long timestamp = files[i].lastModified();

          if(timestamp > lastmodified)
          {
        	  // get the index of the most recent one
            lastmodified = timestamp;
            fileIndex = i;
          }
        }
      }

      this.trc.info(this.getClass(), "File {0} will be added in zip file {1}", files[fileIndex].getAbsolutePath(), this.zipFile.getAbsolutePath());//NOI18N
      this.addZipFileContent(files[fileIndex]);
    }
  }

  /**
   *
   * Contains specific FilenameFilter which matches file whose names start with a specific file prefix
   */
  private class FileNamePrefixFilter implements FilenameFilter
  {
    private String filePrefix = null;
    public FileNamePrefixFilter(String prefix)
    {
      this.filePrefix = prefix;
    }

    public boolean accept(File dir, String name)
    {
      // A null prefix makes startsWith throw NullPointerException.
      if(name.startsWith(this.filePrefix) && new File(dir, name).isFile()) return true;
      return false;
    }
  }

  public LoggerIF getLogger()
  {
    return logger;
  }

  /**
   * Replaces the default NullLogger used for the success message and for path resolution errors.
   */
  public void setLogger(LoggerIF logger)
  {
    this.logger = logger;
  }

}
