package com.sap.sdt.server.ext.r3up.adapter;

/**
 * Reply to a message carrying a string value.
 */
class MsgReplyString extends MsgReply {


	/**
	 *  constructor
	 * 
	 *  @param firstMsgElem the message element to reply to
	 *  @param index the reply id
	 */
	MsgReplyString(R3upMsgElem firstMsgElem, int index) {
		super(firstMsgElem, index);
	}


	/**
	 * constructor
	 * 
	 * @param override the handle to reply to
	 * @param index the reply id
	 */
	MsgReplyString(int override, int index) {
		super(override, index);
	}


	/**
	 * constructor
	 * 
	 * @param override the message element to reply to
	 */
	MsgReplyString(R3upMsgElem override) {
		super(override);
	}


	/**
	 * get the reply string from the message element and object
	 * 
	 *  @param msgElem to consider
	 *  @param msgBody to use
	 * 
	 *  @return the reply string
	 */
	 protected String getReplyString(R3upMsgElem msgElem, Object msgBody) {
		// Only String bodies are accepted; null or any other type raises ServerError, quoting the
		// body in the text.
		if(!(msgBody instanceof String)) {
			throw new ServerError("invalid string message value:" + msgBody);
		}
		// The reply is keyed by the element's handle value, and the body passes through getValue
		// before formatting.
		return createReply(msgElem.getHandleVal(), getValue((String)msgBody));
	}


	/**
	 * get the echo message
	 * 
	 *  @param msgElement to consider
	 *  @param msgBody the message body to use
	 * 
	 *  @return the message in string representation
	 */
	 protected String getEchoMessage(R3upMsgElem msgElement, Object msgBody) {
		// Same type rule as getReplyString, but the echo gets the raw body without getValue.
		if(!(msgBody instanceof String)) {
			throw new ServerError("invalid string message value:" + msgBody);
		}
		return createEcho(msgElement, (String)msgBody);
	}

}
