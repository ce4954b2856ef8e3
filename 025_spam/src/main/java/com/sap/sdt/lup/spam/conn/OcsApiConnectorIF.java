package com.sap.sdt.lup.spam.conn;

import com.sap.sdt.lup.spam.handler.AbapSoftwareComponent;
import com.sap.sdt.lup.spam.queue.MtProcessingStatus;
import com.sap.sdt.lup.spam.queue.OCSQueueIF;
import com.sap.sdt.lup.spam.queue.QueueProcessingStatus;
import com.sap.sdt.lup.spam.util.AbapSystemParameter;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Common contract for the RFC and WS connectors returned by OcsApiConnectorFactory, so callers do
 * not depend on the transport. Logon and logoff failures are DiagException subclasses, while every
 * other operation throws a SpamException subclass that either carries return code, message and
 * system id or wraps a DiagException as a child. Queue operations identify the import queue by its
 * eprstring; the MT queue is addressed separately through its own eprstring.
 */
public interface OcsApiConnectorIF
{

  /**
   * Perform the connector's logon to the target system
   */
  public void logon() throws LogonFailedException;


  /**
   * Logoff
   */
  public void logoff() throws LogoffFailedException;

  /**
   * Returns the target system's id
   */
  public String getSystemId();

  /**
   * Upload files to OCS, using the underlying API
   */
  public void upload() throws UploadException;

  /**
   *
   * @return A QueueProcessingStatus describing the queue's current state
   * @throws QueueStatusException
   */
  public QueueProcessingStatus getQueueStatus() throws QueueStatusException;

  /**
   * Starts the import process to OCS, using the underlying API
   *
   * @param eprstring The eprstring to start from or null to start from the beginning
   */
  public void scheduleImport(String eprstring) throws ScheduleImportException;


  /* skips the given phase for the given file */
  public void phaseSkipper(String fileName, String phase) throws SkipPhaseException ;

  /**
   *
   * @return An AbapSystemParameter describing the connected system's configuration
   * @throws GetSystemParamException
   */
  public AbapSystemParameter getSysParams() throws GetSystemParamException;

  /**
   *
   * @param  swcs the AbapSoftwareComponents to be used in the calculateQueue API call
   * @param  transportdir       U-directory
   * @param  eprstring          the EPRSTRING of the generated import queue
   *
   * @see also SPAM API
   */

  public OCSQueueIF calculateQueue(AbapSoftwareComponent[] swcs, String transportdir, String eprstring) throws QueueException;


  /**
   *
   * @param  imqueue an OCSQueue to be passed to the defineQueue API call
   * @param  transportdir U-directory
   * @param  levels the levels parameter of the defineQueue API call
   * @param  targetsp the target SP parameter of the defineQueue API call
   *
   * @see also SPAM API
   */
  public void defineQueue(OCSQueueIF imqueue, String transportdir, String levels, String targetsp) throws DefineQueueException;


  /**
   *
   * @param  eprstring the EPRSTRING of the import queue to be confirmed
   *
   * @see also SPAM API
   */
  public void confirmQueue(String eprstring) throws ConfirmQueueException;

  /**
   * @returns the PATCHLEVEL of the SPAM tool
   */
  public int getToolVersion() throws ToolVersionException;


  /**
   * Calls the prepareToolUpdate function of the underlying API
   *
   * @param  spamArchivesDir the directory containing the SPAM archives required for the SPAM update
   * @param  patchlevel      the patchlevel of the new SPAM version
   * @returns true if a tool update was scheduled
   */
  public boolean prepareToolUpdate(String spamArchivesDir, int patchlevel) throws PrepareToolUpdateException;


  /**
   * Deletes an import queue
   * @param  eprstring the EPRSTRING of the queue to delete
   *
   */
  public void deleteQueue(String eprstring) throws DeleteQueueException;


  /**
   * @param eprstring the EPRSTRING in question
	 * @return true if the given queue can be deleted, false if it cannot.
   *
   */
  public boolean isQueueDeletable(String eprstring) throws DeleteQueueException;


   /**
   * Returns the status of the MT queue for modifications (support package/add-ons/hot packages),
   * which exists alongside the regular queue.
   *
   * @return A MTProcessingStatus describing the queue's current state
   */
  public MtProcessingStatus getMtStatus() throws QueueStatusException;


  /**
   * schedules a queue containing modifications (support package/add-ons/hot packages) for import
   *
   * @param mt_eprstring The MT eprstring to Schedule
   */
  public void scheduleTpMaintain(String mt_eprstring) throws ScheduleImportException;

  /**
   * @param eprstring The eprstring of the queue to read the statistics for
   * @return The statistics XML configuration
   */
  public XMLElementIF getStatistics(String eprstring) throws StatisticsReportException;

}
