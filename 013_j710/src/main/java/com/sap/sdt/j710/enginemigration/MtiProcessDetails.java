/*
 * Tells the process framework how to launch MTI as a Java process for MtiProcessAdapter, which
 * registers an instance of this class under its run action and passes an MtiParameters object as
 * params. Every path is read at call time from the adapter through the MtiProcessIF reference. The
 * JVM starts OfflineToolStart from the launcher jar, and getArguments hands it
 * MigrationToolImport's class name and a separately built classpath, followed by the run values.
 * checkReturnCode then judges the exit code.
 */
package com.sap.sdt.j710.enginemigration;

import com.sap.sdt.j2ee.tools.enginemigration.MtiProcessIF;
import com.sap.sdt.tools.procx.AbstractJavaProcessDetails;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.value.ValueFactory;
import com.sap.sdt.util.value.ValueIF;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Implementation of abstract process detail for the MTI process.
 * The process detail holds all necessary informaton for the propcess.
 * It delegates to MtiProcess to get all necessary custom parameters
 *  
 */
class MtiProcessDetails extends AbstractJavaProcessDetails implements
                                                                              EngineMigrationTraceIF
{
    public static final String RCSINFO = 
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/enginemigration/MtiProcessDetails.java#1 $";
	
  /**
   * This is not the JVM main class. It goes to OfflineToolStart as the first program argument.
   */
  private final static String MTI_MAIN_CLASS =
                              "com.sap.sdt.jmt.migrationtool.MigrationToolImport";
  private final static String OFFLINE_TOOL_START = 
                              "com.sap.engine.offline.OfflineToolStart";
  private final static String LAUNCHER_JAR = "sap.com~tc~bl~offline_launcher~impl.jar";

  private final static String JDK_BIN = "bin";
  
  /**
   * Joined in this order, each resolved under the jump lib dir, to start the classpath passed on
   * for MTI.
   */
  private final static String[] MTI_CLASSPATH_HARDCODED = 
                                  new String[] {"sdt_serviceframework.jar",
                                  							"sdt_jmt.jar",
                                                "sap.com~tc~sdt~sfrmw~api.jar",
                                                "sap.com~tc~sdt~jmt~api.jar",
                                                "sap.com~tc~je~configuration~impl.jar",
                                                "sap.com~tc~exception~impl.jar",
                                                "sap.com~tc~bl~iqlib~impl.jar",
                                                "sap.com~tc~logging~java~impl.jar",
                                                "sap.com~tc~sapxmltoolkit~sapxmltoolkit.jar",
                                                "sap.com~tc~bl~jkernel_configuration~frame.jar",
                                                "sap.com~tc~bl~jkernel_util~impl.jar",
                                                "sap.com~tc~bl~config.jar",
                                                "sdt_util.jar",
                                                "sdt_tools.jar",
                                                "sdt_ucp.jar",
                                                "sdt_trace.jar"};
    														
  private final static String[] MTI_JAVA_PARAMETERS = new String[] {"-Xmx512m"};
  
  private static final TracerIF trc = TracerAdmin.getTracer();
	
	private MtiProcessIF mtiProcess;
	 
	public MtiProcessDetails(MtiProcessIF mti) 
  {
		super();
		mtiProcess = mti;
	}

	/**
	 * Gets all the arguments for MTI process
	 */
	public ValueIF[] getArguments(String action, Object params)
  {
		// Builds the classpath that OfflineToolStart receives for MTI, which is separate from the
		// JVM classpath in getClassPath. With lib dir /jump/lib on Unix, the result starts with
		// /jump/lib/sdt_serviceframework.jar:/jump/lib/sdt_jmt.jar and continues through all
		// sixteen jars.
		File libDir = mtiProcess.getJumpLibDir();
		StringBuffer mtiClassPath = new StringBuffer(MTI_CLASSPATH_HARDCODED.length * 50);
		for(int i = 0; i < MTI_CLASSPATH_HARDCODED.length; i++)
    {
			// A separator goes only before the second and later entries, so the string does not
			// start with one.
			if(i > 0)
      {
				mtiClassPath.append(File.pathSeparator);
      }
			mtiClassPath.append(fullPath(libDir, MTI_CLASSPATH_HARDCODED[i]));
		}
		// Appended as given, so it may carry several entries already joined by the platform
		// separator.
		mtiClassPath.append(File.pathSeparator + mtiProcess.getJdbcClassPath());
		// Throws NullPointerException if the jump temp dir was never set on the adapter.
		mtiClassPath.append(File.pathSeparator + mtiProcess.getJumpTempDir().getAbsolutePath());
		// Adds nothing when no secure store jars are found, since each returned entry brings its
		// own leading separator.
		mtiClassPath.append(getSecStoreFiles());
		
		trc.debug(getClass(), TRC_MTI_CLASSPATH, mtiClassPath.toString());
		
		// params must be the MtiParameters built by MtiProcessAdapter.run; anything else fails
		// this cast.
		MtiParameters mtiParams = (MtiParameters) params;
		
    // first post-defined arguments for OfflineToolStart, the rest after that goes as 
    // arguments to MTI
    return ValueFactory.getStringValues(new String[] 
    {
      MTI_MAIN_CLASS,                                                    // 1st   0
      mtiClassPath.toString(),                                           // 2nd   1
      mtiParams.getAction(),                                             // 3rd   2
      mtiParams.isRestart()   ? "restart"                                //       3
                              : "resume",
      mtiParams.isDowntime()  ? "downtime"                               //       4
                              : "uptime",
      mtiParams.getMtiProperties().getAbsolutePath(),                    //       5
      mtiParams.getScenario(),                                           //       6
      mtiParams.getJmtModelPath(),                                       //       7
      mtiParams.getExecutionSlot()                                       //       8
    });
	}
	
	/**
	 * Collects the .jar files in the tools subdirectory of the secure store lib dir. Each is
	 * prefixed with the path separator so the result can be appended straight after the JDBC and
	 * temp entries.
	 */
	private String getSecStoreFiles()
	{
		String result = "";
		File currentFile = new File(fullPath(mtiProcess.getSecstoreLibDir(), "tools"));
		JarFilter jarFilter = new JarFilter();
		// listFiles returns null when the directory is missing or unreadable, and it guarantees no
		// order, so the secure store jar order may vary between runs.
		File[] files = currentFile.listFiles(jarFilter);
		if (( files != null) && (files.length > 0))
		{
			for (int i = 0; i < files.length; i++)
			{
				result += File.pathSeparator + files[i].getAbsolutePath();
			}
		}
		return result;
	}
	
	
  /**
   * Add certain fully qualified path to a given path plus a file name.
   * 
   * @param  dir  path to add to
   * @param  file file
   * @return the fully qualified name equivallent to a string
   */
  private static String fullPath(File dir, String file)
  {
    // With a null dir, the file name resolves against the current working directory.
    return new File(dir, file).getAbsolutePath();
  }
  
  /**
   * @see com.sap.sdt.tools.procx.AbstractJavaProcessDetails#getClassPath(java.lang.String, java.lang.Object)
   */
  public String[] getClassPath(String action, Object params)
  {
  	File libDir = mtiProcess.getJumpLibDir();
  	// The JVM classpath holds only the launcher jar plus the migration and jump temp dirs; MTI's
  	// own jars travel as an argument instead. Both directories must be set, or getAbsolutePath
  	// fails with NullPointerException.
  	return new String[]
              {
               fullPath(libDir, LAUNCHER_JAR),
               mtiProcess.getMigrationDir().getAbsolutePath(),
               mtiProcess.getJumpTempDir().getAbsolutePath()
              };
  }

	/**
	 * @see com.sap.sdt.tools.procx.AbstractJavaProcessDetails#getJvmArguments(java.lang.String, java.lang.Object)
	 */
	public String[] getJvmArguments(String action, Object params)
	{
		return MTI_JAVA_PARAMETERS;
	}

	/**
	 * @see com.sap.sdt.tools.proc.ProcessDetailsIF#getLogName(String, Object)
	 */
	public String getLogName(String action, Object params)
	{
		return mtiProcess.getLogName();
	}

	/**
	 * @see com.sap.sdt.tools.proc.ProcessDetailsIF#getLogPath(String, Object)
	 */
	public File getLogPath(String action, Object params)
	{
		return mtiProcess.getLogDir();
	}

	/**
	 * @see com.sap.sdt.tools.procx.AbstractJavaProcessDetails#getMainClass(java.lang.String, java.lang.Object)
	 */
	public String getMainClass(String action, Object params)
	{
		return OFFLINE_TOOL_START;
	}

	/**
	 * @see com.sap.sdt.tools.procx.AbstractJavaProcessDetails#getProgramPath(java.lang.String, java.lang.Object)
	 */
	@Override
	public File getProgramPath(String action, Object params)
	{
	  // Points at the bin directory of the configured JDK. With no JDK home set, the superclass
	  // default decides.
	  if (mtiProcess.getJdkHomeDir() != null)
    {
      return new File(mtiProcess.getJdkHomeDir(), JDK_BIN);
    }
    
	  return super.getProgramPath(action, params);
	}

	/**
	 * @see com.sap.sdt.tools.proc.ProcessDetailsIF#getWorkPath(String, Object)
	 */
	public File getWorkPath(String action, Object params)
	{
		return mtiProcess.getWorkDir();
	}
	
	/**
	 * Matches by case-sensitive suffix, so a file named X.JAR is skipped.
	 */
	class JarFilter implements FilenameFilter
	{

		/**
		 * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
		 */
		public boolean accept(File dir, String name)
		{
			return ( name.endsWith(".jar"));
		}

	}
	
	/**
	 * Answers only the success condition: exit code 123 yields true like 0, while 1 yields false.
	 * Any other condition name yields false whatever the code. condition must not be null.
	 */
	public boolean checkReturnCode(String action, Object params, String condition, int returnCode)
	{
		boolean result = false;
        if (condition.equals("success"))
        {
            // exit codes 0 and 123 both count as success
            result =  returnCode == 0 ||
                      returnCode == 123;
        }
		return result;
	}
}
