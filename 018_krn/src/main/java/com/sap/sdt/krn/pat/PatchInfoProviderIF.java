package com.sap.sdt.krn.pat;

import com.sap.sdt.krn.stat.PatchStatisticsIF;
import com.sap.sdt.util.diag.StatusMessageObserverIF;
import com.sap.sdt.util.progress.LoggableProgressInfoProviderIF;

/**
 * Interface for patch information provider.
 */
public interface PatchInfoProviderIF extends LoggableProgressInfoProviderIF {

	/**
	 * Sets the <code>StatusMessageObserverIF</code> for generic patch handling
	 * observation only.
	 *
	 * @param obs the general patch observer.
	 */
	public void set(StatusMessageObserverIF obs);

	/**
	 * Returns the time measuring entity of the patch process.
	 *
	 * @return the general patch statistical data.
	 */
	public PatchStatisticsIF getPatchStatistics();
}
