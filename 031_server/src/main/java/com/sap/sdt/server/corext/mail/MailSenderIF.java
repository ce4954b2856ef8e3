package com.sap.sdt.server.corext.mail;

/**
 * Sender settings shared by mail managers. Implementations may declare fewer exceptions than
 * these.
 */
public interface MailSenderIF {
  
  /** 
   * set a sender Name 
   * 
   * @param fromName The name of the sender of the email.
   **/
  public void setFromName(String fromName);
  
  /** 
   * set a sender Address 
   * 
   * @param senderAddress The Address of the sender of the email.
   **/
  public void setFromAddress(String senderAddress) throws MailException ;
  
  
  /**
   * Sets the address of the SMTP server used to send emails to.
   * 
   * @param smtpServer The address of the SMTP server used to send emails to.
   */
  public void setSmtpServer(String smtpServer) throws MailException ;

}
