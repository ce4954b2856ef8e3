package com.sap.sdt.util.proc;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.misc.Semaphore;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * A Process basically anables to start, execute and kill a local process.
 * A process can be run in a synchronous way (the calling thread blocks
 * until the process is finished) or in a A synchronous way (the calling
 * thread keeps on running while the process is started in a separat thread).
 * 
 *
 */
public class Process implements Runnable
{
	/**
	 * Constructor;
	 * @param procInfo complete info about the process (command to
	 *        start, working directory, process readers etc.)
	 * @param logger The logger which should be used.
	 */
	public Process(ProcessInfo procInfo, LoggerIF logger)
	{
		this.procInfo = procInfo;
		this.logger   = logger;
		this.eC       = new ExitCode();
		mutex         = new  Semaphore();
		
		// The engine thread is used only in asynchronous mode; as a daemon it does not keep the
		// JVM alive.
		engine        = new Thread(this);
		engine.setName("Process(" + procInfo.getCmd() + ")");
		engine.setDaemon(true);
	}
	
	/**
	 * Overrides Runnable method.
	 *
	 */
	public void run()
	{
		execute();
		// The observer is notified only via run, that is only in asynchronous mode, and only after
		// the exit code has been stored.
		if(procInfo.getObserver() != null)
			procInfo.getObserver().finished(eC.getRC());
	}

	
	/**
	 * Starts and executes process in a synchron or
	 * a asynchron way.
	 * @return Return code of process.
	 * @throws ProcessStartFailedException
	 */
	public int execute(boolean wait) throws ProcessStartFailedException
	{
		start(); // throws ProcessStartFailedException
		if(wait)
			execute(); // execute in synchron mode
		else
			engine.start(); // execute in asynchron mode
		// In asynchronous mode this returns before the process ends, so the value is still the
		// initial 0.
		return eC.getRC();
	}
  
	
	/**
	 * Kills the process.
	 * @throws ProcessNotRunningException if the process is not running
	 */
	public void kill() throws ProcessNotRunningException
	{
		// The mutex guards process and eC against the waiting thread clearing them concurrently.
		mutex.down();
		if(process==null)
		{
			mutex.up();
			throw (new ProcessNotRunningException(procInfo));			
		}
		else
		{
			process.destroy();
			// Any kill is recorded as a timeout, whoever calls it.
			eC.setTimeout(true);
			mutex.up();
		}
	}
  
	/**
	 * Returns whether the process is killed due to time out.
	 * @return boolean - true=process killed, false=process finished
	 */
	public boolean isKilled()
	{
		return eC.isTimeout();
	}
  
	/**
	 * Returns whether the process is still running
	 * @returns boolean - true=process running, false=process not running
	 */
	public boolean isRunning()
	{
		// Read without the mutex; true from a successful start until the exit code is stored.
		return (process!=null);
	}

	/**
	 * Writes on the outputstream. Anables to send commands to java-processes
	 * that are waiting on the input.
	 * 
	 * @param input string to send to java process
	 *              
	 */
	public void write(String input)
	{ 
		// The writer is dropped when the process ends, so it is bound to the current process only.
		if(writer==null)
			writer = new PrintWriter(process.getOutputStream());
	  
		writer.print(input);
		writer.flush();
	}
	
	/**
	 * Starts the process.
	 * @throws ProcessStartFailedException if the process could not be started
	 */
	private void start() throws ProcessStartFailedException
	{
		try
		{
      
			// Holding the mutex through exec keeps kill from seeing a half-started process.
			mutex.down();
			logger.info(getClass(), procInfo.getCmdString());
       
			Runtime runtime = Runtime.getRuntime();
			String[] env    = null;

			// A null env makes the child inherit the JVM's environment; otherwise it gets exactly
			// these variables.
			if(procInfo.getEnv()!=null)
				env = procInfo.getEnv().get();
      
			// Runtime.exec splits this string at whitespace, so an argument containing spaces
			// cannot be passed as one.
			process = runtime.exec(procInfo.getCmdString(), env, procInfo.getWorkDir());
        
			// A timeout of 0 or less means no timer is started.
			if(procInfo.getTimeOut()>0)
				new ProcessTimeOut(this,procInfo.getTimeOut()).start();

        
			// Sets readers for input and error stream
			// (to prevent that the external process is
			// waiting for the reading of the input and
			// error stream. Without this readers the 
			// inputstream and error stream would block
			// once the error or output buffer is filled
			// and nobody reads from this buffer...) 
			new ProcessReader(process.getInputStream(),
                        procInfo.getOutReader(),
                        logger);
        
			// ProcessReader starts itself in its constructor, so no reference needs to be kept.
			new ProcessReader(process.getErrorStream(),
                        procInfo.getErrReader(),
                        logger);      
      
		} catch(IOException ioE)
		{     
			throw (new ProcessStartFailedException(procInfo, new JavaException(ioE)));
		} finally
		{ 
			mutex.up();
		}
	}
  
	/**
	 * Waits until the process has finished and stores its exit code.
	 */
	private void execute()
	{   
		// Loops because an interrupt only aborts waitFor; the exit code and the cleared process
		// are set together under the mutex.
		while(process!=null)
		{
			try
			{
				process.waitFor();

				mutex.down();
				eC.setRC(process.exitValue());
				writer  = null;
				process = null;
				mutex.up();
			}
			catch(InterruptedException e){}      
		}
	}
  
	private ProcessInfo procInfo = null;
	private LoggerIF     logger  = null;
  
	private java.lang.Process process = null;
	private ExitCode          eC      = null;
  
	private PrintWriter writer = null;
	private Semaphore   mutex  = null;
	private Thread      engine = null;
  
}
