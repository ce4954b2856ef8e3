package com.sap.sdt.server.corext.mail;

import com.sap.sdt.server.corext.BuiltinService;

/**
 * Single service that hands out a new mail manager on each request.
 */
public class MailService extends BuiltinService {
    
  private static final String NAME = "MailService";
  
  private static final String RESOURCES = "com.sap.sdt.server.corext.mail.resources.Resources";
  
  private static MailService instance = null;

  private MailService() {
    super(NAME);
  }

  /**
   * Returns the only instance of this class.
   * 
   * @return The only instance of this class
   */
  public static MailService getInstance() {
    // The instance is created on the first call. Later calls return that same object.
    if (instance == null) {
      instance = new MailService();
    }
    return instance;
  }
  
  /**
   * Returns a Mail Manager.
   * 
   * @return A Mail Manager.
   */
  public MailManager getMailManager() {
    // A new manager is made for each call, so settings on one manager do not affect another.
    return new MailManager(this);
  }
  
  public MailManagerWithAuthentication getMailManagerWithAuthentication() {
    return new MailManagerWithAuthentication(this);
  }
  
  /**
   * Returns the default resources for this service.
   * 
   * @return The default resources for this service.
   */
  protected String getDefaultResources() {
    return RESOURCES;
  }
}
