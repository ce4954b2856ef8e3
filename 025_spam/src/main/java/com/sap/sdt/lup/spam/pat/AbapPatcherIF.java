package com.sap.sdt.lup.spam.pat;

import com.sap.sdt.lup.intervention.SDTInterventionObserverIF;
import com.sap.sdt.lup.spam.util.SpamInterventionFactoryIF;
import com.sap.sdt.lup.stat.SDTRequestHandlerStatisticsIF;
import com.sap.sdt.util.diag.StatusMessageObserverIF;
import com.sap.sdt.util.progress.LoggableProgressInfoProviderIF;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Interface for all Spam Patcher objects.
 *
 */

public interface AbapPatcherIF extends LoggableProgressInfoProviderIF {
	/**
	 * Sets the StatusObserver for logging during the patching process.
	 *
	 * @param statusMessageObserver The StatusObserver.
	 */
	public void setStatusMessageObserver(StatusMessageObserverIF statusMessageObserver);

	/**
	 * Returns the StatusMessageObserver.
	 * 
	 * @return The StatusMessageObserver.
	 */
	public StatusMessageObserverIF getStatusMessageObserver();

	/**
	 * Returns <code>true</code> if a StatusMessageObserver is available,
	 * <code>false</code> otherwise.
	 * 
	 * @return <code>true</code> if a StatusMessageObserver is available,
	 *         <code>false</code> otherwise
	 */
	public boolean hasStatusMessageObserver();

	/**
	 * Returns the InterventionFactory.
	 * 
	 * @return The InterventionFactory.
	 */
	public SpamInterventionFactoryIF getInterventionFactory();

	/**
	 * Sets the InterventionFactory.
	 *
	 * @param interventionFactory The InterventionFactory.
	 */
	public void setInterventionFactory(SpamInterventionFactoryIF interventionFactory);

	/**
	 * Returns <code>true</code> if and only if an intervention factory is set.
	 * 
	 * @return <code>true</code> if and only if an intervention factory is set
	 */
	public boolean hasInterventionFactory();

	/**
	 * Returns the intervention observer.
	 * 
	 * @return The intervention observer.
	 */
	public SDTInterventionObserverIF getInterventionObserver();

	/**
	 * Sets the intervention observer.
	 * 
	 * @param interventionObserver The intervention observer.
	 */
	public void setInterventionObserver(SDTInterventionObserverIF interventionObserver);

	/**
	 * Returns <code>true</code> if and only if an intervention observer is set.
	 * 
	 * @return <code>true</code> if and only if an intervention observer is set
	 */
	public boolean hasInterventionObserver();

	/**
	 * Sets the statistics collector.
	 * 
	 * @param statisticsCollector The statistics collector.
	 */
	public void setStatisticsCollector(SDTRequestHandlerStatisticsIF statisticsCollector);

	/**
	 * Returns the statistics collector.
	 * 
	 * @return The statistics collector.
	 */
	public SDTRequestHandlerStatisticsIF getStatisticsCollector();

	/**
	 * Returns <code>true</code> if and only if a statistics collector is set.
	 * 
	 * @return <code>true</code> if and only if a statistics collector is set
	 */
	public boolean hasStatisticsCollector();

	/**
	 * Returns the system ID of the Spam-Record for which this Spam-Handler was
	 * created.
	 *
	 * @return The system ID of the Spam-Handler.
	 */
	public String getSystemId();

	/**
	 * Compares the request ID, caption (description)
	 * with the ones which were used when this object was created.
	 *
	 * @param reqId The request ID.
	 * @param caption The caption.
	 * @return <code>true</code> if all parameters match, <code>false</code>
	 *         otherwise.
	 */
	public boolean isInitializedFor(String reqId, String caption);

	/**
	 * Releases the resources of this patcher.
	 */
	public void destroy();

	/**
	 * Extracts the Spam package into the corresponding OCS-API directory.
	 *
	 * @throws PackageExtractException
	 */
	public void extract() throws PackageExtractException;

	/**
	 * Calculates or verifies a queue and determines if the import operation
	 * should be started.
	 *
	 * @param scenario The scenario in which the queue is imported.
	 * @return <code>true</code> if the import has to be started,
	 *         <code>false</code> otherwise.
	 * @throws PrepareQueueException
	 */
	public boolean prepareQueue(String scenario) throws PrepareQueueException;

	/**
	 * Imports a queue into a standard SAP system.
	 *
	 * @throws ImportQueueException
	 */
	public void importQueue() throws ImportQueueException;

	/**
	 * Revokes a queue in a standard SAP system.
	 *
	 * @throws RevokeQueueException
	 */
	public void revokeQueue() throws RevokeQueueException;

	/**
	 * Returns <code>true</code> if the queue is revocable.
	 *
	 * @return <code>true</code> if the queue is revocable, <code>false</code>
	 *         otherwise.
	 * @throws RevokeQueueException
	 */
	public boolean isQueueRevokable() throws RevokeQueueException;

	/**
	 * Returns statistics about the current SPAM operation, if any was performed
	 * so far.
	 *
	 * @return An XMLElementIF containing additional statistics.
	 * @throws StatisticsException
	 */
	public XMLElementIF getStatistics() throws StatisticsException;
}
