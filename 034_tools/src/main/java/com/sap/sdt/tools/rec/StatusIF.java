package com.sap.sdt.tools.rec;

/**
* This interface offers a getter interface to a status.
* The status has a set state (by any set functionality which is not in this interface),
* or it stays at its current state.
*/
public interface StatusIF
{
	/**
	 * VALUE_ARR and VALUE_STR_ARR run in parallel: index i holds code i and its string, so
	 * VALUE_STR_ARR[2] is "ok", matching FINISHED_OK. LAST is one past IGNORED and equals both
	 * array lengths, 6. UNKNOWN, -1, is in neither array and cannot be used as an index. Adding a
	 * state means updating its code, its string constant, both arrays and LAST together.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/StatusIF.java#1 $";

	/** Status is unknown. This means  it state was either not set previously
	* or previously set to UNKNOWN.
	*/
	public static final int UNKNOWN = -1;
	
	/** Status is INITIAL. */
	public static final int INITIAL = 0;
	
	/** Status is currently running and did not return */
	public static final int RUNNING = 1;
	
	/** finished successfully. */
	public static final int FINISHED_OK = 2;
	
	/** finished unsuccessfully. */
	public static final int FINISHED_ERR = 3;
	
	/** aborted. */
	public static final int ABORTED = 4;

	/** ignored */
	public static final int IGNORED = 5;

	/** Constant framing */
	public static final int LAST = 6;

	/** All possible values (except internal value UNKNOWN !). */
	public static final int[] VALUE_ARR = {0, 1, 2, 3, 4, 5};

	/** Initial status as string */
	public static final String INITIAL_STR = "initial";
	
	/** Running status as string */
	public static final String RUNNING_STR = "running";
	
	/** Finished ok status as string */
	public static final String FINISHED_OK_STR = "ok";
	
	/** Finished err status as string */
	public static final String FINISHED_ERR_STR  = "error";
	
	/** Aborted status as string */
	public static final String ABORTED_STR = "aborted";

	/** Ignored status as string */
	public static final String IGNORED_STR = "ignored";

	/** All possible States as String(except UNKNOWN) */
	public static final String[] VALUE_STR_ARR = {"initial", "running", "ok", "error", "aborted", "ignored"};

	/** 
	* Sets the running status to "Initialized".
	* 
	*/
	public void setToInit();
	
	
	/** 
	* Sets the running status to "running".
	* 
	*/
	public void setToRun();
	
	
	/** 
	* Sets the running status to "finished successfully".
	* 
	*/
	public void setToOk();
	
	/** 
	* Sets the running status to "finished unsuccesfully".
	* 
	*/
	public void setToError();
	
	/** 
	* Sets the running status to "aborted".
	* 
	*/
	public void setToAbort();

	/** 
	* Set to ignored
	*/
	public void setToIgnored();

	
	/** 
	* Increases the status to OK. The getter methods will return
	* the BEST status reached during the time of job.
	* 
	*/
	public void increaseToOK();
	
	
	/** 
	* Increases the status to FINISHED unsuccessfully. The getter methods will return
	* the BEST status reached during the time of job.
	* 
	*/
	public void increaseToErr();

	/** 
	* Increases the status to FINISHED aborted. The getter methods will return
	* the BEST status reached during the time of job.
	* 
	*/
	public void increaseToAbort();

	/** 
	* Merges the worse status of this and the other status.
	* 
	*/
	public void mergeWorse(StatusIF other);
	
	//////////// Getters   ////////////
	
	/** 
	* Returns whether the status is INITIAL.
	* 
	* @return boolean value whether the state is initialized
	*/
	public boolean isInit();
	
	
	/** 
	* Returns whether the status is set to RUNNING
	* 
	* @return boolean value whether the state is runnung
	*/
	public boolean isRun();
	
	
	/** 
	* Returns whether the status is set to OK
	* 
	* @return boolean value whether the state is ok
	*/
	public boolean isOk();
	
	/** 
	* Returns whether the status is set to ERROR
	* 
	* @return boolean value whether the state is an error
	*/
	public boolean isError();

	
	/** 
	* Returns whether the status is set to ABORTED
	* 
	* @return boolean value whether the state is an abort
	*/
	public boolean isAbort();
	

	/** 
	* Returns whether the status is set to IGNORED
	* 
	* @return boolean value whether the state is IGNORED
	*/
	public boolean isIgnored();


	/** 
	* Returns the status as integer.
	* 
	* @return the status value
	*/
	public int intValue();


	/** 
	* Returns the status as a string.
	* 
	* @return the status string
	*/
	public String toString();
	
}
