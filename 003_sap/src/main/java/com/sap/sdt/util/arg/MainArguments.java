/*
 * Defines an abstract argument set for program entry points. The constructor passes 1 to the
 * superclass and then builds two built-in commands, help and version, beside a fixed table of
 * options covering help, version, root directory, properties, trace level, configuration, scroll,
 * batch and accessible modes. The superclass-facing getters are final and hand out the current
 * arrays. Subclasses extend either list through the protected add methods, which swap in a larger
 * copy, so an array obtained from a getter earlier does not show later additions.
 */
package com.sap.sdt.util.arg;

public abstract class MainArguments
  extends AbstractArguments
{
  /**
   * The RCS information.
   */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/arg/MainArguments.java#1 $";

  /**
   * Constants for the help command.
   */
  public static final String CMD_HELP = "help";

  /**
   * Constants for the help command.
   */
  public static final String P_HELP_NAME = "name";

  /**
   * Constants for the version command.
   */
  public static final String CMD_VERS = "version";

  /**
   * Constants for the print command.
   */
  public static final String CMD_PRINT = "print";

  /**
   * The only visible constructor.
   */
  public MainArguments()
  {
    super(1);
    // Field initializers run after the superclass constructor returns but before this call, so the
    // null initializer of knownCommands cannot overwrite what init stores.
    init();
  } //MainArguments

  private void init()
  {
    // The help parameter's display name is built from P_HELP_NAME as "[name]".
    CommandIF comm1 = new Command(CMD_HELP, 1, "Print a help message.");
    comm1.addParameter(
      new Parameter(
        "[" + P_HELP_NAME + "]",
        new String[] {
          "The name of a command or option", "to print the help message for." }));
    CommandIF comm2 =
      new Command(
        CMD_VERS,
        1,
        new String[] {
          "Print the RCS-ID's of the classes.",
          "The expected argument is the class prefix to restrict the output.",
          "To get the main version, use option \"-v\". To obtain the versions",
          "of the packages as well, use \"-version\"."  });
    // Help comes first and version second; anything added later through addKnownCommand is
    // appended after these two.
    knownCommands = new CommandIF[] { comm1, comm2 };
    // The default is a separate Command built only from the help name, not the comm1 instance, so
    // it carries no description or parameter from comm1.
    defaultCmd = new Command(CMD_HELP);
  } //init

  private CommandIF[] knownCommands = null;

  /* (non-Javadoc)
   * @see com.sap.sdt.util.arg.AbstractArguments#getAllKnownCommands()
   */
  public final CommandIF[] getAllKnownCommands()
  {
    // Returns the stored array itself, so changing its elements changes this object's command
    // list.
    return knownCommands;
  } //getAllKnownCommands

  protected void addKnownCommand(CommandIF command)
  {
    // Wraps the single command in a one-element array so both overloads share one copy routine.
    addKnownCommand(new CommandIF[] { command });
  } //addKnownCommand

  protected void addKnownCommand(CommandIF[] commands)
  {
    // The new length is the old length plus the added count, for example 2 existing plus 3 new
    // gives 5.
    int n =
      (knownCommands == null) ? 0 : knownCommands.length + commands.length;
    CommandIF[] newKnownCommands = new CommandIF[n];
    for (int i = 0; i < knownCommands.length; i++)
      newKnownCommands[i] = knownCommands[i];
    // n minus the added count equals the old length, so with 2 plus 3 the new commands fill slots
    // 2, 3 and 4 right after the copied ones.
    int index = n - commands.length;
    for (int i = 0; i < commands.length; i++)
      newKnownCommands[index++] = commands[i];
    // Replacing the reference leaves any previously returned array with its old contents.
    knownCommands = newKnownCommands;
  } //addKnownCommand

  /**
   * The string constants for the specific options.
   */
  public static final String OPT_ROOT_DIR = "rootdir";
  /**
   * These names are also used as the option names in the knownOptions table below.
   */
  public static final String OPT_PROPERTIES = "properties";
  public static final String OPT_TRACELEVEL = "tracelevel";
  public static final String OPT_CONFIGURATION = "config";
  public static final String OPT_SCROLLMODE = "scrollmode";
  public static final String OPT_BATCHMODE = "batch";  
  public static final String OPT_ACCESSIBLE = "accessible";

  /**
   * A list of options struct MainArguments. They are mutable during runtime to
   * enable subclasses to add specific options.
   */
  private OptionIF[] knownOptions = { 
      new Option("h", false, "Print a help message."),
      new Option("help", false, "Print a help message."),
      new Option(
        "v",
        false,
        "Print the program version."),
      new Option(
        "version",
        false,
        "Print the program and package versions."),
      new Option(
        OPT_ROOT_DIR,
        (String)null,
        "Set the root directory of the program."),
      new Option(
        OPT_PROPERTIES,
        (String) null,
        "Set the property file name of the program."),
      new Option(
        OPT_TRACELEVEL,
        (String) null,
        "Set the trace level."),
      new Option(
        OPT_CONFIGURATION,
        (String)null,
        "Overwrites configuration settings."),
      new Option(
        OPT_SCROLLMODE,
        (String)null,
        "Switches the tool to SCROLL mode."),
      new Option(
        OPT_BATCHMODE,
        (String)null,
        "run in batch mode"),
      new Option(
          OPT_ACCESSIBLE,
          (String)null,
          "run in accessible mode")
      };

  /* (non-Javadoc)
   * @see com.sap.sdt.util.arg.AbstractArguments#getAllKnownOptions()
   */
  public final OptionIF[] getAllKnownOptions()
  {
    // Returns the live array, so element changes affect this object's option list.
    return knownOptions;
  } //getAllKnownOptions

  protected void addKnownOption(OptionIF option)
  {
    addKnownOption(new OptionIF[] { option });
  } //addKnownOption
  
  protected void addKnownOption(OptionIF[] options)
  {
    int n =
      (knownOptions == null) ? 0 : knownOptions.length + options.length;
    OptionIF[] newKnownOptions = new OptionIF[n];
    for (int i = 0; i < knownOptions.length; i++)
      newKnownOptions[i] = knownOptions[i];
    // As for commands, the added options start at the old length and run to the end of the new
    // array.
    int index = n - options.length;
    for (int i = 0; i < options.length; i++)
      newKnownOptions[index++] = options[i];
    knownOptions = newKnownOptions;
  } //addKnownOption
} //class MainArguments
