package com.sap.sdt.sapjup.rapi.msg;

/**
 * Value type for representing a status.
 *
 * An initial status (can be used with handleServer and handleModule initially)
 * is marked by the public method {@link #isInitial isInitial}.
 */
public enum StatusValue {
    /**
     * The module has not been deployed yet. Can be used with handleServer and handleModule initially.
     */
    OK,

    /**
     * The handle has been executed yet. In this state the deployment has to be done.
     */
    READY,

    /**
     * The initial status sent to handleServerLogon
     */
    INITIAL,

    /**
     * An error occurred.
     */
    ERROR,

    /**
     * The storage has to be revoked.
     */
    REVOKE,


    STARTING,
    FINISHED;


    /**
     * These texts are shared by getStatusEventMessage and parseStatusEventMessage, so both
     * directions stay in step.
     */
    private static final String STARTING_MESSAGE = "Starting";

    private static final String FINISHED_MESSAGE = "Finished";

    private static final String ERROR_MESSAGE = "Error";


    /**
     * @return True if this is an initial status. Is true for the following values:
     * <code>INITIAL</code>, <code>OK</code>
     */
    public boolean isInitial() {
        // Only INITIAL and OK count as initial; every other value returns false.
        return this == INITIAL || this == OK;
    }

	/**
	 * Returns the string representation of the <code>StatusValue</code> for status events.
	 * This is a user friendly representation of the value.
	 *
	 * @return The value for status events.
	 */
	public String getStatusEventMessage() {
	    String message = null;
	    // Only STARTING, FINISHED and ERROR get friendly text. All others fall back to the
	    // constant name, e.g. READY gives "READY".
	    switch (this) {
	        case STARTING: {
	            message = STARTING_MESSAGE;
	            break;
	        }
	        case FINISHED: {
	            message = FINISHED_MESSAGE;
	            break;
	        }
	        case ERROR: {
	            message = ERROR_MESSAGE;
	            break;
	        }
	        default : {
	            message = this.toString();
	        }
	    }
	    return message;
	}

	/**
	 * This method parses a given <code>String</code> for a potential status event message
	 * and returns the corresponding <code>StatusValue</code> if a possible status is recognized.<br/><br/>
	 *
     * Note: Only the start of the string is considered.
	 *
	 * @param value The status event message string to be parsed.
	 * @return The corresponding <code>StatusValue</code> or <code>null</code> if no status is recognized.
	 */
	public static StatusValue parseStatusEventMessage(String value) {
	    // Case-sensitive prefix match, e.g. "Finished phase 3" gives FINISHED. It reverses
	    // getStatusEventMessage only for the three friendly values; "READY" gives null.
	    if (value == null) {
	        return null;
	    }
	    else if (value.startsWith(STARTING_MESSAGE)) {
            return STARTING;
	    }
	    else if (value.startsWith(FINISHED_MESSAGE)) {
	        return FINISHED;
	    }
	    else if (value.startsWith(ERROR_MESSAGE)) {
	        return ERROR;
	    }
	    else { // The value does not contain a status message
	        return null;
	    }
	}


}
