package com.sap.sdt.util.diag;

/**
 * This exception is thrown when a piece of code is executed
 * for which development support is required.
 */
public class DevelopmentSupportRequiredException
extends DiagRuntimeException
{
    /**
     * Creates a development support exception for the current location.
     */    
    public DevelopmentSupportRequiredException()
    {
        String location = null;
        StackTraceElement[] trace = getStackTrace(); // creates new elements
        // trace[0] is the frame that created this exception. If the trace is empty, location stays
        // null.
        if (trace != null && trace.length > 0) {location = getLocation(trace[0]);}
        setDiagMessage("msg.diag.0013", location, getStackTraceString());
    }

    /**
     * Creates a development support exception for the current location with the message of the
     * condition that failed.
     */
    public DevelopmentSupportRequiredException(String conditionMessage)
    {
        this();
        setMsgText(conditionMessage);
    }

    /**
     * Creates a development support exception for the current location with the message of the
     * condition that failed and an additional message.
     */
    public DevelopmentSupportRequiredException(String conditionMessage, String message)
    {
        this();
        setMsgText(conditionMessage + ": " + message);
    }

    /**
     * Formats a frame as Class.method(File:line); an unknown file prints as null and an unknown
     * line as a negative number.
     */
    protected final static String getLocation(StackTraceElement elem)
    {
        StringBuffer b = new StringBuffer();
        b.append(elem.getClassName());
        b.append('.');
        b.append(elem.getMethodName());
        b.append('(');
        b.append(elem.getFileName());
        b.append(':');
        b.append(elem.getLineNumber());
        b.append(')');
        return b.toString();
    }
};
