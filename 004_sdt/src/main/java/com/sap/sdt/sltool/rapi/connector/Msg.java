/*
 * Carries one connector event to observers as an integer type code. The constants name the codes,
 * and each subclass fixes its code in its constructor and adds the detail. The type is set once
 * and cannot change. Because getType is final, no subclass can report another code. Observers
 * switch on getType and cast to the matching subclass.
 */
package com.sap.sdt.sltool.rapi.connector;

/**
 * Message a tool connector passes to its observers. The type tells what happened; types 3 to 7
 * come as the subclasses carrying the details.
 */
public class Msg
{
    /** The socket to the tool is connected. */
    public static final int TYPE_CONNECTED = 0;
    /** The handshake with the tool starts. */
    public static final int TYPE_HANDSHAKE = 1;
    /** The connection is open for messages. */
    public static final int TYPE_OPENED = 2;
    /** Connecting to the tool failed, see {@link MsgFailed}. */
    public static final int TYPE_FAILED = 3;
    /** Data received from the tool, see {@link MsgData}. */
    public static final int TYPE_DATA = 4;
    /** The connection is closed, see {@link MsgClosed}. */
    public static final int TYPE_CLOSED = 5;
    /** Network error on the connection, see {@link MsgError}. */
    public static final int TYPE_ERROR = 6;
    /** The started tool process ended, see {@link MsgToolExit}. */
    public static final int TYPE_TOOLEXIT = 7;
    /** Connector specific message. */
    public static final int TYPE_CUSTOM = 8;

    public Msg(int type)
    {
        this.type = type;
    }

    public final int getType()
    {
        return type;
    }

    private final int type;
}
