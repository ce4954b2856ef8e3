/*
 * Base for patch steps that report progress, send status messages and record patch statistics. The
 * statistics live in KPMStatistics.xml under the temp dir and are loaded in the constructor.
 * Status messages go through a provider that set can rebuild around an observer.
 */
package com.sap.sdt.krn.pat;

import com.sap.sdt.krn.stat.PatchStatistics;
import com.sap.sdt.krn.stat.PatchStatisticsIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.StatusMessage;
import com.sap.sdt.util.diag.StatusMessageObserverIF;
import com.sap.sdt.util.diag.StatusMessageProvider;
import com.sap.sdt.util.diag.StatusMessageProviderIF;
import com.sap.sdt.util.progress.AbstractProgressInfoProvider;
import com.sap.sdt.util.progress.ProgressInfoObserverIF;
import com.sap.sdt.util.stat.BasicStatisticsLoadException;

import java.io.File;

abstract class AbstractPatchInfoProvider extends AbstractProgressInfoProvider implements PatchInfoProviderIF {
    protected StatusMessageProviderIF statusProvider;    
    
    
    protected AbstractPatchInfoProvider(LoggerIF log, File tempDir, String statId) {
        // The cast picks the overload that takes a progress observer, passing none.
        this(log, (ProgressInfoObserverIF)null, tempDir, statId);
    }

    protected AbstractPatchInfoProvider(LoggerIF log, ProgressInfoObserverIF piObserver, File tempDir, String statId) {
        super(log, piObserver);
        statusProvider = new StatusMessageProvider(log);
        
        // A load failure is only logged; statistics then stays null, so record and
        // getPatchStatistics return null.
        try {
            statistics = new PatchStatistics(log, statId, new File(tempDir, "KPMStatistics.xml"));
        }
        catch (BasicStatisticsLoadException e) {
            log.error(this.getClass(), e);
        }
        
       
    }

    
    /**
     * Returns the same object as getPatchStatistics, for subclasses to record into.
     */
    protected final PatchStatisticsIF record() {
        return statistics;            
    }
    
    private PatchStatisticsIF statistics;
    
    public final PatchStatisticsIF getPatchStatistics() {
        return statistics;            
    }
    
    
    /**
     * Replaces the status provider with one bound to the observer and discards the previous
     * provider.
     */
    public final void set(StatusMessageObserverIF observer) {
        statusProvider = new StatusMessageProvider(log, observer);
    }
    
    
    /**
     * Wraps the key and parameters in a StatusMessage and hands it to whichever provider is
     * current.
     */
    protected final void sendStatusMessage(String msgID, String[] msgParams) {
        statusProvider.sendStatusMessage(new StatusMessage(msgID, msgParams));
    }
    
	protected final StatusMessageObserverIF getStatusMessageObserver() {
		return statusProvider.getStatusMessageObserver();
	}
   
}
