/*
 * Data event holding the received payload as a plain Object, which observers cast to whatever type
 * the connector produced.
 */
package com.sap.sdt.sltool.rapi.connector;

/**
 * Data received from the tool, as returned by the connector's preprocessing.
 */
public class MsgData extends Msg
{
    public MsgData(Object data)
    {
        super(TYPE_DATA);
        this.data = data;
    }

    public Object getData()
    {
        return data;
    }

    private final Object data;
}
