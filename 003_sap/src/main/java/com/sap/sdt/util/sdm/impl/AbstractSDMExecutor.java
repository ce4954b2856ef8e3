/*
 * Shared base for the SDM command executors. A subclass stores its validated parameters, and its
 * startCall() builds the command-specific options and calls startCall(String[]). That method
 * appends the common settings and runs the SDM jar in a separate Java process. Heap size, syntax
 * check and log file are per-instance settings read at each call, so setters take effect on the
 * next execute. The process result is wrapped in an SDMResultImpl.
 */
package com.sap.sdt.util.sdm.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.exe.api.ExecutorException;
import com.sap.sdt.util.exe.api.ExecutorFactory;
import com.sap.sdt.util.exe.api.JavaExecutorIF;
import com.sap.sdt.util.exe.api.JavaExecutorResultIF;
import com.sap.sdt.util.sdm.api.SDMException;
import com.sap.sdt.util.sdm.api.SDMExecutorIF;
import com.sap.sdt.util.sdm.api.SDMResultIF;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

abstract class AbstractSDMExecutor implements SDMExecutorIF
{
  private final File javaHomeDirectory;

  protected File sdmHomeDirectory;
  private boolean syntaxcheck;
  private int sdmHeapSize;
  private File logFile;

  protected LoggerIF logger;

  /**
   * A null logger becomes a NullLogger, so later logger calls need no null check. Syntax check
   * starts as false and heap size as 256 MB, both from GenConstants.
   */
  AbstractSDMExecutor(File javaHomeDirectory, File sdmHomeDirectory, LoggerIF logger)
  {
    this.javaHomeDirectory = javaHomeDirectory;
    this.sdmHomeDirectory = sdmHomeDirectory;
    this.logger = logger == null ? new NullLogger() : logger;

    syntaxcheck = GenConstants.SDMPARAMETERVALUE_SYNTAXCHECK;
    sdmHeapSize = GenConstants.JAVAPARAMETERVALUE_HEAP_SIZE;
  }

  abstract SDMResultIF startCall() throws SDMException;

  SDMResultIF startCall(String[] options) throws SDMException
  {
    // With the default heap of 256 this yields -Xmx256M.
    final String maxHeapSize = "-Xmx" + sdmHeapSize + "M";

    // Checked first because the home is both the working directory and the base of the jar path.
    if(sdmHomeDirectory == null)
      throw new SDMWrongOrMissingParameterException(GenConstants.SDMPARAMETER_SDMHOMEDIRECTORY);

    List<String> commandArgs = new ArrayList<String>();

    // Subclass options come first, so the command name leads. The syntaxcheck pair is always
    // appended after them; the logfile pair is appended only when a log file is set.
    if (options != null)
    {
      commandArgs.addAll( Arrays.asList( options ) );
    }

    commandArgs.add(GenConstants.SDMPARAMETER_SYNTAXCHECK + "=" + syntaxcheck);
    if (logFile != null)
      commandArgs.add(GenConstants.SDMPARAMETER_LOGFILE + "=" + logFile.getAbsolutePath());

    JavaExecutorIF javaExecutor = ExecutorFactory.createInstance( logger ).getJavaExecutor();
    javaExecutor.setJVMArgs(maxHeapSize);
    javaExecutor.setJavaHomeDirectory(javaHomeDirectory);
    javaExecutor.setWorkingDirectory(sdmHomeDirectory);
    javaExecutor.setJavaArgs(commandArgs.toArray(new String[]{}));
    
    JavaExecutorResultIF javaExecutorResultIF = null;
    try 
    {
      // The jar path is the home directory joined with bin, the platform separator and SDM.jar.
      javaExecutorResultIF = javaExecutor.executeJar(sdmHomeDirectory.getAbsolutePath() + File.separator + GenConstants.SDMJAR);
    } 
    catch (ExecutorException e) 
    {
      // Executor failures are rethrown as SDMExecutionFailedException wrapping the original
      // exception.
      throw new SDMExecutionFailedException(e);
    }

    return new SDMResultImpl(javaExecutorResultIF);
  }

  public File getSDMHomeDirectory()
  {
    return sdmHomeDirectory;
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.util.sdm.api.SDMExecutorIF#getLogger()
   */
  public LoggerIF getLogger()
  {
    return logger;
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.util.sdm.api.SDMExecutorIF#setLogger(com.sap.sdt.trace.LoggerIF)
   */
  public void setLogger( LoggerIF logger )
  {
    // Unlike the constructor, this stores null as given.
    this.logger = logger;
  }
  
  public File getLogFile()
  {
    return logFile;
  }

  public void setLogFile(File logFile)
  {
    this.logFile = logFile;
  }

  public boolean isSyntaxcheck()
  {
    return syntaxcheck;
  }

  public void setSyntaxcheck(boolean syntaxcheck)
  {
    this.syntaxcheck = syntaxcheck;
  }

  /**
   * @return the sdmHeapSize
   */
  public int getSdmHeapSize()
  {
    return sdmHeapSize;
  }

  /**
   * @param sdmHeapSize the sdmHeapSize to set
   */
  public void setSdmHeapSize(int sdmHeapSize)
  {
    this.sdmHeapSize = sdmHeapSize;
  }

}
