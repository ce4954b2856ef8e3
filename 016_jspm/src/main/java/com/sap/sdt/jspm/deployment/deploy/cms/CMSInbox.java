package com.sap.sdt.jspm.deployment.deploy.cms;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.io.SdtFileException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDT;

import java.io.File;

/**
 * Manages the CMS inbox directory (creating, emptying and filling it).
 */
public class CMSInbox implements CMSInboxIF, MsgIdConstants {

  //mark link to the correct version in P4
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/deploy/cms/CMSInbox.java#1 $";
  
  // ----------------------------------------------------------------------------
  // Data Members
  // ----------------------------------------------------------------------------
  private SdtFile cmsInbox = null;
  private LoggerIF logger = null;
  
  
  // ----------------------------------------------------------------------------
  // Constructors
  // ----------------------------------------------------------------------------
  /**
   * Constructor.
   */
  public CMSInbox(String strCMSInbox, LoggerIF logger) {
    // Both arguments are required; the same logger is given to the inbox file and kept in this
    // object.
    SDT.check(strCMSInbox != null, "strCMSInbox!= null");
    SDT.check(logger      != null, "logger!= null");
    cmsInbox = new SdtFile(strCMSInbox);
    cmsInbox.setLogger(logger);
    this.logger = logger;
  }
  
  // ----------------------------------------------------------------------------
  // CMSInboxIF methods
  // ----------------------------------------------------------------------------
  /**
   * Returns "SdtFile" object which represents this CMS inbox.
   *  
   * @return SdtFile object which represents this CMS inbox
   */
  public SdtFile getCMSInbox() {
    return cmsInbox;
  }
  
  /**
   * @see com.sap.sdt.trace.LoggingEnabledIF#setLogger(com.sap.sdt.trace.LoggerIF)
   */
  public void setLogger(LoggerIF logger) {
    SDT.check(logger != null, "logger!= null");
    // Replaces only this object's logger; the inbox SdtFile keeps the one set in the constructor.
    this.logger = logger;
  }
  
  /**
   * @see com.sap.sdt.trace.LoggingEnabledIF#getLogger()
   */
  public LoggerIF getLogger() {
    return logger;
  }
  
  /**
   * Initializes the CMS inbox (i.e. creates it, if needed).
   * 
   * @throws CMSInboxException
   */
  public void init() throws CMSInboxException {
    // An existing directory is reused with its contents untouched. If the path exists but is not a
    // directory, creation is attempted, and a false result from mkdirs() raises CMSInboxException.
    if(cmsInbox.exists() && cmsInbox.isDirectory()) {
      logger.info(this.getClass(), MSG_DEPLOY_CMS_036, new String[] {cmsInbox.getAbsolutePath()});
    } else {
      logger.info(this.getClass(), MSG_DEPLOY_CMS_037, new String[] {cmsInbox.getAbsolutePath()});
      if(!(cmsInbox.mkdirs())) {
        throw new CMSInboxException(MSG_DEPLOY_CMS_038, new String[] {cmsInbox.getAbsolutePath()});
      }
    }
  }
  
  /**
   * Deletes all files in the CMS inbox.
   * 
   * @throws CMSInboxException Deleting a file from the CMS inbox failed.
   */
  public void empty() throws CMSInboxException {
    logger.info(this.getClass(), MSG_DEPLOY_CMS_039, new String[] {cmsInbox.getAbsolutePath()});
    SdtFile file = null;
    // Only regular files directly inside the inbox are deleted; subdirectories and their contents
    // stay. The first failed delete aborts, and files deleted before it stay deleted.
    File files[] = cmsInbox.listFiles();
    for(int i=0; i<files.length; i++) {
      if(files[i].isFile()) {
        file = new SdtFile(files[i]);
        file.setLogger(logger);
        if(!(file.delete())) {
          throw new CMSInboxException(MSG_DEPLOY_CMS_040, new String[] {file.getAbsolutePath()});
        }
      }
    }
  }
  
  /**
   * Copies the files (calls iteratively copy(new SdtFile) )to the CMS inbox.
   * 
   * @param files The files to copy.
   * 
   * @throws CMSInboxException Copying the files to the CMS inbox failed.
   */
  public void copy(SdtFile[] files) throws CMSInboxException {
    logger.info(this.getClass(), MSG_DEPLOY_CMS_041, new String[] {cmsInbox.getAbsolutePath()});
    // files must not be null. Copying stops at the first failure; files copied before it remain in
    // the inbox.
    for(int i=0; i<files.length; i++) {
      copy(files[i]);
    }
  }
  
  /**
   * Copies the file into the CMS inbox.
   * 
   * @throws CMSInboxException Copying the files to the CMS inbox failed.
   */
  public void copy(SdtFile file) throws CMSInboxException {
    // Sets this inbox's logger on the caller's file object.
    file.setLogger(logger);
    try {
      file.copyToDir(cmsInbox.getAbsolutePath(), true, null);
    } catch (SdtFileException e) {
      // Keeps the SdtFileException as the cause; the message parameters are the source path, then
      // the inbox path.
      throw new CMSInboxException(MSG_DEPLOY_CMS_042, new String[] {file.getAbsolutePath(), cmsInbox.getAbsolutePath()}, e);
    }
  }
}
