package com.sap.sdt.server.ext.r3up.unit;

import com.sap.sdt.server.corext.tool.adapter.ToolAdapterException;
import com.sap.sdt.util.diag.DiagException;

/**
 * Exception signalling problems in a discussion with the R3up unit engine.
 */
public class R3upUnitException extends ToolAdapterException
{
    /**
     * Constructor that allows to specify the message, i.e., creates the root element of
     * the exception tree.
     *
     * @param argDiagMessageID The message ID of the root message.
     * @param argParams Any parameters of the root message.
     */
    public R3upUnitException(String argDiagMessageID, String[] argParams) 
    {
        super();
        // The diag message is set right after construction, so every instance carries a root
        // message id.
        setDiagMessage(argDiagMessageID, argParams);
    }

    /**
     * Constructor that allows to specify the message and a child to be combiend into a
     * new exception.
     *
     * @param argDiagMessageID The message ID of the root message.
     * @param argParams Any parameters of the root message.
     * @param child The causing child exception.
     */
    public R3upUnitException(String argDiagMessageID, String[] argParams, DiagException child) 
    {
        super();
        setDiagMessage(argDiagMessageID, argParams);
        // The child exception is attached below the root message. This builds the exception tree,
        // so the cause stays reachable through the diag message.
        addChild(child);
    }

    private static final long serialVersionUID = 6558909910237671464L;
}
