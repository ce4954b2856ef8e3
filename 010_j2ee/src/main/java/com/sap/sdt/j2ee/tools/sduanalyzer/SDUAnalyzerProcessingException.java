package com.sap.sdt.j2ee.tools.sduanalyzer;

/**
 *	Checked exception for SDUs that should not be deployed.
 *  <br>
 *  e.g. it is a JumpIn SDU file which version unequal the J2EE engine version.
 */
public class SDUAnalyzerProcessingException
	extends SDUAnalyzerException
{


	/** RCSINFO*/
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduanalyzer/SDUAnalyzerProcessingException.java#1 $";

	
	/** Constructor.
	 */
	public SDUAnalyzerProcessingException()
	{}


	/**
	 * 	Constructor with localizable text and parameters.
	 *  @param msgID Identification of the message that describes the problem, used for localization.
	 *  @param msgParams Parameters of the message. Part of the message text can be filled with the parameters.
	 */	
	public SDUAnalyzerProcessingException(String msgID, String[] msgParams)
	{
		// Delegates to SDUAnalyzerException, so callers catching that type also catch this one.
		super(msgID, msgParams);
	}

	/**
	 * 	Constructor.
	 *  @param msgID Identification of the message that describes the problem, used for localization.
	 * 	@param cause The cause of the exception.
	 */
	public SDUAnalyzerProcessingException(String msgID, Throwable cause)
	{
		// Keeps the cause so the reason the SDU must not be deployed can be traced to the original
		// failure.
		super(msgID, cause);
	}

	/**
	 * 	Constructor.
	 *  @param msgID Identification of the message that describes the problem, used for localization.
	 *  @param msgParams Parameters of the message. Part of the message text can be filled with the parameters.
	 * 	@param cause The cause of the exception.
	 */
	public SDUAnalyzerProcessingException(String msgID, String[] msgParams, Throwable cause)
	{
		// Message ID, parameters and cause are all passed up unchanged to the parent exception.
		super(msgID, msgParams, cause);
	}

	

}//eof 'SDUAnalyzerProcessingException'
