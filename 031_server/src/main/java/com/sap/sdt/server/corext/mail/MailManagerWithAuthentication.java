package com.sap.sdt.server.corext.mail;

import com.sap.sdt.server.corext.BuiltinManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Builds and sends one MIME message for each send call, using the sender, server, subject, text
 * and attachment set beforehand. Unless changed, the text is sent as HTML.
 */
public class MailManagerWithAuthentication extends BuiltinManager implements MailSenderIF {
  
  /** the smtp server name property. **/
  private final String PROP_SMTP_HOST = "mail.smtp.host";
  
  /** String constants for different text formats the content type can have **/
  public final String CONTENT_TYPE_TEXT = "text/plain";
  public final String CONTENT_TYPE_HTML = "text/html";
  
  /**
   * The content type starts as HTML. The field initializer sets the same value.
   */
  public MailManagerWithAuthentication(MailService service) {
    super(service);
    contentType = CONTENT_TYPE_HTML;
  }
  
  /** 
   * set a sender Name 
   * 
   * @param fromName The name of the sender of the email.
   **/
  public void setFromName(String fromName) {
    this.fromName = fromName;
  }
  
  /** 
   * set a sender Address 
   * 
   * @param senderAddress The Address of the sender of the email.
   **/
  public void setFromAddress(String senderAddress) {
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
  
  public void setContentTypePlain(){
    this.contentType = CONTENT_TYPE_TEXT;
  }
  
  public void setContentTypeHTML(){
    this.contentType = CONTENT_TYPE_HTML;
  } 
  
  
  public void setContentType(String contentType){
    this.contentType = contentType;
  }
  /**
   * Sets the address of the SMTP server used to send emails to.
   * 
   * @param smtpServer The address of the SMTP server used to send emails to.
   */
  public void setSmtpServer(String smtpServer) {
    this.sendHost = smtpServer;    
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
   * Sets the subject of the emails to send.
   * 
   * @param subject The subject of the emails to send.
   */
  public void setSubject(String subject) {
    this.subject = subject;
  }
  
  /**
   * Returns the subject of the emails to send.
   * 
   * @return The subject of the emails to send.
   */
  public String getSubject() {
    return subject;
  }
  
  /**
   * Sets the text of the emails to send.
   * 
   * @param text The text of the emails to send.
   */
  public void setText(String text) {
    this.text = text;
  }
  
  /**
   * Returns the text of the emails to send.
   * 
   * @return The text of the emails to send.
   */
  public String getText() {
    return text;
  }
  
  /**
   * A given file is attached as it is. It is never deleted after sending. The name shown to the
   * receiver is the file's own name. A null file fails here.
   */
  public void setAttachement(File f){
    this.attachement = new Attachement(f);
  }
  
  /**
   * Method can be used when you don't have File but only String object. 
   * 
   * The attachement file is created from the String when the mail is sent.
   * 
   * @param content - in case you have in memory String object which represents the message data
   * @param fileName -  represents the file name, or rather the name with which the message will be consumed on client side
   */
  public void setAttachement(String content, String fileName){
    // Replaces any earlier attachment. The content is written to a temporary file only when the
    // mail is sent.
    this.attachement = new Attachement(content, fileName);
  }
  
  
  /**
   * Sends an email to a given mail address.
   * 
   * @param receiverAddress The addresse of email receiver of the emails to send.
   * @throws MessagingException This exception is thrown by MessageService, if an error occurs
   * @throws IOException In case there is a problem during attachement file creation (only if an attachement was set) 
   *
   */
 public void send(String receiverAddress) throws MessagingException, IOException {
    // Wraps a single receiver as a one-element array.
    send(new String[] {receiverAddress});
  }
 
 /**
  * Sends an email to a given mail address.
  * 
  * @param receiverAddresses The addresses of email receivers of the emails to send.
  * @throws MessagingException This exception is thrown by MessageService, if an error occurs
  * @throws IOException In case there is a problem during attachement file creation (only if an attachement was set) 
  */
 public void send(String[] receiverAddresses) throws MessagingException, IOException {
    // Mail properties
    Properties props = new Properties();

    // Setup mail server
    props.put(PROP_SMTP_HOST, sendHost);

    // A new Session is built on every call, so changes to the server or credentials take effect on
    // the next send.
    Session session;
    if(isSmtpAuth) {
      // Turning on mail.smtp.auth makes the SMTP transport log in with the credentials from the
      // Authenticator.
      props.put("mail.smtp.auth", "true");
      Authenticator auth = new Auth(smtpUser, smtpPass);
      session = Session.getInstance(props, auth);
    }
    else {
      session = Session.getInstance(props);
    }
    
    // Define message
    MimeMessage msg = new MimeMessage(session);
    //from
    InternetAddress addressFrom = new InternetAddress(senderAddress);
    // Set address sender into mail
    msg.setFrom(addressFrom);
    // to
    final int length = receiverAddresses.length;
    // Each address is parsed in turn. The first one that fails to parse throws before anything is
    // sent. An empty array gives a message with no TO receivers.
    InternetAddress addressesTo[] = new InternetAddress[length];
    for (int i = 0; i < length; i++) {
      addressesTo[i] = new InternetAddress(receiverAddresses[i]);
    }
    msg.setRecipients(Message.RecipientType.TO, addressesTo);    
    //subject
    msg.setSubject(subject);
    //send date
    msg.setSentDate(new Date());

    // Create a Multipart
    Multipart mp = new MimeMultipart();

    //  Create part one (text)
    MimeBodyPart mbp1 = new MimeBodyPart();
    // The body is the first part. Its type is whatever contentType is at send time, either
    // text/plain or text/html by default.
    mbp1.setContent(text, contentType);
    mp.addBodyPart(mbp1);

    //  attach part two (if any)
    if (attachement != null) {
      MimeBodyPart mbp2 = new MimeBodyPart();

      // For an in-memory attachment, this call writes the temporary file again each time it runs.
      FileDataSource fds = new FileDataSource(attachement.getFile());

      mbp2.setDataHandler(new DataHandler(fds));
      // This name is what the receiver sees, whatever the file on disk is called.
      mbp2.setFileName(attachement.getFileName());
      mp.addBodyPart(mbp2);
    }

    // set the Multipart as the content of the message
    msg.setContent(mp);

    // Send message
    Transport.send(msg);  
    
    // final step: purge tmp attachements
    if(attachement != null){
      // Reached only after Transport.send returns. It deletes only the files that were created
      // from strings. The attachment stays set for later sends.
      attachement.clean();
    }
  }

  /**
   * Sets the user and password to log in to the SMTP server with. A null user sends without login.
   */
  public void setSmtpAuth(String smtpUser, String smtpPass) {
    
     this.isSmtpAuth = smtpUser != null;
     this.smtpUser = smtpUser;
    
     this.smtpPass = smtpPass;
    
  }
  
  /** inner class used for transport attachements */
  private class Attachement {
    
    // attach the old way or get an in memory file object
    private final int mode;
    // mode values
    private final static int MODE_CREATE_ON_THE_FLY=0;
    private final static int MODE_PERSISTED=1;
    
    private File file;

     //attachements resource content
      private String content;
    
    // attachements resource name
    private String fileName;
    
    /**
     * MODE_PERSISTED means the caller owns the file, and clean() leaves it in place.
     */
    Attachement(File f){
      this.mode = MODE_PERSISTED;      
      this.file = f;
      this.fileName = f.getName();
      
    }    
    
    /**
     * MODE_CREATE_ON_THE_FLY means no file exists until getFile() is called.
     */
    Attachement(String content, String fileName){
      this.mode= MODE_CREATE_ON_THE_FLY;
      this.content = content;
      this.fileName = fileName;

    }
    
    /**
     * Create or return created file.
     * @return File to be consumed
     */
    public File getFile() throws IOException{
      
    // Strategy according to resource type
      if(mode == MODE_CREATE_ON_THE_FLY){
        
        file = createAttachementFile(content, fileName);
        return file;
      }
      
      return file;
    }
    
    public String getFileName() {
      return fileName;
    }
    
    public void clean(){
      if(mode == MODE_CREATE_ON_THE_FLY){
        // The file is set by getFile(), and send always calls that before clean().
        file.delete();
      }
    }
     
    /**
     * Writes the content into java.io.tmpdir under the given name, overwriting any file of that
     * name. FileWriter uses the platform's default charset.
     */
    private File createAttachementFile(String content, String fileName) throws IOException{
      String tmpDir = System.getProperty("java.io.tmpdir");
      File attachement = new File(tmpDir, fileName);
      FileWriter fw = new FileWriter(attachement);
      fw.write(content);
      fw.close();  
      return attachement;
    }

  }
  
  /**
   * Supplies the fixed user and password whenever the mail session asks for them.
   */
  public class Auth extends Authenticator {
    
    String username;
    String password;

    public Auth(String username, String password) {
      this.username = username;
      this.password = password;
    }

    public PasswordAuthentication getPasswordAuthentication() {
      return new PasswordAuthentication(username, password);
    }

  }
  
  /** The from adress of the emails to send **/
  private String senderAddress;
  
  /** The host of the smtp server used to send the emails **/
  private String sendHost;
  
  /** Flag is smtp authentication needed **/
  private boolean isSmtpAuth;

  /** Username (during smtp server authentication) **/
  private String smtpUser;
  
  /** Password (during smtp server authentication) **/
  private String smtpPass;
  
  /** The text of the emails to send **/
  private String text;
  
  /** The subject of the emails to send **/
  private String subject;

  /** Member variable used to recognize the correct expected sending text format */
  private String contentType = CONTENT_TYPE_HTML;

  /** Attachements as persisted file **/
  private Attachement attachement;

  /** Sender name */
  private String fromName;

}
