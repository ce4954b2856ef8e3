package com.sap.sdt.lup.intervention;

import com.sap.sdt.lup.handler.StopRequestedException;
import com.sap.sdt.trace.LoggingEnabledIF;

/**
 * When interventions occur, they only need to be released to a class that applies this interface.
 * Some thread must actually classify the intervention requests that occur and redirect these requests
 * to the appropriate intervention service provider. That provider will actually realize the request,
 * and return to the intervention that caused the problem.
 * <br/>
 * <br/>
 * It's important to note that, although the {@link SDTInterventionHandlerIF} inherits from {@link LoggingEnabledIF},
 * a call to the <code>setLogger()</code> method is not required: this is done automatically by the
 * {@link com.sap.sdt.lup.intervention.SDTInterventionObserverIF} that employs the handlers.
 * Additionally, calls to this class are mapped to a {@link SDTInterventionHandlerIF} by calling
 * the methods <code>getHandledInterventionTypes()</code> and <code>handle(SDTInterventionIF)</code>.
 */
public interface SDTInterventionObserverIF extends LoggingEnabledIF {
   
    /**
     * This method waits until the requested intervention has been completed.
     * @param mivr The single intervention required to continue.
     * @throws InterventionFailedException If the intervention failed.
     * @throws InterventionRejectedException If the intervention was rejected.
     * @throws StopRequestedException In case of a Stop signal
     */
    public void requestFor(SDTInterventionIF mivr)
    throws InterventionFailedException,
           InterventionRejectedException,
           StopRequestedException;
   
    /**
     * This method waits until the requested intervention list has been completed.
     * @param list The interventions required to continue.
     * @throws InterventionFailedException If the intervention failed.
     * @throws InterventionRejectedException If the intervention was rejected.
     * @throws StopRequestedException In case of a Stop signal
     */
    public void requestFor(SDTInterventionIF[] list)
        throws InterventionFailedException,
               InterventionRejectedException,
               StopRequestedException;

    /**
     * Called to start an intervention, but not wait for its completion.
     * @param ivr The intervention to be announced.
     * @throws InterventionFailedException If the intervention could not be executed
     */
    public void announce(SDTInterventionIF ivr)
    throws InterventionFailedException;
   
    /**
     * Called to start an array of interventions, but not wait for their completion.
     * @param ivr The interventions to be announced.
     * @throws InterventionFailedException If the interventions could not be executed
     */
    public void announce(SDTInterventionIF[] ivr)
        throws InterventionFailedException;
}
