/*
 * Turns a received JMS message into a MIDMessage or an SDTExeServiceMessage, chosen by its type
 * property. It first reads the shared properties, and it takes the reply destination only for
 * synchronous processing. For exec messages the text body is decrypted when secure is set, and
 * then parsed into an XML element.
 */
package com.sap.sdt.lup.service.slm.msg;

import com.sap.sdt.lup.service.slm.SLMMessagePropsIF;
import com.sap.sdt.util.diag.DiagRuntimeException;
import com.sap.sdt.util.security.CrypterIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.Serializable;
import java.io.StringReader;

import javax.jms.Destination;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.TextMessage;

/**
 * JMSMessageTransformer, transforms an incoming JMS message to the protocol object <code>
 * SDTExeServiceMessage </code> or <code>MIDMessage</code>.
 *
 */
public class JMSMessageTransformer implements SLMMessagePropsIF
{

  private XMLElementFactoryIF xmlFactory;
  private CrypterIF crypter;

  /** Constructs JMSMessageTransformer with a local reference to CrypterIF crypter. <br>
   *  Used to decrypt the message body if the flag is set. */
  public JMSMessageTransformer(CrypterIF crypter)
  {
    this.crypter = crypter;
    try {
      // An XMLException here is rethrown unchecked, so a transformer is never built without an XML
      // factory.
      this.xmlFactory = XMLAdmin.getNewElementFactory();
    } catch (XMLException xmlE) {
      throw new DiagRuntimeException(xmlE.getMessage());
    }
  }
  
  /** Transforms <CODE>msg</CODE> to AbstractMessage object
   * @param msg JMS Message
   * @return AbstractMessage
   * @throws JMSMessageTransformationException
   */
  public AbstractMessage transformMessage(Message msg) throws JMSMessageTransformationException
  {
    try
    {
      String type = msg.getStringProperty(TYPE_PROPERTY);
      String serverId = msg.getStringProperty(SERVER_PROPERTY);
      String planId = msg.getStringProperty(PLAN_PROPERTY);
      String processingType = msg.getStringProperty(PROC_TYPE_PROPERTY);
      Destination destination = null;
      if (PROC_TYPE_SYNCHRONOUS.equals(processingType))
        destination = msg.getJMSReplyTo();
      if (MSG_TYPE_MID.equals(type))
      {
        // A mid message that is not an ObjectMessage fails this cast, and the catch below wraps
        // the error.
        Serializable request = ((ObjectMessage)msg).getObject();
        return new MIDMessage(serverId, planId, processingType, destination, request);
      }
      else if (MSG_TYPE_EXEC.equals(type))
      {
        boolean secure = msg.getBooleanProperty(SECURE_PROPERTY);
        String xmlStr = ((TextMessage)msg).getText();
        // Decryption must come before parsing, because the encrypted text is not XML.
        if (secure)
          xmlStr = crypter.decrypt(xmlStr);
        XMLElementIF commandEl = xmlFactory.createXMLElement(new StringReader(xmlStr));

        return new SDTExeServiceMessage(serverId, planId, processingType, destination, secure, commandEl);
      }
      else
        throw new JMSMessageTransformationException(MsgIdConstants.MSG_TYPE_UNKNOWN, new String[]{type});        
    } catch (Exception ex)
    {
      // Every failure is wrapped as TRANSFRM_FAILED, including the unknown-type exception thrown
      // above, which becomes the cause.
      throw new JMSMessageTransformationException(MsgIdConstants.TRANSFRM_FAILED, new String[]{ex.getMessage()}, ex);
    }
  }
}
