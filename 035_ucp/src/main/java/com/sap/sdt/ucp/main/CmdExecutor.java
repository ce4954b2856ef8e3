package com.sap.sdt.ucp.main;

import com.sap.sdt.tools.bootstrap.BootStrapStatus;
import com.sap.sdt.tools.main.AbstractSettings;
import com.sap.sdt.tools.main.MainException;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.admin.AdminContextIF;
import com.sap.sdt.ucp.admin.ContextBuilder;
import com.sap.sdt.ucp.admin.ContextException;
import com.sap.sdt.ucp.admin.ContextExecutionException;
import com.sap.sdt.ucp.admin.ContextExecutor;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.pce.ctrl.ExitCode;
import com.sap.sdt.util.arg.CommandIF;
import com.sap.sdt.util.arg.MainArguments;
import com.sap.sdt.util.arg.ParameterIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.main.AbstractCmdExecutor;
import com.sap.sdt.util.main.MainVersionIF;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * A <code>CmdExecutor</code> is taking care of the execution of the commands
 * based on the given parsed arguments.
 */

public class CmdExecutor extends AbstractCmdExecutor implements MsgIdConstants
	{
	// //////////////////////////////////////////////////////////////////////
	// DATA
	
	/**
	 * RCS information string
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/main/CmdExecutor.java#1 $";
	
	/** tracer */
	private static final TracerIF trc = TracerAdmin.getTracer();
	
	
	// //////////////////////////////////////////////////////////////////////
	// CONSTRUCTORS

	/**
	 * Create a new instance of command executor for the given arguments
	 * and version info.
	 * @param args command line arguments
	 * @param vers version information */
	public CmdExecutor(MainArguments args, MainVersionIF vers)
		{
		super(args, vers);
		}
	   

	// //////////////////////////////////////////////////////////////////////
	// INTERFACE
	
	/**
	 * Executes the given command.
	 * @throws DiagException in case of error
	 */
	@Override	
	public void execute() throws DiagException
		{
		// Command names match case-insensitively; any other command is handled by the base
		// executor.
		final String cmdname = command.getName();
		if(cmdname.equalsIgnoreCase(Arguments.CMD_RUN))
			{
			ExitCode exitCode = executeRun(command);
			// A non-OKAY code travels in a MainException. Jump.main uses it as the process exit
			// status or as a restart request.
			if(exitCode != ExitCode.OKAY) {
				throw new MainException(exitCode.intValue());
			}
			}
		else if(cmdname.equalsIgnoreCase(Arguments.CMD_SETCDPATH))
			{
			executeSetCDPath(command);
			}
		else
			super.execute();
		}  // execute()


	private ExitCode executeRun(CommandIF cmd) throws DiagException {
		List units = cmd.getParameters();
		// The file system comes from the global settings, which the Settings(List) constructor
		// assigns.
		final FileSystemIF fileSysem = (FileSystemIF)AbstractSettings.global.getMinimalFileSystem();
		return runContext(fileSysem, units);
	}

	private ExitCode runContext(FileSystemIF fileSystem, List units) throws ContextException {
		ContextBuilder ctxBuilder = new ContextBuilder(fileSystem);
		ctxBuilder.buildContext(vers, getAddConfiguration());		
		
		AdminContextIF ctx = ctxBuilder.getContext();
		ContextExecutor ctxExecutor = new ContextExecutor();
		ctxExecutor.setContext(ctx);
	
		// FAILED is the starting value, so an empty unit list returns FAILED rather than OKAY.
		ExitCode exitCode = ExitCode.FAILED;
		try {
			Iterator it = units.iterator();
			// run the units in order and stop at the first one that does not succeed
			while(it.hasNext()) {
				ParameterIF param = (ParameterIF)it.next();
				// The English locale gives the same upper-case names on every default locale;
				// "main" always becomes "MAIN".
				String unitName = param.getValue().toUpperCase(Locale.ENGLISH);
				exitCode = ctxExecutor.execute(unitName);
				if(exitCode != ExitCode.OKAY) {
					break;
				}
			}
		} catch(ContextExecutionException e) {
			// Execution errors are wrapped with the context name. The finally block cleans up the
			// context on success, on a failed code and on this rethrow.
			throw new ContextException(ctx.getName(), e);
		} finally {
			ctx.cleanup();
		}
		
		return exitCode;
	}


	private void executeSetCDPath(CommandIF cmd) throws DiagException
		{
		try
			{
			new File(cmd.getParameter(0).getValue());
			//this File is used to get the path
			final File cdRootDir = new File(cmd.getParameter(1).getValue());
			// The canonical path resolves relative parts and ".." against the working directory,
			// so the stored value does not depend on a later directory.
			final String cdpath = cdRootDir.getCanonicalPath();
			//store the CD directory in the bootstrap status
			final File configdir = new File("config");
			BootStrapStatus bootStrapStatus = new BootStrapStatus(configdir);
			VariableHandlerIF vh = bootStrapStatus.getStatusVariableHandler();
			// Any earlier CD/DIR value is replaced; nothing is written until save.
			vh.setVariable(new StringVariable("CD/DIR", cdpath));
			vh.save();
			}
		catch(IOException e)
			{
			// I/O failures leave as FileIOException.
			throw new FileIOException(e);
			}
		return;
		}  // executeSetCDPath(CommandIF)


	}	 // class CmdExecutor
