package com.sap.sdt.util.io;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception for unexpected OS (Operation system) errors
 */
public class UnexpectedOSOutputException extends DiagException
{


	/**
	 * Constructor with params
	 * 
	 * @param msgId - the message-id
	 * @param args - and the string-arguments
	 * @param cause - the Exception
	 */
	public UnexpectedOSOutputException(String msgId, String[] args,
			Throwable cause)
	{
		// Passes the message id, arguments and cause on to DiagException.
		super(msgId, args, cause);
	}

	/**
	 * Constructor with params
	 * 
	 * @param msgId - the message-id
	 * @param args - and the string-arguments
	 */
	public UnexpectedOSOutputException(String msgId, String[] args)
	{
		// Variant without a cause; OSCommandExecutor uses it with an empty argument array when
		// os.name is missing.
		super(msgId, args);
	}

}
