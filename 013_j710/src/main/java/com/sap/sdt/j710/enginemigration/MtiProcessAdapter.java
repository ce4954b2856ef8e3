package com.sap.sdt.j710.enginemigration;

import com.sap.sdt.j2ee.tools.enginemigration.EngineMigrationException;
import com.sap.sdt.j2ee.tools.enginemigration.MigrationConstantsIF;
import com.sap.sdt.j2ee.tools.enginemigration.MtiProcessIF;
import com.sap.sdt.tools.proc.OsProcessIF;
import com.sap.sdt.tools.procx.DefaultProcessAdapter;
import com.sap.sdt.tools.procx.ProcessAdapterException;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.io.File;

/**
 * This class is adapter for proces details and process.
 * It delegates to internal created <code>MtiProcessDetails</code>
 * and in the same time implements <code>MtiProcessIF</code>.
 * This adapter makes able to run MTI as java process and log it in the
 * configured places in the file system.		
 */
class MtiProcessAdapter extends DefaultProcessAdapter implements 
                                                         MtiProcessIF,
                                                         MsgIdConstants,
                                                         EngineMigrationTraceIF,
                                                         MigrationConstantsIF
{
    public static final String RCSINFO = 
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/enginemigration/MtiProcessAdapter.java#1 $";

  /**
   * Key under which the details are registered. run must use the same key to find them.
   */
  private final static String RUN_MTI = "RUN_MTI";
	
	private static final TracerIF trc = TracerAdmin.getTracer();
	
	/**
	 * All fields stay null until set. jumpTempDir and migrationDir must be set before run, because
	 * the details call getAbsolutePath on them.
	 */
	private File jdkHomeDir;
	
	private File jumpLibDir;
	
	private File logDir;
	
	private String logName;
	
	private String jdbcClassPath;
	
	private File workDir;
	
	private File secstoreLibDir;
	
	private File jumpTempDir;
	
	private File migrationDir;
	
	/**
	 * Creates <code>MtiProcessAdapter</code>
	 * add the details.
	 */ 
	public MtiProcessAdapter()
	{
		super();
		createNewOutFile = false;
		// The details keep this adapter and read its directories only when the process is built.
		// Setters may therefore be called after construction, as long as it is before run.
		addProcessDetails(RUN_MTI, new MtiProcessDetails(this));
	}

	
  /**
   * Runs the MTI process.
   * 
   * @param  action the MTI action to run.
   * @param  downtime signal what migration scenaio - downtime or uptime
   * @param  mtiProperties MTI properties file.
   * @param  restart flag identifying if a new migration is starting or existing is continutng.
   * @param  sourceEngineId the scenario passed to MTI.
   * @param  executionSlot the execution slot passed to MTI.
   * @param  jmtModelPath path to the JMT model.
   * @throws EngineMigrationException
   */
  public void  run (String action, 
                     boolean downtime, 
										 File mtiProperties, 
										 boolean restart,
										 String sourceEngineId,
										 String executionSlot,
                     String jmtModelPath)
  throws EngineMigrationException 
  {
  	trc.info(getClass(), TRC_RUNNING_MTI);
		try 
		{
		  // A new parameter object per run. sourceEngineId is stored as the scenario.
		  MtiParameters param = new MtiParameters();
		  param.setAction(action);
		  param.setDowntime(downtime);
		  param.setMtiProperties(mtiProperties);
		  param.setRestart(restart);
		  param.setScenario(sourceEngineId);		  
		  param.setJmtModelPath(jmtModelPath);
		  param.setExecutionSlot(executionSlot);
		  
		  // param reaches MtiProcessDetails.getArguments as its params, so it must stay an
		  // MtiParameters.
		  runJavaProcess(RUN_MTI, param);
		  
		  // M004 is logged only when runJavaProcess returns without throwing.
		  getLogger().info(getClass(), M004);
		} 
		catch (ProcessAdapterException e) 
		{
			// The exception may carry no OS process. Then both paths given to M005 are empty
			// strings, so the message still gets two arguments.
			OsProcessIF proc = e.getProcess() instanceof OsProcessIF ? (OsProcessIF) e.getProcess() : null;
			throw new EngineMigrationException(M005, 
		                                     new String [] {
		  		                                             proc == null ? "" : proc.getStdoutFile().getAbsolutePath(),
		  		                                             proc == null ? "" : proc.getStderrFile().getAbsolutePath()},
		  		                               e);
		}
  }
  
	public File getJdkHomeDir() 
	{
		return jdkHomeDir;
	}

	
	public File getJumpLibDir() 
	{
		return jumpLibDir;
	}

	
	public File getLogDir() 
	{
		return logDir;
	}

	
	public void setJdkHomeDir(File jdkHomeDir) 
	{
		this.jdkHomeDir = jdkHomeDir;
	}

	
	public void setJumpLibDir(File jumpLibDir) 
	{
		this.jumpLibDir = jumpLibDir;
	}

	
	public void setLogDir(File logDir) 
	{
		this.logDir = logDir;
	}

	public File getWorkDir() 
	{
		return workDir;
	}

	
	public void setWorkDir(File workDir) 
	{
		this.workDir = workDir;
	}
	
	public String getJdbcClassPath()
	{
		return jdbcClassPath;
	}
	
	public void setJdbcClassPath(String jdbcClassPath)
	{
		this.jdbcClassPath = jdbcClassPath;
	}

	public File getSecstoreLibDir()
	{
		return secstoreLibDir;
	}
	
	public void setSecstoreLibDir(File secstoreLibDir)
	{
		this.secstoreLibDir = secstoreLibDir;
	}

	/**
	 * @return Returns the jumpTempDir.
	 */
	public File getJumpTempDir()
	{
		return jumpTempDir;
	}
	/**
	 * @param jumpTempDir The jumpTempDir to set.
	 */
	public void setJumpTempDir(File jumpTempDir)
	{
		this.jumpTempDir = jumpTempDir;
	}
	/**
	 * @return Returns the migrationDir.
	 */
	public File getMigrationDir()
	{
		return migrationDir;
	}
	/**
	 * @param migrationDir The migrationDir to set.
	 */
	public void setMigrationDir(File migrationDir)
	{
		this.migrationDir = migrationDir;
	}
  public String getLogName()
  {
    return logName;
  }

  /**
   * MtiProcessDetails.getLogName returns this value unchanged.
   */
  public void setLogName(String taskLogAllFileName)
  {
      logName = taskLogAllFileName;
  }  
}
