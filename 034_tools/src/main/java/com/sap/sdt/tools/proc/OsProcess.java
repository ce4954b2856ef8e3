package com.sap.sdt.tools.proc;

import com.sap.sdt.tools.UtilFactoryManager;

import java.io.InputStream;

/**
 * An instance of this class represents a process in the operating
 * system that is started, observed and controlled from within java.
 * Both, processes and executables, can be represented by objects of this class.
 * 
 * @version      	$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/proc/OsProcess.java#1 $
 */
class OsProcess extends AbstractParamOsProcess implements OsProcessIF {
	// Gets the RCS info about this file.
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/proc/OsProcess.java#1 $";

	/**
	 * Creates a default process object
	 * @exception	OsProcessException
	 */
	protected OsProcess(String _name)
		throws OsProcessException
	{
		// Type 0 is the default type passed to AbstractParamOsProcess.
		super( 0, _name );
	}

	/**
	 * Creates a default process object
	 * @param	_name
	 * @param	_path
	 * @exception	OsProcessException
	 */
	protected OsProcess(String _name, String _path)
		throws OsProcessException
	{
		super( 0, _name );
		setExecutablePath( _path );
	}

	/**
	 * Creates a process object of the given type.
	 */
	OsProcess(int type, String _name)
		throws ProcessException
	{
		super( type, _name );
	}

	/**
	 * Creates a process object of the given type with the given executable path.
	 */
	OsProcess(int type, String _name, String _path)
		throws OsProcessException
	{
		super(type, _name );
		setExecutablePath( _path );
	}
	
	//
	// Process ID
	//
	protected void setPid(String _pid)
	{
		pid = _pid;
	}

	protected String getPid()
	{
		return pid;
	}

	private String pid = null;

	//
	// Exit code
	//

	public int getExitValue()
	{
		// Returns 0 while the exit value is unknown, so a running process cannot be told apart
		// from one that exited with 0.
		if( exitValueKnown )
			return exitValue;
		else
			return 0;
	}

	void setExitValue(int _exitValue)
	{
		exitValue = _exitValue;
		exitValueKnown = true;
	}
	
	/**
	 * Tries to read the exit value from the process. If the process has not
	 * terminated yet, the exit value is marked as unknown.
	 */
	public void determineExitCode() {
		// Does nothing before launch, when no Process object has been set.
		if (processObject == null) {
			return;
		}
		
		try {
			// Process.exitValue throws IllegalThreadStateException while the process is still
			// running.
			setExitValue(processObject.exitValue());
		}
		catch (IllegalThreadStateException itse) {
			// Clears a value that was known before, so calling this on a live process marks the
			// code unknown again.
			this.exitValueKnown = false;
		}
	}

	private boolean exitValueKnown = false;
	private int exitValue = 0;

	//
	// Process object
	//
	protected void setProcessObject(Process _process)
	{
		processObject = _process;
	}

	protected Process getProcessObject()
	{
		return processObject;
	}

	private Process processObject = null;

	//
	// Running the process
	//

	/**
	 * Starts this process. Does not wait for it to stop or something.
	 * @exception		ProcessStartFailedException
	 */
	public void launch()
		   throws ProcessStartFailedException
	{
		// Start the process  with the help of a process controller object
		OsProcessController opCtrl = ProcessControllerFactory.getOsProcessController();
		// Returns as soon as the process is started. The caller must later call waitFor or kill so
		// the redirection threads are joined.
		opCtrl.launch( this );
	}


	/**
	 * Starts the process and waits for it to finish.
	 * Use this method instead of <code>launch</code>, if you need the exit code.
	 * If you do not want to wait for the process to finish the normal
	 * <code>launch</code> has to be used. Redirection of the process
	 * output to files in the file system has to be prepared using the
	 * process methods or the file locations have to be left with their
	 * default values. Then the output will be stored in files.
	 * @exception		ProcessStartFailedException
	 * @exception		ProcessInterruptedException
	 */
	public void run()
		   throws ProcessStartFailedException, ProcessInterruptedException 
	{
		OsProcessController opCtrl = ProcessControllerFactory.getOsProcessController();
		opCtrl.run( this );
	}


	/**
	 * Kills this process and stops the redirection threads. But it is not
	 * sure, that the redirection threads actually produce any output (in
	 * this case <i>after</i> the process.
	 */
	public void kill()
	{
		OsProcessController opCtrl = ProcessControllerFactory.getOsProcessController();
		opCtrl.kill( this );
	}


	/**
	 * Tells java to wait for the process to terminate.
	 */
	public void waitFor()
		   throws ProcessInterruptedException 
	{
		OsProcessController opCtrl = ProcessControllerFactory.getOsProcessController();
		opCtrl.waitFor( this );
	}

	
	//
	// Redirecting process output
	//
	private OutputRedirector stdOutThread = null;
	private OutputRedirector stdErrThread = null;


	/**
	 * Starts the threads that redirect the process output.
	 * The process output will be redirected to a file if the output file is set.
	 * If a default should be generated, a call to 
	 * {@link OsProcessIF#getStdoutFile()} triggers the generating of the name.
	 */
	protected void startOutRedirectionThreads()
	{
		trc.entering(this.getClass(), "startOutRedirectionThreads" );
		
		if( capturesOutput() ) {
			String charsetName = UtilFactoryManager.getFileOperationFactory().
				getRedirectionCharsetName(getType());
				
			// The charset depends on the process type. The target files come from getStdoutFile
			// and getStderrFile, which may generate default names.
			stdOutThread = new OutputRedirector(getProcessObject().getInputStream(), getStdoutFile(), charsetName);
			stdErrThread = new OutputRedirector(getProcessObject().getErrorStream(), getStderrFile(), charsetName);
		}
		else {
			// Without capture, the redirectors are still created and started, but no target file
			// is given.
			stdOutThread = new OutputRedirector( getProcessObject().getInputStream() );
            stdErrThread = new OutputRedirector( getProcessObject().getErrorStream() );
		}

		// getProcessObject must already be set here. The controller sets it just before calling
		// this method.
		stdOutThread.start();
		stdErrThread.start();
		
		trc.exiting(this.getClass());
	}


	/**
	 * Stops the process output redirection threads and sets the threads to null.
	 */
	protected void stopOutRedirectionThreads()
	{
		trc.entering(this.getClass(), "stopOutRedirectionThreads" );
		
		// Blocks until both redirectors have ended, which is after the process has closed its
		// output streams.
		waitForThread( stdOutThread );
		waitForThread( stdErrThread );

		// After this the fields are null. A second stop without a new start would pass null to
		// waitForThread.
		stdOutThread = null;
		stdErrThread = null;

		trc.exiting(this.getClass());
	}


	/**
	 * Makes sure that interrupts will be caught while waiting for the thread to
	 * finish.
	 */
	protected void waitForThread(OutputRedirector redirector)
	{
		// Interrupts are logged and the join is retried, so this method only returns once the
		// thread has ended, however often it is interrupted.
		boolean wait = true;
		while( wait ) {
			try {
				redirector.join();
				wait = false;
			}
			catch(InterruptedException iEx) {
				log.info(this.getClass(), "Was interrupted while waiting for redirection thread.");
			}
		}
	}
	
	// Accessor methods for the stdin of the process.
	public InputStream getProcessInput()
	{
		// The controller reads this stream completely right after start and then closes it.
		return processInput;
	}

	private InputStream processInput = null;
	
	public void setProcessInput(InputStream stream)
	{
		this.processInput = stream;
	}
}
