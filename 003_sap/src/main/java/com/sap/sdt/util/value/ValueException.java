package com.sap.sdt.util.value;

import com.sap.sdt.util.diag.DiagException;

/**
 * Base class for all exceptions related to values/configuration data.
 */
public abstract class ValueException
    extends DiagException
    implements MsgIdConstants
{

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/value/ValueException.java#2 $";

	/**
	 * Constructor for an empty value exception.
	 */
	public ValueException()
	{
		// Leaves the message unset so a subclass can supply it afterwards, as
		// ValueTypeMismatchException does with setDiagMessage.
		super();
	}
	
	/**
	 * Constructor for a value exception by means of message and parameters.
	 * @param msgId0	resource bundle ID of the error message
	 * @param params	parameters for formatting the error message
	 */
	public ValueException(String msgId0, String[] params)
	{
		// msgId0 is a resource bundle key, not text; use the single-string constructor for text
		// that is already localized.
		super(msgId0,params);
	}

	/**
	 * Constructor for a value exception by means of the plain message text.
	 * @param msgText0	localized text of the error message
	 */
	public ValueException(String msgText0)
	{
		super(msgText0);
	}

} // end of class ValueException
