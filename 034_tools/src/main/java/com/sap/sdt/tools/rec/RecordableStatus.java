package com.sap.sdt.tools.rec;

/**
* This class offers a setter/getter interface to a status.
* It is always recorded if a state change happened. The old status is overwritten.
* <p>
* This status is a RecordableIF!
*/
public class RecordableStatus
	extends AbstractStatus
	implements RecordableIF
{
	/**
	 * Version tag constant; it has no effect on behaviour.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/RecordableStatus.java#1 $";

	public static final String STATUS_NAME = "Status";

	// ---------------------  constructor and recorder  ------------------

	/**
	* Constructor for a new status recorded under the given name
	*/
	public RecordableStatus (RecorderIF recorder, String elemName   
		                )
	{
		
		// The status keeps the default state of AbstractStatus. Nothing is recorded until the
		// first setter call.
		setRecElem(RecorderFactory.getRecElem(recorder, elemName));
	}  
	
	
	/** 
	* Same like above including status initialization  
	*/	
	public RecordableStatus (RecorderIF recorder, String elemName
			, StatusIF status   
		                   )
	{
		// The status is copied before the record element is attached, so this initial state is
		// never recorded.
		super(status);
		setRecElem(RecorderFactory.getRecElem(recorder, elemName));
	}  

	/** The object used for recording behavior */
	private RecElemIF recElem = null;
	
	public RecElemIF getRecElem()
	{	return recElem;	}
		
	
	public void setRecElem (RecElemIF rE)
	{
		recElem = rE;
		// rE must not be null. The element is linked back to this object as its recordable.
		rE.setRecordableObj(this);
	}

	/**
	 * Sets the name of this Recordable. <br> This will be the name in corresponding records.
	 * More than one object can have the same name.
	 * @param name The name to set
	 */
	public void setName(String name)
	{
		recElem.setName(name);
	}


	/**
	 * Returns the name of this recordable
	 * Corresponding records should be grouped by this name.
	 * @return The name of this recordable
	 */
	public String getName()
	{
		return recElem.getName();
	} 

	
	///////  Business logic specific methods  ////////

	/** Remember current status */
	private void rememberStatus()
	{
		// The key must match the check in notifyEvent, or recorded states will not be restored on
		// reading.
		recElem.remember(STATUS_NAME, toString());
	}

	public void notifyEvent(String eventName, String eventValue)
	{
		// Events with any other name are ignored; eventName must not be null.
		if (eventName.equals(STATUS_NAME))
		{
			// Restores the status from its recorded string.
			setToString(eventValue);
		}
	}
	
	/** 
	* Sets the running status to "Initialized".
	* 
	*/
	
	public void setToInit()
	{
		super.setToInit();
		// Each setter records after the superclass has changed the state, so the new state is
		// stored. It records on every call, even if the value did not change.
		rememberStatus();
	}
	
	
	/** 
	* Sets the running status to "running".
	* 
    */
	
	public void setToRun()
	{
		super.setToRun();
		rememberStatus();
	}

	/** 
	* Sets the running status to "finished successfully".
	* 
	*/
	
	public void setToOk()
	{
		super.setToOk();
		rememberStatus();
	}

	/** 
	* Sets the running status to "finished unsuccessfully".
	* 
	*/
	
	public void setToError()
	{
		super.setToError();
		rememberStatus();
	}
	
	/** 
	* Sets the running status to "aborted".
	* 
	*/
	
	public void setToAbort()
	{
		super.setToAbort();
		rememberStatus();
	}
	
	/** 
	* Increases to OK. The getter methods will return
	* the best status reached during the time of job
    */
	
	public void increaseToOK()
	{
		super.increaseToOK();
		rememberStatus();
	}

	/** 
	* Increases to FINISHED_ERR. The getter methods will return
	* the best status reached during the time of job
	*/
	
	public void increaseToErr()
	{
		super.increaseToErr();
		rememberStatus();
	}

	/** 
	* Increases to ABORTED. The getter methods will return
	* the best status reached during the time of job
    */
	public void increaseToAbort()
	{
		super.increaseToAbort();
		rememberStatus();
	}
	
	/** 
	* Merges worse status of the two alternatives. The getter methods will return
	* the worst status reached during the time of job
    */
	public void mergeWorse(StatusIF other)
	{
		super.mergeWorse (other);
		rememberStatus();
	}
	
}
