package com.sap.sdt.lup.ctrl.iv;

import com.sap.sdt.lup.intervention.NoSuchInterventionException;
import com.sap.sdt.lup.intervention.SDTInterventionIF;
import com.sap.sdt.lup.intervention.SDTInterventionListIF;
import com.sap.sdt.lup.intervention.SDTInterventionObserverIF;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.misc.ReadWriteLock;

import java.util.HashMap;
import java.util.Map;

/**
 * Extends the abstract, logger-enabled base class and adds a map of
 * {@link ManagedSDTInterventionListIF} instances. The request ID and the
 * corresponding {@link ManagedSDTInterventionListIF} instance form a key/value
 * entry in the map.
 * 
 * The map of {@link ManagedSDTInterventionListIF} can be used to manage
 * multiple concurrent intervention calls for a single controller.
 */
abstract class AbstractInterventionObserver extends AbstractLoggingEnabled
        implements SDTInterventionObserverIF {

    /**
     * The map of {@link ManagedSDTInterventionListIF}.
     */
    private final Map<String, ManagedSDTInterventionList> milMap = new HashMap<String, ManagedSDTInterventionList>();

    /**
     * The lock to synchronize the write access to the map of
     * {@link ManagedSDTInterventionListIF}.
     */
    private final ReadWriteLock milLock = new ReadWriteLock();

    /**
     * Protected constructor for concrete derived classes.
     * 
     * @param log
     *            the logger used in this abstract class.
     */
    protected AbstractInterventionObserver(LoggerIF log) {
        super(log);
    }

    /**
     * Gets a {@link ManagedSDTInterventionListIF} that manages a single
     * {@link SDTInterventionIF} instance using the specified intervention
     * calling method and adds it to the map of managed lists.
     * 
     * @param iv
     *            the single intervention.
     * @param method
     *            the intervention calling method.
     * @return the managed list with only a single intervention.
     */
    protected ManagedSDTInterventionList getManagedInterventionList(
            SDTInterventionIF iv, SDTInterventionMethod method) {
        // Each call builds a fresh list with every intervention pending and registers it before
        // returning, so callbacks can find it by request ID.
        ManagedSDTInterventionList mil = new ManagedSDTInterventionList(iv,
                method);
        putManagedInterventionList(mil);
        return mil;
    }

    /**
     * Gets a {@link ManagedSDTInterventionListIF} that manages multiple
     * {@link SDTInterventionIF} instances using the specified intervention
     * calling method and adds it to the map of managed lists.
     * 
     * @param ivs
     *            the multiple interventions.
     * @param method
     *            the intervention calling method.
     * @return the managed list with multiple interventions.
     */
    protected ManagedSDTInterventionList getManagedInterventionList(
            SDTInterventionListIF ivs, SDTInterventionMethod method) {
        ManagedSDTInterventionList mil = new ManagedSDTInterventionList(ivs,
                method);
        putManagedInterventionList(mil);
        return mil;
    }

    /**
     * Gets the {@link ManagedSDTInterventionListIF} with the specified request
     * ID.<br>
     * If there is no managed intervention list stored in the internal map with
     * this request ID, then a {@link NoSuchInterventionException} is thrown.
     * 
     * @param reqId
     *            the request ID for which the managed list is expected.
     * @return the managed intervention list
     * @throws NoSuchInterventionException
     *             if there exist no such managed intervention list in the
     *             internal map.
     */
    protected ManagedSDTInterventionList getManagedInterventionList(
            String reqId) throws NoSuchInterventionException {
        // A request ID absent from the map gives NoSuchInterventionException rather than null.
        // SDTInterventionObserver logs that case as a warning.
        if (milMap.containsKey(reqId)) {
            return milMap.get(reqId);
        } else {
            throw new NoSuchInterventionException(reqId);
        }
    }

    /**
     * Puts the {@link ManagedSDTInterventionListIF} in the internal map using
     * the request ID as map key.
     * 
     * @param mil
     *            the managed intervention list to put into the map.
     */
    private void putManagedInterventionList(ManagedSDTInterventionList mil) {
        // Serializes concurrent registrations into the shared map.
        milLock.acquireBeforeWrite();
        // The map is keyed by request ID only, so a second list for the same request replaces the
        // first, and later callbacks reach only the newest list. Entries are only ever added,
        // never removed.
        milMap.put(mil.getRequest().getId(), mil);
        milLock.releaseAfterWrite();
    }
}
