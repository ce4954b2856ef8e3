package com.sap.sdt.lup.ctrl.iv;

import com.sap.sdt.lup.intervention.SDTInterventionIF;
import com.sap.sdt.lup.intervention.SDTInterventionList;
import com.sap.sdt.lup.intervention.SDTInterventionListIF;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.diag.StatusMessage;

import java.util.HashSet;
import java.util.Set;

/**
 * Represents a list of {@link SDTInterventionIF} instances that is managed
 * throughout a controller request handler intervention.<br>
 * 
 * Each intervention of the list is tracked in the sets pending, acknowledged,
 * confirmed and rejected, which are modified when a corresponding
 * intervention callback action occurs.
 * 
 * At the begin all interventions are marked as pending. The list then waits
 * for acknowledgement or for confirmation or rejection of its interventions.
 * 
 * 1. Acknowledged - the intervention is ready to proceed<br>
 * 2. Confirmed - the intervention was confirmed, which also acknowledges it<br>
 * 3. Rejected - the intervention was rejected, which also acknowledges it.
 * If one or more interventions in the list are rejected, the list reports
 * rejected interventions.
 * 
 * The method by which the interventions are called is specified in the
 * constructor and indicates if callbacks will be acknowledged or confirmed or
 * rejected.
 * 
 * <p>
 * Instances of this class are used by the {@link SDTInterventionObserver} to
 * control the behavior of a single or multiple concurrent intervention calls.
 */
class ManagedSDTInterventionList implements ManagedSDTInterventionListIF {

    /**
     * The intervention list instance that shall be managed - no matter how many
     * interventions it contains.
     */
    private final SDTInterventionListIF ivs;

    /**
     * The method by which the list of interventions are called.<br>
     * There are two possible methods of calling an intervention handler, which
     * are provided by the {@link SDTInterventionObserverIF}:
     * <ol>
     * <li>requestFor</li>
     * <li>announce</li>
     * </ol>
     * 
     * These two methods have different semantics: the list has to be either
     * acknowledged or confirmed/rejected accordingly.
     */
    private final SDTInterventionMethod method;

    /**
     * The internal set of pending interventions.
     */
    private final Set<String> pending;

    /**  
     * The internal set of confirmed interventions.
     */
    private final Set<String> confirmed;

    /**  
     * The internal set of rejected interventions.
     */
    private final Set<String> rejected;

    /**  
     * The internal set of acknowledged interventions.
     */
    private final Set<String> acknowledged;

    /**
     * Constructs a list for a single intervention and marks it as pending.
     * 
     * @param iv
     *            the single intervention to manage.
     * @param method
     *            the method by which the list of interventions are called.
     */
    public ManagedSDTInterventionList(SDTInterventionIF iv,
            SDTInterventionMethod method) {
        // Wraps the single intervention in a one-element list so that both constructors share the
        // same state tracking.
        this(new SDTInterventionList(iv), method);
    }

    /**
     * Constructs a list for many interventions and marks all of them as
     * pending.
     * 
     * @param ivs
     *            the many interventions to manage.
     * @param method
     *            the method by which the list of interventions are called.
     */
    public ManagedSDTInterventionList(SDTInterventionListIF ivs,
            SDTInterventionMethod method) {
        this.ivs = ivs;
        this.method = method;
        pending = new HashSet<String>();
        confirmed = new HashSet<String>();
        rejected = new HashSet<String>();
        acknowledged = new HashSet<String>();
        // This must run after the four sets are created, because setPending touches all of them.
        setAllPending(); // all interventions start as pending
    }

    /**
     * Gets the parent request of the interventions.
     * 
     * @return the parent request of this list of interventions.
     */
    public SDTRequestIF getRequest() {
        return ivs.getRequest();
    }

    /**
     * Gets the list of interventions that are managed by this class.
     * 
     * @return the list of managed interventions.
     */
    public SDTInterventionListIF getInterventionList() {
        return ivs;
    }

    /**
     * Gets the first intervention of a list.<br>
     * Very similar to the method
     * {@link SDTInterventionListIF#getIntervention(int)}.
     * 
     * @return the first intervention in the list.
     */
    public SDTInterventionIF getFirstIntervention() {
        // Meant for lists of size 1; SDTInterventionCriticalSection calls it only in that case.
        return ivs.getIntervention(0);
    }

    /**
     * Gets the size of the list.<br>
     * Very similar to the method {@link SDTInterventionListIF#size()}.
     * 
     * @return the size of the list.
     */
    public int size() {
        return ivs.size();
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // The message is chosen by the method alone. Its only parameter is the list size as text,
        // e.g. "3".
        String msgID = mustBeAcknowledged() ? MsgIdConstants.MIVR_L007 : MsgIdConstants.MIVR_L008;
        String[] msgParams = new String[] { "" + size() };
        return new StatusMessage(msgID, msgParams).getMsgText();
    }

    /**
     * Checks if the method is equal to the value {@link SDTInterventionMethod#ANNOUNCE}
     * to imply that the intervention shall be acknowledged.
     *
     * @return <code>true</code> if the method is equal to {@link SDTInterventionMethod#ANNOUNCE}
     * , otherwise <code>false</code>.
     */
    public boolean mustBeAcknowledged() {
        // The method is one of two enum values, so for a non-null method exactly one of these two
        // checks is true.
        return method == SDTInterventionMethod.ANNOUNCE;
    }

    /**
     * Checks if the method is equal to the value {@link SDTInterventionMethod#REQUEST_FOR}
     * to imply that the intervention shall be confirmed or rejected.
     *
     * @return <code>true</code> if the method is equal to {@link SDTInterventionMethod#REQUEST_FOR}
     * , otherwise <code>false</code>.
     */
    public boolean mustBeConfirmedOrRejected() {
        return method == SDTInterventionMethod.REQUEST_FOR;
    }

    /**
     * Checks if the list is pending.
     * 
     * @return <code>true</code> is the list is pending, otherwise
     *         <code>false</code>.
     */
    public boolean isPending() {
        // Becomes false once every ID has received some callback, whether acknowledgement,
        // confirmation or rejection.
        return pending.size() > 0;
    }

    /**
     * Marks one intervention as acknowledged.
     * 
     * @param interventionId
     *            the ID of the intervention to be marked.
     */
    public void setAcknowledged(String interventionId) {
        // Each set method leaves an ID either pending or acknowledged, never both. Confirmed and
        // rejected are disjoint subsets of acknowledged. A plain acknowledgement therefore clears
        // an earlier confirmation or rejection of the same ID.
        acknowledged.add(interventionId);
        confirmed.remove(interventionId);
        pending.remove(interventionId);
        rejected.remove(interventionId);
    }

    /**
     * Checks if all interventions are acknowledged.
     * 
     * @return <code>true</code> if all interventions are acknowledged,
     *         otherwise <code>false</code>.
     */
    public boolean isAcknowledged() {
        // Compares counts only. Repeated callbacks for the same ID count once because the sets
        // ignore duplicates.
        return acknowledged.size() == ivs.size();
    }

    /**
     * Marks one intervention as confirmed and acknowledged.
     * 
     * @param interventionId
     *            the ID of the intervention to be marked.
     */
    public void setConfirmed(String interventionId) {
        acknowledged.add(interventionId);
        confirmed.add(interventionId);
        pending.remove(interventionId);
        rejected.remove(interventionId);
    }

    /**
     * Checks if all interventions are confirmed.
     * 
     * @return <code>true</code> if all interventions are confirmed,
     *         otherwise <code>false</code>.
     */
    public boolean isConfirmed() {
        // Every confirmed ID is also acknowledged, so isConfirmed implies isAcknowledged. For
        // example, 2 of 2 confirmed gives 2 in both sets.
        return confirmed.size() == ivs.size();
    }

    /**
     * Marks one intervention as rejected and acknowledged.
     * 
     * @param interventionId
     *            the ID of the intervention to be marked.
     */
    public void setRejected(String interventionId) {
        // Rejecting removes an earlier confirmation of the same ID, and a later setConfirmed
        // removes the rejection, so the last callback decides.
        acknowledged.add(interventionId);
        rejected.add(interventionId);
        pending.remove(interventionId);
        confirmed.remove(interventionId);
    }

    /**
     * Checks if at least one intervention is rejected.
     * 
     * @return <code>true</code> if any intervention is rejected, otherwise
     *         <code>false</code>.
     */
    public boolean hasRejected() {
        return getNumberRejected() > 0;
    }

    /**
     * Gets the number of rejected interventions.
     * 
     * @return the number of rejected interventions.
     */
    public int getNumberRejected() {
        return rejected.size();
    }

    /**
     * Checks if all interventions are either confirmed or rejected.
     * 
     * @return <code>true</code> if all interventions are either confirmed or
     *         rejected, otherwise <code>false</code>.
     */
    public boolean isAllConfirmedOrRejected() {
        // Confirmed and rejected are disjoint, so each ID is counted at most once; e.g. 1
        // confirmed plus 2 rejected of 3 gives true. A plain acknowledgement counts toward neither
        // set.
        return confirmed.size() + rejected.size() == ivs.size();
    }

    /**
     * Marks all interventions in the managed list to pending.
     */
    private void setAllPending() {
        // Uses the IDs reported by the wrapped list. Callbacks must use these same IDs for the
        // state to advance.
        for (String interventionId : ivs.getInterventionIds()) {
            setPending(interventionId);
        }
    }

    /**
     * Marks one intervention to pending.
     * 
     * @param interventionId
     *            the ID of the intervention to be marked.
     */
    private void setPending(String interventionId) {
        // Removes the ID from every other set so that it holds exactly one state.
        pending.add(interventionId);
        rejected.remove(interventionId);
        confirmed.remove(interventionId);
        acknowledged.remove(interventionId);
    }
}
