package com.sap.sdt.lup.spam.util;

/**
 * Class represents either the Spam/Saint logfile (in case of the console variant)
 * or the APIMessage of the web service return structure in case any of the RFCs run into
 * an exception
 *
 * 
 */
public interface SpamStatusMessageIF { 

	/**
	 * @param argName the argument explained using the Attribute MsgId, MsgNo
	 * @return array of values for this arguments element MSGV1
	 * ... MSGV4
	 */
	public String[] getExtMsgArg(String argName);


	/**
	 * The web service implementation copies the message ID, number and short text unchanged from
	 * the returned message.
	 */
	public String getMsgId();
	

	public String getMsgNo();
	
	
	/**
	 * The arguments are separate from this text; see getStdMsgArgs and getExtMsgArg.
	 */
	public String getMsgShortTxt();
	
	/**
	 * @return the array of all standard MSGV1 ... MSGV4
	 */
	public String[] getStdMsgArgs();
	
	
}
