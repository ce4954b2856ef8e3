package com.sap.sdt.jspm.main;

import com.sap.sdt.util.arg.Command;
import com.sap.sdt.util.arg.CommandIF;
import com.sap.sdt.util.arg.MainArguments;
import com.sap.sdt.util.arg.Option;
import com.sap.sdt.util.arg.OptionIF;
import com.sap.sdt.util.arg.Parameter;
import com.sap.sdt.util.arg.ParameterIF;

/**
 * This class defines all options, commands, and parameters for JSPM module.   
 *
 */
public class Arguments extends MainArguments
{
	/**  The RCS keyword of the class for display purposes. */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/main/Arguments.java#1 $";

	/** "run": Command "run" to run the given steps of JSPM */
	public static final String CMD_RUN = "run";
	/** "prepare": preparation */
	public static final String CMD_RUN_P_PREP = "prepare";
	/** "main": main processing */
	public static final String CMD_RUN_P_MAIN = "main";
	/** "all": all steps */
	public static final String CMD_RUN_P_ALL = "all";

	/** "logdir": option giving the log directory */
	public static final String OPT_LOG_DIR_NAME = "logdir";
	
	/** "remoteui": option to start JSPM with remote UI */
	public static final String OPT_REMOTEUI = "remoteui";

	/** "nosubmit": option to not submit JSPM */
	public static final String OPT_NOSUBMIT = "nosubmit";

	/** "boot" and "port": options of the start through the remote API (JSPMConnector) */
	public static final String OPT_BOOT = "boot";
	public static final String OPT_PORT = "port";

	// *****************************************************************************************

	/** Inhibit constructor */
	Arguments()
	{
		// Definitions are registered at construction, so every instance knows the command and
		// options without a further call.
		init();
	}

	/**
	 * This initializes the definitions of known if command list, options, and parameters. 
	 */
	private void init()
	{
		{
			CommandIF commRun = new Command(CMD_RUN,1,1,"Run the configured actions.");
			{
				ParameterIF paramRun = new Parameter("what",new String[]{ "Runs the given modules." });
				// Only "prepare", "main" and "all" are accepted for "what". CmdExecutor
				// upper-cases the value and passes it to the context executor as a unit name.
				paramRun.addAllowedValues(  new String[] { 
						CMD_RUN_P_PREP	, CMD_RUN_P_MAIN  	, CMD_RUN_P_ALL 
				});
				// The parameter must be attached before the command is registered, so the command
				// is known with its allowed values.
				commRun.addParameter(paramRun);	
			}
			CommandIF[] commands = { commRun };
			addKnownCommand(commands);
		}
		
		{
			// Settings.setOneOption reads this option's value. When it is given, it takes
			// precedence over the SESSION_LOG_DIR variable.
			OptionIF logDirOption = new Option(OPT_LOG_DIR_NAME,"log","JSPM config file name");
			addKnownOption(logDirOption);
		}
		
		{
			OptionIF optRemoteUI = new Option(OPT_REMOTEUI,true,"Start JSPM with remote UI");
			addKnownOption(optRemoteUI);
		}
		
		{
			OptionIF optNoSubmit = new Option(OPT_NOSUBMIT,true,"Do not submit JSPM (IBM i only)");
			addKnownOption(optNoSubmit);
		}
		{
			addKnownOption(new OptionIF[] { new Option(OPT_BOOT,(String)null,"Bootstrap mode (win, os4, unx)"),
					new Option(OPT_PORT,(String)null,"Port on which JSPM waits for its client") });
		}
	}
}
