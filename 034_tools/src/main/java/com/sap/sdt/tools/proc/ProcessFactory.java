package com.sap.sdt.tools.proc;

import com.sap.sdt.util.value.ValueIF;

/**
 * This class is the factory for creating processes.
 *
 */
public class ProcessFactory
{

  /**
   * Common RCS information.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/proc/ProcessFactory.java#1 $";

  //----- Factory methods -------------------------------------------------------

  /**
   * This method returns an <code>OsProcessIF</code> object
   * for the given name of an <code>executable</code>. The
   * referenced <code>executable</code> is expected to be
   * in the system <code>PATH</code>.
   *
   * @param  execName Name of the <code>executable</code> without
   *                  any command line arguments.
   */
  public static OsProcessIF createOsProcess ( String execName )
  throws OsProcessException
  {
    // A null argument array means no arguments are added.
    return createOsProcess(execName, (ValueIF[])null);
  } // createOsProcess


  /**
   * This method returns an <code>OsProcessIF</code> object
   * for the given name of an <code>executable</code> and the
   * given array of arguments. The referenced <code>executable</code>
   * is expected to be in the system <code>PATH</code>. An argument
   * string is expected to consist of the executable's command
   * line arguments.
   *
   * @param  execName Name of the <code>executable</code>.
   * @param  args     Array of arguments. Set to <code>null</code>
   *                  if there should be no arguments.
   */
  public static OsProcessIF createOsProcess ( String execName, ValueIF[] args )
  throws OsProcessException
  {
    // A null name is rejected before anything is created; the exception carries a null parameter.
    if ( execName == null )
    {
      throw new InvalidProcessDefinitionException(null);
    } // if
    // Created before the directory check so the exception below can carry the process.
    OsProcess oP = new OsProcess(execName);
    if ( args != null )
    {
      oP.addArguments( args );
    } // if
    // The directories are static and default to "."; they are null only if a setter was given
    // null. They are read at each call, so a later setter affects only processes created after it.
    if ( ( getWorkDir() == null ) || ( getLogDir() == null ) )
    {
      throw new InvalidPDWorkException(execName, oP);
    }
    else
    {
      oP.setWorkDir( getWorkDir() );
      oP.setLogDir(  getLogDir()  );
    } // if
    return oP;
  } // createOsProcess


  /**
   * This method returns an <code>OsProcessIF</code> object
   * for the given name of an <code>executable</code> and the
   * given explicit path. The referenced <code>executable</code>
   * is expected to be in the specified path. An argument
   * string is expected to consist of the executable's command
   * line arguments.
   *
   * @param  execName Name of the <code>executable</code>.
   * @param  path     The directory where the <code>executable</code> can be found.
   */
  public static OsProcessIF createOsProcess ( String execName, String path )
  throws OsProcessException
  {
    return createOsProcess(execName, path, (ValueIF[])null);
  } // createOsProcess


  /**
   * This method returns an <code>OsProcessIF</code> object
   * for the given name of an <code>executable</code> and the
   * given explicit path. The referenced <code>executable</code>
   * is expected to be in the specified path. An argument
   * string is expected to consist of the executable's command
   * line arguments.
   *
   * @param  execName Name of the <code>executable</code>.
   * @param  path     The directory where the <code>executable</code> can be found.
   * @param  args     Array of arguments. Set to <code>null</code>
   *                  if there should be no arguments.
   */
  public static OsProcessIF createOsProcess ( String execName, String path, ValueIF[] args )
  throws OsProcessException
  {
    // Unlike the PATH variant, the explicit path is required here.
    if ( ( execName == null ) || ( path == null ) )
    {
      throw new InvalidProcessDefinitionException(null);
    } // if
    OsProcess oP = new OsProcess(execName, path);
    if ( args != null )
    {
      oP.addArguments( args );
    } // if
    if ( ( getWorkDir() == null ) || ( getLogDir() == null ) )
    {
      throw new InvalidPDWorkException(execName, oP);
    }
    else
    {
      oP.setWorkDir( getWorkDir() );
      oP.setLogDir(  getLogDir()  );
    } // if
    return oP;
  } // createOsProcess


  /**
   * This method returns a <code>JavaOsProcessIF</code> object
   * for the given name of a Java <code>class</code> or Java
   * <code>jar</code> file. The referenced name is expected to be
   * in the system <code>PATH</code>. An argument
   * string is expected to consist of the target resource's
   * command line arguments.
   *
   * @param targetName    Name of the Java <code>class</code> or Java
   *                      <code>jar</code> file.
   * @param classPath     Class path to be used by java to load the class resource.
   * @param jarFileTarget <code>true</code> if the name of a Java
   *                      archive file is passed in targetName
   */
  public static JavaOsProcessIF createJavaOsProcess ( String targetName, String classPath, boolean jarFileTarget )
  throws OsProcessException
  {
    return createJavaOsProcess(targetName, classPath, (ValueIF[])null, jarFileTarget);
  } // createJavaOsProcess


  /**
   * This method returns a <code>JavaOsProcessIF</code> object
   * for the given name of a Java <code>class</code> or Java
   * <code>jar</code> file. The referenced name is expected to be
   * in the system <code>PATH</code>. An argument
   * string is expected to consist of the target resource's
   * command line arguments.
   *
   * @param targetName    Name of the Java <code>class</code> or Java
   *                      <code>jar</code> file.
   * @param classPath     A root directory for classpath.
   * @param jarFileTarget <code>true</code> if the name of a Java
   *                      archive file is passed in targetName
   * @param args          Array of arguments. Set to <code>null</code>
   *                      if there should be no arguments.
   */
  public static JavaOsProcessIF createJavaOsProcess ( String targetName, String classPath,
                              ValueIF[] args, boolean jarFileTarget )
  throws OsProcessException
  {
    return createJavaOsProcess(targetName, classPath, args, null, jarFileTarget);
  } // createJavaOsProcess

  /**
   * This method returns a <code>JavaOsProcessIF</code> object
   * for the given name of a Java <code>class</code> or Java
   * <code>jar</code> file. The referenced name is expected to be
   * in the system <code>PATH</code>. An argument
   * string is expected to consist of the target resource's
   * command line arguments.
   *
   * @param targetName    Name of the Java <code>class</code> or Java
   *                      <code>jar</code> file.
   * @param classPath     A root directory for classpath.
   * @param jarFileTarget <code>true</code> if the name of a Java
   *                      archive file is passed in targetName
   * @param args          Array of arguments. Set to <code>null</code>
   *                      if there should be no arguments.
   * @param jvmArgs       JVM specific arguments. Set to <code>null</code>
   *                      if there should be no arguments.
   */
  public static JavaOsProcessIF createJavaOsProcess ( String targetName, String classPath,
                              ValueIF[] args, String[] jvmArgs, boolean jarFileTarget )
  throws OsProcessException
  {
    return createJavaOsProcess(targetName, classPath, args, jvmArgs, null, jarFileTarget);
  } // createJavaOsProcess

  /**
   * This method returns a <code>JavaOsProcessIF</code> object
   * for the given name of a Java <code>class</code> or Java
   * <code>jar</code> file. The referenced name is expected to be
   * in the system <code>PATH</code>. An argument
   * string is expected to consist of the target resource's
   * command line arguments.
   *
   * @param targetName    Name of the Java <code>class</code> or Java
   *                      <code>jar</code> file.
   * @param classPath     A root directory for classpath.
   * @param jarFileTarget <code>true</code> if the name of a Java
   *                      archive file is passed in targetName
   * @param args          Array of arguments. Set to <code>null</code>
   *                      if there should be no arguments.
   * @param jvmArgs       JVM specific arguments. Set to <code>null</code>
   *                      if there should be no arguments.
   * @param exePath       Path to Java runtime. Set to <code>null</code>
   *                      if PATH system environment variable should be used.
   */
  public static JavaOsProcessIF createJavaOsProcess ( String targetName, String classPath,
                              ValueIF[] args, String[] jvmArgs, String exePath, boolean jarFileTarget )
  throws OsProcessException
  {
    JavaOsProcess joP = null;
    if ( targetName == null )
    {
      throw new InvalidProcessDefinitionException(null);
    } // if
    // Without JVM arguments and without an executable path, the process is built from the current
    // settings without creating new ones.
    if ( ( jvmArgs == null ) && ( exePath == null ) )
    {
      joP = new JavaOsProcess(targetName, classPath, jarFileTarget);
    }
    else
    {
      // The name comes from the current time in milliseconds, raised where needed so that each
      // call gets a distinct name.
      String name = "" + nextSettingsTime();
      // The current setting is copied under the new name, so the changes below touch only the
      // copy.
      JavaSettings settings = JavaSettingAdmin.map.getThisSetting().cloneTo( name );
      if ( jvmArgs != null )
      {
        settings.setJvmArguments( jvmArgs );
      }
      if ( exePath != null )
      {
        settings.setExecutablePath( exePath );
      }
      // Registered before the process is built, because the process receives only the settings
      // name.
      JavaSettingAdmin.map.addSettings( settings );
      joP = new JavaOsProcess(targetName, classPath, name, jarFileTarget);
    } // if
    if ( args != null )
    {
      joP.addArguments( args );
    } // if
    // When this check throws, the cloned settings above are already registered.
    if ( ( getWorkDir() == null ) || ( getLogDir() == null ) )
    {
      throw new InvalidPDWorkException(targetName, joP);
    }
    else
    {
      joP.setWorkDir( getWorkDir() );
      joP.setLogDir(  getLogDir()  );
    } // if
    return joP;
  } // createJavaOsProcess

  /**
   * Last time value handed out as a settings name.
   */
  private static long lastSettingsTime = 0;

  /**
   * Returns the current time in milliseconds, strictly greater than any value returned before.
   */
  private static synchronized long nextSettingsTime ()
  {
    long now = System.currentTimeMillis();
    if ( now <= lastSettingsTime )
    {
      now = lastSettingsTime + 1;
    } // if
    lastSettingsTime = now;
    return now;
  } // nextSettingsTime

  /**
   * Default "." is the process's current directory.
   */
  private static String workDirName = ".";

  /**
   * Set the work directory for the processes to create
   *
   * @param tmpDir Name of temp dir
   */
  public static void setWorkDir ( String tmpDir )
  {
    // Not validated; null makes every later create call throw InvalidPDWorkException.
    workDirName = tmpDir;
  } // setWorkDir

  /**
   * Returns the work directory for the processes to create
   *
   * @return Name of temp dir
   */
    public static String getWorkDir ()
    {
      return workDirName;
    } // getWorkDir

    private static String logDirName = ".";

    /**
     * Set the log directory for the processes to create
     *
     * @param logDir Name of log dir
     */
    public static void setLogDir ( String logDir )
    {
      // Not validated; null makes every later create call throw InvalidPDWorkException.
      logDirName = logDir;
    } // setLogDir

    /**
     * Returns the log directory for the processes to create
     *
     * @return logDirName Name of log dir
     */
      public static String getLogDir ()
      {
        return logDirName;
      } // getLogDir

      /**
       *  Default prefix used for stdout/stderr files in factory.
       */
      private static String DEFAULT_OUT_PREFIX = "OsProc";
      /**
       * These static DEFAULT_* fields are not final; the current value starts as "OsProc", unlike
       * ProcessConstantsIF.DEFAULT_OUT_PREFIX.
       */
      private static String defaultOutPrefix = DEFAULT_OUT_PREFIX;

      /**
       *  Sets the default prefix used by the Process routines to store default
       *  filenames for output.
       */
      public static void setDefaultOutPrefix ( String prefix )
      {
        // Not validated; this class stores the prefix but never reads it itself.
        defaultOutPrefix = prefix;
      } // setDefaultOutPrefix


      /**
       *  Returns default prefix used by the Process routines to store default
       *  filenames for output.
       */
      public static String getDefaultOutPrefix ()
      {
        return defaultOutPrefix;
      } // getDefaultOutPrefix

      /**
       *  Default extension used for stdout files in factory.
       */
      private static String DEFAULT_OUT_EXT = ".OUT";
      /**
       * Current stdout extension, starting as ".OUT".
       */
      private static String defaultOutExt = DEFAULT_OUT_EXT;

      /**
       *  Sets the default extension used by the Process routines to store default
       *  filenames for output.
       */
      public static void setDefaultOutExt ( String extension )
      {
        // Not validated; this class stores the extension but never reads it itself.
        defaultOutExt = extension;
      } // setDefaultOutExt


      /**
       *  Returns default extension used by the Process routines to store default
       *  filenames for output.
       */
      public static String getDefaultOutExt ()
      {
        return defaultOutExt;
      } // getDefaultOutExt

      /**
       *  Default extension used for stderr files in factory.
       */
      private static String DEFAULT_ERR_EXT = ".ERR";
      /**
       * Current stderr extension, starting as ".ERR".
       */
      private static String defaultErrExt = DEFAULT_ERR_EXT;

      /**
       *  Sets the default extension used by the Process routines to store default
       *  filenames for error output.
       */
      public static void setDefaultErrExt ( String extension )
      {
        // Not validated; this class stores the extension but never reads it itself.
        defaultErrExt = extension;
      } // setDefaultErrExt


      /**
       *  Returns default extension used by the Process routines to store default
       *  filenames for error output.
       */
      public static String getDefaultErrExt ()
      {
        return defaultErrExt;
      } // getDefaultErrExt

} // ProcessFactory
