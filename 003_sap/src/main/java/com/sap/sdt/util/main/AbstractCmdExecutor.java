package com.sap.sdt.util.main;

import com.sap.sdt.util.arg.CommandIF;
import com.sap.sdt.util.arg.MainArguments;
import com.sap.sdt.util.arg.OptionIF;
import com.sap.sdt.util.arg.ParameterIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileException;
import com.sap.sdt.util.misc.RCSInfo;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Iterator;
import java.util.List;

/**
 * Abstract implementation of a command executor.
 *        <nl>
 *        <li>setCmd() provides a way to switch the command to be executed.</li>
 *          <li>getCmd() returns the actual command to be executed.</li>
 *          <li>execute() executes the command provided by getCmd(). If the command could not be
 *          successfully executed, it throws a DiagException (if the command could not even be
 *          executed).</li>
 *       </nl>
 *       <br/>
 */
public abstract class AbstractCmdExecutor
         implements CmdExecutorIF
{

  /** RCS ID of the file */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/main/AbstractCmdExecutor.java#1 $";

  /** Command arguments */
  protected MainArguments args       = null;
  
  /** The version information of the program executing this command */
  protected MainVersionIF vers       = null;


  /**
   * Constructor, storing the command line and taking its command as current command.
   * 
   * @param args MainArguments; the command line arguments
   * @param vers MainVersionIF; the version information of the program
   */
  public AbstractCmdExecutor(MainArguments args, MainVersionIF vers)
  {
    this.args       = args;
    this.vers       = vers;
    
    // Field initializers such as command = null run before this body, so the command set here is
    // not overwritten; args must not be null.
    this.setCmd(args.getCommand());
  }


  /**
   * Set current command.
   * 
   * @param CommandIF command
   */
  public final void setCmd(CommandIF _command)
  {
    this.command = _command;
  }


  /**
   * Get current command.
   * 
   * @return CommandIF current command (or null if none has been set).
   */
  public final CommandIF getCmd()
  {
    return this.command;
  }


  /**
   * The command to be executed.
   */
  protected CommandIF command = null;


  /**
   * Execute the command given as parameter.
   * 
   * @param CommandIF command
   * 
   * @throws DiagException
   */
  public final void execute(CommandIF command)
                     throws DiagException
  {
    this.setCmd(command);

    this.execute();
  }


  /**
   * Execute the actual command set before.
   * 
   * @throws DiagException
   */
  public void execute()
                throws DiagException
  {
    // The -h/-v options take precedence: if either was printed, the command itself is not
    // dispatched.
    if (this.exeVersAndHelp())
    {
      // Version and/or help have been printed, simply return
      return;
    }     

    // --------------------------------------------------------------------------------
    // The only recognized commands are help and version
    // For any other command the general help is printed
    // --------------------------------------------------------------------------------

    String cmdname = this.command.getName();

    // Command names match case-insensitively, so "HELP" and "Version" are accepted too.
    if (cmdname.equalsIgnoreCase("help"))
    {
      // Help with level 1; the target is the first command parameter, e.g. "help foo" prints help
      // for foo.
      this.executeHelp(1);
    }
    else
    if (cmdname.equalsIgnoreCase("version"))
    {
      // The version command always uses level 3 (RCS IDs), which the -v options never reach.
      this.executeVers(3, System.out);
    }      
    else
    {
      // Any other command prints the general help, since no target is given.
      this.executeHelp(0, (String) null);
    }
  }


  // ------------------------------------------------------------------------------
  // Help/Vers options recognized 
  // ------------------------------------------------------------------------------
  
  /** Help option short variant */
  private static String helpStr1 = "h";
  
  /** Help option long variant */
  private static String helpStr2 = "help";
  
  /** Vers option short variant */
  private static String versStr1 = "v";
  
  /** Vers option variant 2 */
  private static String versStr2 = "vers";
  
  /** Vers option variant 3 */
  private static String versStr3 = "version";


  /**
   * Check for -h... and -v..., execute if necessary and return true, if one of it has been
   * executed, false otherwise.
   * 
   * @throws DiagException
   * 
   * @return bool; true, if vers and/or help have been executed, false otherwise
   */
  protected boolean exeVersAndHelp()
                    throws DiagException
  {
    OptionIF opt    = null;
    int   hLevel = 0;
    int   vLevel = 0;
    String hArg  = null;
    String vArg  = null;

    // Options are scanned in order and a later match overwrites the level, so the last help or
    // version option decides it.
    List optList = this.args.getOptions();

    Iterator it = optList.iterator();

    while (it.hasNext())
    {
      opt = (OptionIF) it.next();

      // The help and version checks are independent ifs, so -h and -v given together both take
      // effect.
      if (opt.getName().equalsIgnoreCase(helpStr1))
      {
        hLevel = 1;

        // An argument is only taken from a set, non-boolean option, and a later option without one
        // does not clear it: "-h foo -help" gives level 2 with argument "foo".
        if (!opt.isBoolean())
        {
          // could have an optional argument
          if (opt.isSet())
          {
            // has an argument
            hArg = opt.getValue();
          }
        }
      }
      else
      if (opt.getName().equalsIgnoreCase(helpStr2))
      {
        hLevel = 2;

        if (!opt.isBoolean())
        {
          // could have an optional argument
          if (opt.isSet())
          {
            // has an argument
            hArg = opt.getValue();
          }
        }
      }

      if (opt.getName().equalsIgnoreCase(versStr1))
      {
        vLevel = 1;

        if (!opt.isBoolean())
        {
          // could have an optional argument
          if (opt.isSet())
          {
            // has an argument
            vArg = opt.getValue();
          }
        }
      }
      else
      if (opt.getName().equalsIgnoreCase(versStr2) ||
          opt.getName().equalsIgnoreCase(versStr3)
          )
      {
        vLevel = 2;

        if (!opt.isBoolean())
        {
          // could have an optional argument
          if (opt.isSet())
          {
            // has an argument
            vArg = opt.getValue();
          }
        }
      }
    }

    // --------------------------------------------------------------------------------
    // If an vers option was given at all print version
    // --------------------------------------------------------------------------------

    boolean isVers = false;

    // Version is printed before help when both are requested; vLevel is only 1 or 2 here.
    if (vLevel > 0)
    {
      this.executeVers(vLevel, vArg, System.out);
      isVers = true;
    }

    // --------------------------------------------------------------------------------
    // If an help option was given at all print help
    // --------------------------------------------------------------------------------

    boolean isHelp = false;

    if (hLevel > 0)
    {
      this.executeHelp(hLevel, hArg);
      isHelp = true;
    }

    // True if anything was printed, which makes execute() skip the command.
    return (isVers || isHelp);
  }


  /**
   * Get first command parameter.
   * 
   * @return String command argument
   */
  private String getCmdArgument()
  {
    String           value        = null;

    // This reads the command from args, not this.command, so after setCmd() the help or version
    // target still comes from the original command line.
    CommandIF cmd          = null;
    List             cmdParamList = null;
    ParameterIF      param        = null;
    Iterator         it           = null;

    // --------------------------------------------------------------------------------
    // Get command
    // --------------------------------------------------------------------------------

    cmd = this.args.getCommand();

    // --------------------------------------------------------------------------------
    // Get First command parameter (if any)
    // --------------------------------------------------------------------------------

    if (cmd != null)
    {
      cmdParamList = cmd.getParameters();

      if (cmdParamList != null)
      {
        // not null, process list
        it = cmdParamList.iterator();

        // Only the first parameter is used. The result is null when there is no command, no
        // parameter list or an empty list.
        if (it.hasNext())
        {
          // one parameter exists, use it
          param = (ParameterIF) it.next();

          value = param.getValue();
        }
      }
    }

    return value;
  }


  /**
   * Execute help for the command given as first command parameter.
   * 
   * @param int level; help detail level (currently not evaluated).
   */
  private void executeHelp(int level)
  {
    this.executeHelp(level, this.getCmdArgument());
  }


  /**
   * Execute help for the command given as parameter.
   * 
   * @param  int    level; help detail level (currently not evaluated).
   * @param String arg; the command to print the help for
   */
  private void executeHelp(int level, String arg)
  {
    this.executeHelp(level, arg, System.out);
  }


  /**
   * Execute help for the command given as parameter.
   * 
   * @param  int         level; help detail level (currently not evaluated)
   * @param String         arg; the command to print the help for
   * @param PrintStream  out; Print output
   */
  private void executeHelp(int level, String arg, PrintStream out)
  {
    List    msgs = null;
    String msg  = null;

    // --------------------------------------------------------------------------------
    // print command help
    // --------------------------------------------------------------------------------

    msgs = this.args.printHelp(arg);

    // Each line returned by printHelp is written on its own line.
    Iterator it = msgs.iterator();

    while (it.hasNext())
    {
      msg = (String) it.next();

      out.println(msg);
    }
  }


  /**
   * Execute vers for the command given as first command parameter and using a certain detail
   * level.
   * 
   * @param  int level; version detail level (currently only allowed are:
   *                1 - basic version info
   *                2 - program + package documentation versions
   *                3 - RCS IDs
   * @param PrintStream out; output stream
   * 
   * @throws DiagException
   */
  private void executeVers(int level, PrintStream out)
                throws DiagException
  {
    // The target is the first parameter of the original command line, not of the current command.
    this.executeVers(level, this.getCmdArgument(), out);
  }


  /**
   * Execute vers for the command given as parameter and using a detail.
   * 
   * @param  int level; version detail level (currently only allowed are:
   *                1 - basic version info
   *                2 - program + package documentation versions
   *                3 - RCS IDs
   * @param String arg; the command to print the version for
   * @param PrintStream out; output stream
   * 
   * @throws DiagException
   */
  private void executeVers(int level, String arg, PrintStream out)
               throws DiagException
  {
    // --------------------------------------------------------------------------------
    // Determine version message
    // --------------------------------------------------------------------------------

    String msg = this.getVersString(level, arg);

    // --------------------------------------------------------------------------------
    // print it
    // --------------------------------------------------------------------------------

    if (msg.length() > 0)
    {
      // non empty message
      out.println(msg);
    }
  }


  /**
   * Get vers for the command given as parameter and using a detail.
   * 
   * @param  int level; version detail level (currently only allowed are:
   *                1 - basic version info
   *                2 - program + package documentation versions
   *                3 - RCS IDs
   * @param String arg;  the command to return the version string for
   * 
   * @return String; version str for the given level and cmd (an empty string, if the level
   *         is not supported).
   * 
   * @throws DiagException
   */
  private String getVersString(int level, String arg)
                throws DiagException
  {
    // Each line is appended with a trailing "\n" before println adds one more. Level 1 gives "This
    // is <program> release <release>, version <version>\n". Any level other than 1 to 3 leaves the
    // buffer empty, and the caller then prints nothing.
    StringBuffer buffer  = new StringBuffer();
    List         msgs    = null;
    String       msg     = null;
    RCSInfo      info    = null;
    String       rcsid   = null;

    // --------------------------------------------------------------------------------
    // Create version string according to level
    // --------------------------------------------------------------------------------

    if (level == 1)
    {
      // basic version info
      buffer.append("This is " + this.vers.getProgramName() + " release " + this.vers.getToolRelease().toString() + ", version " + this.vers.getVersion().toString() + "\n");
    }
    else
    if (level == 2)
    {
      // --------------------------------------------------------------------------------
      // program + package documentation versions
      // --------------------------------------------------------------------------------

      msgs = this.vers.getPackageInfo();

      Iterator it = msgs.iterator();

      while (it.hasNext())
      {
        msg = (String) it.next();

        buffer.append(msg + "\n");
      }
    }
    else
    if (level == 3)
    {
      // --------------------------------------------------------------------------------
      // RCS IDs
      // --------------------------------------------------------------------------------

      try
      {
       info  = new RCSInfo();

       // getID is called repeatedly with the same argument, and every non-null result is appended;
       // the loop stops at the first null.
       while ((rcsid = info.getID(arg)) != null)
       {
        buffer.append(rcsid + "\n");
       }
      }
      catch(IOException e)
      {
        // The trace is printed and the exception rethrown as FileException, so any IDs already
        // collected are discarded.
        e.printStackTrace();
        throw new FileException(e);
      }
    }

    return buffer.toString();
  }


  /**
   * Returns additional config structure.
   * 
   * @return List; additional config list.
   * @see com.sap.sdt.util.main.CmdExecutorIF#getAddConfiguration()
   */
  public List getAddConfiguration()
  {
    // The stored list itself is returned, and it is null until setAddConfiguration() is called.
    return this.addConfig;
  }


  /**
   * Additional config object
   */
  private List addConfig = null;


  /**
   * Sets additional config object.
   * 
   * @param addConfig
   */
  public void setAddConfiguration(List addConfig)
  {
    this.addConfig = addConfig;
  }



}
