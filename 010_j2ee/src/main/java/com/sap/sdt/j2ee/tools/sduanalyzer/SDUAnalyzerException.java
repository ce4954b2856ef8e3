package com.sap.sdt.j2ee.tools.sduanalyzer;

import com.sap.sdt.util.diag.DiagException;

/**
 *	Checked exception for user requests that cannot be processed properly.
 */
public class SDUAnalyzerException
	extends DiagException
{


	/** RCSINFO*/
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduanalyzer/SDUAnalyzerException.java#1 $";

	/** Constructor.
	 */
	public SDUAnalyzerException()
	{
	}


	/**
	 * 	Constructor with localizable text and parameters.
	 *  @param msgID Identification of the message that describes the problem, used for localization.
	 *  @param msgParams Parameters of the message. Part of the message text can be filled with the parameters.
	 */	
	public SDUAnalyzerException(String msgID, String[] msgParams)
	{
		// Message ID and parameters go unchanged to DiagException, which builds the localizable
		// text from them.
		super(msgID, msgParams);
	}

	/**
	 * 	Constructor.
	 *  @param msgID Identification of the message that describes the problem, used for localization.
	 * 	@param cause The cause of the exception.
	 */
	public SDUAnalyzerException(String msgID, Throwable cause)
	{
		// No message parameters here; the cause is kept so the underlying failure stays visible in
		// diagnostics.
		super(msgID, cause);
	}

	/**
	 * 	Constructor.
	 *  @param msgID Identification of the message that describes the problem, used for localization.
	 *  @param msgParams Parameters of the message. Part of the message text can be filled with the parameters.
	 * 	@param cause The cause of the exception.
	 */
	public SDUAnalyzerException(String msgID, String[] msgParams, Throwable cause)
	{
		// Use this form when both a parameterized message and an underlying cause are available.
		super(msgID, msgParams, cause);
	}

}
