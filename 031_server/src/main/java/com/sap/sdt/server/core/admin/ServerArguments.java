/*
 * Defines and checks the server admin command line: the constructor registers one run command with
 * its parameters, plus a set of options, and static tables map argument names to integer type
 * constants. parseArgs hands the arguments to the base parser; if any are rejected, it prints
 * usage for the command from getCommand() and ends the JVM with exit code 1. Each type constant is
 * also an index into its static name array, so every type must stay below its matching LAST bound.
 */
package com.sap.sdt.server.core.admin;

import com.sap.sdt.util.arg.AbstractArguments;
import com.sap.sdt.util.arg.Command;
import com.sap.sdt.util.arg.CommandIF;
import com.sap.sdt.util.arg.Option;
import com.sap.sdt.util.arg.OptionIF;
import com.sap.sdt.util.arg.Parameter;

import java.io.PrintStream;
import java.util.Iterator;
import java.util.List;

/**
 * Define the command line arguments behavior of the server admin.
 */

public class ServerArguments extends AbstractArguments {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/admin/ServerArguments.java#1 $";

	// commands - begin
	public static final String CMD_RUN    = "run";

	/**
	 * Returned by the lookups when no name matches; real command types start at 0.
	 */
	public static final int CMD_TYPE_UNKNOWN = -1;
	public static final int CMD_TYPE_RUN     = 0;

	/**
	 * Size of cmdNames and loop bound in getCmdType, one above the highest command type.
	 */
	public static final int CMD_TYPE_LAST     = 1;
	
	// parameters - begin
	public static final String PARAM_ROOT_DIR   = "rootdir";
	public static final String PARAM_GUI_PORT   = "guiport";
	public static final String PARAM_HTTP_PORT  = "httpport";
	public static final String PARAM_GUI_START  = "guistart";
	public static final String PARAM_GUI_MODE   = "guimode";
	public static final String PARAM_CONFIG     = "config";
	public static final String PARAM_INST_DIR   = "instdir";
	public static final String PARAM_SID        = "sid";
    public static final String PARAM_INSTANCE_NR= "instanceNr";
    public static final String PARAM_SAPJVM     = "sapjvm";
    public static final String PARAM_DEBUG      = "debug";
    public static final String PARAM_P4DEST     = "p4dest";
	
	public static final int PARAM_TYPE_UNKNOWN  = -1;
	public static final int PARAM_TYPE_ROOT_DIR = 0;
	public static final int PARAM_TYPE_GUI_PORT = 1;
	public static final int PARAM_TYPE_HTTP_PORT= 2;
	public static final int PARAM_TYPE_GUI_START= 3;
	public static final int PARAM_TYPE_GUI_MODE = 4;
	public static final int PARAM_TYPE_CONFIG   = 5;
	public static final int PARAM_TYPE_INST_DIR = 6;
	public static final int PARAM_TYPE_SID      = 7;
    public static final int PARAM_TYPE_INSTANCE_NR = 8;     
    public static final int PARAM_TYPE_SAPJVM   = 9;
    public static final int PARAM_TYPE_DEBUG    = 10;
    public static final int PARAM_TYPE_P4DEST   = 11;

	/**
	 * Sizes prmNames; types 0 to 11 give 12, so a new parameter needs a new index and a raised
	 * bound.
	 */
	public static final int PARAM_TYPE_LAST     = 12;
	// parameters - end

	// options - begin
	public static final String OPT_SRVARG    = "srvarg";
	public static final String OPT_LOGDEST   = "logdest";
	public static final String OPT_WIDGET    = "widget";
	public static final String OPT_VERBOSE   = "verbose";
    public static final String OPT_REDIRECT  = "redirect";
    public static final String OPT_NOLOCK    = "nolock";
	
	public static final int OPT_TYPE_UNKNOWN = -1;
	public static final int OPT_TYPE_SRVARG  = 0;
	public static final int OPT_TYPE_LOGDEST = 1;
	public static final int OPT_TYPE_WIDGET  = 2;
	public static final int OPT_TYPE_VERBOSE = 3;
	public static final int OPT_TYPE_REDIRECT= 4;
	public static final int OPT_TYPE_NOLOCK  = 5;
	/**
	 * Sizes optNames and bounds getOptType; the static block fills only indexes 0 to 5, leaving
	 * slot 6 null.
	 */
	public static final int OPT_TYPE_LAST    = 7;
	// options - end
	
	// Process constants
	private static final int EXIT_OK         = 0;
	/**
	 * Used by exit(): any code above zero sends the message to standard error.
	 */
	private static final int EXIT_FAILURE    = 1;

	public ServerArguments() {
	
		super();
		
		// getAllKnownCommands and getAllKnownOptions return null until this has run.
		init();
	
	}
		
	/**
	 * Linear, case-sensitive search; "run" gives 0, while "Run" or null gives CMD_TYPE_UNKNOWN,
	 * since equals(null) is false.
	 */
	public static int getCmdType(String name) {
	  
		int type = CMD_TYPE_UNKNOWN;
		
		for (int i = 0; i < CMD_TYPE_LAST; i++) {
			if (cmdNames[i].equals(name)) {
				type = i;
				break;
			}
		}
		
		return(type);
	}
	
	/**
	 * All twelve slots of prmNames are filled, so no null check is needed; for example "sid"
	 * returns 7.
	 */
	public static int getParamType(String name) {
	  
		int type = PARAM_TYPE_UNKNOWN;
		
		for (int i = 0; i < PARAM_TYPE_LAST; i++) {
			if (prmNames[i].equals(name)) {
				type = i;
				break;
			}
		}
		
		return(type);
	}
	
	/**
	 * For example "nolock" returns 5; an unknown or null name returns OPT_TYPE_UNKNOWN.
	 */
	public static int getOptType(String name) {
	  
		int type = OPT_TYPE_UNKNOWN;
		
		for (int i = 0; i < OPT_TYPE_LAST; i++) {
			// not every slot of optNames is filled
			if (optNames[i] != null && optNames[i].equals(name)) {
				type = i;
				break;
			}
		}
		
		return(type);
	}

	public CommandIF[] getAllKnownCommands() {
	
		// Returns the field itself, so changes a caller makes to the array are seen by later
		// callers.
		return(knownCommands);
	}
	
	public OptionIF[] getAllKnownOptions() {
	
		return(knownOptions);
	
	}		
	
	public void parseArgs(String[] args) {
	  
		parse(args);
		
		// printUsage does not return, because it ends in System.exit.
		if (!allArgsOk()) {
			printUsage(getCommand());
		}
	}

	private void init() {
	  
		// run command
		
		CommandIF runCmd = new Command(CMD_RUN, 1, 7, "Start the server on a root directory.");
		// Only rootdir passes false as the second Parameter argument; every other run parameter
		// passes true.
		runCmd.addParameter(new Parameter(PARAM_ROOT_DIR,  false, "root directory of the server (config/sdtserver.xml)"));
		runCmd.addParameter(new Parameter(PARAM_GUI_PORT,  true, "port the server listens on for the GUI"));
		runCmd.addParameter(new Parameter(PARAM_HTTP_PORT, true, "port of the HTTP server"));
		runCmd.addParameter(new Parameter(PARAM_GUI_START, true, "start the GUI with the server: on or off"));
		runCmd.addParameter(new Parameter(PARAM_GUI_MODE,  true, "GUI mode: accessible"));
		runCmd.addParameter(new Parameter(PARAM_CONFIG,    true, "server configuration: file:<path> or jar:<resource>"));
		runCmd.addParameter(new Parameter(PARAM_SID,       true, "SAP system ID"));
        runCmd.addParameter(new Parameter(PARAM_INSTANCE_NR,      true, "instance number"));
		
		// The run command is the only parsed command.
		runCmd.setMinimumNumberOfParameters(1);
		runCmd.setMaximumNumberOfParameters(7);

		knownCommands = new CommandIF[]{
			runCmd
		};
		
		// defaultCmd comes from the base class; run is both the only known command and the
		// default.
		defaultCmd = runCmd;
		
		// Options
		
		OptionIF srvOpt    = new Option(OPT_SRVARG, (String) null, "argument for a service: /<service>/<argument>");
		OptionIF logdestOpt= new Option(OPT_LOGDEST, (String) null, "log directory");
		OptionIF widgetOpt = new Option(OPT_WIDGET, (String) null, "widget type of the GUI: SWING, SWT, WEBDYNPRO or NONE");
		OptionIF verboseOpt= new Option(OPT_VERBOSE, (String) null, "log to the console as well: true or false");
		OptionIF redirectOpt  = new Option(OPT_REDIRECT, (String) null, "write standard output and error only to log/server.out and log/server.err: true or false");
		OptionIF nolockOpt  = new Option(OPT_NOLOCK, (String) null, "do not lock the root directory");
		
		// Array order matches OPT_TYPE indexes 0 to 5, but nothing in the code enforces that.
		knownOptions = new OptionIF[]{
			srvOpt,
			logdestOpt,
			widgetOpt,
			verboseOpt,
			redirectOpt,
			nolockOpt
		};
	
	}
	
	private void exit(int code, String msg) {
	  
		if (msg != null) {
			PrintStream stream = null;
			// EXIT_FAILURE (1) writes to standard error and EXIT_OK (0) to standard output; a null
			// message prints nothing, and the JVM exits in every case.
			if (code > 0) {
				stream = System.err;
			} else {
				stream = System.out;
			}
			stream.println(msg);
			stream.flush();
		}
		
		System.exit(code);
	}
	
	private void printUsage(CommandIF command) {
	  
		System.out.println("Usage :");
		// printHelp comes from the base class and yields the help lines for the named command.
		List help = printHelp(command.getName());

		printLines(help);

	    exit(EXIT_FAILURE, "Parse Error - Exiting");
	
	}
	
	/**
	 * Same line output as printUsage, but ends with EXIT_OK and no message.
	 */
	private void print(List help) {
	  
		printLines(help);
	
		exit(EXIT_OK, null);
	}

	/**
	 * Writes every line of the help to stdout.
	 */
	private void printLines(List help) {
	  
		Iterator it = help.iterator();
		
		while (it.hasNext()) {
			// Each element is cast to String, so a non-String entry would throw
			// ClassCastException.
			System.out.println((String) it.next());
			System.out.flush();
		}
	}
	
	/**
	 * Static initialisers run in textual order, so these arrays exist before the static block
	 * below writes into them.
	 */
	private static String[] cmdNames = new String[CMD_TYPE_LAST];
	private static String[] prmNames = new String[PARAM_TYPE_LAST];
	private static String[] optNames = new String[OPT_TYPE_LAST];

	/**
	 * Per instance and set by init(), unlike the shared name tables.
	 */
	private CommandIF[]  knownCommands = null;
	private OptionIF[]   knownOptions = null;
	
	static {
	  
		// Fills each name slot at its type constant, which is the index the lookup methods search.
		cmdNames[CMD_TYPE_RUN]     = CMD_RUN;
		
		prmNames[PARAM_TYPE_ROOT_DIR]   = PARAM_ROOT_DIR;
		prmNames[PARAM_TYPE_GUI_PORT]   = PARAM_GUI_PORT;
		prmNames[PARAM_TYPE_HTTP_PORT]  = PARAM_HTTP_PORT;
		prmNames[PARAM_TYPE_GUI_START]  = PARAM_GUI_START;
		prmNames[PARAM_TYPE_GUI_MODE]   = PARAM_GUI_MODE;
		prmNames[PARAM_TYPE_CONFIG]     = PARAM_CONFIG;
		prmNames[PARAM_TYPE_INST_DIR]   = PARAM_INST_DIR;            
		prmNames[PARAM_TYPE_SID]        = PARAM_SID;
        prmNames[PARAM_TYPE_INSTANCE_NR]= PARAM_INSTANCE_NR;
		prmNames[PARAM_TYPE_SAPJVM]     = PARAM_SAPJVM;
		prmNames[PARAM_TYPE_DEBUG]      = PARAM_DEBUG;
		prmNames[PARAM_TYPE_P4DEST]     = PARAM_P4DEST;
		
		optNames[OPT_TYPE_SRVARG]       = OPT_SRVARG;
		optNames[OPT_TYPE_LOGDEST]      = OPT_LOGDEST;
		optNames[OPT_TYPE_WIDGET]       = OPT_WIDGET;
		optNames[OPT_TYPE_VERBOSE]      = OPT_VERBOSE;
		optNames[OPT_TYPE_REDIRECT]     = OPT_REDIRECT;
		optNames[OPT_TYPE_NOLOCK]       = OPT_NOLOCK;
	}

}
