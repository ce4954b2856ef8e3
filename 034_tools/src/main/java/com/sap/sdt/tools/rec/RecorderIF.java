package com.sap.sdt.tools.rec;

import java.util.Date;

/**
 * A RecorderIF records the states of recordable objects. <br>
 * <br>
 * The RecorderFactory creates recorders and therefore provides ways to generate instances of RecorderIF.
 */
public interface RecorderIF
	extends BaseRecorderIF
{
	/**
	 * Interface fields are implicitly public static final. A class that declares its own RCSINFO
	 * hides this one.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/RecorderIF.java#1 $";

	/**
	 * Adds a recordable element to the recorder.
	 *
	 * @param recElem element that should be added
	 */
	public void addElement(RecElemIF recElem);

	/**
	* Remembers a named value of a record element
	*
	* @param 	recElem	the record element concerned
	* @param	date		the date of the event to record
	* @param	eventID	the ID of the event to record
	* @param 	value		the value of this event
	*/
	public void remember(RecElemIF recElem, Date date, String eventID, String value);
}
