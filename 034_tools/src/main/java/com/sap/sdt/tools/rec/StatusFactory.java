package com.sap.sdt.tools.rec;

/**
* This class serves to create a status.
*/
public class StatusFactory
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/StatusFactory.java#1 $";

	/**
	 * Gets an empty status.
	 */
	public static StatusIF getStatus()
	{
		return new Status();
	}

	/**
	 * Gets a status with initialized internal state to parametrized
	 * status object state
	 */
	public static StatusIF getStatus (StatusIF status)
	{
		return new Status(status);
	}

   /**
	 * Gets a recordable status recorded by the given recorder.
	*/
	public static RecordableStatus getRecordableStatus (RecorderIF rec, String name)
	{
		// rec may be null. The status then works, but its record element is not registered with
		// any recorder.
		return new RecordableStatus(rec, name);
	}

   /**
	 * Creates a status factory with an attached recorder
	* 
	* @param	rec	the recorder used for the created recordable statuses
	*/
	public StatusFactory(RecorderIF rec)
	{
		// rec may be null, with the same effect for every status created here.
		recorder = rec;
	}

	
	/** The recorder attached to this factory */
	private RecorderIF recorder = null;
	
	/**
	 * Gets a recordable status on base of the attached recorder
	 */
	public StatusIF getRecordableStatus (String name)
	{
		// Delegates to the static overload with the attached recorder and narrows the result to
		// StatusIF.
		return getRecordableStatus(recorder, name);
	}


	

}
