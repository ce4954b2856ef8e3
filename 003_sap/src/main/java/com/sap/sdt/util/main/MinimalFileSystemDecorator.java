package com.sap.sdt.util.main;

import com.sap.sdt.util.diag.DirectoryCreateException;

import java.io.File;

/**
 * A decorator for a minimal file system.
 * All calls are delegated to the decorated file system.
 */
public class MinimalFileSystemDecorator implements MinimalFileSystemIF 
{
  /**
   * Never checked for null. Every call fails if it was constructed with null.
   */
  protected MinimalFileSystemIF fileSystem = null;
  
  
  /**
   * Subclasses override single getters and leave the rest delegated.
   */
  public MinimalFileSystemDecorator(
	MinimalFileSystemIF fileSystemIN
	)
  {
    this.fileSystem = fileSystemIN;
  }

  
  /**
   * Delegates, so the decorated system creates its own directories, not those returned by getters
   * overridden in a subclass of this decorator.
   */
  public void create()
  	 throws
     DirectoryCreateException
  {
    fileSystem.create();
  }
  
  
  /**
   * Checks the decorated system's directories, ignoring getter overrides here.
   */
  public boolean exists()
  {
    return fileSystem.exists();
  }
  
  
/**
 * return configDir 
 * @return configDir
 */
  public File getConfigDir()
  {
    return fileSystem.getConfigDir();
  }

  
/**
 * return libDir 
 * @return libDir
 */
  public File getLibDir()
  {
    return fileSystem.getLibDir();
  }
  
  
/**
 * return logDir 
 * @return logDir
 */
  public File getLogDir()
  {
    return fileSystem.getLogDir();
  }
  
  
/**
 * The logging properties file of the decorated file system.
 * @return the file
 */
  public File getLoggingPropertiesFile()
  {
    // Resolved by the decorated system from its own param directory, not from getParamDir of this
    // class.
    return fileSystem.getLoggingPropertiesFile();
  }
  
  
/**
 * return paramDir 
 * @return paramDir
 */
  public File getParamDir()
  {
    return fileSystem.getParamDir();
  }


/**
 * return rootDir 
 * @return rootDir
 */
  public File getRootDir()
  {
    return fileSystem.getRootDir();
  }


/**
 * return tmpDir 
 * @return tmpDir
 */
  public File getTempDir()
  {
    return fileSystem.getTempDir();
  }


/**
 * return traceDir 
 * @return traceDir
 */
  public File getTraceDir()
  {
    return fileSystem.getTraceDir();
  }
}
