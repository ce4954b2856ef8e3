package com.sap.sdt.lup.event;

import com.sap.sdt.util.diag.StatusMessageIF;

/** Interface class for code which can be executed in a controlled context of
 * the event bus. That means one can wait for such an event. 
 * One example of events are observers. After firing each listener is called.
 * The name of the event is the identifier for the SDTEvent.
 * One can add messages for particular  Event, 
 * that will block the handling of this event if the
 * events has not fired so far.
 */

public interface SDTEventIF {

    /** Get the name of the event. An event must have a unique name.
     * @return the identifier of the event
     */

    public String getName();

    /** A message that should be displayed while waiting for this event is associated
     * with this event.
     * @return true if a waiting message exists
     */
    public boolean hasWaitingMessage();

    /** A message that should be displayed while waiting for this event is associated
     * with this event.
     * @return the message. Returns null if no message is associated. IF possible one should
     * always check during runtime, if a message is available using hasWaitingMessage().
     */
    public StatusMessageIF getWaitingMessage();
}
