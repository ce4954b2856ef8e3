package com.sap.sdt.lup.spam.pat;

import com.sap.sdt.lup.spam.util.SpamException;
import com.sap.sdt.util.diag.DiagException;

/**
 * This class implements an exception that may be thrown by the SPAM Statistics component
 *
 */
public class StatisticsException extends SpamException implements MsgIdConstants {

	/**
	 * constructs a new Exception of type StatisticsException with a message
	 * 
	 * @param rc   the return code of the external Utility 
	 * 
	 * @param message the Messageoutput
	 * 
	 * @param sid the system id where the Utility is
	 */
	public StatisticsException(int  rc, String message, String sid) {
		// The return code is turned into a string so it can travel with the other message
		// parameters, in the order rc, message, sid.
		super ("msg.spam.pat.E035", new String[]{ "" + rc, message, sid });
	}
	
	/**
	 * constructs a new Exception of type StatisticsException with a message
	 * 
	 * @param msgID  String containing the message ID
	 * 
	 * @param msgParams Array of Strings containing the parameters of the message.
	 */
	public StatisticsException(String msgID, String[] msgParams) {
		super(msgID, msgParams);
	}


	/**
	 * constructs a new Exception of type StatisticsException with a chained previous Exception
	 * 
	 * @param message the previous Exception
	 */
	public StatisticsException(DiagException message) {
		// Message E036 takes no parameters; the details stay in the chained DiagException added as
		// a child below.
		super ("msg.spam.pat.E036", new String[0]);
		this.addChild(message);
	}	
	
}
