package com.sap.sdt.jspm.deployment.deploy.cms;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;

/**
 * Manages the CMS inbox directory (creating, emptying and filling it).
 */
public interface CMSInboxIF extends LoggingEnabledIF {

  //mark link to the correct version in P4
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/deploy/cms/CMSInboxIF.java#1 $";
  
  // ----------------------------------------------------------------------------
  // Methods
  // ----------------------------------------------------------------------------
  /**
   * Returns "SdtFile" object which represents this CMS inbox.
   *  
   * @return SdtFile object which represents this CMS inbox
   */
  public SdtFile getCMSInbox();
  
  /**
   * Enables logging.
   * @param logger  A valid logger.
   */
  public void setLogger(LoggerIF logger);
  
  /**
   * Returns the logger.
   * @return  The logger.
   */  
  public LoggerIF getLogger();
  
  /**
   * Initializes the CMS inbox (i.e. creates it, if needed).
   * 
   * @throws CMSInboxException
   */
  public void init() throws CMSInboxException;
  
  /**
   * Deletes all files in the CMS inbox.
   * 
   * @throws CMSInboxException Deleting a file from the CMS inbox failed.
   */
  public void empty() throws CMSInboxException;
  
  /**
   * Copies the files (calls iteratively copy(new SdtFile) )to the CMS inbox.
   * 
   * @throws CMSInboxException Copying the files to the CMS inbox failed.
   */
  public void copy(SdtFile[] files) throws CMSInboxException;
  
  /**
   * Copies the file into the CMS inbox.
   * 
   * @throws CMSInboxException Copying the files to the CMS inbox failed.
   */
  public void copy(SdtFile file) throws CMSInboxException;
}
