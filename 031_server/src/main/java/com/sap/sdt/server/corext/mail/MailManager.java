/*
 * Sends plain text mail through an SMTP server. Sender address, optional sender name and server
 * are kept in fields set beforehand; sendMail takes the receiver, an optional copy receiver, the
 * subject and the text. Every setting and argument is checked before any message is built, each
 * failure with its own MailException subclass, so an invalid call never reaches the server. Each
 * send uses a new JavaMail session that carries only the host property, and the library's failures
 * are turned into the same exception family.
 */
package com.sap.sdt.server.corext.mail;

import com.sap.sdt.server.corext.BuiltinManager;
import com.sap.sdt.util.diag.JavaException;

import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.SendFailedException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends plain text emails through an SMTP server without authentication. Sender and server are
 * set beforehand and checked when they are set; receivers, subject and text are given with each
 * send call.
 */
public class MailManager extends BuiltinManager implements MailSenderIF {

  /** the smtp server name property. **/
  private final String PROP_SMTP_HOST = "mail.smtp.host";

  /**
   * Constructor.
   * @param service The mail service.
   */
  public MailManager(MailService service) {
    super(service);
  }

  /**
   * set a sender Name
   *
   * @param fromName The name of the sender of the email.
   **/
  public void setFromName(String fromName) {
    // Not checked: null means mail goes out with the bare address and no display name.
    this.fromName = fromName;
  }

  /**
   * set a sender Address
   *
   * @param senderAddress The Address of the sender of the email.
   * @throws MailException if the address is missing or not valid.
   **/
  public void setFromAddress(String senderAddress) throws MailException {
    // An invalid address leaves the earlier sender address in place.
    if (!isValidAddress(senderAddress)) {
      throw new IllegalFromAddressException();
    }
    this.senderAddress = senderAddress;
  }

  /**
   * Returns the from address of the emails to send.
   *
   * @return The from address of the emails to send.
   */
  public String getFromAddress() {
    return senderAddress;
  }

  /**
   * Sets the address of the SMTP server used to send emails to.
   *
   * @param smtpServer The address of the SMTP server used to send emails to.
   * @throws MailException if the address is missing.
   */
  public void setSmtpServer(String smtpServer) throws MailException {
    if (smtpServer == null || smtpServer.trim().length() == 0) {
      throw new IllegalSmtpServerException();
    }
    // The name is stored trimmed, so " smtp.example " becomes "smtp.example"; a rejected value
    // keeps the earlier server.
    this.sendHost = smtpServer.trim();
  }

  /**
   * Returns the address of the SMTP server used to send emails to.
   *
   * @return The address of the SMTP server used to send emails to.
   */
  public String getSmtpServer() {
    return sendHost;
  }

  /**
   * Sends a plain text email.
   *
   * @param toAddress The address of the receiver.
   * @param ccAddress The address of a copy receiver, or null for none.
   * @param subject The subject of the email.
   * @param message The text of the email.
   * @throws MailException if a setting or argument is not valid, or the mail server refuses
   *         or cannot be reached.
   */
  public void sendMail(String toAddress, String ccAddress, String subject, String message)
      throws MailException {
    // The settings are checked before the arguments, so a missing server is reported even when the
    // receiver is invalid too.
    if (sendHost == null) {
      throw new IllegalSmtpServerException();
    }
    if (senderAddress == null) {
      throw new IllegalFromAddressException();
    }
    // The copy receiver may be null, but if one is given it must be valid as well.
    if (!isValidAddress(toAddress) || (ccAddress != null && !isValidAddress(ccAddress))) {
      throw new IllegalToAddressException();
    }
    // An empty subject or text is accepted; only null is refused.
    if (subject == null) {
      throw new IllegalSubjectException();
    }
    if (message == null) {
      throw new IllegalMessageException();
    }

    Properties props = new Properties();
    props.put(PROP_SMTP_HOST, sendHost);
    // A new session per call, so a changed server applies to the next send without anything to
    // reset.
    Session session = Session.getInstance(props);

    try {
      MimeMessage msg = new MimeMessage(session);
      if (fromName == null) {
        msg.setFrom(new InternetAddress(senderAddress));
      } else {
        // This constructor can throw UnsupportedEncodingException while encoding the name, which
        // the last catch handles.
        msg.setFrom(new InternetAddress(senderAddress, fromName));
      }
      msg.setRecipient(Message.RecipientType.TO, new InternetAddress(toAddress));
      if (ccAddress != null) {
        msg.setRecipient(Message.RecipientType.CC, new InternetAddress(ccAddress));
      }
      msg.setSubject(subject);
      msg.setSentDate(new Date());
      msg.setText(message);

      tracer.debug(getClass(), "Sending mail to {0} via {1}.", toAddress, sendHost);
      // Transport.send connects to the host, sends and disconnects within this one call.
      Transport.send(msg);
    } catch (SendFailedException sfE) {
      // the mail server refused the message or a receiver
      throw new IllegalReplyException(sfE.getMessage());
    } catch (MessagingException mE) {
      // An unknown host shows up as the nested exception and is reported like a missing server
      // setting.
      if (mE.getNextException() instanceof UnknownHostException) {
        throw new IllegalSmtpServerException();
      }
      throw new MailException(new JavaException(mE));
    } catch (UnsupportedEncodingException ueE) {
      throw new MailException(new JavaException(ueE));
    }
  }

  /**
   * Checks whether an email address is given and valid.
   */
  private boolean isValidAddress(String address) {
    if (address == null || address.trim().length() == 0) {
      return false;
    }
    try {
      // Strict parsing, so syntax that lenient parsing would let through is rejected here.
      new InternetAddress(address, true);
      return true;
    } catch (AddressException aE) {
      return false;
    }
  }

  /** The from adress of the emails to send **/
  private String senderAddress;

  /** The host of the smtp server used to send the emails **/
  private String sendHost;

  /** Sender name */
  private String fromName;

}
