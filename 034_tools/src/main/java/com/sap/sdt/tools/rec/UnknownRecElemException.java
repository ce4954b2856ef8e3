package com.sap.sdt.tools.rec;

/**
 * Thrown if a record element is unknown.
 */
public class UnknownRecElemException
	extends RecException
	implements MsgIdConstants
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/UnknownRecElemException.java#1 $";
	
	// ---------------------  constructor and recorder  ------------------

	/**
	* Constructor for an unknown record element name
	*/
	public UnknownRecElemException(String elemName)
	{
		// The element name is the single argument of the message id.
		super("msg.rec.E008", new String[]{elemName});
	}
}
