package com.sap.sdt.lup.spam.pat;

import com.sap.sdt.lup.handler.StopRequestedException;
import com.sap.sdt.lup.intervention.InterventionFailedException;
import com.sap.sdt.lup.intervention.InterventionRejectedException;
import com.sap.sdt.lup.intervention.SDTInterventionObserverIF;
import com.sap.sdt.lup.spam.conn.LogoffFailedException;
import com.sap.sdt.lup.spam.conn.OcsApiConnectorFactory;
import com.sap.sdt.lup.spam.conn.OcsApiConnectorIF;
import com.sap.sdt.lup.spam.conn.QueueStatusException;
import com.sap.sdt.lup.spam.handler.AbapSoftwareComponent;
import com.sap.sdt.lup.spam.handler.SupportPackage;
import com.sap.sdt.lup.spam.queue.QueueProcessingStatus;
import com.sap.sdt.lup.spam.queue.QueueStatus;
import com.sap.sdt.lup.spam.util.AbapSystemParameter;
import com.sap.sdt.lup.spam.util.LogonParameter;
import com.sap.sdt.lup.spam.util.SpamInterventionFactoryIF;
import com.sap.sdt.lup.spam.util.SpamStatusMessageIF;
import com.sap.sdt.lup.spam.util.SpamTraceIF;
import com.sap.sdt.lup.stat.SDTRequestHandlerStatisticsIF;
import com.sap.sdt.tools.extract.ExtractOperation;
import com.sap.sdt.tools.extract.ExtractOperationException;
import com.sap.sdt.tools.extract.NotAllFilesExtractedException;
import com.sap.sdt.tools.io.ArchiveFileFactory;
import com.sap.sdt.tools.io.ArchiveIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.StatusMessage;
import com.sap.sdt.util.diag.StatusMessageLogger;
import com.sap.sdt.util.diag.StatusMessageObserverIF;
import com.sap.sdt.util.progress.AbstractProgressInfoProvider;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract base class for ABAP Patchers<br>
 * <br>
 * 
 * @see com.sap.sdt.lup.spam.pat.AbapPatcherIF
 */
abstract class AbstractAbapPatcher
    extends AbstractProgressInfoProvider
    implements AbapPatcherIF {

	protected OcsApiConnectorIF         conn;
	protected AbapSoftwareComponent[]   comps;
	protected String                    reqId;
	protected String                    caption;
	private StatusMessageObserverIF     statusObserver;
	private SDTInterventionObserverIF   ivObserver;
	private SpamInterventionFactoryIF   ivFactory;
	private SDTRequestHandlerStatisticsIF	statCollector;
	/**
	 * Start times in milliseconds, keyed by operation name. The map exists only while a statistics
	 * collector is set.
	 */
	private Map<String, Long>			statRecords;
	/**
	 * Both directories are filled by setServerDirectories on the first extract.
	 */
	protected File epsRootDir;
	protected File exeDir;

	/**
	 * Constructor with the software components of the queue<br>
	 * 
	 * @param connFactory A factory for {@link OcsApiConnectorIF} instances
	 * @param logon   The object with the logon data 
	 * @param reqId   The identifier of the queue to be processed
	 * @param caption The queue caption
	 * @param comps   The AbapSoftwareComponent objects of the queue
	 * @param log     The trace object
	 * 
	 * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorFactory
	 * @see com.sap.sdt.lup.spam.handler.AbapSoftwareComponent
	 */
	protected AbstractAbapPatcher(OcsApiConnectorFactory connFactory, LogonParameter logon, String reqId, String caption, AbapSoftwareComponent[] comps, LoggerIF log) {
		super(log);
		// Each patcher gets one connector, which is used for every operation and logged off at the
		// end of each one.
		this.conn		= connFactory.getOcsApiConnector(logon, log);
		this.comps		= comps;
		this.reqId		= reqId;
		this.caption	= caption;
	}

	/**
	 * Constructor without software components; they can be set later with {@link #setAbapComps(AbapSoftwareComponent[])}<br>
	 * 
	 * @param connFactory A factory for {@link OcsApiConnectorIF} instances
	 * @param logon   The object with the logon data 
	 * @param reqId   The identifier of the queue to be processed
	 * @param caption The queue caption
	 * @param log     The trace object
	 * 
	 * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorFactory
	 */
	protected AbstractAbapPatcher(OcsApiConnectorFactory connFactory, LogonParameter logon, String reqId, String caption, LoggerIF log) {
		super(log);
		this.conn		= connFactory.getOcsApiConnector(logon, log);
		// Without components, extract() cannot run until setAbapComps has been called.
		this.comps		= null;
		this.reqId		= reqId;
		this.caption	= caption;
	}

	/**
	 * Time in seconds between two reads of the queue status during an import<br>
	 */
	private int waitInterval = 60;

    /**
     * Stores the identifier of the import phase for which an error message was generated after the last import step
     *   => used to check if the failure occurs repeatedly for the same phase <br>
     */
	private String repeatedPhase = "";
	

	protected void setAbapComps(AbapSoftwareComponent[] comps) {
		this.comps = comps;
	}

	public final void setStatusMessageObserver(StatusMessageObserverIF observer) {
		this.statusObserver = observer;
	}

	public final StatusMessageObserverIF getStatusMessageObserver() {
		return this.statusObserver;
	}

	public final boolean hasStatusMessageObserver() {
		return this.statusObserver != null;
	}

	protected final void sendStatusMessage(String msgID, String[] msgParams) {
		sendStatusMessage(new StatusMessage(msgID, msgParams));
	}

	protected final void sendStatusMessage(StatusMessage message) {
		// The message is always written to the log; the observer is notified only when one is set.
		if (this.hasStatusMessageObserver())
			this.statusObserver.notify(message);
		new StatusMessageLogger(log).notify(message);
	}

	public final SpamInterventionFactoryIF getInterventionFactory() {
		return this.ivFactory;
	}

	public final void setInterventionFactory(SpamInterventionFactoryIF ivFactory) {
		this.ivFactory = ivFactory;
	}

	public final boolean hasInterventionFactory() {
		return this.ivFactory != null;
	}

	public final SDTInterventionObserverIF getInterventionObserver() {
		return this.ivObserver;
	}

	public final void setInterventionObserver(SDTInterventionObserverIF ivObserver) {
		this.ivObserver = ivObserver;
	}

	public final boolean hasInterventionObserver() {
		return this.ivObserver != null;
	}

	public final void setStatisticsCollector(SDTRequestHandlerStatisticsIF statistics) {
		this.statCollector  = statistics;
		// A new collector always starts with an empty set of open records.
		this.statRecords    = new HashMap<String, Long>();
	}

	public final SDTRequestHandlerStatisticsIF getStatisticsCollector() {
		return this.statCollector;
	}

	public final boolean hasStatisticsCollector() {
		// Both the collector and the record map must exist before statistics are collected;
		// destroy() clears both.
		return (this.statCollector != null) && (this.statRecords != null);
	}

	protected final void initStatRecord(String recordName) {
		// An empty or null name is never recorded. A second call with the same name overwrites the
		// start time.
		if (this.hasStatisticsCollector() && (recordName != null) && !recordName.equals("")) {
			this.statRecords.put(recordName, this.statCollector.getCurrentTimeInMillis());
		}
	}

	protected final void finishStatRecord(String recordName, boolean success) {
		// The collector receives the start time taken in initStatRecord. The record is then
		// removed, so a second finish with the same name does nothing.
		if (this.hasStatisticsCollector() && this.statRecords.containsKey(recordName)) {
			if (success) {
				this.statCollector.succeeded(recordName, this.statRecords.get(recordName).longValue());
			} else {
				this.statCollector.failed(recordName, this.statRecords.get(recordName).longValue());
			}
			this.clearStatRecord(recordName);
		}
	}

	protected final void clearStatRecord(String recordName) {
		// The caller must make sure a collector was set first; finishStatRecord calls this only
		// after that check.
		this.statRecords.remove(recordName);
	}

	public final String getSystemId() {
		return this.conn.getSystemId();
	}

	/**
	 * (non-Javadoc)
	 * @see com.sap.sdt.lup.spam.pat.AbapPatcherIF#isInitializedFor(String, String)
	 * 
	 * @param reqId    The queue identifier to be checked
	 * @param SystemId The systemId on which the queue has to be executed 
	 * 
	 * @return <code>true</code>, if reqId is the same as for the AbapPatcher instance AND systemId is the same as for the connected system; <code>false</code> otherwise.
	 */
	public boolean isInitializedFor(String reqId, String SystemId) {
		// The reqId argument must not be null. The system ID is read through the connector.
		return reqId.equals(this.reqId) && SystemId.equals(this.getSystemId());
	}

	/**
	 * (non-Javadoc)
	 * @see com.sap.sdt.lup.spam.pat.AbapPatcherIF#destroy()
	 */
	public void destroy() {
		SpamTraceIF.trc.entering(this.getClass(), "destroy()");
		try {
			// Logoff comes first, and a failure there is only logged, so the references below are
			// still released.
			this.conn.logoff();
		} catch (LogoffFailedException e) {
			log.error(this.getClass(), e);
		}
		this.setProgressInfoObserver(null);
		this.statusObserver     = null;
		this.ivObserver         = null;
		this.ivFactory          = null;
		this.statCollector      = null;
		if (this.statRecords != null) {
			this.statRecords.clear();
			this.statRecords    = null;         
		}
		this.exeDir             = null;
		this.epsRootDir         = null;
		// Clearing the phase means a later import does not treat its first error as a repeat.
		this.repeatedPhase 	    = "";
		SpamTraceIF.trc.exiting(this.getClass());
	}

	/**
	 * (non-Javadoc)
	 * @see com.sap.sdt.lup.spam.pat.AbapPatcherIF#extract()
	 */
	public void extract()
		throws PackageExtractException {
		// General information
		SpamTraceIF.trc.entering(this.getClass(), "extract()");

		try {
			// Get the server directories, if not set
			try {
				// The directories are resolved once and kept until destroy(). Later calls reuse
				// them without reading the system parameters again.
				if ((this.exeDir == null) || (this.epsRootDir == null)) {
					SpamTraceIF.trc.debug(this.getClass(), "Server directories exeDir and epsRootDir are not set");
					this.setServerDirectories();
				}
			} catch (DiagException e) {
				SpamTraceIF.trc.error(this.getClass(), e);
				throw new PackageExtractException(e);
			}

			int extracted = 0;
			String extractOperation = "";
			try {
				// Extract the OCS packages 
				SpamTraceIF.trc.debug(this.getClass(), "Extract archives of OCS packages");
				// This map is shared by all extract operations, so every archive gets the same
				// executable directory and an empty log ID suffix.
				Map info    = new HashMap();
				info.put("EXE_DIR", this.exeDir.getAbsolutePath());
				info.put("LOG_ID_SUFFIX", "");
				// The components must be set before extract runs. The constructor without
				// components leaves them null.
				for (int i=0; i<this.comps.length; i++) {
					// extract all support packages of the component
					List supportPackages = this.comps[i].getSupportPackages();
					for (int j=0; j<supportPackages.size(); j++) {
						SupportPackage supportPackage = (SupportPackage) supportPackages.get(j);
						String archivePath = supportPackage.getArchive().getPath();
						extractOperation = "extract " + archivePath;
						this.initStatRecord(extractOperation);
						ArchiveIF archive = ArchiveFileFactory.getArchive(archivePath);
						archive.setDstDir(this.epsRootDir.getAbsolutePath());
						SpamTraceIF.trc.debug(this.getClass(), "Extract the archive " + archive.getName());
						this.sendStatusMessage("msg.spam.pat.L002", new String[] { archive.getName() });
						ExtractOperation op = new ExtractOperation(archive);
						op.setInfo(info);
						op.setLogger(this.log);
						try {
							op.execute();
							extracted++;
							this.finishStatRecord(extractOperation, true);
						} catch (ExtractOperationException eEx) {
							// A failure is tolerated only when its first child is a
							// NotAllFilesExtractedException. In that case the archive is recorded
							// as failed, is not counted in extracted, and extraction continues
							// with the next archive. Any other failure aborts the whole
							// extraction.
							if ( !eEx.hasChilds() ) {
								throw eEx;
							}
							if ( ! (eEx.getChilds().next() instanceof NotAllFilesExtractedException) ) {
								throw eEx;
							}
							this.finishStatRecord(extractOperation, false);
						}
						this.updateProgressInfo();
					}
				}
				this.sendStatusMessage("msg.spam.pat.L001", new String[] { "" + extracted, this.epsRootDir.getAbsolutePath()});
			} catch (DiagException e) {
					// This refers to the last operation started. If the failure came before any
					// archive, the name is still empty. An empty name is never recorded, so the
					// call then does nothing.
					this.finishStatRecord(extractOperation, false);
					SpamTraceIF.trc.error(this.getClass(), e);
					// The exception carries the number of archives that were fully extracted
					// before the failure.
					throw new PackageExtractException(extracted, e);
			}

			// Upload the extracted OCS packages
			try {
				extractOperation = "upload packages";
				this.initStatRecord(extractOperation);
				this.sendStatusMessage("msg.spam.pat.L004", new String[0]);
				SpamTraceIF.trc.debug(this.getClass(), "Upload the OCS packages");
				this.conn.upload();
				this.finishStatRecord(extractOperation, true);
				this.updateProgressInfo();
			} catch (DiagException e) {
					this.finishStatRecord(extractOperation, false);
					SpamTraceIF.trc.error(this.getClass(), e);
					throw new PackageExtractException(e);
			}
		} catch (PackageExtractException e) {
			throw e;
		} finally {
			// Logoff runs on every outcome. A failed logoff is only logged, so it never replaces
			// the exception already being thrown.
			try {
				this.conn.logoff();
			} catch (LogoffFailedException e) {
				log.error(this.getClass(), e);
			}
		}

		// General information
		SpamTraceIF.trc.exiting(this.getClass());
	}

	/**
	 * Checks if the queue with the reqId can be deleted<br>
	 */
	public boolean isQueueRevokable()
		throws RevokeQueueException {

		// General information
		SpamTraceIF.trc.entering(this.getClass(), "isQueueRevokable()");

		boolean revokePossible = false;
		// The queue is only queried here; nothing is deleted. The session ends with a logoff
		// whatever the result.
		try {
			// Check if the queue with the reqId can be deleted
			revokePossible = this.conn.isQueueDeletable(this.reqId);
		} catch (DiagException e) {
			SpamTraceIF.trc.error(this.getClass(), e);
			throw new RevokeQueueException(e);
		} finally {
			try {
 				this.conn.logoff();
			} catch (LogoffFailedException dfe) {
				log.error(this.getClass(), dfe);
			}
		}

		// General information
		SpamTraceIF.trc.exiting(this.getClass());

		return revokePossible;
	}

	/**
	 * (non-Javadoc)
	 * @see com.sap.sdt.lup.spam.pat.AbapPatcherIF#revokeQueue()
	 */
	public void revokeQueue()
		throws RevokeQueueException {

		// General information
		SpamTraceIF.trc.entering(this.getClass(), "revokeQueue()");

		try {
			// The progress is advanced only after the queue has been deleted.
			this.conn.deleteQueue(this.reqId);
			this.updateProgressInfo();
		} catch (DiagException e) {
			log.error(this.getClass(), e);
			throw new RevokeQueueException(e);
		} finally {
			try {
				this.conn.logoff();
			} catch (LogoffFailedException dfe) {
				log.error(this.getClass(), dfe);
			}
		}

		// General information
		SpamTraceIF.trc.exiting(this.getClass());
	}

	/**
	 * (non-Javadoc)
	 * @see com.sap.sdt.lup.spam.pat.AbapPatcherIF#getStatistics()
	 */
	public XMLElementIF getStatistics()
		throws StatisticsException {
		// General information
		SpamTraceIF.trc.entering(this.getClass(), "getStatistics()");
		XMLElementIF statReportXML;
		try {
			// The statistics are read for this patcher's request ID only.
			statReportXML = this.conn.getStatistics(this.reqId);
		} catch (DiagException e) {
			log.error(this.getClass(), e);
			throw new StatisticsException(e);
		} finally {
			try {
				this.conn.logoff();
			} catch (LogoffFailedException dfe) {
				log.error(this.getClass(), dfe);
			}
		}
		// General information
		SpamTraceIF.trc.exiting(this.getClass());
		return statReportXML;
	}

	/**
	 * Does the import by calling the respective OCS-API method, checks the processing status and executes required interventions<br>
	 * <br>
	 * The method is used for all types of queues
	 * 
	 * @param scenario "0" for a test import queue, "U" for an import tool queue, any other value for a normal import queue
	 * @param checkStatus The status that indicates that the import has been finished 
	 * 
	 * @throws ImportQueueException Raised whenever the import execution or any intervention execution failed
	 */
	protected void doImport(String scenario, QueueStatus checkStatus)
		throws ImportQueueException{

		// A progress base of 0 means the import phase numbers are reported unchanged.
		this.doImport(scenario, checkStatus, 0);
		return;
	}

	/**
	 * Does the import by calling the respective OCS-API method, checks the processing status and executes required interventions<br>
	 * <br>
	 * Version of {@link #doImport(String, QueueStatus)} with an offset that is added to the import phase number when the progress is updated.
	 * 
	 * @param scenario "0" for a test import queue, "U" for an import tool queue, any other value for a normal import queue
	 * @param checkStatus The status that indicates that the import has been finished
	 * @param progressBase Number of finished steps
	 * 
	 * @throws ImportQueueException Raised whenever the import execution or any intervention execution failed
	 */
	protected void doImport(String scenario, QueueStatus checkStatus, int progressBase)
		throws ImportQueueException{
			
		// General information
		SpamTraceIF.trc.entering(this.getClass(), "doImport(" + scenario + ", " + checkStatus + ", " + progressBase + ")");
	
		QueueProcessingStatus queueStatus;
		String formerPhase = "";
		String importOperation = "";
		try {
			queueStatus = this.conn.getQueueStatus();
			IMPORT_LOOP:
			while (queueStatus.getQueueState() != checkStatus) {
				// Check if the status could be read
				if (queueStatus.getQueueState() == QueueStatus.UNDEFINED) {
					// Something went wrong ...
					log.error(this.getClass(), "msg.spam.pat.E004", new String[] { this.getSystemId()});
					throw new ImportQueueException("msg.spam.pat.E004", new String[] { this.getSystemId()});
				}
				// Check if the status of the queue is ok for an import
				// the queue has to be created with the scenario queueScenario
				if (!queueStatus.getQueueScenario().equals(scenario)) {
					// Something went wrong ...
					log.error(this.getClass(), "msg.spam.pat.E005", new String[] {
							queueStatus.getQueueScenario(), scenario, this.getSystemId()});
					throw new ImportQueueException("msg.spam.pat.E005", new String[] {
							queueStatus.getQueueScenario(), scenario, this.getSystemId()});
				}
				// the reqId of the current queue status has to be the same as for current request
				if (!queueStatus.getQueueReqId().equals(this.reqId)) {
					// Something went wrong ...
					log.error(this.getClass(), "msg.spam.pat.E006", new String[] {
							queueStatus.getQueueReqId(), this.reqId, this.getSystemId()});
					throw new ImportQueueException("msg.spam.pat.E006", new String[] {
							queueStatus.getQueueReqId(), this.reqId, this.getSystemId()});
				}
				// Import not yet ready, but queue status is defined -> queue seems to be ok ...
				this.sendStatusMessage("msg.spam.pat.L007", new String[] { queueStatus.getQueueImportPhase() });
        		log.info(this.getClass(), "msg.spam.pat.L006"); 
				// Initiate the import queue and statistics collection
				if (scenario.equals("0")) {
					importOperation = "testimport queue";
				} else if (scenario.equals("U")) {
					importOperation = "import tool update";
				} else {
					importOperation = "import queue";
				}
				// The statistics record is named after the scenario. A retry starts it again,
				// which overwrites the earlier start time.
				this.initStatRecord(importOperation);
				this.conn.scheduleImport(this.reqId);
				int loop = 0;
				while (true) {
					// wait some time and then get the new queue status
					try {
						// The interval is in seconds, so the default of 60 waits 60000 ms before
						// each read.
						Thread.sleep(waitInterval * 1000);
        		  		log.info(this.getClass(), "msg.spam.pat.L003"); 				
						queueStatus = this.conn.getQueueStatus();
					} catch (InterruptedException e) {
		        		log.error(this.getClass(), e.getMessage()); 				
						throw new JavaException(e);
					} catch (QueueStatusException e) {
						// Only consecutive read failures are counted, because a RUNNING status
						// resets the counter to 0. The check runs before the increment, so 11
						// failed reads in a row are tolerated and the 12th is rethrown. At the
						// default interval that is roughly 12 × 60 s = 12 minutes without a
						// readable status. The continue goes back to the sleep, not to the outer
						// loop.
						if (loop++ <= 10) {
                    		log.info(this.getClass(), "msg.spam.pat.L021"); 
						} else {
							throw e;
						}
						continue;
					}
					if (queueStatus.getQueueState() == QueueStatus.RUNNING) {
						// import running -> only consecutive status read failures are counted
						loop = 0;
						if (!queueStatus.getQueueImportPhase().equals(formerPhase)) {
							formerPhase = queueStatus.getQueueImportPhase();
							this.sendStatusMessage("msg.spam.pat.L005", new String[] { queueStatus.getQueueImportPhase()});
							// Progress is reported as the import phase number plus progressBase,
							// for example phase 5 with a base of 10 gives 15. It is updated only
							// when the phase changes.
							this.updateProgressInfo(queueStatus.getImportPhaseNumber() + progressBase);
			        		log.info(this.getClass(), "msg.spam.pat.L005", new String[] { queueStatus.getQueueImportPhase()}); 
						}
					} else {
						// Any state other than RUNNING ends the polling. Only checkStatus counts
						// as success; every other state goes through error handling.
						if (queueStatus.getQueueState() == checkStatus) {
							// OK, finished
							this.finishStatRecord(importOperation, true);
						} else {
							// Something went wrong -> try to find a reason
							this.finishStatRecord(importOperation, false);
							this.updateProgressInfo(queueStatus.getImportPhaseNumber() + progressBase);
							log.warning(this.getClass(), "msg.spam.pat.L008", new String[] {
									queueStatus.getQueueImportPhase()});
							if (!this.handleImportError(queueStatus)) {
				                // the import failed
								throw new ImportQueueException(8,
																queueStatus.getExtSpamMessage().getMsgShortTxt(), this.getSystemId());
							} else {
								// do Retry ...
								queueStatus = this.conn.getQueueStatus();
								// A retry goes back through the outer loop. The fresh status is
								// checked again for UNDEFINED, scenario and request ID, and the
								// import is scheduled again. The failure counter starts again at
								// 0, while formerPhase is kept.
								continue IMPORT_LOOP;
							}
						}
						break;
					}
				}
			}
		} catch (DiagException e) {
			// Import failed -> finish statistics record
			this.finishStatRecord(importOperation, false);
			// An ImportQueueException is passed on unchanged; all other failures are wrapped. This
			// includes an exhausted status read and an interrupted wait.
			if (e instanceof ImportQueueException)
				throw (ImportQueueException) e;
			else
				throw new ImportQueueException(e);
		}

		// General information
		SpamTraceIF.trc.exiting(this.getClass());
	}
	
	/**
	 * Determines the EPS root directory and the executable directory from the system parameters<br>
	 * <br>
	 * <b>Note:</b> setServerDirectories() sets the instance variables epsRootDir and exeDir.
	 *   
	 * @throws SetDirectoryException Raised when one of the required server parameters DIR_EPS_ROOT, DIR_EXECUTABLE or DIR_TRANS cannot be determined
	 */
	private void setServerDirectories() 
			throws SetDirectoryException{
		
		// General information
		SpamTraceIF.trc.entering(this.getClass(), "setServerDirectories()");
		
        try {
            log.info(this.getClass(), "msg.spam.pat.L022"); 
        	// Get a ABAP parameter object
			AbapSystemParameter sysParams = this.conn.getSysParams();
        
			// First try if DIR_EPS_ROOT is set
        	String dirEpsRoot;
			if ((dirEpsRoot = sysParams.getDirEpsRoot()) == null) {
        		log.error(this.getClass(), "msg.spam.pat.E002", new String[] {"DIR_EPS_ROOT"});
        		throw new SetDirectoryException("DIR_EPS_ROOT");
        	}
        	// check if the value is EPS directory
        	log.info(this.getClass(), "msg.spam.pat.L023", new String[] {"DIR_EPS_ROOT", dirEpsRoot}); 
        	File epsDir     = new File(dirEpsRoot);
        	String name     = epsDir.getName();
            // The comparison is exact and case-sensitive. For example, "/a/b/EPS" gives the root
            // "/a/b". Any other name, "eps" included, makes DIR_TRANS the root. DIR_EPS_ROOT must
            // still be set even when DIR_TRANS ends up being used.
            if (name.equals("EPS")) {
            	// DIR_EPS_ROOT contains the EPS directory -> root = parent
            	this.epsRootDir	= epsDir.getParentFile();
            } else {
            	// if not, DIR_TRANS has to be the EPS root
            	if ((dirEpsRoot = sysParams.getDirTrans()) == null) {
            		log.error(this.getClass(), "msg.spam.pat.E002", new String[] {"DIR_TRANS"});
            		throw new SetDirectoryException("DIR_TRANS");
            	}
            	log.info(this.getClass(), "msg.spam.pat.L023", new String[] {"DIR_TRANS", dirEpsRoot});
            	this.epsRootDir	= new File(dirEpsRoot);
            }
        	// Get now the executable path
        	String dirExecutable;
			if ((dirExecutable = sysParams.getDirExecutable()) == null) {
        		log.error(this.getClass(), "msg.spam.pat.E002", new String[] {"DIR_EXECUTABLE"});
        		throw new SetDirectoryException("DIR_EXECUTABLE");
        	}
            log.info(this.getClass(), "msg.spam.pat.L023", new String[] {"DIR_EXECUTABLE", dirExecutable});
        	this.exeDir = new File(dirExecutable);
        } catch (DiagException e) {
			// A SetDirectoryException thrown above is kept as it is, so the name of the missing
			// parameter is not lost by wrapping it again.
			if (e instanceof SetDirectoryException)
				throw (SetDirectoryException) e;
        	throw new SetDirectoryException(e);
        }

        // General information
        SpamTraceIF.trc.exiting(this.getClass());
	}

	/**
	 * Tries to handle errors that occur during an import queue processing<br>
	 * <br>
	 * The following situations are handled when an intervention observer and an intervention factory are set:
	 * <li><b>Phase OBJECTS_LOCKED_? / Message-ID TN_LUP / Message-No. 002</b><br>
	 * The intervention "LockedRequestsIntervention" is requested with the given transaction code and transport requests</li><br>
	 * <li><b>Phase TEST_IMPORT / Message-ID TN_LUP / Message-No. 004</b><br>
	 * The phase is skipped</li><br>
	 * <li><b>Phase TEST_IMPORT / Message-ID TN_LUP / Message-No. 002</b><br>
	 * The intervention "LockedRequestsIntervention" is requested</li><br>
	 * <li><b>Phases RUN_SPDD_? or RUN_SPAU_?, Message-ID TN_LUP, Message-No. 001 or Message-No. 003</b><br>
	 * The intervention "AdjustModificationsIntervention" is requested (not for a test import) and the phase is skipped</li><br>
	 * <li>Any other error is accepted once per phase; if it occurs again in the same phase, an exception with the error messages is thrown</li>
	 * 
	 * @param queueStatus The processing status of the respective queue
	 * 
	 * @return <code>true</code>, if the import can be retried
	 * 
	 * @throws ImportQueueException Raised in case of any error
	 *
	 * @see com.sap.sdt.lup.spam.queue.QueueProcessingStatus
	 */
	private boolean handleImportError(QueueProcessingStatus queueStatus)
		throws ImportQueueException{

		// General information
		SpamTraceIF.trc.entering(this.getClass(), "handleImportError(" + queueStatus + ")");

		boolean unhandledError = false;
		String errorOperation = "";
		// Get the messages
	    SpamStatusMessageIF[] extSpamMessages = queueStatus.getExtSpamMessageList();
		// Check if interventions are allowed at all -> necessary intervention infrastructure
		if (this.hasInterventionObserver() && this.hasInterventionFactory()) {
			// handle the possible interventions
			if (queueStatus.getQueueImportPhase().equals("OBJECTS_LOCKED_?")) {
				// check, if it is the message we want (only one expected)
				if ( (extSpamMessages.length == 1)
						&& extSpamMessages[0].getMsgId().equals("TN_LUP") 
						&& extSpamMessages[0].getMsgNo().equals("002") 
						&& this.getInterventionFactory().canProvideIntervention(
								"LockedRequestsIntervention")) {
					// This intervention is required because the import failed
					// because of still active k-requests.
					// We know what to do
					log.info(this.getClass(), "msg.spam.pat.L009", new String[] {"LockedRequestsIntervention"});
					try {
						// get the standard message arguments -> we assume t-code and list of objects
						String[] stdArgs = extSpamMessages[0].getStdMsgArgs();
						String trnx;
						// Is a transaction code included ?
						if (!stdArgs[0].equals("")) {
							trnx = stdArgs[0];
						} else {
							// t code not included, so we set SE01 here
							trnx = "SE01";
						}
						// get from the extended message the transport numbers 
						String[] trkorrs = extSpamMessages[0].getExtMsgArg("TRKORR");
						int numTrkorrs = (trkorrs != null) ? trkorrs.length : 0;
						// create the intervention
						String[] ivArgs = new String[numTrkorrs+1];
						ivArgs[0] = trnx;
						for (int i=0; i<numTrkorrs; i++) {
							ivArgs[i+1] = trkorrs[i];
						}
						errorOperation = "wait for LockedRequestsIntervention";
						this.initStatRecord(errorOperation);
						this.getInterventionObserver().requestFor(
								this.getInterventionFactory().getIntervention(
										"LockedRequestsIntervention", ivArgs)); 
						// the intervention was a success -> do nothing, just retry
						this.finishStatRecord(errorOperation, true);
					} catch (InterventionFailedException e) {
						// The intervention failed
						this.finishStatRecord(errorOperation, false);
						ImportQueueException e1 = new ImportQueueException(8, queueStatus.getExtSpamMessage().getMsgShortTxt(), this.getSystemId());
						e1.addChild(e);
						log.error(this.getClass(), e1);
						throw e1;
					} catch (InterventionRejectedException e) {
						// The intervention was rejected
						this.finishStatRecord(errorOperation, false);
						// A rejected intervention is not fatal in a test import. The phase is
						// skipped and the import is retried. In any other scenario the rejection
						// ends the import.
						if (queueStatus.getQueueScenario().equals("0")) {
							// It is a testimport -> skip this phase
							log.info(this.getClass(), "msg.spam.pat.L010", new String[] { queueStatus.getQueueImportPhase()});
							try {
								this.conn.phaseSkipper(this.reqId, queueStatus.getQueueImportPhase());
							} catch (DiagException e1) {
								ImportQueueException e2 = new ImportQueueException(8, queueStatus.getExtSpamMessage().getMsgShortTxt(), this.getSystemId());
								e2.addChild(e);
								e2.addChild(e1);
								log.error(this.getClass(), e2);
								throw e2;
							}
						} else {
							// It is no testimport -> no phase skip -> error
							ImportQueueException e1 = new ImportQueueException(8, queueStatus.getExtSpamMessage().getMsgShortTxt(), this.getSystemId());
							e1.addChild(e);
							log.error(this.getClass(), e1);
							throw e1;
						}
					} catch (StopRequestedException e) {
						// User stop requested
						this.finishStatRecord(errorOperation, false);
						ImportQueueException e1 = new ImportQueueException(8, queueStatus.getExtSpamMessage().getMsgShortTxt(), this.getSystemId());
						e1.addChild(e);
						log.error(this.getClass(), e1);
						throw e1;
					}
				} else {
					// No intervention available or we do not handle any other error message
					unhandledError = true;
				}
			} else if (queueStatus.getQueueImportPhase().equals("TEST_IMPORT")) {
				// it was a testimport error, we have to check what to do
				SpamStatusMessageIF interventionMessage = null;
				List errorList  = new ArrayList();
				for (int i=0; i<extSpamMessages.length; i++) {
					if (extSpamMessages[i].getMsgId().equals("TN_LUP") && extSpamMessages[i].getMsgNo().equals("004")) {
						// Precedence when several messages arrive. A 004 (phase skip) only fills
						// an empty slot or replaces another 004. A 002 (locked requests) also
						// replaces a 004 or an earlier 002. Any other message always takes the
						// slot and is added to errorList. The last matching message wins within
						// each rule.
						if ( (interventionMessage == null) || 
								( interventionMessage.getMsgId().equals("TN_LUP") && interventionMessage.getMsgNo().equals("004") ) ) {
							// no intervention yet or another 004 intervention -> Set it
							interventionMessage = extSpamMessages[i];
						}
					} else if (extSpamMessages[i].getMsgId().equals("TN_LUP") && extSpamMessages[i].getMsgNo().equals("002")) {
						// locked requests intervention overwrites a phase skip
						if ( (interventionMessage == null) || 
								( interventionMessage.getMsgId().equals("TN_LUP") && interventionMessage.getMsgNo().equals("004") )  ||
								( interventionMessage.getMsgId().equals("TN_LUP") && interventionMessage.getMsgNo().equals("002") ) ) {
							interventionMessage = extSpamMessages[i];
						}
						if (!this.getInterventionFactory().canProvideIntervention("LockedRequestsIntervention")) {
							// intervention not available -> we have an unhandled error
							errorList.add(extSpamMessages[i]);
						}
					} else {
						// some other message -> consider it as an error
						interventionMessage = extSpamMessages[i];
						errorList.add(extSpamMessages[i]);
					}
				}
				// From here on only the collected error messages are reported. The 002 and 004
				// messages that could be handled are dropped from the list passed to the
				// repeated-phase check below.
				if (!errorList.isEmpty()) {
					// something unforeseen -> display them
					extSpamMessages = (SpamStatusMessageIF[]) errorList.toArray(new SpamStatusMessageIF[0]);
					unhandledError = true;
				} else if (interventionMessage.getMsgId().equals("TN_LUP") && interventionMessage.getMsgNo().equals("004")) {
					// It is a testimport -> skip this phase
					log.info(this.getClass(), "msg.spam.pat.L029");
					log.info(this.getClass(), "msg.spam.pat.L010", new String[] { queueStatus.getQueueImportPhase()});
					try {
						this.conn.phaseSkipper(this.reqId, queueStatus.getQueueImportPhase());
					} catch (DiagException e) {
						ImportQueueException e1 = new ImportQueueException(8, queueStatus.getExtSpamMessage().getMsgShortTxt(), this.getSystemId());
						e1.addChild(e);
						log.error(this.getClass(), e1);
						throw e1;
					}
				} else if (interventionMessage.getMsgId().equals("TN_LUP") && interventionMessage.getMsgNo().equals("002")) {
					// check, if we know what to do
					log.info(this.getClass(), "msg.spam.pat.L009", new String[] {"LockedRequestsIntervention"});
					try {
						// get the standard message arguments -> we assume t-code and list of objects
						String[] stdArgs = interventionMessage.getStdMsgArgs();
						String trnx;
						// Is a transaction code included ?
						if (!stdArgs[0].equals("")) {
							trnx = stdArgs[0];
						} else {
							// t code not included, so we set SE01 here
							trnx = "SE01";
						}
						// get from the extended message the transport numbers 
						String[] trkorrs = interventionMessage.getExtMsgArg("TRKORR");
						int numTrkorrs = (trkorrs != null) ? trkorrs.length : 0;
						// create the intervention
						String[] ivArgs = new String[numTrkorrs+1];
						ivArgs[0] = trnx;
						for (int i=0; i<numTrkorrs; i++) {
							ivArgs[i+1] = trkorrs[i];
						}
						errorOperation = "wait for LockedRequestsIntervention";
						this.initStatRecord(errorOperation);
						this.getInterventionObserver().requestFor(
								this.getInterventionFactory().getIntervention(
										"LockedRequestsIntervention", ivArgs)); 
						// the intervention was a success -> do nothing, just retry
						this.finishStatRecord(errorOperation, true);
					} catch (InterventionFailedException e) {
						// The intervention failed
						this.finishStatRecord(errorOperation, false);
						ImportQueueException e1 = new ImportQueueException(8, queueStatus.getExtSpamMessage().getMsgShortTxt(), this.getSystemId());
						e1.addChild(e);
						log.error(this.getClass(), e1);
						throw e1;
					} catch (InterventionRejectedException e) {
						// The intervention was rejected
						this.finishStatRecord(errorOperation, false);
						if (queueStatus.getQueueScenario().equals("0")) {
							// It is a testimport -> skip this phase
							log.info(this.getClass(), "msg.spam.pat.L010", new String[] { queueStatus.getQueueImportPhase()});
							try {
								this.conn.phaseSkipper(this.reqId, queueStatus.getQueueImportPhase());
							} catch (DiagException e1) {
								ImportQueueException e2 = new ImportQueueException(8, queueStatus.getExtSpamMessage().getMsgShortTxt(), this.getSystemId());
								e2.addChild(e);
								e2.addChild(e1);
								log.error(this.getClass(), e2);
								throw e2;
							}
						} else {
							// It is no testimport -> no phase skip -> error
							ImportQueueException e1 = new ImportQueueException(8, queueStatus.getExtSpamMessage().getMsgShortTxt(), this.getSystemId());
							e1.addChild(e);
							log.error(this.getClass(), e1);
							throw e1;
						}
					} catch (StopRequestedException e) {
						// User stop requested
						this.finishStatRecord(errorOperation, false);
						ImportQueueException e1 = new ImportQueueException(8, queueStatus.getExtSpamMessage().getMsgShortTxt(), this.getSystemId());
						e1.addChild(e);
						log.error(this.getClass(), e1);
						throw e1;
					}
				} else {
					// no known intervention message
					unhandledError = true;
				}
			} else if (queueStatus.getQueueImportPhase().equals("RUN_SPDD_?") ||
					queueStatus.getQueueImportPhase().equals("RUN_SPAU_?")) {
				// import stopped in phase SPDD or SPAU
				// We assume that it is the adjust intervention because of modifications.
				if ( (extSpamMessages.length == 1)
					&& extSpamMessages[0].getMsgId().equals("TN_LUP") 
					&& ((extSpamMessages[0].getMsgNo().equals("001")) || (extSpamMessages[0].getMsgNo().equals("003") )) 
					&& this.getInterventionFactory()
					.canProvideIntervention("AdjustModificationsIntervention")) {
					// Adjustments necessary for the modifications
					// We know what to do, but if it is a testimport we can skip the phase.
					if (!queueStatus.getQueueScenario().equals("0")) {
						// It is not a testimport -> executing the intervention
						log.info(this.getClass(), "msg.spam.pat.L009",
								new String[] { "AdjustModificationsIntervention" });
						try {
							// get the standard message arguments -> we assume t-code
							String[] stdArgs = extSpamMessages[0].getStdMsgArgs();
							String trnx;
							// Is a transaction code included ?
							if (!stdArgs[0].equals("")) {
								trnx = stdArgs[0];
							} else {
								// t code not included, so we set SPAU here
								trnx = "SPAU";
							}
							// Only the transaction code is passed, with SPAU used when none is
							// given.
							String[] ivArgs = { trnx };
							errorOperation = "wait for AdjustModificationsIntervention";
							this.initStatRecord(errorOperation);
							this.getInterventionObserver().requestFor(
									this.getInterventionFactory().getIntervention(
											"AdjustModificationsIntervention", ivArgs));
							// the intervention was a success -> do nothing, just retry
							this.finishStatRecord(errorOperation, true);
						} catch (InterventionFailedException e) {
							// The intervention failed
							this.finishStatRecord(errorOperation, false);
							ImportQueueException e1 = new ImportQueueException(8,
									queueStatus.getExtSpamMessage().getMsgShortTxt(), this.getSystemId());
							e1.addChild(e);
							log.error(this.getClass(), e1);
							throw e1;
						} catch (InterventionRejectedException e) {
							// The intervention was rejected -> error
							this.finishStatRecord(errorOperation, false);
							ImportQueueException e1 = new ImportQueueException(8,
									queueStatus.getExtSpamMessage().getMsgShortTxt(), this.getSystemId());
							e1.addChild(e);
							log.error(this.getClass(), e1);
							throw e1;
						} catch (StopRequestedException e) {
							// User stop requested
							this.finishStatRecord(errorOperation, false);
							ImportQueueException e1 = new ImportQueueException(8,
									queueStatus.getExtSpamMessage().getMsgShortTxt(), this.getSystemId());
							e1.addChild(e);
							log.error(this.getClass(), e1);
							throw e1;
						}
					} else {
						// It is a testimport -> skip this phase 
						log.info(this.getClass(), "msg.spam.pat.L011",
								new String[] { "AdjustModificationsIntervention" });
					}
					// This skip is reached on both paths. For a normal import it follows a
					// successful AdjustModificationsIntervention. For a test import the
					// intervention is not requested at all.
					log.info(this.getClass(), "msg.spam.pat.L010", new String[] { queueStatus.getQueueImportPhase()});
					try {
						this.conn.phaseSkipper(this.reqId, queueStatus.getQueueImportPhase());
					} catch (DiagException e) {
						ImportQueueException e1 = new ImportQueueException(8, queueStatus.getExtSpamMessage().getMsgShortTxt(), this.getSystemId());
						e1.addChild(e);
						log.error(this.getClass(), e1);
						throw e1;
					}
				} else {
					// No intervention available or we can not handle that message
					unhandledError = true;
				}
			} else {
				// Any other phase -> we do not handle the error
				unhandledError = true;
			}
		} else {
			// No intervention factory or no intervention observer - > we do not handle any error message
			unhandledError = true;
		}
		if (unhandledError) {
			// Not handled error -> check if it occurs repeatedly in the same phase
			log.info(this.getClass(), "msg.spam.pat.L012");
			// An unhandled error is retried once per phase. Only the phase of the last unhandled
			// error is remembered, and handled errors do not change it. So the sequence A, A
			// throws, but A, B, A retries A a second time. The value is reset only in destroy().
			if (this.repeatedPhase.equals(queueStatus.getQueueImportPhase())) {
				// The error occurs repeatedly -> so no automatic continuation possible -> we have to display the error messages
				// First build the exception
				ImportQueueException e;
				// The summary message depends on how many messages are reported: one message or
				// several.
				if (extSpamMessages.length > 1) {
					// more than one error message
					log.error(this.getClass(), "msg.spam.pat.E025", new String[] {this.getSystemId()});
					e = new ImportQueueException("msg.spam.pat.E025", new String[] {this.getSystemId()});
				} else {
					// only one error message
					log.error(this.getClass(), "msg.spam.pat.E029", new String[] {this.getSystemId()});
					e = new ImportQueueException("msg.spam.pat.E029", new String[] {this.getSystemId()});
				}
				
				for (int i=0; i<extSpamMessages.length; i++) {
					// append the message to the exception
					if (extSpamMessages[i].getMsgId().equals("TN_LUP") && 
							(extSpamMessages[i].getMsgNo().equals("005") || 
							extSpamMessages[i].getMsgNo().equals("007"))) {
						log.error(this.getClass(), "msg.spam.pat.E026", new String[] {extSpamMessages[i].getMsgShortTxt()});
						ImportQueueException e1 = new ImportQueueException("msg.spam.pat.E026", new String[] {extSpamMessages[i].getMsgShortTxt()});
						e.addChild(e1);
						// Append the logfile names and the log lines from the extended message to the exception as well
						String[] logfileNames = extSpamMessages[i].getExtMsgArg("LOGFILE");
						if ((logfileNames != null) && (logfileNames.length > 0)) {
							String logfile = "";
							// The log file names are joined with no separator between them.
							for (int j=0; j<logfileNames.length; j++) {
								logfile = logfile + logfileNames[j];
							}
							// build the exception and append
							log.error(this.getClass(), "msg.spam.pat.E027", new String[] {logfile});
							e1 = new ImportQueueException("msg.spam.pat.E027", new String[] {logfile});
							e.addChild(e1);
						}
						int j = 1;
						boolean exit = false;
						// Log lines are read in order, starting at 1, and padded to three digits:
						// 1 becomes LOGLINE001, 42 becomes LOGLINE042, 999 becomes LOGLINE999.
						// Reading stops at the first missing or empty entry, so a gap hides any
						// later lines. It also stops at 1000, whose name would have four digits.
						do {
							// log lines are named LOGLINE001 ... LOGLINE999
							String number = ""+j;
							String loglineName = "LOGLINE";
							if (number.length() == 1) {
								loglineName = loglineName + "00" + number;
							} else if (number.length() == 2) {
								loglineName = loglineName + "0" + number;
							} else if (number.length() == 3) {
								loglineName = loglineName + number;
							} else {
								exit = true;
							}
							if (!exit) {
								String[] loglineParts = extSpamMessages[i].getExtMsgArg(loglineName);
								if ((loglineParts != null) && (loglineParts.length > 0)) {
									String logline = "";
									// The parts of a log line are joined with single spaces, so
									// ["a", "b"] gives "a b".
									for (int k=0; k<loglineParts.length; k++) {
										if (k == 0) {
											logline = loglineParts[k];
										} else {
											logline = logline + " " + loglineParts[k];
										}
									}
									// build the exception and append
									log.error(this.getClass(), "msg.spam.pat.E028", new String[] {logline});
									e1 = new ImportQueueException("msg.spam.pat.E028", new String[] {logline});
									e.addChild(e1);
								} else {
									// no more loglines
									exit = true;
								}
								j++;
							}
						} while (!exit);
					} else {
						// some other error
						log.error(this.getClass(), "msg.spam.pat.E026", new String[] {extSpamMessages[i].getMsgShortTxt()});
						ImportQueueException e1 = new ImportQueueException("msg.spam.pat.E026", new String[] {extSpamMessages[i].getMsgShortTxt()});
						e.addChild(e1);
					}
				}
				// and throw the things
				throw e;
			} else {
				// first occurrence of the error -> inform and remember the phase
        		log.info(this.getClass(), "msg.spam.pat.L013", new String[] {queueStatus.getQueueImportPhase()}); 
				// First occurrence in this phase: the phase is remembered and the import is
				// retried.
				this.repeatedPhase = queueStatus.getQueueImportPhase();
			}
		}

		// General information
		SpamTraceIF.trc.exiting(this.getClass());
		
		// When this method returns, the result is always true. Every case that cannot be retried
		// leaves by throwing an ImportQueueException instead.
		return true;
	}
}
