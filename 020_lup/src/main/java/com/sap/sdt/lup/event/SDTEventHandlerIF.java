package com.sap.sdt.lup.event;

import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.trace.LoggingEnabledIF;

/** 
 * This is the interface class to handle SDT Events.
 * 
 *
 */

public interface SDTEventHandlerIF extends LoggingEnabledIF {

    /* Register operations */


    /** Register that an event was fired.
     * 
     * @param sdtReq the SDT request
     * @param event the fired event
     */
    public void registerFired(SDTRequestIF sdtReq, SDTEventIF event);

    /** Checks if an event was already registered.
     * 
     * @param event the event to check
     * @return true if the event is already registered
     */
    public boolean isRegistered(SDTEventIF event);


    /* Wait operations */

    /** Waits for the event for a maximum of timeout number of milliseconds.
     * If the event does not occur or is not yet registered an
     * exception will be thrown. The timeout is the maximal timeout of all tools.
     * @param sdtReq the SDT request to wait
     * @param event the event to wait for
     * @exception SDTEventNotFiredException thrown if event does nt fire in a given time frame
     * @exception SDTEventWaitFailedException thrown if wait failed, for example an interrupt
     */
    public void waitFor(SDTRequestIF sdtReq, SDTEventIF event) throws SDTEventNotFiredException, SDTEventWaitFailedException;


    /* Action operations */

    /** Performs the Event handling for the given event. This must be an
     * asynchronous operation!
     * @param sdtReq the SDT request associated with this event
     * @param event the event to handle
     */
    public void fire(SDTRequestIF sdtReq, SDTEventIF event);


    /* Predicates */

    /** May be used to check which events have been fired already.
     * 
     * @param sdtReq the SDT request associated with this event
     * @param event the event to check
     * @return true if the event was already fired
     * @exception SDTEventNotRegisteredException thrown if not yet registered.
     */
    public boolean wasFired(SDTRequestIF sdtReq, SDTEventIF event);
}
