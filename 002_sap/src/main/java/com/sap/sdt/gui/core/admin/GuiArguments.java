package com.sap.sdt.gui.core.admin;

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
 * Defines the server, local and help commands with their parameters and options. Help and parse
 * errors end the JVM through System.exit.
 */
public class GuiArguments extends AbstractArguments
{
  /** <p> RCS info */
  public final static String RCSINFO =
      "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/admin/GuiArguments.java#1 $";

  /** <p> Commands */
  public static final String CMD_SERVER = "server";
  public static final String CMD_LOCAL = "local";
  public static final String CMD_HELP = "help";

  /** <p> Parameters */
  public static final String PARAM_HOST = "host";
  public static final String PARAM_PORT = "port";
  public static final String PARAM_ROUTE = "route";
  public static final String PARAM_SERVICE = "service";

  /** <p> Options */
  public static final String OPT_HELP = "h";
  public static final String OPT_LOGDIR = "logdest";
  public static final String OPT_NOSSL = "nossl";
  public static final String OPT_WIDGET = "widget";
  public static final String OPT_ACCESSIBLE = "accessible";
  public static final String OPT_SLOPPY = "sloppy";
  public static final String OPT_LOGLEVEL = "loglevel";
  public static final String OPT_NOAUTH = "noauth";

  /** <p> Command types as an int */
  public static final int CMD_TYPE_UNKNOWN = -1;
  public static final int CMD_TYPE_SERVER = 0;
  public static final int CMD_TYPE_LOCAL = 1;
  public static final int CMD_TYPE_HELP = 2;
  /**
   * Each *_LAST constant is the count of its types. It sizes the name array and bounds the lookup
   * loop, so it must stay one above the highest type.
   */
  public static final int CMD_TYPE_LAST = 3;

  /** <p> Parameter types as an int */
  public static final int PARAM_TYPE_UNKNOWN = -1;
  /**
   * Port comes before host here, unlike the name declarations. The static initializer indexes by
   * type, so only the values matter.
   */
  public static final int PARAM_TYPE_PORT = 0;
  public static final int PARAM_TYPE_HOST = 1;
  public static final int PARAM_TYPE_ROUTE = 2;
  public static final int PARAM_TYPE_SERVICE = 3;
  public static final int PARAM_TYPE_LAST = 4;

  /** <p> Option types as an int */
  public static final int OPT_TYPE_UNKNOWN = -1;
  public static final int OPT_TYPE_HELP = 0;
  public static final int OPT_TYPE_LOGDIR = 1;
  public static final int OPT_TYPE_NOSSL = 2;
  public static final int OPT_TYPE_WIDGET = 3;
  public static final int OPT_TYPE_SLOPPY = 4;
  public static final int OPT_TYPE_ACCESSIBLE = 5;
  public static final int OPT_TYPE_LOGLEVEL = 6;
  public static final int OPT_TYPE_NOAUTH = 7;
  /**
   * A new option needs a type below this bound, a raised bound, an optNames entry and a
   * knownOptions entry.
   */
  public static final int OPT_TYPE_LAST = 8;

  /** <p> Exit codes */
  private static final int EXIT_FAILURE = 1;
  private static final int EXIT_OK = 0;

  // ************************* Construction *****************************************************

  /** <p>
   * Default constructor
   */
  public GuiArguments()
  {
    init();
  }

  // ************************* Implementation *****************************************************

  /** <p>
   * Return an integer for a command string
   * @param cmd Command as a string.
   * @return An integer or <code>-1</code> if the command string is unknown.
   */
  public static int getCmdType(String cmd)
  {
    // The match is exact and case-sensitive, e.g. "Server" gives -1. A null cmd throws
    // NullPointerException.
    int type = -1;
    for (int i = 0; i < CMD_TYPE_LAST; i++)
    {
      if (cmd.equals(cmdNames[i]))
      {
        type = i;
        break;
      }
    }
    return type;
  }

  /** <p>
   * Return an integer for a parameter string
   * @param param Parameter as a string.
   * @return An integer or <code>-1</code> if the parameter string is unknown.
   */
  public static int getParamType(String param)
  {
    // Same lookup as getCmdType, over the parameter names.
    int type = -1;
    for (int i = 0; i < PARAM_TYPE_LAST; i++)
    {
      if (param.equals(prmNames[i]))
      {
        type = i;
        break;
      }
    }
    return type;
  }

  /** <p>
   * Return an integer for a option string
   * @param opt Option as a string.
   * @return An integer or <code>-1</code> if the option string is unknown.
   */
  public static int getOptType(String opt)
  {
    // Same lookup as getCmdType, over the option names.
    int type = -1;
    for (int i = 0; i < OPT_TYPE_LAST; i++)
    {
      if (opt.equals(optNames[i]))
      {
        type = i;
        break;
      }
    }
    return type;
  }

  /* 
   * (non-Javadoc)
   * @see com.sap.sdt.util.arg.AbstractArguments#getAllKnownCommands()
   */
  public CommandIF[] getAllKnownCommands()
  {
    // The field array itself is returned, so changes made by a caller affect this instance.
    return this.knownCommands;
  }

  /* 
   * (non-Javadoc)
   * @see com.sap.sdt.util.arg.AbstractArguments#getAllKnownOptions()
   */
  public OptionIF[] getAllKnownOptions()
  {
    return this.knownOptions;
  }

  /** <p>
   * Parse arguments for implemented commands and options
   * @param args
   */
  @SuppressWarnings("static-access")
  public void parseArgs(String[] args)
  {
    // parse runs before every accessor below, which read the command and options it produced.
    parse(args);
    CommandIF cmd = getCommand();

    if (!allArgsOk())
    {
      // printUsage always ends the JVM with code 1, so nothing below runs on bad arguments.
      printUsage(cmd);
    }

    // Options parsing
    List optList = getOptions();
    Iterator it = optList.iterator();
    // Only the help option is acted on here. Every other known option passes through this loop
    // with no effect.
    while (it.hasNext())
    {
      OptionIF opt = (OptionIF)it.next();
      int optType = getOptType(opt.getName());

      // handle options
      switch (optType)
      {
        case GuiArguments.OPT_TYPE_HELP :
        {
          // Call this option first because it ignores other parameters and options...
          print(printHelp(cmd.getName()));
          // print exits with code 0, so this break and the command handling below are never
          // reached after -h.
          break;
        }
      }
    }

    // Command parsing
    int cmdType = getCmdType(cmd.getName());
    if (cmdType == GuiArguments.CMD_TYPE_HELP)
    {
      // An empty name is passed here, while the -h option passes the current command's name. Both
      // exit with code 0.
      print(printHelp(new String()));
    }

    // Client server mode
    if (cmdType == GuiArguments.CMD_TYPE_SERVER)
    {
      // Use only one connection variant - route or host/port !
      boolean isHostPort = false;
      // Both flags only ever become true, so a mix is detected whatever order the parameters come
      // in.
      boolean isRoute = false;

      // Process parameters
      Iterator it1 = cmd.getParameters().iterator();
      while (it1.hasNext())
      {
        ParameterIF param = (ParameterIF)it1.next();
        int paramType = getParamType(param.getName());

        // Service and unknown parameter names fall through the switch and take no part in the
        // check.
        switch (paramType)
        {
          case GuiArguments.PARAM_TYPE_HOST :
          case GuiArguments.PARAM_TYPE_PORT :
          {
            isHostPort = true;
            break;
          }
          case GuiArguments.PARAM_TYPE_ROUTE :
          {
            isRoute = true;
            break;
          }
        }

        // check connection type
        if (isHostPort && isRoute)
        {
          // The check runs after each parameter. For host followed by route, the process exits
          // with code 1 at the route.
          exit(EXIT_FAILURE, "Illegal combination of 'host/port' and 'route' parameters - exiting.");
        }
      }
    }
  }

  // *********************** Internal Stuff *****************************************************

  /** <p>
   * Initialize know commands and options
   */
  private void init()
  {
    // Setup commands ...
    // Server command
    CommandIF srv = new Command(CMD_SERVER);
    srv.setDescription(new String[] {"Run SDTGui in server mode"});

    // Setup parameters for server command
    ParameterIF p1 = new Parameter(PARAM_PORT, true, "server port");
    ParameterIF p2 = new Parameter(PARAM_HOST, true, "server host");
    ParameterIF p3 = new Parameter(PARAM_ROUTE, true, "sap route to server");
    ParameterIF p4 = new Parameter(PARAM_SERVICE, true, "the service to be run");

    srv.addParameter(p1);
    srv.addParameter(p2);
    srv.addParameter(p3);
    srv.addParameter(p4);

    // Any zero to four server parameters pass here. The host/port versus route conflict is
    // rejected only in parseArgs.
    srv.setMinimumNumberOfParameters(0);
    srv.setMaximumNumberOfParameters(4);

    // Local command
    CommandIF local = new Command(CMD_LOCAL);
    local.setDescription(new String[] {"Run SDTGui in local mode"});

    // Setup parameters for local command
    ParameterIF lp1 = new Parameter(PARAM_SERVICE, false, "the service to be run");
    local.addParameter(lp1);

    // The local command takes exactly one parameter, the service.
    local.setMinimumNumberOfParameters(1);
    local.setMaximumNumberOfParameters(1);

    // Help command
    CommandIF help = new Command(CMD_HELP);
    help.setDescription(new String[] {"Provides Help information for SDT GUI commands."});

    // Set commands
    this.knownCommands = new CommandIF[] {srv, local, help};
    defaultCmd = srv;

    // Setup some known options
    OptionIF op1 = new Option(OPT_HELP, false, "Print help");
    OptionIF op2 = new Option(OPT_LOGDIR, false, "Specify custom log directory");
    OptionIF op3 = new Option(OPT_NOSSL, false, "Indicates whether SSL is in use");
    OptionIF op4 = new Option(OPT_WIDGET, false, "Specifies widget set to be used");
    OptionIF op5 = new Option(OPT_SLOPPY, false, "Specifies whether client accepts downgrade to non-SSL communication");
    OptionIF op6 = new Option(OPT_ACCESSIBLE, false, "Activates accessibility features");
    OptionIF op7 = new Option(OPT_LOGLEVEL, false, "Sets the log level");
    OptionIF op8 = new Option(OPT_NOAUTH, false, "Suppresses authentification");
    // The order need not match OPT_TYPE values. getOptType maps names through optNames, not this
    // array.
    this.knownOptions = new OptionIF[] {op1, op2, op3, op4, op5, op6, op7, op8};
  }

  /** <p>
   * Print a help/usage text which is given by the parameter arraylist
   * @param help 
   */
  private void print(List help)
  {
    // Each line is flushed before the process exits. This method never returns and always exits
    // with code 0.
    Iterator it = help.iterator();
    while (it.hasNext())
    {
      System.out.println((String)it.next());
      System.out.flush();
    }
    exit(EXIT_OK, null);
  }

  /** 
   * Print message and die !
   * @param code
   * @param msg
   */
  private void exit(int code, String msg)
  {
    if (msg != null)
    {
      PrintStream stream = null;
      // Positive codes go to stderr. Zero and negative codes go to stdout.
      if (code > 0)
      {
        stream = System.err;
      }
      else
      {
        stream = System.out;
      }
      stream.println(msg);
      stream.flush();
    }
    // The JVM ends even when no message is given.
    System.exit(code);
  }

  /** <p>Print usage concerning the specified command</p> */
  private void printUsage(CommandIF command)
  {
    System.out.println("Usage :");
    // print the help text without exiting, so the failure exit below is reached
    Iterator it = printHelp(command.getName()).iterator();
    while (it.hasNext())
    {
      System.out.println((String)it.next());
    }
    System.out.flush();
    // This is reached only after the full help text has been printed and flushed.
    exit(EXIT_FAILURE, "Parse Error - Exiting");
  }

  // ****** Data stuff *********************************
  private static String[] cmdNames = new String[CMD_TYPE_LAST];
  private static String[] prmNames = new String[PARAM_TYPE_LAST];
  private static String[] optNames = new String[OPT_TYPE_LAST];

  /** <p>
   * Static initializer for command, parameter and option names.
   */
  static
  {
    // A slot left unfilled stays null. equals(null) is false, so that name would simply never
    // match.
    cmdNames[CMD_TYPE_SERVER] = CMD_SERVER;
    cmdNames[CMD_TYPE_LOCAL] = CMD_LOCAL;
    cmdNames[CMD_TYPE_HELP] = CMD_HELP;

    prmNames[PARAM_TYPE_HOST] = PARAM_HOST;
    prmNames[PARAM_TYPE_PORT] = PARAM_PORT;
    prmNames[PARAM_TYPE_ROUTE] = PARAM_ROUTE;
    prmNames[PARAM_TYPE_SERVICE] = PARAM_SERVICE;

    optNames[OPT_TYPE_HELP] = OPT_HELP;
    optNames[OPT_TYPE_LOGDIR] = OPT_LOGDIR;
    optNames[OPT_TYPE_NOSSL] = OPT_NOSSL;
    optNames[OPT_TYPE_WIDGET] = OPT_WIDGET;
    optNames[OPT_TYPE_SLOPPY] = OPT_SLOPPY;
    optNames[OPT_TYPE_ACCESSIBLE] = OPT_ACCESSIBLE;
    optNames[OPT_TYPE_LOGLEVEL] = OPT_LOGLEVEL;
    optNames[OPT_TYPE_NOAUTH] = OPT_NOAUTH;
  }

  // Known commands and options
  private CommandIF[] knownCommands = null;
  private OptionIF[] knownOptions = null;

}
