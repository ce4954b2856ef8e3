package com.sap.sdt.j2ee.tools.engine;

/**
 * Specifies important milestones in processing to be tracked to the trace files.
 *
 */
public interface EngineTraceIF {

	/**
	 * Placeholders are positional, and their order differs between templates. TRC_WAITING takes
	 * instance then action. The ACTION_COMPLETE, ACTION_FAILED, ACTION_NOT_COMPLETE and GIVING_UP
	 * templates take action then instance, with elapsed or timeout seconds as {2}.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/engine/EngineTraceIF.java#1 $";


	/**
	 * The message to be traced at asynchronous start of the engine.
	 */
	public static final String TRC_STARTING = "Starting instance {0} ...";

	/**
	 * The message to be traced at asynchronous stop of the engine.
	 */
	public static final String TRC_STOPPING = "Stopping instance {0} ...";

	/**
	 * The message to be traced at asynchronous start of the system.
	 */
	public static final String TRC_STARTING_SYSTEM = "Starting system {0} ...";

	/**
	 * The message to be traced at asynchronous stop of the system.
	 */
	public static final String TRC_STOPPING_SYSTEM = "Stopping system {0} ...";

	/**
	 * The message to be traced at asynchronous restart of the system.
	 */
	public static final String TRC_RESTARTING_SYSTEM = "Restarting system {0} ...";

	/**
	 * The message to be traced during retries for checking the action outcome.
	 */
	public static final String TRC_WAITING = 
			"Waiting for instance {0} to finish action \"{1}\" ...";

	/**
	 * The message to be traced at successful completion of the action.
	 */
	public static final String TRC_ACTION_COMPLETE = 
			"Action \"{0}\" finished successfully on instance {1} in {2} sec.";

	/**
	 * The message to be traced at unsuccessful completion of the action.
	 */
	public static final String TRC_ACTION_FAILED = "Action \"{0}\" failed on instance {1}.";
	/**
	 * The message to be traced at incomplete completion of the action.
	 */
	public static final String TRC_ACTION_NOT_COMPLETE = 
			"Action \"{0}\" on instance {1} not finished yet. Time passed is {2} sec.";

	/**
	 * The message to be traced on exceeding the timeout period (giving up).
	 */
	public static final String TRC_GIVING_UP = 
			"Action \"{0}\" on instance {1} did not finish for the specified timeout period of "
			+ "{2} sec. Giving up ...";

	/**
	 * The message to be traced when rebooting a Java instance.
	 */
	public static final String TRC_REBOOTING_INSTANCE = "Rebooting Java instance {0} on {1} ...";
}
