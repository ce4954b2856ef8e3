package com.sap.sdt.util.diag;

/**
 * The interface definition of an status message for the deploytools.
 * <p>
 * A status message represents a short message that should be
 * shown to the user in case of a status change.<br>
 * The message has a multi-language message text and
 * possibly 1..n parameters which describe the message further.
 *
 */

public interface StatusMessageIF {

    /**
     * Returns the message text of a diagnostics status message.
     *
     * @return the message text of a diagnostics status message.
     */
    String getMsgText();

    /**
     * Returns the message id of a diagnostics status message.
     *
     * @return the message id of a diagnostics status message.
     */
    String getMsgID();


    /**
     * Returns the message parameters of the diagnostics status message.
     * If this status message contains no parameters an empty array is returned.
     *
     * @return the message parameters of the diagnostics status message.
     */
    String[] getMsgParams();

    /**
     * Creates and returns a clone copy of this status message.
     *
     * @return a clone copy of this status message.
     */
    Object clone();

}
