package com.sap.sdt.util.diag;

import java.util.Date;

/**
 * The standard implementation for a diagnostics status message for the deploy service.
 * <p>
 * A status message represents a short message that should be
 * shown to the user in case of a status change of a barrier/step/plan.<br>
 * The message has a time and possibly 1..n parameters which describe
 * the message further.
 *
 */

public class StatusMessage extends DiagMessage implements StatusMessageIF {

    private Date time;

    /**
     * Creates a new status message. With time = current time.
     *
     * @param msgID   the message id.
     */
    public StatusMessage( String msgID ){
        // Passes an empty array rather than null, so a message built without parameters still has
        // a non-null parameter array.
        this(msgID, new String[0]);
    }

    /**
     * Creates a new status message. With time = current time.
     *
     * @param msgID     the message id.
     * @param msgParam  the message parameter.
     */
    public StatusMessage( String msgID, String msgParam ){
        // A null msgParam gives a one-element array that holds null, not an empty array.
        this(msgID, new String[] {msgParam} );
    }

    /**
     * Creates a new status message. With time = current time.
     *
     * @param msgID     the message id.
     * @param msgParams the message parameters.
     */
    public StatusMessage( String msgID, String[] msgParams ){
        super(msgID, msgParams);
        // The time is taken when the message is built, not when it is sent or shown.
        this.time = new Date();
    }

    /**
     * Returns the time of a diagnostics status message.
     *
     * @return the time of a diagnostics status message.
     */
    public Date getTime() {
        return time;
    }

    /**
     * Returns the text of a diagnostics status message.
     * In this impl. it is the same like getMessage()
     *
     * @return the text of a diagnostics status message.
     */
    public String getMsgText() {
        return getMessage();
    }

    /**
     * Returns a clone of this message with a copy of its time.
     *
     * @return a clone of this message with a copy of its time.
     */
    public Object clone(){
        StatusMessage clone = new StatusMessage(getMsgID(), getMsgParams());
        // The constructor stamps the current time, so the original's time is copied over it. The
        // clone keeps the original time without sharing the Date instance.
        clone.time = new Date(time.getTime());
        return clone;
    }

    /**
     * Returns a string representation of the object. In general, the  toString method returns
     * a string that "textually represents" this object. The result should be a concise but
     * informative representation that is easy for a person to read. It is recommended that
     * all subclasses override this method.<br>
     * In this impl. the  method calls getMessage().<br>
     * Therefore the time is currently not part of the returned string.
     *
     * @return  a string representation of the object.
     */
    public String toString(){
        // Only the message is returned, so two messages with equal text but different times print
        // the same.
        return getMessage();
    }

}
