/*
 * Defines the command line that the main program accepts. It registers the run and setcdpath
 * commands and the cddir, restart and allowjump options with the MainArguments base. CmdExecutor
 * then dispatches on the command names, and Settings reacts to the option names.
 */
package com.sap.sdt.ucp.main;

import com.sap.sdt.util.arg.Command;
import com.sap.sdt.util.arg.CommandIF;
import com.sap.sdt.util.arg.MainArguments;
import com.sap.sdt.util.arg.Option;
import com.sap.sdt.util.arg.Parameter;
import com.sap.sdt.util.arg.ParameterIF;

/**
 * Class to handle command line arguments.
 */

public class Arguments extends MainArguments
	{
	// ////////////////////////////////////////////////////////////////////
	// STATIC DATA
	
	/**
	* RCS infos
	*/
	public static final String RCSINFO 		= "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/main/Arguments.java#1 $";
	
	public static final String CMD_SETCDPATH 	= "setcdpath";
	public static final String CMD_RUN			= "run";
	public static final String CMD_RUN_P_PREP	= "prepare";
	public static final String CMD_RUN_P_MAIN	= "main";
	public static final String CMD_RUN_P_ALL	= "all";
	
	
	public static final String OPT_CD_DIR		= "cddir";
	public static final String OPT_RESTART		= "restart";
	public static final String OPT_ALLOW_JUMP	= "allowjump";
	
	// ////////////////////////////////////////////////////////////////////
	// CONSTRUCTOR

	/**
	 * Create a new class instance for command line arguments.
	 */
	Arguments()
		{
		super();
		init();
		}  // Arguments()


	private void init()
		{
		// CmdExecutor upper-cases each run parameter, so "main" runs the unit MAIN. It runs the
		// units in the given order and stops at the first one that does not return OKAY.
		final CommandIF commRun = new Command(CMD_RUN, 1, -1, "Run the configured actions.");
		ParameterIF paramRun = new Parameter("what", new String[] {"Runs the given modules."});
		// Only prepare, main and all are accepted as values for the run parameter.
		paramRun.addAllowedValues(new String[] {CMD_RUN_P_PREP, CMD_RUN_P_MAIN, CMD_RUN_P_ALL});
		commRun.addParameter(paramRun);

		// CmdExecutor stores the canonical path of the second parameter under CD/DIR in the
		// bootstrap status of the config directory.
		final CommandIF commSetCDPath = new Command(CMD_SETCDPATH,
				2,
				2);                                                  

		final CommandIF[] localKnownCommands = { commSetCDPath, commRun};

		addKnownCommand(localKnownCommands);

		addKnownOption(new Option(OPT_CD_DIR, null, "Set the CD directory"));
		addKnownOption(new Option(OPT_RESTART, null, "enable restart mode"));
		// The default constructor sets the value to "always" until a command-line value replaces
		// it.
		addKnownOption(new AllowJumpOption());
		return;
		}  // init()

	}	 // class Arguments
