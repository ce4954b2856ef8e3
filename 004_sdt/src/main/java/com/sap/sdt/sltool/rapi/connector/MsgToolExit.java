/*
 * Tool-exit event holding the process return code; a script that ends with exit 3 is read back
 * here as 3.
 */
package com.sap.sdt.sltool.rapi.connector;

/**
 * The tool process started by the connector has ended.
 */
public class MsgToolExit extends Msg
{
    public MsgToolExit(int returnCode)
    {
        super(TYPE_TOOLEXIT);
        this.returnCode = returnCode;
    }

    public int getReturnCode()
    {
        return returnCode;
    }

    private final int returnCode;
}
