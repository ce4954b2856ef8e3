/*
 * Bridges the generic comm-link contract to JMS: write casts each outgoing object to a JMS Message
 * and sends it on the QueueSender, and read blocks on the TopicSubscriber. Both endpoints start
 * null and open does nothing, so connect must run before any read or write; close only clears the
 * connected flag and does not touch the JMS objects. JMS failures are wrapped in
 * CommLinkException.
 */
package com.sap.sdt.lup.service.slm;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.net.AbstractCommLink;
import com.sap.sdt.util.net.CommLinkClosedException;
import com.sap.sdt.util.net.CommLinkException;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.QueueSender;
import javax.jms.TopicSubscriber;

/**
 * JMS specific implementation of <code>AbstractCommLink</code>.
 * Reads from a TopicSubscriber (read-only) 
 * and writes to a QueueSender (write-only).   
 * <br><br>
 * package private helper class of the slm service.
 */
class JMSCommLink extends AbstractCommLink {
	private static final String NAME_JMS = "JMSCommLink";
	private QueueSender qSender = null;
	private TopicSubscriber tSubscriber = null;
	
	JMSCommLink(LoggerIF logger, TracerIF tracer) {
		super(logger, tracer);
	}

	protected void open() throws CommLinkException {
	}

	protected void write(Object msg) throws CommLinkException {
		try { 
			Message jmsMsg = (Message)msg;
			qSender.send(jmsMsg);
		} catch(JMSException jmsE) {
    		    throw new  CommLinkException(new JavaException(jmsE));
		}
	}

	protected Object read() throws CommLinkException {
	try {		
	  Object msg = tSubscriber.receive();
	  // A null from receive, which JMS returns when the consumer is closed, surfaces as
	  // CommLinkClosedException instead of a null message.
	  if (msg == null)
	  	throw new CommLinkClosedException();
	  return msg;
	} catch(JMSException jmsE) {
          throw new  CommLinkException(new JavaException(jmsE));
	}        
	}

	protected void close() {
		isConnected = false;
	}

	protected String getName() {
		return NAME_JMS; //NOT Localized
	}
	
	void connect(QueueSender qSender, TopicSubscriber tSubscriber) {
		this.qSender = qSender;
		this.tSubscriber = tSubscriber;
		isConnected = true;
	}

}
