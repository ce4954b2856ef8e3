/*
 * Names the XML elements and attributes, plus a date pattern, used to write and read statistics.
 * The nesting runs executions (one record) to execution (one group) to run (one detail).
 */
package com.sap.sdt.util.stat;

public interface BasicStatisticConstantsIF {

	public static final String ELEM_ROOT = "analysis";
	public static final String ATT_REQUEST_LIST_ID = "requestlist";
	public static final String ATT_START_DATE = "startdate";
	public static final String ATT_END_DATE = "enddate";
	
	public static final String ELEM_CONF = "configuration";
	public static final String ATT_GROUP = "group";
	public static final String ELEM_PROP = "property";
	public static final String ATT_NAME = "name";
	
	/**
	 * Element for one record; ATT_EXEC_TYPE carries the record name and ATT_EXEC_TIME its duration
	 * in seconds.
	 */
	public static final String ELEM_EXEC = "executions";
	public static final String ATT_EXEC_TYPE = "type";
	public static final String ATT_EXEC_TIME = "time";
	
	/**
	 * Element for one group, written with its name, summed runtime seconds, run count and abort
	 * count.
	 */
	public static final String ELEM_GROUP = "execution";
	public static final String ATT_GROUP_TIME = "time";
	public static final String ATT_GROUP_RUNS = "runs";
	public static final String ATT_GROUP_ABORTS = "aborts";
	
	/**
	 * Element for one single run, with its milliseconds and aborted flag.
	 */
	public static final String ELEM_SINGLE_RUN = "run";
	public static final String ATT_SINGLE_MILLI_SECONDS = "milliseconds";
	public static final String ATT_SINGLE_ABORTED = "aborted";
	
	/**
	 * Uses the same tag name as ELEM_SINGLE_RUN.
	 */
	public static final String ELEM_PLUGIN = "run";
	public static final String ATT_PLUGIN_NAME = "name";
	public static final String ATT_PLUGIN_ID = "request";
	
	public static final String ATT_SID = "SID";
	public static final String ATT_INSTNUMBER = "instnumber";
	
	public static final String ELEM_STEPS = "steps";
	public static final String ELEM_STEP = "step";
	public static final String ATT_MODULE = "module";
	public static final String ATT_ACTION = "action";
	public static final String ATT_DURATION = "duration";
	
	public static final String ATT_GROUP_VERSIONS = "Versions";
	public static final String ATT_GROUP_SYSTEM = "System";
	public static final String ATT_GROUP_TIMES = "Times";
	
	public static final String ATT_PROP_RUNTIME = "RunTime";
    public static final String ATT_PROP_MINDOWNTIME = "MinDownTime";
    public static final String ATT_PROP_WAITUPTIME = "WaitUpTime";
    public static final String ATT_PROP_WAITDOWNTIME = "WaitDownTime";
    public static final String ATT_PROP_UPTIME = "UpTime";
    public static final String ATT_PROP_DOWNTIMESTART = "DownTimeStart";
    public static final String ATT_PROP_DOWNTIMEEND = "DownTimeEnd";
    
    public static final String ELEM_TITLE = "title";

	/**
	 * Pattern of four-digit year, month, day, 24-hour hour, minutes and seconds, with no
	 * separators.
	 */
	public static final String DATE_FORMAT = "yyyyMMddHHmmss";
}
