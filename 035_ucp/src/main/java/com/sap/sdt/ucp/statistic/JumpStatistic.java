/*
 * Collects statistics of an upgrade run in one shared instance and turns them into a filled report
 * text. Start time, end time and error phase/message pairs are kept as variables in a stored
 * variable handler, and each of their setters saves that handler at once. Aborted actions and the
 * completion flag are held only in memory. prepareReport reads all of these, together with the
 * optional data model, to fill local variables, URL-encode them and substitute them into a
 * template, so the times and the completion flag should be set before it is called.
 */
package com.sap.sdt.ucp.statistic;

import com.sap.sdt.tools.model.DataModelIF;
import com.sap.sdt.tools.var.ConverterSaveException;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.LongVariable;
import com.sap.sdt.tools.var.MacroHandler;
import com.sap.sdt.tools.var.StringArrayVariable;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableAdmin;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.misc.TimeDiff;
import com.sap.sdt.util.misc.TimeStamp;
import com.sap.sdt.util.parse.MacroReader;
import com.sap.sdt.util.parse.ParserException;
import com.sap.sdt.util.value.StringArray;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;

public class JumpStatistic implements MsgIdConstants, LoggingEnabledIF
{
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/statistic/JumpStatistic.java#1 $";

    /**
     * Pairs one error phase with its message; these entries are built only when getErrorMessages
     * reads back the two stored lists.
     */
    private static class ErrorEntry
    {
        private String phase;
        private String message;

        ErrorEntry(String phase, String message)
        {
            this.phase = phase;
            this.message = message;
        }

        String getMessage()
        {
            return message;
        }

        String getPhase()
        {
            return phase;
        }
    }
    
    /**
     * Created eagerly when the class loads, so the constructor's handler lookup runs then, and
     * every caller shares the same stored statistics, data model, logger and in-memory flags.
     */
    private static JumpStatistic instance = new JumpStatistic();

    private static final TracerIF trc = TracerAdmin.getTracer();

    private static final String VAR_START_TIME = "START_TIME";
    private static final String VAR_END_TIME = "END_TIME";

    private static final String VAR_ERROR_PHASES = "ERROR_PHASES";
    private static final String VAR_ERROR_MESSAGES = "ERROR_MESSAGES";

    private static final String RELEASE_640 = "640";
    private static final String RELEASE_700 = "700";

    private static final String VAR_DATE = "DATE";
    private static final String VAR_EXECUTION_TIME = "EXECUTION_TIME";
    private static final String VAR_RESULT = "RESULT";
    private static final String VAR_MESSAGE = "MESSAGE";
    private static final String VAR_SOURCE_RELEASE = "SOURCE_RELEASE";
    private static final String VAR_TARGET_RELEASE = "TARGET_RELEASE";
    private static final String VAR_HOST = "HOST";

    private static final String RESULT_PASSED_WITH_ERRORS = "PASSED with errors";
    private static final String RESULT_PASSED = "PASSED";
    private static final String RESULT_FAILED = "FAILED";

    private static final String STATISTIC_VAR_HANDLER = "Statistics";
    private static final String PROTOTYPE_J2EE_VAR_HANDLER = "Prototype.J2EE";

    private VariableHandlerIF varHandler = null;

    private DataModelIF dataModel = null;
	
	/**
	 * Starts as a NullLogger so that save and urlEncodeVars can log before setLogger is ever
	 * called.
	 */
	private LoggerIF log = new NullLogger();
    
    /**
     * Held only in memory, unlike the times and errors; it defaults to false, so the report says
     * FAILED unless setProcedureCompletedOk(true) was called.
     */
    private boolean procedureCompletedOk = false;

    /**
     * Names of aborted actions, held in memory only and never saved with the variable handler;
     * duplicate names are kept.
     */
    private ArrayList abortedActions = new ArrayList();
    
    private JumpStatistic()
    {
        varHandler = loadVarHandler(STATISTIC_VAR_HANDLER);
    }

    private VariableHandlerIF loadVarHandler(String varHandlerName)
    {
        return VariableAdmin.getInstance().getVariableHandler(varHandlerName);
    }

    public static JumpStatistic getInstance()
    {
        return instance;
    }

    /**
     * Stores the whole statistic handler; a save failure is logged through log and swallowed, so
     * the setters never throw because of it.
     */
    private void save()
    {
        try {
            varHandler.save();
        } catch (ConverterSaveException e) {
            log.error(getClass(), MSG_003);
            log.error(getClass(), e);
        }
    }

    /**
     * Times are stored as milliseconds since the epoch in a LongVariable; the result is null when
     * the variable was never set.
     */
    public Date getEndTime()
    {
        LongVariable var = (LongVariable) varHandler.getVariable(VAR_END_TIME);

        return var == null ? null : new Date(var.getLongValue().longValue());
    }

    /**
     * endTime must not be null, since getTime is called on it before the value is saved.
     */
    public void setEndTime(Date endTime)
    {
        trc.debug(getClass(), "Setting end time {0}", endTime);

        varHandler.setVariable(new LongVariable(VAR_END_TIME, endTime.getTime()));

        save();
    }

    public Date getStartTime()
    {
        LongVariable var = (LongVariable) varHandler.getVariable(VAR_START_TIME);

        return var == null ? null : new Date(var.getLongValue().longValue());
    }

    public void setStartTime(Date startTime)
    {
        trc.debug(getClass(), "Setting start time {0}", startTime);

        varHandler.setVariable(new LongVariable(VAR_START_TIME, startTime.getTime()));

        save();
    }

    public void addAbortedAction(String name)
    {
        trc.debug(getClass(), "Adding aborted action {0}", name);

        abortedActions.add(name);
    }
    
    /**
     * Success needs both an empty aborted list and the completed flag; phase errors do not count
     * here, they only turn PASSED into PASSED with errors in prepareReport.
     */
    public boolean isUpgradeSuccessful()
    {
        String[] aborted = getAbortedActions();

        trc.debug(getClass(), "Found {0} aborted action(s) while checking upgrade result", aborted.length + "");

        return aborted.length == 0 && isProcedureCompletedOk();
    }

    public String[] getAbortedActions()
    {
        return (String[]) abortedActions.toArray(new String[0]);        
    }

    /**
     * Phase and message go into two parallel array variables, both appended before a single save
     * so their indexes stay matched.
     */
    public void addErrorMessage(String phase, String message)
    {
        trc.debug(getClass(), "Adding error phase {0} message {1}", phase, message);

        addToStringArrayVar(VAR_ERROR_PHASES, phase);
        addToStringArrayVar(VAR_ERROR_MESSAGES, message);

        save();
    }

    /**
     * Rebuilds entries by index from the two lists; if their lengths differ the longer tail is
     * dropped, e.g. 3 phases and 2 messages give 2 entries.
     */
    public JumpStatistic.ErrorEntry[] getErrorMessages()
    {
        String[] phases = getStringArrayVar(VAR_ERROR_PHASES);
        String[] messages = getStringArrayVar(VAR_ERROR_MESSAGES);

        int len = Math.min(phases.length, messages.length);

        ErrorEntry[] entries = new ErrorEntry[len];

        for (int i = 0; i < len; i++) {
            entries[i] = new ErrorEntry(phases[i], messages[i]);
        }

        return entries;
    }

    /**
     * Sets DATE, EXECUTION_TIME, MESSAGE, RESULT, HOST, SOURCE_RELEASE and TARGET_RELEASE in the
     * local variable handler, URL-encodes its string variables, then substitutes them into
     * template; a template parse error is rethrown as a StatisticException with MSG_001.
     */
    public String prepareReport(String template) throws StatisticException
    {
        trc.debug(getClass(), "Preparing report from template {0}", template);

        LocalVariableHandlerIF handler = VariableAdmin.getInstance().getLocalVariableHandler();

        handler.setVariable(new StringVariable(VAR_DATE, TimeStamp.toStringFormat(new Date())));

        // The duration is derived from the stored end and start times read through the getters
        // above.
        TimeDiff time = new TimeDiff(getEndTime(), getStartTime());

        // fill EXECUTION_TIME
        String duration = TimeDiff.toStringFormatDots(time.getTime(), 3, false);

        handler.setVariable(new StringVariable(VAR_EXECUTION_TIME, duration));

        trc.debug(getClass(), "Upgrade execution time: {0}", duration);

        ErrorEntry[] errors = getErrorMessages();

        // fill MESSAGE
        String message = "";

        // MESSAGE is a fixed text when the procedure did not complete; otherwise it is the phase
        // of the last stored error, e.g. phases A then B give B, or empty when no error was
        // stored.
        if (!isProcedureCompletedOk()) {
            message = "Exception in upgrade procedure";
        }
        else {
            if (errors.length > 0) {
                message = errors[errors.length - 1].getPhase();
            }
        }

        handler.setVariable(new StringVariable(VAR_MESSAGE, message));

        // fill RESULT
        String result;
        // RESULT is FAILED when any action was aborted or the flag is false; otherwise two stored
        // errors, say, give PASSED with errors and none gives PASSED.
        if (isUpgradeSuccessful()) {

            trc.debug(getClass(), "Found {0} phase errors while checking upgrade result", errors.length + "");

            result = errors.length > 0 ? RESULT_PASSED_WITH_ERRORS : RESULT_PASSED;
        }
        else {
            result = RESULT_FAILED;
        }

        handler.setVariable(new StringVariable(VAR_RESULT, result));

        trc.debug(getClass(), "Upgrade result: {0}", result);

        // fill HOST
        String hostname;

        // A failed host lookup is traced and leaves HOST empty instead of failing the whole
        // report.
        try {
            InetAddress address = InetAddress.getLocalHost();
            hostname = address == null ? "" : address.getCanonicalHostName();
        }
        catch (UnknownHostException e) {
            trc.error(getClass(), "Could not determine local host name");
            trc.error(getClass(), new JavaException(e));

            hostname = "";
        }

        handler.setVariable(new StringVariable(VAR_HOST, hostname));

        // fill VAR_SOURCE_RELEASE
        String sourceVersion = formatVersion(
            getDataModelValue("/J2EE/StandardSystem/Release"),
            getDataModelValue("/J2EE/StandardSystem/Counter"));

        handler.setVariable(new StringVariable(VAR_SOURCE_RELEASE, sourceVersion));

        // fill VAR_TARGET_RELEASE
        String targetVersion = formatVersion(
            getDataModelValue("/J2EE/ShadowSystem/Release"),
            getDataModelValue("/J2EE/ShadowSystem/Counter"));

        handler.setVariable(new StringVariable(VAR_TARGET_RELEASE, targetVersion));

        // url encode all variables
        urlEncodeVars(handler);

        // evaluate template
        String content;
        try {
            content = MacroReader.substitute(template, new MacroHandler(handler), false);
        }
        catch (ParserException e) {
            throw new StatisticException(MSG_001, null, e);
        }

        trc.debug(getClass(), "Upgrade statistic report data: {0}", content);

        return content;
    }

    /**
     * Gives "release (counter)", e.g. release 700 and counter 5 give "700 (5)"; without a data
     * model both parts are empty and the result is " ()".
     */
    private String formatVersion(String release, String counter)
    {
        return release + " (" + counter + ")";
    }

    /**
     * Reads the value at a path in the data model; no model, a null value or any exception,
     * including a non-String value failing the cast, yields an empty string.
     */
    private String getDataModelValue(String name)
    {
        String val = "";

        if (dataModel != null) {
            try {
                val = (String) dataModel.getDescendantValue(name);
                val = val == null ? "" : val;
            }
            catch (Exception e) {
                // nop.
                val = "";
            }
        }

        return val;
    }


    /**
     * Replaces every String-valued variable in the handler, not only those set by prepareReport,
     * with its UTF-8 URL-encoded form, e.g. PASSED with errors becomes PASSED+with+errors; null
     * and non-String values stay as they are.
     */
    private void urlEncodeVars(LocalVariableHandlerIF handler)
    {
        String[] varNames = handler.getVariableNames();

        if (varNames != null) {
            for (int i = 0; i < varNames.length; i++) {
                VariableIF var = handler.getVariable(varNames[i]);

                if (var != null && var.getValue() != null) {

                    if (var.getValue() instanceof String) {
                        try {
                            handler.setVariable(new StringVariable(varNames[i],
                                                                   URLEncoder.encode((String) var.getValue(), "UTF-8")));
                        }
                        catch (UnsupportedEncodingException e) {
                            // this should never happen
                            log.error(getClass(), e.getMessage());
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends str to the named array variable, creating it with str as its only element when
     * absent; it is set back but not saved here, so callers must save.
     */
    private void addToStringArrayVar(String vaName, String str)
    {
        StringArrayVariable var = (StringArrayVariable) varHandler.getVariable(vaName);

        if (var == null) {

            var = new StringArrayVariable(vaName, new StringArray(str));

        }
        else {

            StringArray arr = var.getStringArrayValue();

            arr.add(str);

            var.setValue(arr);
        }

        varHandler.setVariable(var);
    }

    /**
     * Returns an empty array when the variable does not exist, so getErrorMessages works before
     * any error was added.
     */
    private String[] getStringArrayVar(String varName)
    {
        StringArrayVariable var = (StringArrayVariable) varHandler.getVariable(varName);

        return var == null ? new String[0] : var.getStringArrayValue().toArray();
    }

    public DataModelIF getDataModel()
    {
        return dataModel;
    }

    /**
     * May be null; getDataModelValue then yields empty release and counter values.
     */
    public void setDataModel(DataModelIF dataModel)
    {
        trc.debug(getClass(), "Setting data model {0}", dataModel);

        this.dataModel = dataModel;
    }

    public LoggerIF getLogger()
	{
		return log;
	}

    public void setLogger(LoggerIF logger) 
	{
		this.log = logger;
	}

	public boolean isProcedureCompletedOk()
    {
        return procedureCompletedOk;
    }

    /**
     * Kept only in memory and not saved with the other statistics.
     */
    public void setProcedureCompletedOk(boolean procedureCompletedOk)
    {
        trc.debug(getClass(), "setProcedureCompletedOk({0})", Boolean.toString(procedureCompletedOk));
        
        this.procedureCompletedOk = procedureCompletedOk;
    }

}
