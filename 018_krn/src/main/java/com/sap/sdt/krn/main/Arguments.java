/*
 * Describes the command line accepted by KPM: the constructor registers seven commands, one
 * archive parameter used by patch and extract, and six options with their help texts.
 * KPMCommandExecutor later compares the parsed command name with the CMD_ constants and picks out
 * the profile and log file values by the OPT_ names, so renaming a constant changes what users
 * must type and what the executor recognizes.
 */
package com.sap.sdt.krn.main;

import com.sap.sdt.util.arg.Command;
import com.sap.sdt.util.arg.CommandIF;
import com.sap.sdt.util.arg.MainArguments;
import com.sap.sdt.util.arg.Option;
import com.sap.sdt.util.arg.OptionIF;
import com.sap.sdt.util.arg.Parameter;
import com.sap.sdt.util.arg.ParameterIF;

/**
 * The argument description of the KPM.
 * 
 */
public class Arguments extends MainArguments {

    /** The Perforce description. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/krn/_krn/java/com/sap/sdt/krn/main/Arguments.java#1 $";

    /* (non-Javadoc)
     * 
     * @see Command names */
    public static final String CMD_PATCH = "patch";
    /**
     * KPMCommandExecutor.execute sends each of these names to patchInstance, where the name alone
     * decides which phases run; a command added here must also be added there, or it falls through
     * to the base executor.
     */
    public static final String CMD_EXTRACT = "extract";
    public static final String CMD_CHECK = "check";
    public static final String CMD_EXECUTE = "execute";
    public static final String CMD_START = "start";
    public static final String CMD_EXCHANGE = "exchange";
    public static final String CMD_STOP = "stop";

    /* (non-Javadoc)
     * 
     * @see Parameter names */
    public static final String P_ARCHIVE = "archive";

    /* (non-Javadoc)
     * 
     * @see Option names */
    public static final String OPT_PROFILE = "pf";
    /**
     * These are the option names as typed on the command line; Info in KPMCommandExecutor compares
     * parameter names with OPT_PROFILE and OPT_LOG_FILE and treats every other parameter value as
     * an archive name.
     */
    public static final String OPT_LOG_FILE = "logfile";
    public static final String OPT_OP_MODE = "op";
    public static final String OPT_INST_UP_WAIT = "instUpWait";
    public static final String OPT_INST_UP_TIME_OUT = "instUpTimeOut";
    public static final String OPT_SAPCONTROL_WAIT_TIME_OUT = "sapcontrolWaitTimeOut";
    public static final String OPT_SAPCONTROL_WAIT_DELAY = "sapcontrolWaitDelay";
    public static final String OPT_SAPJVMS_TO_KEEP = "sapjvmsToKeep";

    /**
     * The default constructor, which adds all known commands, command
     * parameters and options.
     */
    Arguments() {
        // The knownOptions array declared further down is already filled at this point, because
        // Java runs instance field initializers before the constructor body, so init can register
        // it even though it appears later in the class.
        init();
    }

    /**
     * Initializes the arguments.
     */
    private void init() {
        CommandIF commPatch = new Command(CMD_PATCH, 2, 3, "Patch the kernel of one instance.");
        // One Parameter object serves both patch and extract, so a change to its name or help text
        // affects both commands.
        ParameterIF paramArchive = new Parameter(P_ARCHIVE, new String[]{"A compressed SAP kernel archive"});
        commPatch.addParameter(paramArchive);
        commPatch.addParameter(paramArchive);
        addKnownCommand(commPatch);
        CommandIF commExtract = new Command(CMD_EXTRACT, 2, 3, "Extract the kernel archives of one instance.");
        commExtract.addParameter(paramArchive);
        commExtract.addParameter(paramArchive);
        addKnownCommand(commExtract);
        CommandIF commCheck = new Command(CMD_CHECK, 1, "Check the extracted kernel archives of one instance.");
        addKnownCommand(commCheck);
        CommandIF commExecute = new Command(CMD_EXECUTE, 1, "Stop the instance, exchange the kernel, start the instance.");
        addKnownCommand(commExecute);
        CommandIF commStop = new Command(CMD_STOP, 1, "Stop the instance.");
        addKnownCommand(commStop);
        CommandIF commExchange = new Command(CMD_EXCHANGE, 1, "Exchange the kernel of one instance. The instance must be down.");
        addKnownCommand(commExchange);
        CommandIF commStart = new Command(CMD_START, 1, "Start the instance.");
        addKnownCommand(commStart);
        // All six options in knownOptions are registered here; a name constant such as
        // OPT_SAPCONTROL_WAIT_DELAY has no effect unless an Option built from it is placed in that
        // array.
        addKnownOption(knownOptions);
    }

    /**
     * This array holds all known options of the KPM.
     */
    private OptionIF[] knownOptions = new OptionIF[]{
        getProfileOption(),
        getLogFileOption(),
        getOperationOption(),
        getInstanceUpWaitOption(),
        getInstanceUpTimeOutOption(),
        getSapjvmsToKeepOption()};

    /**
     * Gets the profile option.
     * 
     * @return The profile option.
     */
    private OptionIF getProfileOption() {
        return new Option(OPT_PROFILE, false, new String[]{"Specify the instance profile"});
    }

    /**
     * Gets the logfile option.
     * 
     * @return The logfile option.
     */
    private OptionIF getLogFileOption() {
        return new Option(OPT_LOG_FILE, true, new String[]{"Specify the name of the log file"});
    }

    /**
     * Gets the operation option.
     * 
     * @return The operation option.
     */
    private OptionIF getOperationOption() {
        // The second argument, "copy", is one of the two values allowed below, and
        // addAllowedValues limits the operation mode to copy or move.
        OptionIF op = new Option(OPT_OP_MODE, "copy", new String[]{"Specify the exchange operation"});
        op.addAllowedValues(new String[]{"copy", "move"});
        return op;
    }

    /**
     * Gets the wait option.
     * 
     * @return The wait option.
     */
    private OptionIF getInstanceUpWaitOption() {
        // The value "10" is passed as a string and, by its help text, counts seconds, while the
        // timeout option below counts minutes, so the two units must not be mixed when the values
        // are converted.
        OptionIF op = new Option(
            OPT_INST_UP_WAIT,
            "10",
            new String[]{"Specify the wait time in seconds before checking if the instance is up and running"});
        return op;
    }

    /**
     * Gets the timeout option.
     * 
     * @return The timeout option.
     */
    private OptionIF getInstanceUpTimeOutOption() {
        OptionIF op = new Option(
            OPT_INST_UP_TIME_OUT,
            "30",
            new String[]{"Specify the timeout in minutes while checking if the instance is up and running"});
        return op;
    }

    /**
     * Gets the sapjvmsToKeep option.
     * 
     * @return The sapjvmsToKeep option.
     */
    private OptionIF getSapjvmsToKeepOption() {
        OptionIF op = new Option(
            OPT_SAPJVMS_TO_KEEP,
            "2",
            new String[]{"Specify the number of SAP JVM version to keep when deleting obsolete versions"});
        return op;
    }

}
