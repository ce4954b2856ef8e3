package com.sap.sdt.util.diag;

import java.util.Arrays;

/**
 * This interface defines elements of a diagistic
 * message which describes exceptional situations.
 */
public class DiagMessage
implements SeverityConstants
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/diag/DiagMessage.java#3 $";

    /** Message id on the basis of which the actual message is retrievable */
    private String msgID;

    /** Parameters to be substituted into the message id */ 
    private String[] msgParams;

    /** Help id to be used for the help system */
    private String helpID;

    /** Parameters to be substituted into the help id */
    private String[] helpParams;

    /** Severity for this message */
    private int severity;

    /**
     * Creates an empty instance of a diagnostic message.
     * Severity is set to -1.
     */
    DiagMessage()
    {
        // Starts with every field cleared and severity -1; the two-argument constructor sets only
        // id and parameters, so severity stays -1 there too.
        setMsgID(null);
        setMsgParams((String[])null);
        setHelpID(null);
        setHelpParams((String[])null);
        setSeverity(-1);
    }

    /**
     * Creates an instance of a diagnostic message.
     *
     * @param msgID message id
     * @param msgParams message id parameters
     */
    DiagMessage(String msgID, String[] msgParams)
    {
        this();
        setMsgID(msgID);
        setMsgParams(msgParams);
    }

    /**
     * Sets the id of the message.
     * 
     * @param msgID message id
     */
    void setMsgID(String msgID)
    {
        // Setters are package-private; outside this package a DiagMessage can only be read.
        this.msgID = msgID;
    }
    
    /**
     * Gets the id of the message.
     * 
     * @return id of the message
     */
    public String getMsgID()
    {
        return msgID;
    }

    /**
     * Sets the parameter which belongs to the message id.
     * 
     * @param msgParam0 being parameter
     */
    void setMsgParams(String msgParam0)
    {
        // Replaces any earlier parameters with a one-element array; a null argument gives an array
        // holding null, not a null array.
        msgParams = new String[1];
        msgParams[0] = msgParam0;
    }

    /**
     * Sets the parameters which belong to the message id.
     * 
     * @param msgParam0 first parameter
     * @param msgParam1 second parameter
     */
    void setMsgParams(String msgParam0, String msgParam1)
    {
        msgParams = new String[2];
        msgParams[0] = msgParam0;
        msgParams[1] = msgParam1;
    }

    /**
     * Sets the parameters which belong to the message id.
     * 
     * @param msgParams list of parameters
     */
    void setMsgParams(String[] msgParams)
    {
        // The array is kept by reference, and getMsgParams hands out the same array, so changes by
        // either side show through.
        this.msgParams = msgParams;
    }

    /**
     * Gets the parameters to be used for the message id.
     * 
     * @return parameters to be used for the message id
     */
    public String[] getMsgParams()
    {
        return msgParams;
    }

    /**
     * Sets the id for a help text.
     * 
     * @param helpID help id
     */
    void setHelpID(String helpID)
    {
        this.helpID = helpID;
    }

    /**
     * Gets id for the help text.
     * 
     * @return id for the help text
     */
    public String gethelpID()
    {
        return helpID;
    }

    /**
     * Sets the parameters related to the help text.
     * 
     * @param helpParams parameter for the help text
     */
    void setHelpParams(String[] helpParams)
    {
        this.helpParams = helpParams;
    }

    /**
     * Gets the parameters for the help ids.
     * 
     * @return parameters for the help ids
     */
    public String[] getHelpParams()
    {
        return helpParams;
    }

    /**
     * Sets the severity for this message.
     * 
     * @param severity being severity
     */
    void setSeverity(int severity)
    {
        this.severity = severity;
    }
    
    /**
     * Gets the severity of this message.
     * 
     * @return severity of this message
     */
    public int getSeverity()
    {
        return severity;
    }

    /**
     * Returns the message which is associated with the
     * message id of this object.
     * 
     * @return message which is associated with this message id
     * @see #setMsgID(String)
     */
    String getMessage()
    {
        // Resolution is left to MessageProvider with the id and parameters as stored; this class
        // holds no text itself.
        return MessageProvider.getMessage(getMsgID(), getMsgParams());
    }

    /**
     * Returns the message text associated with the message id of this object,
     * with its parameter place holders not replaced, e.g. for a receiver that
     * inserts the parameters itself.
     * 
     * @return message text of this message id, or the message id if unknown
     */
    public String getUnreplacedMessage()
    {
        return MessageProvider.getMessage(getMsgID());
    }

    /**
     * {@inheritDoc}
     */
    public Object clone()
    {
        // Starts from the empty constructor, then overwrites every field, so severity is copied
        // too and the clone compares equal to the original.
        DiagMessage clone = new DiagMessage();

        clone.helpID = helpID;
        clone.helpParams = copy(helpParams); // possibly null
        clone.msgID = msgID;
        clone.msgParams = copy(msgParams); // possibly null
        clone.severity = severity;

        return clone;
    }

    /**
     * Shallow copy: a new array of the same length holding the same String references; null stays
     * null.
     */
    private String[] copy(String[] from)
    {
        if (from == null) {return null;}
        String[] to = new String[from.length];
        for (int i = 0; i < from.length; i++)
        {
            to[i] = from[i];
        }
        return to;
    }

    /**
     * {@inheritDoc}
     * @throws ClassCastException if comnpared objects are not of
     *         type DiagMessage
     */
    public boolean equals(Object o)
    {
        // Parameter arrays compare by content via Arrays.equals. Any argument that is not a
        // DiagMessage, null included, throws ClassCastException.
        if (o instanceof DiagMessage)
        {
            DiagMessage other = (DiagMessage)o;
            if ( (helpID == null ?
                  other.helpID == null : helpID.equals(other.helpID))
              && (helpParams == null ?
                  other.helpParams == null : Arrays.equals(helpParams, other.helpParams))
              && (msgID == null ?
                  other.msgID == null : msgID.equals(other.msgID))
              && (msgParams == null ?
                  other.msgParams == null : Arrays.equals(msgParams, other.msgParams))
              && severity == other.severity
               ) {return true;}
            return false;
        }
        throw new ClassCastException();
    }
};
