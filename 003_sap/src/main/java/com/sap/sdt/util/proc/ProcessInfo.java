/*
 * Mutable holder of everything Process needs to launch a command: the command and its options,
 * working directory, environment, stream readers, observer and timeout. Process reads these values
 * when it starts, so set them before calling execute.
 */
package com.sap.sdt.util.proc;

import java.io.File;

/**
 * Contains all information about a process.
 * 
 *
 */
public final class ProcessInfo
{
  
  public void setCmd(String cmd)
  {
	  this.cmd = cmd;
  }
  
  public String getCmd()
  {
	  return cmd;
  }
  
  public void setOptions(String options)
  {
	  this.options = options;
  }
  
  public String getOptions()
  {
	  return options;
  }
  
  public void setWorkDir(File workDir)
  {
	  this.workDir = workDir;
  }
  
  public void setEnv(Environment env)
  {
	  this.env = env;
  }
  
  public Environment getEnv()
  {
	  return this.env;
  }
  
  public File getWorkDir()
  {
	  return workDir;
  }
  
  public void setOutReader(ProcessReaderIF outReader)
  {
	  this.outReader = outReader;
  }
  
  public ProcessReaderIF getOutReader()
  {
	  return outReader;
  }
  
  public void setErrReader(ProcessReaderIF errReader)
  {
	  this.errReader = errReader;
  }
  
  public ProcessReaderIF getErrReader()
  {
	  return errReader;
  }


  public void setObserver(ProcessObserverIF observer)
  {
	  this.observer = observer;
  }
  
  public ProcessObserverIF getObserver()
  {
	  return observer;
  }
  
  /**
   * Process passes this joined string to Runtime.exec, which splits it on whitespace.
   */
  public String getCmdString()
  {
	  return cmd + " " + options;
  }
  

  public void setTimeOut(long timeOut)
  {
	  this.timeOut = timeOut;	  
  }
  
  public long getTimeOut()
  {
	  return timeOut;
  }
  
  
  private String  cmd       = null;
  private String  options   = "";
  /**
   * When this is null, Runtime.exec runs the command in the current directory of the Java process.
   */
  private File    workDir   = null;
  private ProcessReaderIF   outReader = null;
  private ProcessReaderIF   errReader = null;
  private ProcessObserverIF observer  = null;
  /**
   * The timeout is in milliseconds. Process schedules a ProcessTimeOut only when the value is
   * above zero.
   */
  private long    timeOut   = 0;
  /**
   * When this is null, Runtime.exec gives the child the current process's environment.
   */
  private Environment env   = null;
}
