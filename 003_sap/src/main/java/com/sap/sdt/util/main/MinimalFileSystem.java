package com.sap.sdt.util.main;

import com.sap.sdt.util.diag.DirectoryCreateException;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Basic implementation of a file system: interface of the common directories.
 */
public class MinimalFileSystem
         implements MinimalFileSystemIF
{

  /** RCS ID of the file */
  public static final String RCSINFO    = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/main/MinimalFileSystem.java#1 $";

  /** root dir */
  protected final File       rootDir;

  /** config dir */
  protected File             configDir  = null;

  /** param dir */
  protected File             paramDir   = null;

  /** lib dir */
  protected File             libDir     = null;

  /** log dir */
  protected File             logDir     = null;

  /** trc dir */
  protected File             trcDir     = null;

  /** tmp dir */
  protected File             tmpDir     = null;


  /**
   * Constructor.
   * 
   * @param rootDir
   */
  public MinimalFileSystem(String rootDir)
  {
    this(new File(rootDir));
  }


  /**
   * Constructor.
   * 
   * @param rootDir
   */
  public MinimalFileSystem(File rootDir)
  {
    // A relative root is resolved against the working directory at construction time. For example,
    // "work" run in /opt becomes /opt/work.
    this.rootDir = new File(rootDir.getAbsolutePath());
    // The setters are overridable and build on rootDir, so rootDir must be set first. A subclass
    // override runs before the subclass's own fields are initialized.
    this.setConfigDir();
    this.setParamDir();
    this.setLibDir();
    this.setLogDir();
    this.setTraceDir();
    this.setTempDir();
  }


  /**
   * Constructor.
   * 
   * @param other
   */
  public MinimalFileSystem(MinimalFileSystemIF other)
  {
    // This copies the references of the other file system as they are; no setter runs, so
    // overrides in this class do not affect the copied directories.
    this.rootDir = other.getRootDir();
    this.configDir = other.getConfigDir();
    this.paramDir = other.getParamDir();
    this.libDir = other.getLibDir();
    this.logDir = other.getLogDir();
    this.trcDir = other.getTraceDir();
    this.tmpDir = other.getTempDir();
  }


  /**
   * Returns a list of all directories of the file system.
   * 
   * @return list of directories
   */
  protected List<File> getDirList()
  {
    List<File> dirs = new ArrayList<File>();

    // The root comes first so that create() makes the parent before its children; keep parents
    // ahead of children when extending this list.
    dirs.add(this.rootDir);
    dirs.add(this.configDir);
    dirs.add(this.paramDir);
    dirs.add(this.libDir);
    dirs.add(this.logDir);
    dirs.add(this.trcDir);
    dirs.add(this.tmpDir);

    return dirs;
  }


  /**
   * @see com.sap.sdt.util.main.MinimalFileSystemIF#exists()
   * @return is it existing?
   */
  public final boolean exists()
  {
    File dir = null;

    Iterator it = this.getDirList().iterator();

    while (it.hasNext())
    {
      dir = (File) it.next();

      // A plain file with one of these names also counts as existing.
      if (!dir.exists())
      {
        // at least one does not exist
        return false;
      }
    }

    return true;
  }


  /**
   * @see com.sap.sdt.util.main.MinimalFileSystemIF#create()
   * @throws DirectoryCreateException
   */
  public final void create()
             throws DirectoryCreateException
  {
    File dir = null;

    Iterator it = this.getDirList().iterator();

    while (it.hasNext())
    {
      dir = (File) it.next();

      if (!dir.exists())
      {
        // mkdir creates one level only and its result is ignored; success is judged by exists(),
        // so a directory made concurrently is accepted. Directories created before a failure
        // remain.
        dir.mkdir();

        if (!dir.exists())
        {
          throw new DirectoryCreateException(dir);
        }
      }
    }
  }


  /**
   * @see com.sap.sdt.util.main.MinimalFileSystemIF#getRootDir()
   * @return root dir file
   */
  public final File getRootDir()
  {
    return this.rootDir;
  }


  /**
   * @see com.sap.sdt.util.main.MinimalFileSystemIF#getLibDir()
   * @return lib dir
   */
  public final File getLibDir()
  {
    return this.libDir;
  }


  /** Sets the lib dir */
  protected void setLibDir()
  {
    // For example, root /opt/work gives /opt/work/lib; the other setters follow the same pattern.
    this.libDir = new File(this.rootDir, LIBDIR_STR);
  }
  
  /**
   * @see com.sap.sdt.util.main.MinimalFileSystemIF#getLogDir()
   * @return log dir
   */
  public File getLogDir()
  {
    // Unlike the other getters this one is not final, so a subclass may return a directory other
    // than the one exists() and create() use.
    return this.logDir;
  }


  /** Sets the log dir */
  protected void setLogDir()
  {
    this.logDir = new File(this.rootDir, LOGDIR_STR);
  }


  /**
   * @see com.sap.sdt.util.main.MinimalFileSystemIF#getTraceDir()
   * @return trc dir
   */
  public final File getTraceDir()
  {
    return this.trcDir;
  }


  /** Sets the trace dir */
  protected void setTraceDir()
  {
    this.trcDir = new File(this.rootDir, TRCDIR_STR);
  }


  /**
   * @see com.sap.sdt.util.main.MinimalFileSystemIF#getConfigDir()
   * @return config dir
   */
  public final File getConfigDir()
  {
    return this.configDir;
  }


  /** Sets the config dir */
  protected void setConfigDir()
  {
    this.configDir = new File(this.rootDir, CONFIGDIR_STR);
  }


  /**
   * @see com.sap.sdt.util.main.MinimalFileSystemIF#getParamDir()
   * @return param dir
   */
  public final File getParamDir()
  {
    return this.paramDir;
  }


  /** Sets the param dir */
  protected void setParamDir()
  {
    this.paramDir = new File(this.rootDir, PARAMDIR_STR);
  }


  /**
   * @see com.sap.sdt.util.main.MinimalFileSystemIF#getTempDir()
   * @return tmp dir
   */
  public final File getTempDir()
  {
    return this.tmpDir;
  }


  /** Sets the temp dir */
  protected void setTempDir()
  {
    this.tmpDir = new File(this.rootDir, TMPDIR_STR);
  }


  /**
   * Get the logging properties file within the file system.
   * 
   * @return File
   */
  public File getLoggingPropertiesFile()
  {
    // For example, root /opt/work gives /opt/work/param/logging.properties.
    return new File(this.getParamDir(), LOGGING_PROPERTIES_FILE);
  }


}
