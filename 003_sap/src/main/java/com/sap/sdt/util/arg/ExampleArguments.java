/*
 * Builds a fixed example set of commands and options for the argument framework. The constructor
 * fills the command table through init, and a field initializer fills the option table. The two
 * getters hand out those tables.
 */
package com.sap.sdt.util.arg;

public class ExampleArguments extends AbstractArguments
 {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/630_VAL_REL/src/_util/java/com/sap/sdt/util/arg/ExampleArguments.java#1 $";

	ExampleArguments()
	{
		super( 1 );
		// init must run here and not earlier: instance field initializers, including knownCommands
		// = null, run right after super returns, so an assignment made before them would be
		// overwritten.
		this.init();
	}
	private void init()
	{
		CommandIF commHelp = new Command( CMD_HELP, 1, "Print a help message." );
		commHelp.addParameter( new Parameter( "[name]", new String[]{ "The name of a command or option", "to print the help message for." } ) );
		CommandIF commVers = new Command( CMD_VERS, 0, "Print the program version." );
		CommandIF commPrint = new Command( CMD_PRINT, 1, "Print ..." );
		ParameterIF paramWhat = new Parameter( "what", new String[]{ "What to print:", "'help', 'version'." } );
		// Only the help and version command names are accepted as the value of print's what
		// parameter.
		paramWhat.addAllowedValues( new String[]{ CMD_HELP, CMD_VERS } );
		commPrint.addParameter( paramWhat );
	
		// The order of this array is the order that callers of getAllKnownCommands see.
		knownCommands = new CommandIF[]{ commHelp, commVers, commPrint };
	}
	private CommandIF[] knownCommands = null;
	
	public static final String CMD_HELP = "help";
	public static final String CMD_VERS = "version";
	public static final String CMD_PRINT = "print";

	public static final String OPT_ROOT_DIR = "rootdir";
	public static final String OPT_LOG = "log";
	public static final String OPT_PROPERTIES = "properties";
	
	private OptionIF[] knownOptions =
	{
		new Option( CMD_HELP, false, "Print a help message" ),
		new Option( CMD_VERS, false, "Print the program version"  ),
		new Option( OPT_ROOT_DIR, null, "Set the root directory of the program" ),
		new Option( OPT_LOG, null, "Set the log file name the program" ),
		new Option( OPT_PROPERTIES, null, "Set the property file name of the program" ),
		new Option( "tracelevel", "FINE", "Set the trace level" )
	};

	/**
	 * find all known commands
	 */
	public CommandIF[] getAllKnownCommands()
	{
		// Returns the stored array itself, so a caller that changes its elements changes this
		// instance's table.
		return knownCommands;
	}	

	/**
	 * find all known Options
	 */
	public OptionIF[] getAllKnownOptions()
	{
		return knownOptions;
	}
 }
