package com.sap.sdt.util.arg;

/**
 * This is just documentation example for almost
 * complete specification of the command line
 * arguments.
 * <p>
 */ 
public class DocuExampleArguments extends AbstractArguments 
{
  public static final String      RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/arg/DocuExampleArguments.java#2 $";


  /**
   * Constructs Arguments, with some basic known
   * commands and options. 
   */
  DocuExampleArguments()
  {
    // One command is expected, so a missing command is an error.
    super( 1 );
    init();
  }

  private void init()
  {
    // define commands, parameters and everything 
      CommandIF commHelp = new Command( CMD_HELP, 1, "Print a help message." );
      commHelp.addParameter( 
        new Parameter( "[name]", 
                     new String[] { 
                     "The name of a command or option",
                     "to print the help message for."
                   }
                  )
      );

      CommandIF commVers = new Command( CMD_VERS, 0, "Print the program version." );

      // The count is 1 and is not derived from the parameter added below; it is set to match
      // that single parameter, so "print help" passes the count check in allArgsOk.
      CommandIF commPrint = new Command( CMD_PRINT, 1, "Print ..." );

      ParameterIF paramWhat = new Parameter( "what", 
          new String[] { 
          "What to print:",
          "'help', 'version'."
        }
      );
      // Limits "what" to the names of the help and version commands.
      paramWhat.addAllowedValues( new String [] { CMD_HELP, CMD_VERS } );

      commPrint.addParameter( paramWhat );

      // no default

    // add into array
      this.knownCommands = new CommandIF[] { commHelp,
                                           commVers,
                                           commPrint
                                         };
  }


  // commands
  public static final String CMD_HELP      = "help";
  public static final String CMD_VERS      = "version";
  public static final String CMD_PRINT     = "print";

  private CommandIF[] knownCommands = null;

  // options
  public static final String OPT_ROOT_DIR   = "rootdir";
  public static final String OPT_LOG        = "log";
  public static final String OPT_PROPERTIES = "properties";

  /**
   * Options and commands are looked up in separate tables, so "help" and "version" can be both
   * without clashing; names must match exactly, including case.
   */
  private OptionIF[] knownOptions = { // help
                                      new Option( "help",
                                                  false,
                                                  "Print a help message"
                                                ),
                                      // version
                                      new Option( "version",
                                                  false,
                                                  "Print the program version"
                                                ),
                                      // rootdir
                                      new Option( OPT_ROOT_DIR,
                                                  null,
                                                  "Set the root directory of the program"
                                                ),
                                      // log file
                                      new Option( OPT_LOG,
                                                  null,
                                                  "Set the log file name the program"
                                                ),
                                      // prop name
                                      new Option( OPT_PROPERTIES,
                                                  null,
                                                  "Set the property file name of the program"
                                                ),
                                      // tracelevel
                                      new Option( "tracelevel",
                                                  "FINE",
                                                  "Set the trace level"
                                                )
                                    };

  /**
   * @return List of all known commands.
   */
  public CommandIF[] getAllKnownCommands()
  {
    // Filled in by init, which the constructor always runs.
    return this.knownCommands;
  }

  /**
   * @return List of all known options.
   */
  public OptionIF[] getAllKnownOptions()
  {
    return this.knownOptions;
  }

}
