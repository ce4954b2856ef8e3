package com.sap.sdt.tools.proc;

import com.sap.sdt.tools.UtilFactoryManager;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.misc.Semaphore;
import com.sap.sdt.util.value.Password;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * This class provides the methods to launch, observe, and control
 * external processes from within the java tool.
 *
 * @version   $Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/proc/OsProcessController.java#1 $
 */
class OsProcessController
	implements ProcTraceIF, MsgIdConstants
{
	// Gets the RCS info about this file.
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/proc/OsProcessController.java#1 $";

	/**
	 * Empty constructor
	 */
	protected OsProcessController()
	{
	}


	/**
	 * Launches the specified process. First a Runtime.exec command
	 * is issued in order to execute the program. Then, the output
	 * redirection threads for the standard output and the standard error
	 * of the newly created process are started.
	 * If you want to send the process output to a file you can
	 * specify the stdout and/or stderr file by using the methods
	 * {@link OsProcess#setStderrFileObj(File)} or
	 * {@link OsProcess#setStdoutFileObj(File)}.
	 * <p>You are responsible for stopping the process by calling
	 * <code>waitFor()</code> or by sending a <code>kill()</code> to the process.
	 * 
	 * @param 				process - the OsProcess object that should be launched
	 * @exception			ProcessStartFailedException - launching the process failed
	 * @see  				java.lang.Runtime#exec(String)
	 * @see  				com.sap.sdt.tools.proc.OsProcess#getExecPath()
	 */
	public void launch(OsProcess process)
		throws ProcessStartFailedException
	{
		// Test the existence of the process to be launched
		if (process == null) {
			// A null process is ignored silently. No exception is thrown.
			return;
	  	}
		
		LoggerIF log = process.getLogger();
		
		try {
			// The process info is logged before the start, so the command line is recorded even
			// when exec fails.
			logProcessInfo(log, process, ident);

			startProcess(process);

			// You are responsible for stopping the process!
			log.info( this.getClass(), MPROC_L008, process.getProcIDStr() );
		}
		catch(ProcessException pEx) {
			// Every ProcessException from startProcess is wrapped in a single start-failed
			// exception, with the original attached as a child.
			ProcessStartFailedException pStartEx =
				new ProcessStartFailedException(process.getExecPath());
			pStartEx.addChild(pEx);
			throw pStartEx;
		}
	}


	protected void logProcessInfo(LoggerIF log, OsProcess process, String ident) {
		if( log instanceof NullLogger ) {
			// With a NullLogger the command line goes only to the trace.
			trc.warning(this.getClass(), "Using NullLogger. Process details will not be logged. Command line: {0}", process.getCmdStr());		
		}
		else {
			log.info( this.getClass(), MPROC_L001, process.getProcIDStr(), process.getExecutableName() );
			log.info( this.getClass(), MPROC_L005, ident, process.getCmdStr() );
			// getStdoutFile() may generate a default file name as a side effect, even when output
			// is not captured.
			log.info( this.getClass(), MPROC_L006, ident, process.getStdoutFile().getPath() );
		}
	}


	/**
	 * Runs the specified process: launches it and waits until it has finished.
	 *
	 * @param 				process - the OsProcess object that should be run
	 * @exception			ProcessStartFailedException - launching the process failed
	 * @exception			ProcessInterruptedException - waiting for the process was interrupted
	 */
	public void run(OsProcess process)
		throws ProcessStartFailedException, ProcessInterruptedException
	{
		launch(process);
		waitFor(process);
	}


	/**
	 * Kills one specific process. A kill is sent using <code>destroy()</code>.
	 *
	 * @param 				process - the OsProcess object that should be killed
	 */
	public void kill(OsProcess process)
	{
		if( process == null )
			return;

		// Get logger for process
		LoggerIF log = process.getLogger();

		// Send a "destroy" to the Java process object
		process.getProcessObject().destroy();
		log.info( this.getClass(), MPROC_L004, process.getProcIDStr(), process.getExecutableName() );
		
		// This order matters. After destroy, the redirectors can finish, and only then are the
		// state and exit code set and the entry removed.
		process.setStopTime();
		process.stopOutRedirectionThreads();
		process.setStateFinished();
		process.determineExitCode();
	
		removeProcess(process);
	}

	
	/**
	 * @param 				process - the OsProcess object to be observed (optional)
	 * @exception			ProcessInterruptedException
	 */
	public void waitFor(OsProcess process)
		throws ProcessInterruptedException
	{
		// Test the existence of the process to wait for
		if( process == null )
		{
			return;
		}

		// Get logger for process
		LoggerIF log = process.getLogger();

		// Wait until the process has finished
		log.info( this.getClass(), MPROC_L003, process.getProcIDStr(), process.getExecutableName() );
		try {
			// Blocks the calling thread until the native process ends.
			process.getProcessObject().waitFor();
			process.setStopTime();
		}
		catch (InterruptedException iEx) {
			// On interrupt, the same cleanup runs as on normal exit, so the process does not stay
			// in the set before the exception is rethrown.
			trc.error( this.getClass(), "[{0}] ... {1} caught", process.getProcIDStr(), iEx.getClass().toString() );
			process.stopOutRedirectionThreads();
			process.setStateFinished();
			process.determineExitCode();
			removeProcess(process);
		  ProcessInterruptedException pIEx = 
		  	new ProcessInterruptedException(process.getExecPath());
		  pIEx.addChild(new JavaException(iEx));
		  throw pIEx;
		}

		// The redirectors are joined first, so the output files are complete before the exit code
		// is read and logged.
		process.stopOutRedirectionThreads();
		process.setStateFinished();
		process.determineExitCode();
		
		trc.info( this.getClass(), "[{0}] Process finished with RC={1}", process.getProcIDStr(), process.getExitValue()+"" );

		removeProcess(process);
		
		// Create output regarding the process termination
		log.info( this.getClass(), MPROC_L002, new String[] {process.getProcIDStr(),process.getExecutableName(),""+process.getExitValue() });
	}

	/**
	 * Two-space indent put in front of the detail lines in the log and trace.
	 */
	private String ident = "  ";


	/**
	 * Traces the content of a string array for debugging.
	 */
	private void traceEnv(OsProcess process)
	{
		String[] env = process.getEnvArr();
		if( env == null )
			return;

		for(int i=0; i<env.length; i++) {
			trc.path( this.getClass(), ident + env[i] );
		}
	}


	/**
	 * Gives a process to the O/S for execution, so it will be run there.
	 * This is often referenced as exec'ing.
	 */
	private void startProcess(OsProcess process)
	  throws InvalidProcessDefinitionException,
		   ProcessIOException,
		   ApplyingProcessInputException {
	
		trc.entering( this.getClass(), "startProcess" );
	
		// Break if no process has been defined
		if( process == null )
			throw new InvalidProcessDefinitionException(null);

		String[] cmdArr = process.getCmdarr();
		String[] envArr = process.getEnvArr();
		File workDir = process.getWorkDirFile();

		String cmdString = process.getCmdStr();

		// Check if command has successfully been defined
		if( cmdArr == null )
			throw new InvalidProcessDefinitionException(null);

		trc.info( this.getClass(), "[{0}] Running \"{1}\" ...", process.getProcIDStr(), cmdString );		

		// Start the process with the help of Runtime class
		Process procObj = null;

		try {
			// A one-element command goes through Runtime.exec(String), which splits it on
			// whitespace. Several elements are passed unsplit. A null envArr inherits this JVM's
			// environment, and a null workDir uses its working directory.
			if( workDir == null ) {
				if( cmdArr.length == 1 )
					procObj = runtime.exec( cmdArr[0], envArr );
				else
					procObj = runtime.exec( cmdArr, envArr );
			}
			else {
				if( cmdArr.length == 1 ) {
					procObj = runtime.exec( cmdArr[0], envArr, workDir );
				} else {
					procObj = runtime.exec( cmdArr, envArr, workDir );
				}
			}
		}
		catch(Exception ex)
		{
			trc.error( this.getClass(), "[{0}] exec failed ({1})", process.getProcIDStr(), ex.getClass().toString() );

			// Avoid clear text passwords in the exception trace.
			ProcessIOException pioEx = new ProcessIOException(cmdArr[0]);

			// Collect the passwords among the process arguments.
			List<String> passwords = new ArrayList<String>();
			List args = process.getArguments();
			if(args != null) {
				for (Object arg : args) {
					if ( arg instanceof Password ) {
						Password psw = (Password)arg;
						passwords.add(psw.toString());
					}
				}
			}

			// now check if the password is included in the exception message
			String secureField = "SecureField";
			boolean passwordInExceptionTrace = false;
			String message = ex.getMessage();
			if(message != null) {
				for (String psw : passwords) {
					if( message.indexOf(psw) != -1 ) {
						passwordInExceptionTrace = true;
						message = message.replace(psw, secureField);
					}
				}
			}

			if(passwordInExceptionTrace) {
				pioEx.addChild(new JavaException(new Exception(message)));
			}
			else {
				pioEx.addChild(new JavaException(ex));
			}

			trc.error( this.getClass(), pioEx );
			throw pioEx;
		}

		// The process object must be set before the redirection threads start, because they read
		// its streams. Redirection starts before stdin is written, so output is consumed while
		// input is sent.
		process.setStartTime();
		process.setProcessObject( procObj );
		process.setStateRunning();

		// Start redirection threads
		process.startOutRedirectionThreads();

		// apply process input if available
		applyProcessInput(process);

		// Remember the process object
		addProcess( process );
	
		trc.exiting( this.getClass() );
	}



	/**
	 * This is the type of runtime that should be used in order to
	 * get access to the processes on the system.
	 */
	private Runtime runtime = Runtime.getRuntime();

	
	/**
	 * A semaphore with one permit, used as a mutex around processSet.
	 */
	private Semaphore accessLoc = new Semaphore(1);
	/**
	 * A TreeSet orders its elements by natural ordering. A process that is not comparable makes
	 * add throw, which addProcess catches.
	 */
	private SortedSet processSet = new TreeSet();


	/**
	 * Called last in startProcess. If applying the input throws, the running process is never
	 * added here.
	 */
	private boolean addProcess(OsProcessIF process)
	{
		if( process == null )
			return true;

		boolean result = true;

		accessLoc.down();

		try {
			result = processSet.add( process );
		}
		catch (Exception ex) {
			// A failed add still reports true, and the process is then not stored.
			result = true;
		}
		
		accessLoc.up();

		return result;
	}


	private boolean removeProcess(OsProcessIF process)
	{
		if( process == null )
			return false;

		boolean result = false;

		accessLoc.down();
		
		try {
			result = processSet.remove( process );
		}
		catch (Exception ex) {
			// A remove that fails with an exception reports false, the same as an entry that is
			// not present.
			result = false;
		}
		
		accessLoc.up();		
		

		return result;
	}


  	/**
  	 * Returns a snapshot copy taken under the lock. Null entries are skipped, and changing the
  	 * copy does not affect the tracked set.
  	 */
  	protected SortedSet getSet()
  	{
		SortedSet _procSet = new TreeSet();

		accessLoc.down();
		
		try {
			Iterator it = processSet.iterator();
			while (it.hasNext()) {
				Object o = it.next();
				if( o != null )
					_procSet.add( o );
			}
		}
		catch (Exception ex) {
			;
		}
		
		accessLoc.up();

		return _procSet;
	}
	
	  /**
	 * Passes the input of the given process to the stdin of the native process.
	 * @param osProcess
	 * @throws ApplyingProcessInputException
	 */
	private void applyProcessInput(OsProcess osProcess) throws ApplyingProcessInputException {
	  if (osProcess == null) return;

	  String charsetName = UtilFactoryManager.getFileOperationFactory().
		  getRedirectionCharsetName(osProcess.getType());
		  
	  // Get any stdin we should pass to the native process
	  InputStream processInput = osProcess.getProcessInput();
	  
	  Process process = osProcess.getProcessObject();
	  if (process == null || processInput == null) return;

	  PrintWriter writer = null;
	  BufferedReader reader = null;
	  try {
		if (charsetName == null) writer = new PrintWriter( process.getOutputStream() );
		else writer = new PrintWriter(new OutputStreamWriter(process.getOutputStream(), charsetName ));

		// Input is decoded as UTF-8 and written line by line. println ends each line with the
		// platform line separator, so line endings are normalized.
		reader = new BufferedReader(new InputStreamReader(processInput, "UTF-8"));
		String line = null;
		while ((line=reader.readLine()) != null) {
		  writer.println(line);
		}
	  }
	  catch(IOException e) { 
		// Only reading the input can fail here, because PrintWriter does not throw IOException on
		// write.
		throw new ApplyingProcessInputException("msg.proc.E016", 
			e.getClass().getName() + ":" + e.getMessage(), osProcess);
	  }
	  finally {
		try {
		  if (reader != null) reader.close();
		  // Closing the writer closes the child's stdin, which signals end of input. Closing the
		  // reader also closes the caller's stream.
		  if (writer != null) writer.close();
		}
		catch (IOException x) { }
	  }
	}
}
