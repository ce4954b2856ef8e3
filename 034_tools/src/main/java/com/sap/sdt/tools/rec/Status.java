package com.sap.sdt.tools.rec;

/**
* This class offers a setter/getter interface to a status.
* The status can only be set by the setToXXX Methods
*/
public class Status
	extends AbstractStatus
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/Status.java#1 $";

	/**
	* Constructor for a new status
	*/
	public Status ()
	{
		// The initial state is the default of AbstractStatus.
		super();
	}

	
	/**
	* Copy constructor
	*/
	public Status (StatusIF stat)
	{
		// Used by StatusFactory to build a plain, unrecorded status from any StatusIF.
		super(stat);
	}

}
