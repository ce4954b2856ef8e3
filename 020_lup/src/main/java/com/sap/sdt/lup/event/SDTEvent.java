package com.sap.sdt.lup.event;

import com.sap.sdt.util.diag.StatusMessageIF;

/** One possible realization of the SDTEventIF, 
 * each event here has a name. One can start listener
 * on this event. 
 * Events can be associated with messages.
 * that will block the handling of this event if the
 * events has not fired so far.
 *
 */

public class SDTEvent implements SDTEventIF, Comparable {

    /**
     * Name of the event (identifier)
     */
    private String name;

    /**
     * Message that should be displayed while waiting for this event (optional)
     */
    private StatusMessageIF  waitMsg;

    /** Creates a <code>SDTEvent</code> with the given name.
     * @param name the name of the event.
     */
    public SDTEvent(String name) {
        // No waiting message, so hasWaitingMessage() returns false.
        this(name, null);
    }

    /** Creates a <code>SDTEvent</code> with the given name and a message that should
     * be displayed while waiting for this event.
     * @param name the name of the event
     * @param waitMsg the message that should be displayed while waiting for this event
     * or null if no message available
     */
    public SDTEvent(String name, StatusMessageIF waitMsg) {
        this.name = name;
        this.waitMsg = waitMsg;
    }

    /** Get the name of the event. An event must have a unique name.
     * @return the identifier of the event
     */
    public final String getName() {
        return this.name;
    }

    /** A message that should be displayed while waiting for this event is associated
     * with this event.
     * @return true if a waiting message exists
     */
    public final boolean hasWaitingMessage() {
        return this.waitMsg != null;
    }

    /** A message that should be displayed while waiting for this event is associated
     * with this event.
     * @return the message. Returns null if no message is associated. If possible one should
     * always check during runtime, if a message is available using hasWaitingMessage().
     */
    public final StatusMessageIF getWaitingMessage() {
        return this.waitMsg;
    }

    /**
     * Returns the name, so log output shows the event identifier.
     */
    public String toString() {
        return getName();
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public final boolean equals(Object o) {
        // Equality depends only on the name; the waiting message is ignored, so same-named events
        // with different messages are equal.
        SDTEvent other = (SDTEvent) o;
        return name.equals(other.name);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public final int hashCode() {
        // Hashes the name alone to stay consistent with equals.
        return name.hashCode();
    }

    /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public final int compareTo(Object o) {
        // Orders events by name, consistent with equals, so a sorted set keeps one event per name.
        SDTEvent other = (SDTEvent) o;
        return name.compareTo(other.name);
    }
}
