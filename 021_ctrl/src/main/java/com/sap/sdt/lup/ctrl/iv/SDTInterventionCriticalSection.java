package com.sap.sdt.lup.ctrl.iv;

import com.sap.sdt.lup.ctrl.AbstractCriticalWaitSection;
import com.sap.sdt.lup.intervention.InterventionRejectedException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * CriticalWaitSection that waits until the pending interventions of a managed
 * list are acknowledged or confirmed/rejected, and then notifies the waiters.
 * Rejected interventions are reported as an InterventionRejectedException.
 */
final class SDTInterventionCriticalSection extends AbstractCriticalWaitSection {

    private LoggerIF log;
    private ManagedSDTInterventionList mil;

    /**
     * SDTInterventionCriticalSection constructor.
     *
     * @param log the logger for tracing
     * @param mil the managed intervention list to wait for
     */
    SDTInterventionCriticalSection(LoggerIF log, ManagedSDTInterventionList mil) {
        // The base section gets both the request and the managed list; getWaitStatusDetail returns
        // the same list.
        super(mil.getRequest(), mil);
        this.log = log; 
        this.mil = mil;   
    }

    @Override
    public void doWait() throws DiagException {
        log.info(this.getClass(), MsgIdConstants.MIVR_L003, Integer.valueOf(mil.size()));
        // Blocks in the base class until released. Rejections are checked only after the wait
        // ends.
        super.doWait();
        
        if(mil.hasRejected()) {
            log.info(this.getClass(), MsgIdConstants.MIVR_L004, Integer.valueOf(mil.size()),
                    Integer.valueOf(mil.getNumberRejected()));
            
            // A single rejected intervention is reported on its own. For larger lists the
            // exception carries the whole list and the rejection count, e.g. 1 of 3.
            if(mil.size() == 1) {
                throw new InterventionRejectedException(mil.getFirstIntervention());
            } else {
                throw new InterventionRejectedException(mil.getInterventionList(),
                        mil.getNumberRejected());
            }
        }
        // Reached only when nothing was rejected. Lists that were only acknowledged, not all
        // confirmed, log the second message.
        if (mil.isConfirmed()) {
            log.info(this.getClass(), MsgIdConstants.MIVR_L005, Integer.valueOf(mil.size()));
        } else {
            log.info(this.getClass(), MsgIdConstants.MIVR_L006,
                    Integer.valueOf(mil.size()));
        }
    }

    /**
     * Checks if all the notify conditions have been fulfilled.
     *
     * If yes then it notifies the controller.
     *
     * @throws DiagException 
     */
    @Override
    public void doNotifyAll() throws DiagException {
        // REQUEST_FOR lists release only when every intervention is confirmed or rejected.
        // ANNOUNCE lists release when every one is acknowledged, which confirmations and
        // rejections also satisfy.
        boolean cond = mil.mustBeConfirmedOrRejected() ?
                     mil.isAllConfirmedOrRejected() : mil.isAcknowledged(); 

        // A recorded DiagException also releases the waiters, whatever state the interventions are
        // in.
        if (cond || hasDiagException()) {
            super.doNotifyAll();
        }
    }

    public Object getWaitStatusDetail() {
        return mil;
    }

}
