package com.sap.sdt.server.corext.mail;

/**
 * Holds the mail settings. Every field is final, so a configuration cannot change after it is
 * built.
 */
public class MailConfiguration {
  
  /**
   * MailConfiguration Constructor
   * @param mailReceiver The email address of the receiver of the email.
   * @param smtpServer The address of the smtp server name.
   * @param mailSender The sender of the email.
   */
  public MailConfiguration(String mailReceiver, String smtpServer, String mailSender, boolean isAuthenticationNeeded, String smtpUser, String smtpPassword  ) {
    // Values are stored as given. Nulls are not checked here.
    this.mailReceiver = mailReceiver;
    this.smtpServer = smtpServer;
    this.mailSender = mailSender;
    this.isAuthenticationNeeded = isAuthenticationNeeded;
    this.smtpUser = smtpUser;
    this.smtpPassword = smtpPassword;
  }
  
  /**
   * MailConfiguration Constructor
   * 
   * @param mailReceiver The email address of the receiver of the email.
   * @param smtpServer The address of the smtp server name.
   * @param mailSender The sender of the email.
   * 
   * By using this constructor authentication is not needed.
   * To use authentication it is needed to call the other constructor. 
   */
  public MailConfiguration(String mailReceiver, String smtpServer, String mailSender ) {
    this.mailReceiver = mailReceiver;
    this.smtpServer = smtpServer;
    this.mailSender = mailSender;
    // With no credentials, authentication is off. The user and password stay null.
    this.isAuthenticationNeeded = false;
    this.smtpUser = null;
    this.smtpPassword = null;
  }
  
  /** 
   * Getter for the mail receiver.
   * 
   * @return the mail receiver.
   */
  public String getMailReceiver() {
    return mailReceiver;
  }
  
  /** 
   * Getter for the mail sender.
   * 
   * @return the mail sender.
   */
  public String getMailSender() {
    return mailSender;
  }
  
  /** 
   * Getter for the smtp server name.
   * 
   * @return the smtpServer.
   */
  public String getSmtpServer() {
    return smtpServer;
  }
  
  /**
   * Check if authentication is needed.
   * 
   * @return true if authentication is needed.
   */
  
  public boolean isAuthenticationNeeded() {
    return isAuthenticationNeeded;
  }
  
  /** 
   * Getter for the smtp User.
   * 
   * @return the smtp User.
   */
  public String getSmtpUser() {
    return smtpUser;
  }
  
  /** 
   * Getter for the smtp Password.
   * 
   * @return the smtp Password.
   */
  public String getSmtpPassword() {
    return smtpPassword;
  }
    
  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  public String toString() {
    String output = "";
    output += "SMTP-Server: " + smtpServer +  " MailSender: " + mailSender +
              " MailReceiver: " + mailReceiver + "\n";
    return output;
  }

  /** Where to mail **/
  final String mailReceiver;

  /** From where to mail **/
  final String smtpServer;

  /** Who sends the mail **/
  final String mailSender;
  
  /** is Authentication needed **/
  final boolean isAuthenticationNeeded;
  
  /** the smtp User **/
  final String smtpUser;
  
  /** the smtp Password */
  final String smtpPassword;


  

  
}
