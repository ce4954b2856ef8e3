package com.sap.sdt.server.ext.r3up.unit;

/**
 * Exception indicating that a tool has exited normally.
 */
public class R3upExitException extends R3upUnitException 
{
    /**
     * Constructor that allows to specify the message, i.e., creates the root element of
     * the exception tree.
     *
     * @param argDiagMessageID The message ID of the root message.
     * @param argParams Any parameters of the root message.
     */
    public R3upExitException(String argDiagMessageID, String[] argParams) 
    {
        // The unit observer throws this with the same message id as for an unexpected tool death.
        // Only the type distinguishes a normal exit.
        super(argDiagMessageID, argParams);
    }

    private static final long serialVersionUID = 3073351395220113296L;
}
