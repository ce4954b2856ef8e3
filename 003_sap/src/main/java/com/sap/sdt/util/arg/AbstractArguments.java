package com.sap.sdt.util.arg;

import com.sap.sdt.trace.ErrMsg;
import com.sap.sdt.trace.InfMsg;
import com.sap.sdt.util.string.SString;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The <hi>AbstractArguments</hi> class is the class which should be
 * used for the handling of command line arguments.
 * <p>
 * It provides interface for parsing and error handling of command
 * line arguments. The known commands and options are supplied by
 * the subclass through <it>getAllKnownCommands</it> and
 * <it>getAllKnownOptions</it>.
 * <p>
 */ 
public abstract class AbstractArguments
{
  public static final String      RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/arg/AbstractArguments.java#2 $";




  /**
   * Basic constructor.
   */
  protected AbstractArguments()
  {
    // One command is expected by default, so a missing command counts as an error.
    this.nrCommands = 1;
  }

  /**
   * Basic contructor, with information, about number of valid commands.
   * @param _nrCommands Number of commands. Note that if the number of commands
   *                    is 0 a missing command is not an error.
   */
  protected AbstractArguments( int _nrCommands )
  {
    // Only compared against zero: 0 makes a missing command informational, and any positive value
    // makes it an error.
    this.nrCommands = _nrCommands;
  }

  /**
   * Resets the parsing state.
   */
  private void initialize()
  {
        // errors
    this.unknownArgs = new ArrayList();
    this.invalidParams = new ArrayList();
        // arguments
    this.command = null;
    this.commName = null;
    this.commandFound = false;
    this.paramNr = 0;
    this.paramMax = 0;
    this.paramCnt = 0;
        // status
    this.noCommandSpecified = false;
    this.unknownCommand = false;
    this.notEnoughParameters = false;
    this.unknownOptions = false;
    this.wrongOptionValues = false;
    this.tooManyParameters = false;
        // results
    this.parameters = new ArrayList();
    // parse calls this first so an instance can parse again, but the commands list is not reset
    // here and keeps every command created by earlier parses.
    this.options = new ArrayList();
  }

  /**
   * Kept only to echo the command line in getCmdMessages.
   */
  private String[]        argumentArray = null;

  /**
   * Remember argument array.
   * @param args Argument array.
   */
  private void rememberArgs( String[] args )
  {
    if( args == null )
    {
      this.argumentArray = new String[0];
    }

    // Copied element by element so the echoed line does not follow later changes to the caller's
    // array.
    this.argumentArray = new String[args.length];
    for( int i=0; i<this.argumentArray.length; i++ )
    {
      this.argumentArray[i] = args[i];
    }
  }

  /**
   * Returns string built from command line arguments.
   * @return The argument string.
   */
  private String getArgString()
  {
    // Joined with single spaces, so an argument that itself contains spaces cannot be told apart
    // in the echo.
    return SString.toSeparatedString( this.argumentArray, ' ' );
  }

  /**
   * Symbol which marks option string.
   *        Strings that begin with '-' are considered to be options.
   */
  static final char MINUS = '-'; 

  /**
   * Command type.
   *        This <it>AbstractArguments</it> knows three types of strings
   *        on the command line:
   *        <ul>
   *        <li>command
   *        <li>parameter
   *        <li>option
   *        </ul>
   *        These types are represented by these three constants.
   */
  static final int TYPE_COMMAND   = 0;
  static final int TYPE_PARAMETER = 1;
  static final int TYPE_OPTION    = 2;


/**
 * Parse the argument list contained in <it>args</it> as follows:
 *        <blockquote><pre>
 *        java Main command param1=val1 param2=val2 ...  [-optname1 [-optval1]]
 *                                                       [-optname2 [-optval2]]
 *                                                       ...
 *        </pre></blockquote>
 * @param args  Command line arguments of the program which is using
 *              this instance of <it>AbstractArguments</it>.
 * @return <it>true</it> if there was no error in parsing,
 *         <it>false</it> otherwise.
 */
public boolean parse( String[] args )
{
  CommandIF knownCmd = null;
  ParameterIF parameter = null;
  OptionIF option  = null;

  boolean firstParam = false;

  initialize();
  rememberArgs( args );

  // parse arguments
  firstParam = false;
  this.paramCnt = 0;
  for( int i=0; i<args.length; i++ )
  {
    // Only the first character decides the type: a leading '-' makes an option (so "-5" is an
    // option), anything else is a command or a parameter.
    switch( args[i].charAt(0) )
    {
      case MINUS:
        // inspecting option
        option = parseOption( args[i] );
        if( option == null )
        {
          this.unknownArgs.add( args[i] );
          this.unknownOptions = true;
        }
        break;

      // inspecting other strings
      default:
        // command
        if( this.commName == null )
        {
          // The first non-option string is the command name wherever it appears, so options may
          // come before it.
          this.commName = args[i];
          firstParam = true;
        }

        if( firstParam )
        {
          firstParam = false;
          knownCmd = getKnownCommand( args[i] );
          this.command = parseCommand( knownCmd, args[i] );

          // When no known command matched, execution falls through: the default command is tried
          // and the same string becomes parameter 0, with no known command to supply parameter
          // names.
          if( this.command != null )
          {
            this.commandFound = true;
            // The expected count is kept for comparison after the loop; the continue keeps the
            // command string itself out of paramCnt.
            this.paramNr = this.command.getMinimumNumberOfParameters();
            this.paramMax = this.command.getMaximumNumberOfParameters();

            // the rest should be parameters
            continue;
          }

          // try default 
          this.command = getDefault();
        }

        // parameter
        parameter = parseParameter( knownCmd,
                                    args[i],
                                    this.paramCnt
                                   );
        // Counts every non-option string after the command, e.g. "copy a b -v" gives paramCnt 2.
        this.paramCnt++;
        // Invalid values are collected but never affect the result of parse.
        if( ! parameter.hasValidValue() )
        {
          this.invalidParams.add( parameter );
        }
    }
  }

  // With no non-option string at all, the default command is still tried.
  if( this.command == null )
  {
    this.command = getDefault();
  }

  if( this.command != null )
  {
    // The command is a fresh Command built by this parse, so the known command's own parameter
    // list is not changed.
    this.command.addAllParameters( this.parameters );
  }

  // update status
  updateParameterStatus( this.paramCnt, this.paramNr, this.paramMax );

  // update command info
  updateCommandStatus( this.command, this.commName );

  // Only the checks in argsHaveNoError decide the result; too many parameters, unknown options and
  // wrong option values are recorded but do not fail parsing.
  return argsHaveNoError();
}



  /**
   * Updates the number of parameter status variables.
   * @param paramCnt The number of parameters given by the user
   *                 in the command line.
   * @param paramNr  The number of parameters required by the command.
   */
  private void updateParameterStatus( int paramCnt, int paramNr, int paramMax )
  {
    // Equal counts set neither flag; flags are only ever set here, so a clean state depends on
    // initialize having run.
    if( paramCnt < paramNr )
    {
      this.notEnoughParameters = true;
    }
    else
    {
      if( paramCnt > paramMax )
      {
        this.tooManyParameters = true;
      }
    }
  }

  /**
   * Updates the command status variables.
   * @param command The command given to the program by the user.
   * @param commName The name of the command.
   */
  private void updateCommandStatus( CommandIF command,
                                    String commName
                                  )
  {
    if( command == null )
    {
      this.noCommandSpecified = true;
      // A name given without a matching command or default marks the command unknown; no name at
      // all marks it only as missing.
      if( commName != null ) this.unknownCommand = true;
    }
    else
    {
      this.noCommandSpecified = false;
    }
  }

  /**
   * Get all the messages of the parsing, which
   * are connected with command line.
   */
  public List getCmdMessages()
  {
    List messages = new ArrayList();

    messages.add( new InfMsg( "Command line: "+getArgString() ) );

    if( this.command == null )
    {
      if( this.commName == null )
      {
       // With nrCommands 0 a missing command is reported as information instead of an error.
       if( this.nrCommands < 1 )
       {
         messages.add( new InfMsg( "No command specified." ) );
       }
       else
       {
         messages.add( new ErrMsg( "No command specified!" ) );
       }
      }
      else
      {
        // command given, but not found
        messages.add( new ErrMsg( "Unknown command '"+this.commName+"'." ) );
      }
    }
    else
    {
      // check parameters
      if( this.paramCnt < this.paramNr )
      {
        messages.add( new ErrMsg( "Not enough parameters!" ) );
        messages.add( new ErrMsg(
          "Command \""+(this.command!=null?this.command.getName() : "null")+"\" requires "
          +this.paramNr
          +" parameters," )
        );
        messages.add( new ErrMsg(
          "you specified "
          +this.paramCnt
          +" parameters." )
        );
      }
      else
      {
        // Too many parameters is reported as information, in line with argsHaveNoError, which does
        // not treat it as an error.
        if( this.paramCnt > this.paramMax )
        {
          messages.add( new InfMsg( "Too many parameters!" ) );
          messages.add( new InfMsg(
            "Command \""+(this.command!=null?this.command.getName() : "null")+"\" requires "
            +this.paramNr
            +" parameters," )
          );
          messages.add( new InfMsg(
            "you specified "
            +this.paramCnt
            +" parameters." )
          );
        }
      }
    }
    return messages;
  }

  /**
   * Get all the messages of the parsing, which
   * are connected with options.
   */
  public List getOptMessages()
  {
    List messages = new ArrayList();

    // unknown options
    for( Iterator it = this.unknownArgs.iterator();
         it.hasNext();
       )
    {
      messages.add(
         new InfMsg( "Unknown option '"+(String)it.next()+"'." )
      );

      // Reporting also sets unknownOptions; parse has already set it for each entry, so this only
      // repeats it.
      this.unknownOptions = true;
    }

    return messages;
  }

  /**
   * Get all the messages of the parsing.
   */
  public List getMessages()
  {
    List messages = null;
    List oMsgs    = null;

    messages = getCmdMessages();
    oMsgs    = getOptMessages();
    // Command messages come first, then option messages.
    messages.addAll( oMsgs );

    return messages;
  }

  /**
   * Check if there was no error in the argument.
   * @return <it>true</it> if there was no error, including
   * too many parameters and unknown options, <it>false</it> otherwise.
   */
  public boolean allArgsOk()
  {
    // Stricter than argsHaveNoError: also fails on too many parameters and unknown options.
    if(    (
          ( this.nrCommands > 0 )
          &&
          ( this.noCommandSpecified )
       )
       ||
       this.unknownCommand
       ||
       this.notEnoughParameters
       ||
       this.tooManyParameters
       ||
       this.unknownOptions
      )
    {
      return false;
    }

    return true;
  }

  /**
   * Check if there was no error in the argument.
   * @return <it>true</it> if there was no error, except
   * too many parameters and unknown options, <it>false</it> otherwise.
   */
  public boolean argsHaveNoError()
  {
    // The check parse returns; a missing command counts only when nrCommands is above 0.
    if(   (
          ( this.nrCommands > 0 )
          &&
          ( this.noCommandSpecified )
       )
       ||
       this.unknownCommand
       ||
       this.notEnoughParameters
      )
    {
      return false;
    }

    return true;
  }

  /**
   * @return <it>true</it> if there is a command
   * on the command line.
   */
  public boolean isCmdSpecified()
  {
    return ! this.noCommandSpecified;
  }

  /**
   * @return <it>true</it> if the command from command line is known,
   *         <it>false</it> otherwise.
   */
  public boolean isCmdKnown()
  {
    return ! this.unknownCommand;
  }

  /**
   * @return <it>true</it> if enough parameters are given, <it>false</it>
   * otherwise.
   */
  public boolean areEnoughParameters()
  {
    return ! this.notEnoughParameters;
  }

  /**
   * @return <it>true</it> if options given by user are known, <it>false</it>
   * otherwise.
   */
  public boolean areKnownOptions()
  {
    return ! this.unknownOptions;
  }



///////////////////////////////////////////////////////////////////
//
//          retrieve objects
//
///////////////////////////////////////////////////////////////////

  /**
   * Parse a command from command line.
   * @param knownCommand The matching known command, or null.
   * @param arg    The command from command line.
   */
  private CommandIF parseCommand( CommandIF knownCommand, String arg )
  {
    Command command = null;

    if( knownCommand == null ) 
    {
      return null;
    }

    command = new Command( arg );

    // set nr parameters
    command.setNumberOfParameters( knownCommand.getNumberOfParameters() );
    command.setMinimumNumberOfParameters( knownCommand.getMinimumNumberOfParameters() );
    command.setMaximumNumberOfParameters( knownCommand.getMaximumNumberOfParameters() );

    // set description
    command.setDescription( knownCommand.getDescription() );

    // Every parsed command is kept in commands, which initialize does not clear.
    this.commands.add( command );
    return command;
  }

  /**
   * Get the default command if defined.
   */
  private CommandIF getDefault()
  {
    Command command = null;

    // Without a default, unknownCommand is set as a side effect, but only when a command name was
    // given.
    if(  this.defaultCmd == null )
    {
      if( this.commName != null ) this.unknownCommand = true;
      return null;
    }

    // Copies only the name and parameter count of the default, not its description or parameters.
    command = new Command( this.defaultCmd.getName() );
    command.setNumberOfParameters( this.defaultCmd.getNumberOfParameters() );
    command.setMinimumNumberOfParameters( this.defaultCmd.getMinimumNumberOfParameters() );
    command.setMaximumNumberOfParameters( this.defaultCmd.getMaximumNumberOfParameters() );
    this.paramNr = command.getMinimumNumberOfParameters();
    this.paramMax = command.getMaximumNumberOfParameters();
    this.commands.add( command );
    return command;
  }

  /**
   * Parse a parameter from command line.
   * If the name of the parameter indicates 
   * known parameter, type information is 
   * obtained.
   * @param knownCmd The known command which probably
   *        is parsed at the moment. Known parameters
   *        are connected with it.
   * @param arg      The parameter from command line.
   * @param paramInx Index of the parameter, based on
   *        the parameters given by the user.
   */
  private ParameterIF parseParameter( CommandIF knownCmd, String arg, int paramInx )
  {
    String[]        part    = SString.getPartsOfEquation( arg );
    ParameterIF kParam  = null;
    ParameterIF nParam  = null;

    // A part[1] of null is taken as a plain positional value; it takes its name from the known
    // parameter at the same index, e.g. the second plain value gets the name of the command's
    // second known parameter.
    if( ( part != null ) && ( part[1] == null ) )
    {
      // obviously it was not an equation
      kParam = getKnownParameter( knownCmd, paramInx );

      // create known parameter
      if( kParam != null )
      {
        nParam = new Parameter( kParam.getName(), kParam.isOptional() );
      }
      else
      {
        nParam = new Parameter();
      }
      nParam.setValue( arg );
    }
    else
    {
      // create other parameters
      nParam = new Parameter( part[0] );

      // In the name=value form the user-given name is kept; the index is still the position on the
      // command line.
      nParam.setValue( part[1] );
    }

    nParam.setIndex( paramInx );

    this.parameters.add( nParam );

    return nParam;
  }

  /**
   * Checks, if the option is valid option.
   * @param arg Option as given by user.
   */
  private OptionIF parseOption( String arg )
  {
    Option option = new Option();

    option.parse( arg );

    // option is known?
    OptionIF kno = getKnownOption( option );
    if( kno == null )
    {
      // option is unknown
      return null;
    }

    option.setDescription( kno.getDescription() );

    // A wrong value is only flagged; the option is still kept and returned.
    if( ! option.checkValue() )
    {
      this.wrongOptionValues = true;
    }

    this.options.add( option );

    return option;
  }

  /**
   * Get parameter from known parameters which corresponds to
   * parameter on the index <it>inx</it>.
   * @param cmd The command whose parameters are known.
   * @param inx Index of the parameter as given by the user.
   */
  private ParameterIF getKnownParameter( CommandIF cmd, int inx )
  {
    List params = null;

    if( cmd == null ) return null;

    params = cmd.getParameters();

    if( (params == null) || (params.size() == 0) )
    {
      return null;
    }

    // Out-of-range indexes, e.g. a third value for a command with two known parameters, give no
    // known parameter and so an unnamed one.
    if( inx < 0 ) return null;

    if( inx >= params.size() ) 
    {
      return null;
    }
    return (ParameterIF) params.get( inx );
  }

  /**
   * Get corresponding known command.
   * @param command The command from command line.
   */
  private CommandIF getKnownCommand( CommandIF command )
  {
    return getKnownCommand( command.getName() );
  }

  /**
   * Get corresponding known command.
   * @param name The command name from command line.
   */
  private CommandIF getKnownCommand( String name )
  {
    return (CommandIF) getKnownArg( name, AbstractArguments.TYPE_COMMAND );
  }

  /**
   * Get corresponding known option.
   * @param option The option from command line.
   */
  private OptionIF getKnownOption( OptionIF option )
  {
    return getKnownOption( option.getName() );
  }

  /**
   * Get corresponding known option.
   * @param name The option name from command line.
   */
  private OptionIF getKnownOption( String name )
  {
    return (OptionIF) getKnownArg( name, AbstractArguments.TYPE_OPTION );
  }

  private ArgIF getKnownArg( String name, int type )
  {
    ArgIF[] known = null;

    switch( type )
    {
      case AbstractArguments.TYPE_COMMAND:
        known = getAllKnownCommands();
        break;
      case AbstractArguments.TYPE_OPTION:
        known = getAllKnownOptions();
        break;
      default:
        return null;
    }

    if( known == null ) return null;

    // The first entry with an equal name wins; names are compared case-sensitively.
    for( int i=0; i<known.length; i++ )
    {
      if( known[i].getName().equals( name ) )
      {
        return known[i];
      }
    }

    return null;
  }

/**
 * Get command retrieved by parsing.
 */
public CommandIF getCommand()
{
  return this.command;
}

/**
 * Get options retrieved by parsing.
 */
public List getOptions()
{
  return this.options;
}


///////////////////////////////////////////////////////////////////
//
//          inner logical flags
//
///////////////////////////////////////////////////////////////////

  private List          unknownArgs = new ArrayList();
  private List          invalidParams = new ArrayList();
  private CommandIF     command = null;
  private String        commName = null;
  private boolean       commandFound = false;
  private int           paramNr = 0;
  /**
   * The number of parameters the command accepts at most.
   */
  private int           paramMax = 0;
  private int           paramCnt = 0;
  private boolean       noCommandSpecified = false;
  private boolean       unknownCommand = false;
  private boolean       notEnoughParameters = false;
  private boolean       unknownOptions = false;
  private boolean       tooManyParameters = false;
  private boolean       wrongOptionValues = false;

  private int           nrCommands = 1;
  private List          commands = new ArrayList(); 
  private List          parameters = new ArrayList(); 
  private List          options = new ArrayList(); 



///////////////////////////////////////////////////////////////////
//
//          definition of valid options and commands
//
///////////////////////////////////////////////////////////////////


  /**
   * Get help text for the required argument.
   * Note, that the resulting help may be only part of
   * the complete help.
   */
  public List getRelatedHelp()
  {
    if( this.command == null )
    {
      // Without a parsed command the general help for all commands is returned.
      return printHelp();
    }
    else
    {
      return printHelp( this.command.getName() );
    }
  }


  /**
   * Print the help for all the command and options.
   */
  public List printHelp()
  {
    return printHelp( null );
  }


  /**
   * If the command is null, or not known, the general help is
   * printed.
   */
  public List printHelp( String commandStr )
  {
    List msg = new ArrayList();

    CommandIF comm = null;

    if( commandStr != null )
    {
      comm = getKnownCommand( commandStr );
    }

    if( comm != null )
    {
      // Help for a known command replaces the command list; the options help is appended in both
      // cases.
      comm.writeHelp( msg, this.ident, this.descIdent );
    }
    else
    {
      appendGlobalHelp( msg );
    }

    appendOptionsHelp( msg );

    return msg;
  }



  /**
   * Get list of all known commands.
   * @return List of all known commands.
   */
  public abstract CommandIF[] getAllKnownCommands();

  private void appendGlobalHelp( List msg )
  {
    CommandIF[] cmd = getAllKnownCommands();

    if( cmd == null || cmd.length == 0 ) 
    {
      msg.add( "Commands:" );
      msg.add( this.ident+"none" );
      msg.add( "" );
      return;
    }
    msg.add( "Commands:" );
    for( int cmdInx=0; cmdInx<cmd.length; cmdInx++ )
    {
      cmd[cmdInx].writeHelpAppend( msg, this.ident, this.descIdent );
    }
    msg.add( "" );
  }



  /**
   * Get list of all known options.
   * @return List of all known options.
   */
  public abstract OptionIF[] getAllKnownOptions();

  private void appendOptionsHelp( List msg )
  {
    OptionIF[] opt = getAllKnownOptions();

    if( opt == null || opt.length == 0 ) 
    {
      msg.add( "Options:" );
      msg.add( this.ident+"none" );
      msg.add( "" );
      return;
    }
    msg.add( "Options:" );
      for( int optInx=0; optInx<opt.length; optInx++ )
    {
      opt[optInx].writeHelpAppend( msg, this.ident, this.descIdent );
    }
    msg.add( "" );
  }

  protected CommandIF   defaultCmd = null;
  /**
   * Names are indented 5 spaces and descriptions start at column 25.
   */
  private String        descIdent = "                         ";
  private String        ident     = "     ";
}
