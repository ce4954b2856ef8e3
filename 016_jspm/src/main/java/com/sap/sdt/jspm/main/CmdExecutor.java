package com.sap.sdt.jspm.main;

import com.sap.sdt.jspm.admin.JspmContextBuilder;
import com.sap.sdt.tools.main.MainException;
import com.sap.sdt.ucp.admin.AdminContextIF;
import com.sap.sdt.ucp.admin.ContextBuilder;
import com.sap.sdt.ucp.admin.ContextException;
import com.sap.sdt.ucp.admin.ContextExecutionException;
import com.sap.sdt.ucp.admin.ContextExecutor;
import com.sap.sdt.ucp.pce.ctrl.ExitCode;
import com.sap.sdt.util.arg.CommandIF;
import com.sap.sdt.util.arg.MainArguments;
import com.sap.sdt.util.arg.ParameterIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.main.AbstractCmdExecutor;
import com.sap.sdt.util.main.MainVersionIF;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * This executes the commands selected by the user.
 * 
 *
 */
public class CmdExecutor extends AbstractCmdExecutor
{
	/***  Identification of the class. */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/main/CmdExecutor.java#1 $";

	/** The attribute holding the settings.	 */
	private Settings settings;

	// **********************************************************************************************************************
	
	/**
	 * The constructor to be used.
	 * 
	 * @param settings  The settings for  the program. 
	 * @param args  The arguments for the module.
	 * @param vers  The version information for the module.
	 */
	public CmdExecutor(Settings settings,MainArguments args,MainVersionIF vers)
	{
		super(args,vers);
		this.settings = settings;
	}
	
	/**
	 * The main action to do for this class.
	 * 
	 * @throws DiagException if diagnosis reports -> general exception
	 */
	public void execute() throws DiagException
	{
		// Only "run" is handled here, compared without regard to case. Any other command goes to
		// the inherited executor.
		String cmdname = command.getName();
		if( cmdname.equalsIgnoreCase(Arguments.CMD_RUN) )
		{
			ExitCode exitCode = executeRun(command);
			if( exitCode!=ExitCode.OKAY )
			{
				// A non-OKAY exit code becomes a MainException carrying its int value, which
				// Jspm.main passes to System.exit.
				throw new MainException(exitCode.intValue());
			}
		}
		else
		{
			super.execute();
		}
	}
	
	// **********************************************************************************************************************
	//  internal methods
	// **********************************************************************************************************************
	
	private ExitCode executeRun(CommandIF cmd) throws DiagException
	{
		List units = cmd.getParameters();
		// Each command parameter becomes one unit to run, in the order given.
		return runContext(settings.getFileSystem(),units);
	}
	
	/**
	 * Build a admin context and call its execute() with given string.
	 * 
	 * @param fileSystem  The file system or root directory
	 * @param units  The units given as command parameters.
	 * @return  The return code of the execution
	 * @throws ContextException if an error occurs while context is created
	 */
	private ExitCode runContext(com.sap.sdt.ucp.admin.FileSystemIF fileSystem,List units) throws ContextException
	{
		ContextBuilder ctxBuilder = new JspmContextBuilder( fileSystem );
		ctxBuilder.buildContext(vers,getAddConfiguration());	
	
		// A new admin context is available now
		AdminContextIF ctx = ctxBuilder.getContext();
		
		ContextExecutor ctxExecutor = new ContextExecutor();
		ctxExecutor.setContext(ctx);
		
		// FAILED is the starting value, so an empty parameter list returns FAILED, not OKAY.
		ExitCode exitCode = ExitCode.FAILED;

		try
		{
			Iterator it = units.iterator();
			while( it.hasNext() )
			{
				ParameterIF param = (ParameterIF)it.next();
				// Locale.ENGLISH keeps the unit name independent of the default locale. Under a
				// Turkish locale, for example, "main" would become "MAİN".
				String unitName = param.getValue().toUpperCase(Locale.ENGLISH);
				exitCode = ctxExecutor.execute(unitName);
				if( exitCode != ExitCode.OKAY )
				{
					// Units run in order. The first non-OKAY code stops the rest, and that code is
					// returned.
					break;
				}
			}
		}
		catch(ContextExecutionException e)
		{
			// Wrapped so the method only throws its declared ContextException.
			throw new ContextException(ctx.getName(),e);
		}
		finally
		{
			// Cleanup runs after success, a failed unit or an exception.
			ctx.cleanup();
		}
		return exitCode;
	}
		
}
