package com.sap.sdt.util.xslt;

import com.sap.sdt.util.io.FileCopy;
import com.sap.sdt.util.io.SFile;
import com.sap.sdt.util.main.MinimalFileSystem;
import com.sap.sdt.util.main.MinimalFileSystemIF;

import java.io.File;
import java.io.IOException;

/**
 * The class provides an access to the storage directory of xml server state
 * files. This directory is used to store xml server state files and
 * transform them into html file.
 */
public class XSLTStorageProvider implements XSLTConstants
{
  private MinimalFileSystemIF fileSystem;
  
  public XSLTStorageProvider(MinimalFileSystemIF aFileSystem)
  {
    fileSystem = aFileSystem;
  }
  
  public XSLTStorageProvider(File rootDir)
  {
    fileSystem = new MinimalFileSystem(rootDir);
  }

  /**
   * Provides path to the storage folder on the file system, creating it if
   * it does not exist.
   * 
   * @param type type of the xml file
   * @return directory on the file system
   */

  public File getStorageDirectory(String type)
  {
    String storeDirName;

    // Only a type that is a prefix of PREFIX_STATISTICS, such as TYPE_STATISTICS, lands in the
    // statistics directory. All longpost and progress types go to httplog. A null type throws
    // NullPointerException here.
    if (PREFIX_STATISTICS.startsWith(type))
    {
      storeDirName = DIR_NAME_STATISTICS;
    }
    else
    {
      storeDirName = DIR_NAME_HTTPLOG;
    }

    File rootDir = fileSystem.getRootDir();
    File storeDir = new File(rootDir, storeDirName);
    if (!storeDir.exists())
    {
      // mkdir creates only this one level, so the root directory must already exist.
      storeDir.mkdir();
    }

    return storeDir;
  }

  /**
   * Copies the xml file to the storage folder in the file system.
   * 
   * @param xmlFile reference to the xml file from flow
   * @param type type of the xml file
   * @throws XSLTTransformerException
   * @throws IOException
   */
  public void saveXmlFileToStorageDir(File xmlFile, String type) throws XSLTTransformerException, IOException
  {
    
    File storageDir = getStorageDirectory(type);
    // This runs after the directory has been created, so an unknown type still leaves the
    // directory behind when it throws.
    String fileName = getFileName(type);

    File toXmlFile = new File(storageDir, fileName + XML_EXTENSION);
    FileCopy fileCopy = new FileCopy(toXmlFile);
    fileCopy.create(xmlFile);

  }
  

  /**
   * Deletes the httplog directory below the root directory, if it exists.
   */
  public void deleteHttplogDir()
  {
    // This must match DIR_NAME_HTTPLOG, or the directory that getStorageDirectory writes to is not
    // removed.
    File httplogDir = new File(fileSystem.getRootDir(), "httplog");
    if (httplogDir.exists())
    {
      SFile.delete(httplogDir);
    }
  }
  
  /**
   * Deletes the statistics directory below the root directory, if it exists.
   */
  public void deleteStatisticsDir()
  {
    // This must match DIR_NAME_STATISTICS, for the same reason.
    File statisticsDir = new File(fileSystem.getRootDir(), "statistics");
    if (statisticsDir.exists())
    {
      SFile.delete(statisticsDir);
    }
  }

  /**
   * Provides path to the corresponding html file on the file system. The file
   * is used for HTML report output.
   * 
   * @param type type of the transformation
   * @return html file
   * @throws XSLTTransformerException
   */
  public File getHtmlFile(String type) throws XSLTTransformerException
  {
    File storageDir = getStorageDirectory(type);
    String fileName = getFileName(type);

    // The html file uses the same directory and base name as the saved xml copy. For
    // TYPE_PROGRESS_SPAM that gives httplog/progress_spam.html next to progress_spam.xml.
    File htmlFile = new File(storageDir, fileName + HTML_EXTENSION);

    return htmlFile;
  }

  /**
   * Provides the file name (without extension) belonging to the given type.
   * 
   * @param type file type
   * @return file name
   * @throws XSLTTransformerException if the type is unknown
   */
  public String getFileName(String type) throws XSLTTransformerException
  {
    String result = "";

    // The two -all types have no entry here and are rejected, although getXSLTFilePath would map
    // them.
    if (TYPE_STATISTICS.equals(type))
    {
      result = FILE_NAME_STATISTICS;
    }
    else if (TYPE_LONGPOST_BATCHJOB.equals(type))
    {
      result = FILE_NAME_LONGPOST_BATCHJOB;
    }
    else if (TYPE_LONGPOST_SPAM.equals(type))
    {
      result = FILE_NAME_LONGPOST_SPAM;
    }
    else if (TYPE_LONGPOST_LMAUTO.equals(type))
    {
      result = FILE_NAME_LONGPOST_LMAUTO;
    }
    else if (TYPE_PROGRESS_BATCHJOB.equals(type))
    {
      result = FILE_NAME_PROGRESS_BATCHJOB;
    }
    else if (TYPE_PROGRESS_SPAM.equals(type))
    {
      result = FILE_NAME_PROGRESS_SPAM;
    }
    else if (TYPE_PROGRESS_LMAUTO.equals(type))
    {
      result = FILE_NAME_PROGRESS_LMAUTO;
    }
    else
    {
      throw new XSLTTransformerException(MsgIdConstants.MXSLT_E002, new String[] { type });
    }
    return result;
  }

}
