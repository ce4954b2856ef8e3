/*
 * Turns named engine actions into sapcontrol command lines and judges the results of running them.
 * The constructor fills three lookup tables that stay fixed afterwards: the return-code condition
 * names, the actions that need credentials, and the action-to-function map. getArguments builds
 * the argument list in a fixed order: instance and host, then authentication, then the function
 * with its parameters. getLogName reads the same function map. After the process ends,
 * checkReturnCode judges its exit code, and checkOutput parses the comma-separated process list
 * from its output. Subclasses supply only the protocol used when no credentials are set, and every
 * method except getLogPath dereferences sapControlProps without a null check.
 */
package com.sap.sdt.j710.sapcontrol;

import com.sap.sdt.j2ee.tools.sapcontrol.SAPControlDetailsIF;
import com.sap.sdt.j2ee.tools.sapcontrol.SAPControlPropertiesIF;
import com.sap.sdt.tools.procx.AbstractOsProcessDetails;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DevelopmentSupportRequiredException;
import com.sap.sdt.util.value.StringValue;
import com.sap.sdt.util.value.ValueIF;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * SAPController process details of the 7.10 engine.<br>
 */
public abstract class SAPControlDetails
    extends AbstractOsProcessDetails implements SAPControlDetailsIF {
	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/" +
		"src/j710/_j710/java/com/sap/sdt/j710/sapcontrol/SAPControlDetails.java#1 $";
	
	/** Trace */
	private final static TracerIF trc = TracerAdmin.getTracer();
    /** SAPControlProperties */
    protected SAPControlPropertiesIF sapControlProps = null;
    /** Set of properties' conditions */
    private final Set<String> conditions;
    /** Set of actions which needs username and password */
    private final Set<String> protectedActions;
    /** Mapping between engine actions and sapcontrol functions */
    private final Map<String, String> actionMethod;

    /** Separator delimiting columns in process list */
    private static final String PROCESS_LIST_SEPARATOR = ",";
    /**
     * Header names are matched case-insensitively after trimming, so " State" in the header row
     * still finds the column.
     */
    private static final String PROCESS_LIST_COLUMNNAME_STATE = "state";
    private static final String PROCESS_LIST_COLUMNNAME_PROCESS_NAME = "name";
    /** Value indicating that process is running */
    private static final String PROCESS_LIST_STATE_VALUE_RUNNING = "J2EE_RUNNING";
    /** Value indicating that process is not running */
    private static final String PROCESS_LIST_STATE_VALUE_STOP = "J2EE_STOPPED";
    /** Pattern to identify a server node */
    private static final String PROCESS_LIST_PROCESS_SERVERNODE_PATTERN = "server";
    /** Pattern to identify a debugproxy node */
    private static final String PROCESS_LIST_PROCESS_DEBUGPROXY_PATTERN = "debugproxy";

    /**
     * Constructor.<br>
     * @param engineProps
     */
    public SAPControlDetails(SAPControlPropertiesIF engineProps) {
        // Shared by getProgramPath, getArguments, getLogName and getLogPath; it is read on each
        // call rather than copied, so later changes to the properties object show up in the next
        // command.
        this.sapControlProps = engineProps;

        // set conditions
        this.conditions = new HashSet<String>();
        // getReturnCodeConditions returns this same set for every action, and checkReturnCode
        // reacts only to these three names.
        this.conditions.add("success");
        this.conditions.add("started");
        this.conditions.add("stopped");

        // set actions requiring username and password
        this.protectedActions = new HashSet<String>();
        // An action listed here gets -user or -prot in getArguments. The names must match the
        // action strings exactly, since contains is case-sensitive.
        this.protectedActions.add("start system");
        this.protectedActions.add("restart system");
        this.protectedActions.add("stop system");
        this.protectedActions.add("reboot java instance");
        this.protectedActions.add("start service");
        this.protectedActions.add("restart service");
        this.protectedActions.add("restart service wait");
        this.protectedActions.add("stop service");
        this.protectedActions.add("remove service");
        this.protectedActions.add("os process execute");

        // init action - function mapping
        this.actionMethod = new HashMap<String, String>();
        // getFunction reads this map for log names and for actions that getArguments has no
        // explicit branch for. Several actions share a function: for example, "remove service" and
        // "stop service" both map to StopService, and all four J2EE list checks map to
        // J2EEGetProcessList.
        this.actionMethod.put("check started", "GetProcessList");
        this.actionMethod.put("check stopped", "GetProcessList");
        this.actionMethod.put("wait for started", "WaitforStarted");
        this.actionMethod.put("wait for stopped", "WaitforStopped");
        this.actionMethod.put("start system", "StartSystem");
        this.actionMethod.put("restart system", "RestartSystem");
        this.actionMethod.put("stop system", "StopSystem");
        this.actionMethod.put("reboot java instance", "J2EEControlProcess");
        this.actionMethod.put("start service", "StartService");
        this.actionMethod.put("restart service", "RestartService");
        this.actionMethod.put(
            "restart service wait", "RestartServiceWait");
        this.actionMethod.put("stop service", "StopService");
        this.actionMethod.put("remove service", "StopService");
        this.actionMethod.put("get parameter value", "ParameterValue");
        this.actionMethod.put("check service running", "GetProcessList");
        this.actionMethod.put("check j2ee process list start", "J2EEGetProcessList");
        this.actionMethod.put(
            "check j2ee process list start minimal", "J2EEGetProcessList");
        this.actionMethod.put("check j2ee process list stop", "J2EEGetProcessList");
        this.actionMethod.put("check start failed", "J2EEGetProcessList");
        this.actionMethod.put("os process execute", "OSExecute");
    }

    /**
     * Returns the executable.<br>
     * @return "sapcontrol"
     */
    @Override
    public String getExecutable(String action, Object params) {
        // The name is the same for every action; the process layer resolves it against the
        // directory from getProgramPath.
        return "sapcontrol";
    }

    /**
     * Returns the working dir.<br>
     * @return full path to exe dir
     */
    public File getProgramPath(String action, Object params) {
        return this.sapControlProps.getExeDir();
    }

    /**
     * Returns the arguments as parameter -nr ... [-host ...]
     * [-user <user> <password> | -prot <protocol>]
     * -function <function> [function parameters]
     * @return ValueIF[] containing arguments for process execution as string
     */
    public ValueIF[] getArguments(String action, Object params) {
        List<ValueIF> arguments = new ArrayList<ValueIF>();
        // "install service" gets neither -nr nor -host; its only arguments are the profile
        // argument and -D added further down.
        if (!action.equals("install service")) {
            arguments.add(new StringValue("-nr"));
            arguments.add(new StringValue(sapControlProps.getInstanceNumber()));
            // -host is sent only when a host name is configured, so a null host leaves sapcontrol
            // to use its default.
            if (sapControlProps.getHostName() != null) {
                arguments.add(new StringValue("-host"));
                arguments.add(new StringValue(sapControlProps.getHostName()));
            }
        }
        // add authentication
        if (protectedActions.contains(action)) {
            // If the admin user, its name or its password is null, the command switches to -prot
            // with the subclass protocol instead of -user.
            if ((sapControlProps.getSidAdminUser() == null)
               || (sapControlProps.getSidAdminUser().getUserName() == null)
               || (sapControlProps.getSidAdminUser().getPassword() == null)) {
                // no user credentials available, use the trusted protocol
                arguments.add(new StringValue("-prot"));
                arguments.add(new StringValue(getTrustedProtocol()));
            } else {
                arguments.add(new StringValue("-user"));
                arguments.add(new StringValue(sapControlProps.getSidAdminUser().getUserName()));
                // The password is appended as the ValueIF the user object already holds, not
                // wrapped in a new StringValue like the other arguments.
                arguments.add(sapControlProps.getSidAdminUser().getPassword());

            }
        }
        // get function
        if (action.equals("check started")
             || action.equals("check stopped")
             || action.equals("check service running")) {
            arguments.add(new StringValue("-function"));
            arguments.add(new StringValue("GetProcessList"));
        } else if (action.equals("wait for started")) {
            arguments.add(new StringValue("-function"));
            arguments.add(new StringValue("WaitforStarted"));
            // params must be an ArrayList with at least two elements, each passed on through
            // toString; any other type or a shorter list throws at run time.
            arguments.add(new StringValue(((ArrayList)params).get(0).toString()));
            arguments.add(new StringValue(((ArrayList)params).get(1).toString()));
        } else if (action.equals("wait for stopped")) {
            arguments.add(new StringValue("-function"));
            arguments.add(new StringValue("WaitforStopped"));
            arguments.add(new StringValue(((ArrayList)params).get(0).toString()));
            arguments.add(new StringValue(((ArrayList)params).get(1).toString()));
        } else if (action.equals("reboot java instance")) {
            arguments.add(new StringValue("-function"));
            arguments.add(new StringValue("J2EEControlProcess"));
            // The reboot sends the fixed pair "all" and "RebootInstance" to J2EEControlProcess.
            arguments.add(new StringValue("all"));
            arguments.add(new StringValue("RebootInstance"));
        } else if (action.equals("start service")) {
            arguments.add(new StringValue("-function"));
            arguments.add(new StringValue("StartService"));
            arguments.add(new StringValue(sapControlProps.getSystemName()));
        } else if (action.equals("restart service wait")) {
            arguments.add(new StringValue("-function"));
            arguments.add(new StringValue("RestartServiceWait"));
            // Both integers are passed as decimal strings, for example a timeout of 300 and a
            // delay of 10 give "300" "10".
            arguments.add(new StringValue(Integer.toString(sapControlProps.getRestartServiceTimeout())));
            arguments.add(new StringValue(Integer.toString(sapControlProps.getRestartServiceDelayTime())));
        } else if (action.equals("get parameter value")) {
        	arguments.add(new StringValue("-function"));
            arguments.add(new StringValue("ParameterValue"));
            arguments.add(new StringValue(sapControlProps.getParameterKey()));
        } else if (action.equals("install service")) {
            // The profile goes in as a single argument, for example profile "/p/INST" gives
            // "pf=/p/INST".
            arguments.add(new StringValue("pf=" + sapControlProps.getInstanceProfile()));
            arguments.add(new StringValue("-D"));
		} else if (action.equals("check j2ee process list start")
                   || action.equals("check j2ee process list stop")
                   || action.equals("check start failed")
                   || action.equals("check j2ee process list start minimal")) {
        	arguments.add(new StringValue("-function"));
            arguments.add(new StringValue("J2EEGetProcessList"));
        } else if (action.equals("os process execute")) {
            arguments.add(new StringValue("-function"));
            arguments.add(new StringValue("OSExecute"));
            // Four list elements are required, in the order executeOsProcess builds them: the
            // quoted command, "0" or "1" for the mode, the timeout and the log file name.
            arguments.add(new StringValue(((ArrayList)params).get(0).toString()));
            arguments.add(new StringValue(((ArrayList)params).get(1).toString()));
            arguments.add(new StringValue(((ArrayList)params).get(2).toString()));
            arguments.add(new StringValue(((ArrayList)params).get(3).toString()));
        } else {
            // For example, "stop system" resolves to StopSystem; an action missing from the map
            // makes getFunction throw DevelopmentSupportRequiredException here.
            arguments.add(new StringValue("-function"));
            arguments.add(new StringValue(this.getFunction(action)));
        }
        trc.debug(this.getClass(), "getArguments({0}) returning {1}", action, arguments);
        // Trace of "start service" with instance "00", host "h1" and no credentials: -nr 00 -host
        // h1 -prot <protocol> -function StartService <system name>.
        return arguments.toArray(new ValueIF[0]);
    }

    /**
     * Returns the trusted protocol to use.
     */
    protected abstract String getTrustedProtocol();

    /**
     * Setup name of log file.
     * @return String "sapcontrol_"+function+"_"+instance number+log id in upper case
     */
    public String getLogName(String action, Object params) {
        // For example, action "check started" with instance number "00" and log id "x" gives
        // "SAPCONTROL_GETPROCESSLIST_00X"; the whole name is upper-cased in the English locale.
        String actionString = this.getFunction(action);
        return ("sapcontrol_" + actionString + "_"
                + sapControlProps.getInstanceNumber()
                + sapControlProps.getLogId()).toUpperCase(Locale.ENGLISH);
    }

    /**
     * Returns sapcontrol function mapped to action.
     * @param action the action as string
     * @return sapcontrol function mapped to action
     * @throws DevelopmentSupportRequiredException if action is unknown
     */
    private String getFunction(String action) {
        // get the function to call
        String function = actionMethod.get(action);
        // Covers any action without a map entry; a null action also ends here, because
        // HashMap.get(null) returns null when null is not a key.
        if (function == null) {
            throw new DevelopmentSupportRequiredException("Unknown action " + action);
        }
        trc.debug(this.getClass(), "{0} -> {1}", action, function);
        return function;
    }

    /**
     * checkReturnCode.<br>
     * @param action action to be performed on critical resource
     * @param condition condition to be met after performing action
     * @param returnCode return code of process started for this action
     * @return <code>true</code> if return code of process meets the wanted condition
     */
    public boolean
    checkReturnCode(
        String action,
        Object params,
        String condition,
        int returnCode) {

        // Conditions not handled for an action leave the result at false.
        boolean result = false;
        if (action.equals("check started")) {
            if (condition.equals("success")) {
                // Exit codes 0, 3 and 4 all count as success for the check itself. Only 3
                // satisfies "started", so with code 4, "success" is true and "started" is false.
                result = (returnCode == 0) || (returnCode == 3) || (returnCode == 4);
            } else if (condition.equals("started")) {
                result = returnCode == 3;
            }
        } else if (action.equals("check stopped")) {
            if (condition.equals("success")) {
                result = (returnCode == 0) || (returnCode == 3) || (returnCode == 4);
            } else if (condition.equals("stopped")) {
                // Mirrors the started case: only exit code 4 satisfies "stopped".
                result = returnCode == 4;
            }
        } else if (action.equals("check service running")) {
            if (condition.equals("success")) {
                // Any exit code other than 1 counts as success for this check and for the
                // start-failed check below.
                result = returnCode != 1;
            }
        } else if (action.equals("check start failed")) {
            if (condition.equals("success")) {
                result = returnCode != 1;
            }
        } else {
            // Every other action succeeds only on condition "success" with exit code 0; any other
            // condition name gives false.
            result = condition.equals("success") && (returnCode == 0);
        }
        trc.debug(
            this.getClass(),
            "checkReturnCode: action=\"{0}\" condition=\"{1}\" returnCode={2} => returning {3}",
            new Object[] { action, condition, returnCode, result });
        return result;
    }

    /**
     * Returns the set of conditions defined for checking the return code.
     * @param action the action performed
     * @param params parameters supplied within action call
	 * @return set of strings representing allowed conditions for checkReturnCode method
     */
    public Set getReturnCodeConditions(String action, Object params) {
        return this.conditions;
    }

    /**
     * @return Returns the sapControlProps.
     */
    public SAPControlPropertiesIF getSapControlProps() {
        return sapControlProps;
    }

    /**
     * Returns the output conditions: "success" for the J2EE process list
     * actions and the start failed check, none otherwise.
     */
    public Set<String> getOutputConditions(String action, Object params, boolean stdout) {
        // A new set is built on each call, and action names are compared ignoring case, unlike
        // checkReturnCode. Actions not listed get an empty set.
        Set<String> conditions = new HashSet<String>();
        if (action.equalsIgnoreCase("check j2ee process list start")
            || action.equalsIgnoreCase("check j2ee process list stop")
            || action.equalsIgnoreCase("check start failed")
            || action.equalsIgnoreCase("check j2ee process list start minimal")) {
            conditions.add("success");
        }
        return conditions;
    }

    /**
     * checkOutput.<br>
     * @param action action to be performed
     * @param params parameters passed to action
     * @param condition to be analysed
     * @param output stream to be checked for condition
     * @param stdout
     * @return <code>true</code> if output of process meets the wanted condition
     * @throws IOException if a required process is down or the output cannot be read
     */
    public
    boolean checkOutput(
        String action,
        Object params,
        String condition,
        InputStream output,
        boolean stdout) throws IOException {
        // The && binds tighter than the ||, so the stdout requirement applies only to the start
        // and stop list checks. "check start failed" and the minimal start check are evaluated for
        // either stream.
        if (stdout
            && (action.equalsIgnoreCase("check j2ee process list start")
                || action.equalsIgnoreCase("check j2ee process list stop"))
               || action.equalsIgnoreCase("check start failed")
               || action.equalsIgnoreCase("check j2ee process list start minimal")) {

            // collect the rows of the process list, the first row holds the column names
            ArrayList<String[]> processes = new ArrayList<String[]>();
            BufferedReader reader = null;
            try {
                // The output is decoded as UTF-8. Closing the reader in the finally block also
                // closes the stream passed in.
                reader = new BufferedReader(new InputStreamReader(output, "UTF-8"));
                String line = null;
                String[] split;
                while ((line = reader.readLine()) != null) {
                    // Lines without a comma are dropped. The first kept line is taken as the
                    // header, and the cells keep their spaces, which is why later comparisons trim
                    // them.
                    if (line.indexOf(PROCESS_LIST_SEPARATOR) != -1) {
                        split = line.split(PROCESS_LIST_SEPARATOR);
                        processes.add(split);
                        trc.debug(this.getClass(), "checkOutput: processes({0}) {1}",
                                  processes.size()-1, Arrays.toString(split));
                    }
                }
            } finally {
                if (reader != null) {
                    reader.close();
                }
            }
            // A header with only one process row returns false; at least two data rows are needed
            // before any state is checked.
            if (processes.size() <= 2) {
                return false;
            }
            int procColInd;
            int ind = this.getProcessStatusColumnIndex(processes.get(0),
                      SAPControlDetails.PROCESS_LIST_COLUMNNAME_STATE);
            String processState;
            trc.debug(this.getClass(), "checkOutput: ind={0}", ind);
            // Without a "state" column in the header, no action can be judged, so the result is
            // false.
            if (ind == -1) {
                return false;
            }
            if (action.equalsIgnoreCase("check j2ee process list start")) {
                procColInd = this.
                getProcessStatusColumnIndex(processes.get(0),
                                                         SAPControlDetails.PROCESS_LIST_COLUMNNAME_PROCESS_NAME);
                // Every row must be J2EE_RUNNING, but a stopped row named "debugproxy" is skipped.
                // Any other stopped row raises an IOException that names the row's second cell,
                // and any other state gives false.
                for (int z = 1; z < processes.size(); z++) {
                    // A row too short to hold the state column gives false rather than an index
                    // error.
                    if(processes.get(z).length <= ind) { return false; }
                    processState = processes.get(z)[ind].trim();
                    trc.debug(this.getClass(), "checkOutput: processState={0}", processState);
                    if (processState.equalsIgnoreCase(
                            SAPControlDetails.PROCESS_LIST_STATE_VALUE_STOP)) {
                        // a stopped debugproxy is tolerated, therefore, do not throw exception    
                        if (processes.get(z)[procColInd].trim().equalsIgnoreCase(SAPControlDetails.PROCESS_LIST_PROCESS_DEBUGPROXY_PATTERN)) {
                            continue;
                        }
                        
                        throw new IOException(
                            "Could not start the engine. The process "
                                + processes.get(z)[1]
                                + " is down.");
                    } else if (!processState.equalsIgnoreCase(
                                   SAPControlDetails.PROCESS_LIST_STATE_VALUE_RUNNING)) {
                        return false;
                    }
                }
                return true;

            } else if (action.equalsIgnoreCase("check j2ee process list start minimal")) {
                procColInd = this.getProcessStatusColumnIndex(processes.get(0),
                                                               SAPControlDetails.PROCESS_LIST_COLUMNNAME_PROCESS_NAME);
                for (int z = 1; z < processes.size(); z++) {
                    // Returns true at the first row whose name starts with "server"
                    // (case-sensitive, for example "server0") and whose state is J2EE_RUNNING,
                    // ignoring every other row.
                    if(processes.get(z).length > ind
                       && processes.get(z).length > procColInd
                       && processes.get(z)[procColInd].trim().startsWith(SAPControlDetails.PROCESS_LIST_PROCESS_SERVERNODE_PATTERN)
                       && processes.get(z)[ind].trim().equalsIgnoreCase(
                              SAPControlDetails.PROCESS_LIST_STATE_VALUE_RUNNING)) { return true; }
                }
                return false;

            } else if (action.equalsIgnoreCase("check j2ee process list stop")) {
                for (int z = 1; z < processes.size(); z++) {
                    // The stop check needs every row to be J2EE_STOPPED; a short row or any other
                    // state gives false.
                    if(! (processes.get(z).length > ind) || ! processes.get(z)[ind].trim().equalsIgnoreCase(
                            SAPControlDetails.PROCESS_LIST_STATE_VALUE_STOP)) {
                        return false;
                    }
                }
                return true;
            } else if (action.equalsIgnoreCase("check start failed")) {
                for (int z = 1; z < processes.size(); z++) {
                    // This is the reverse test: any J2EE_STOPPED row, or a row without a state
                    // cell, gives false, and all other states pass.
                    if(! (processes.get(z).length > ind) || processes.get(z)[ind].trim().equalsIgnoreCase(
                            SAPControlDetails.PROCESS_LIST_STATE_VALUE_STOP)) {
                        return false;
                    }
                }
                return true;
            }
        }
        // Reached for actions without a list check, and for the start or stop list check on the
        // non-stdout stream.
        return false;
    }

    /**
     * Returns the index of the first header cell equal to the name after trimming, ignoring case,
     * or -1 if there is none; for example, header ["name", " state"] and "STATE" give 1.
     */
    private int getProcessStatusColumnIndex(final String[] columnNames, final String columnName){
        for(int z = 0; z < columnNames.length; z++) {
            if(columnNames[z].trim().equalsIgnoreCase(columnName)) {
                return z;
            }
        }
        return -1;
    }

	/**
		getLogPath.<br>
		@param action action to be done
		@param params
		@return directory path where logfiles are located or null if none or error occurred getting the path.
	*/
	public File getLogPath(String action, Object params) {
        // A missing properties object or log directory setting gives null instead of a path.
        if(sapControlProps == null || sapControlProps.getLogDir() == null) {
            return null;
        }
        File logDir = new File(sapControlProps.getLogDir());
		// A configured directory that does not exist on disk also gives null, so callers see only
		// existing directories.
		return logDir.exists()? logDir: null;
	}

    private HashMap<String, String> parseProcessList(final List<String[]> processesTable)
    {
        
        HashMap<String, String> hm = new HashMap<String, String>();
        if(processesTable.size() <= 2) { return hm; }
        int statColInd =  getProcessStatusColumnIndex(processesTable.get(0), PROCESS_LIST_COLUMNNAME_STATE);
        int procNameColInd =  getProcessStatusColumnIndex(processesTable.get(0), PROCESS_LIST_COLUMNNAME_PROCESS_NAME);
        for(int z = 1; z < processesTable.size(); z++) {
            if(processesTable.get(z).length < statColInd && processesTable.get(z).length < procNameColInd)
            {
                String procName = processesTable.get(z)[procNameColInd].trim();
                String procStat = processesTable.get(z)[statColInd].trim();
                hm.put(procName, procStat);
            }
        }
        return hm;
    }
    
}
