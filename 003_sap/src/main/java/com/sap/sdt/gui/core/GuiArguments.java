/*
 * Defines the command-line grammar of the GUI: six commands, each mode with its parameters, and
 * four options, plus static tables that map names back to integer type codes. Both constructors
 * run init after the superclass constructor, so the known commands, known options and default
 * command are always set up before parsing. parseArgs hands the arguments to the inherited parse,
 * then reads back the command, error state and options it produced. It ends the process on a parse
 * error, on the help option and on the help command. The private print, printUsage and exit
 * helpers never return, because each ends in System.exit.
 */
package com.sap.sdt.gui.core;

import com.sap.sdt.util.arg.AbstractArguments;
import com.sap.sdt.util.arg.Command;
import com.sap.sdt.util.arg.CommandIF;
import com.sap.sdt.util.arg.Option;
import com.sap.sdt.util.arg.OptionIF;
import com.sap.sdt.util.arg.Parameter;
import com.sap.sdt.util.arg.ParameterIF;

import java.io.PrintStream;
import java.util.Iterator;
import java.util.List;

/**
 * Parsing of the command line parameters.
 * 
 */
public class GuiArguments extends AbstractArguments {

	public static final String	RCSINFO			= "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/GuiArguments.java#2 $";

	public static final String	CMD_SERVER		= "server";	//$NON-NLS-1
	public static final String	CMD_SAPINST		= "sapinst";	//$NON-NLS-1
	public static final String	CMD_R3UP		= "r3up";	//$NON-NLS-1
	public static final String	CMD_JUPGRADE		= "jump";	//$NON-NLS-1
	public static final String	CMD_JSPM		= "jspm";	//$NON-NLS-1
	public static final String	CMD_HELP		= "help";	//$NON-NLS-1

	public static final String	PARAM_HOST	    = "host";	//$NON-NLS-1
	public static final String	PARAM_PORT		= "port";	//$NON-NLS-1
	public static final String	PARAM_SERVICE		= "service";	//$NON-NLS-1

	public static final String	OPT_HELP		= "h";	//$NON-NLS-1
	public static final String	OPT_LOGDIR		= "logdest";	//$NON-NLS-1
	public static final String	OPT_NOSSL		= "nossl";	//$NON-NLS-1
	public static final String	OPT_NOAUTH		= "noauth";	//$NON-NLS-1

	/**
	 * The CMD_TYPE_* values double as indexes into cmdNames, and CMD_TYPE_LAST is its length, so a
	 * new command needs the next free value and a raised LAST.
	 */
	public static final int	CMD_TYPE_UNKNOWN	= -1;
	public static final int	CMD_TYPE_SERVER	= 0;
	public static final int	CMD_TYPE_SAPINST	= 1;
	public static final int	CMD_TYPE_R3UP	        = 2;
        public static final int	CMD_TYPE_JUPGRADE	= 3;
        public static final int	CMD_TYPE_JSPM		= 4;
	public static final int	CMD_TYPE_HELP		= 5;
	public static final int	CMD_TYPE_LAST		= 6;

	public static final int	PARAM_TYPE_UNKNOWN	= -1;
	public static final int	PARAM_TYPE_PORT	= 0;
	public static final int	PARAM_TYPE_HOST	= 1;
	public static final int	PARAM_TYPE_SERVICE	= 2;
	public static final int   PARAM_TYPE_LAST         = 3;

	public static final int	OPT_TYPE_UNKNOWN	= -1;
	public static final int	OPT_TYPE_HELP		= 0;
	public static final int	OPT_TYPE_LOGDIR	= 1;
	public static final int	OPT_TYPE_NOSSL		= 2;
	public static final int	OPT_TYPE_NOAUTH	= 3;
	public static final int	OPT_TYPE_LAST		= 4;
	
	private static final int EXIT_FAILURE 		= 1;
	private static final int EXIT_OK 	  		= 0;	
	
	private CommandIF[] knownCommands		= null;
	private OptionIF[]  knownOptions 		= null;

	/**
	 * Each table is sized by its *_LAST constant; a slot the static block leaves unfilled stays
	 * null and never matches in the lookups.
	 */
	private static String[]	 cmdNames		= new String[CMD_TYPE_LAST];
	private static String[]	 prmNames		= new String[PARAM_TYPE_LAST];
	private static String[]  optNames		= new String[OPT_TYPE_LAST];

	// Name tables, indexed by the matching *_TYPE_* constants
	static {
		cmdNames[CMD_TYPE_SERVER]	= CMD_SERVER;
		cmdNames[CMD_TYPE_SAPINST]	= CMD_SAPINST;
		cmdNames[CMD_TYPE_R3UP]		= CMD_R3UP;
		cmdNames[CMD_TYPE_JUPGRADE]	= CMD_JUPGRADE;
		cmdNames[CMD_TYPE_JSPM]		= CMD_JSPM;
		cmdNames[CMD_TYPE_HELP]		= CMD_HELP;

		prmNames[PARAM_TYPE_HOST]	= PARAM_HOST;
		prmNames[PARAM_TYPE_PORT]	= PARAM_PORT;
		prmNames[PARAM_TYPE_SERVICE]	= PARAM_SERVICE;

		optNames[OPT_TYPE_HELP]		= OPT_HELP;
		optNames[OPT_TYPE_LOGDIR]	= OPT_LOGDIR;
		optNames[OPT_TYPE_NOSSL]	= OPT_NOSSL;
		optNames[OPT_TYPE_NOAUTH]	= OPT_NOAUTH;
	}

	/**
	 * 
	 * Standard constructor
	 * 
	 */
	public GuiArguments() {
		super();
		init();
	}

	/**
	 * 
	 * Standard constructor
	 * 
	 */
	public GuiArguments(int nrCommands) {
		super(nrCommands);
		init();
	}

	/**
	 * Returns the type of the given command name.
	 * 
	 * @param cmd the command name
	 * 
	 * @return the CMD_TYPE_* value, or CMD_TYPE_UNKNOWN
	 */
	public static int getCmdType(String cmd) {
		// Linear scan over cmdNames with case-sensitive equals, e.g. "jump" stops at index 3
		// (CMD_TYPE_JUPGRADE) while "JUMP" falls through to CMD_TYPE_UNKNOWN; a null cmd throws
		// NullPointerException.
		int type = CMD_TYPE_UNKNOWN;

		for (int i = 0; i < CMD_TYPE_LAST; ++i) {
			if (cmd.equals(cmdNames[i])) {
				type = i;
				break;
			}
		}
		return type;
	}

	/**
	 * Returns the type of the given parameter name.
	 * 
	 * @param param the parameter name
	 * 
	 * @return the PARAM_TYPE_* value, or PARAM_TYPE_UNKNOWN
	 */
	public static int getParamType(String param) {
		// Same scan as getCmdType over prmNames, e.g. "host" yields 1 and "port" yields 0.
		int type = PARAM_TYPE_UNKNOWN;

		for (int i = 0; i < PARAM_TYPE_LAST; ++i) {
			if (param.equals(prmNames[i])) {
				type = i;
				break;
			}
		}
		return type;
	}

	/**
	 * Returns the type of the given option name.
	 * 
	 * @param opt the option name
	 * 
	 * @return the OPT_TYPE_* value, or OPT_TYPE_UNKNOWN
	 */
	public static int getOptType(String opt) {
		// Same scan over optNames; only the exact names listed there match, e.g. "nossl" yields 2.
		int type = OPT_TYPE_UNKNOWN;

		for (int i = 0; i < OPT_TYPE_LAST; ++i) {
			if (opt.equals(optNames[i])) {
				type = i;
				break;
			}
		}
		return type;
	}


	/**
	 * Returns the array init built, not a copy.
	 */
	public CommandIF[] getAllKnownCommands() {
		return knownCommands;
	}

	public OptionIF[] getAllKnownOptions() {
		return knownOptions;
	}

	/**
	 * Each mode command gets its parameters and then setNumberOfParameters(0); the help command
	 * gets neither.
	 */
	private void init() {

		//Always Available Mode
		CommandIF serverCmd = new Command(CMD_SERVER);
		serverCmd.setDescription(new String[] { "Run SDTGui in server mode" });
		ParameterIF portParam = new Parameter(PARAM_PORT, true, "server port");
		ParameterIF hostParam = new Parameter(PARAM_HOST, true, "server host");
		ParameterIF srvcParam = new Parameter(PARAM_SERVICE, true, "the service to be run");
		serverCmd.addParameter(portParam);
		serverCmd.addParameter(hostParam);
		serverCmd.addParameter(srvcParam);
		((Command) serverCmd).setNumberOfParameters(0);

		//Available for SAPinst
		CommandIF sapinstCmd = new Command(CMD_SAPINST);
		sapinstCmd.setDescription(new String[] { "Run SDTGui in SAPinst mode" });
		ParameterIF sapinstPortParam = new Parameter(PARAM_PORT, true, "SAPinst port");
		ParameterIF sapinstHostParam = new Parameter(PARAM_HOST, true, "SAPinst host");
		sapinstCmd.addParameter(sapinstPortParam);
		sapinstCmd.addParameter(sapinstHostParam);
		((Command) sapinstCmd).setNumberOfParameters(0);

		//Available for R3up
		CommandIF r3upCmd = new Command(CMD_R3UP);
		r3upCmd.setDescription(new String[] { "Run SDTGui in R3up mode" });
		ParameterIF r3upPortParam = new Parameter(PARAM_PORT, true, "");
		ParameterIF r3upHostParam = new Parameter(PARAM_HOST, true, "");
		r3upCmd.addParameter(r3upPortParam);
		r3upCmd.addParameter(r3upHostParam);

		((Command) r3upCmd).setNumberOfParameters(0);

		//Available for JUPGRADE
		CommandIF jumpCmd = new Command(CMD_JUPGRADE);
		jumpCmd.setDescription(new String[] { "Run SDTGui in JUMP mode" });
		ParameterIF jumpPortParam = new Parameter(PARAM_PORT, true, "");
		ParameterIF jumpHostParam = new Parameter(PARAM_HOST, true, "");
		jumpCmd.addParameter(jumpPortParam);
		jumpCmd.addParameter(jumpHostParam);

		((Command) jumpCmd).setNumberOfParameters(0);

		//Available for JSPM
		CommandIF jspmCmd = new Command(CMD_JSPM);
		jspmCmd.setDescription(new String[] { "Run SDTGui in JSPM mode" });
		ParameterIF jspmPortParam = new Parameter(PARAM_PORT, true, "");
		ParameterIF jspmHostParam = new Parameter(PARAM_HOST, true, "");
		jspmCmd.addParameter(jumpPortParam);
		jspmCmd.addParameter(jumpHostParam);

		((Command) jspmCmd).setNumberOfParameters(0);

		// Provide help
		CommandIF helpCmd = new Command(CMD_HELP);
		helpCmd.setDescription(new String[] { "Provides Help information for SDT GUI commands." });

		// Order here is the order in which the commands are exposed by getAllKnownCommands.
		knownCommands = new CommandIF[] { serverCmd, sapinstCmd , r3upCmd, jumpCmd, jspmCmd, helpCmd };

		defaultCmd   = serverCmd; // Assign default operation mode when no one is given from Command line
		
		//Provide Option

		OptionIF helpOpt = new Option(OPT_HELP,false,"Print help");
		OptionIF logdirOpt = new Option(OPT_LOGDIR,false,"Specify custom log directory");
		OptionIF nosslOpt = new Option(OPT_NOSSL,false,"Indicates whether SSL is in use");
		OptionIF noauthOpt = new Option(OPT_NOAUTH,false,"Suppresses authentification");

		// Every option is built with false as its second argument.
		knownOptions = new OptionIF[] {helpOpt,logdirOpt,nosslOpt,noauthOpt};
	}


	public void parseArgs(String [] args) {
		parse(args);

		CommandIF command = getCommand();
		
		OptionIF option = null;

		// On an error, usage is printed only for a known command with too few parameters;
		// printUsage exits itself, so the exit below runs only for the other errors.
		boolean hasNoError = argsHaveNoError();
		if (!hasNoError) {
			boolean areEnoughParams = areEnoughParameters();
			boolean isCmdKnown      = isCmdKnown();

			if (!areEnoughParams && isCmdKnown) {
				printUsage(command);
			}
			
			exit(EXIT_FAILURE,"Parse Error - Exiting");			
		}

		List optList = getOptions();
		
		// Printing help terminates the program
		Iterator it = optList.iterator();
		// A help option prints help for the parsed command and exits with 0 through print, so
		// later options and the help-command check are never reached; other options are ignored
		// here.
		while(it.hasNext()) {
			option = (OptionIF) it.next();
			int optType = getOptType(option.getName());
			
		switch(optType) {
			
			case OPT_TYPE_HELP:
				print(printHelp(command.getName()));
				break;
			default:
				break;
			}
		}
		
		int cmdType = getCmdType(command.getName());

		// The help command prints help with an empty command name and then exits with 0.
		if(cmdType == CMD_TYPE_HELP) {
			print(printHelp(new String()));	
		}
   }
		
	/**
	 * Never returns: after writing the lines it exits with status 0 and no message.
	 */
	private void print(List help) {
		
		printLines(help);

        exit(EXIT_OK,null);	
}

	/**
	 * Writes every line of the help to stdout.
	 */
	private void printLines(List help) {
		
		// Flushes after each line so the output is written before the following System.exit.
		Iterator it = help.iterator();
        while(it.hasNext()) {    	
			System.out.println((String)it.next());
			System.out.flush();
        }
}
		
		
	
	
	/**
	 * A non-null message goes to stderr when code is positive and to stdout otherwise, e.g.
	 * exit(1, "Parse Error - Exiting") writes to stderr and ends with status 1; a null message
	 * prints nothing.
	 */
	private void exit(int code,String msg) {
		
		if (msg != null) {
			PrintStream stream = null;
			if (code > 0)
				stream = System.err;
			else
				stream = System.out;
			stream.println(msg);
			stream.flush();
		}
		System.exit(code);
	}


	private void printUsage(CommandIF command) {
    
		// Prints a header and the command's help to stdout, then exits with status 1 and the
		// parse-error message on stderr.
		System.out.println("Usage :");
		printLines(printHelp(command.getName()));
	
		
		exit(EXIT_FAILURE,"Parse Error - Exiting");			
	}
	
}
