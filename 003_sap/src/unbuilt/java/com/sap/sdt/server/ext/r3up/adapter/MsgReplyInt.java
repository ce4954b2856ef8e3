/*
 * Answers a numeric element: the Integer value is sent as its decimal text without passing through
 * getValue, so it is not quoted, and the echo shows the element name with that number; any other
 * value type throws ServerError.
 */
package com.sap.sdt.server.ext.r3up.adapter;

/**
 * integer reply to R3upMsgElem
 */
class MsgReplyInt extends MsgReply
{
    MsgReplyInt (R3upMsgElem ref, int accessIndex)
    {
        super (ref, accessIndex);
    }

    MsgReplyInt (int checkHandle, int accessIndex)
    {
        super (checkHandle, accessIndex);
    }

    MsgReplyInt (R3upMsgElem ref)
    {
        super (ref);
    }

    protected String getReplyString (R3upMsgElem elem, Object value)
    {
        if (! (value instanceof Integer))
        {
            throw new ServerError ("invalid integer message value:"+ value);
        }

        return createReply (elem.getHandleVal (), value +"");
    }

    protected String getEchoMessage (R3upMsgElem elem, Object value)
    {
        if (! (value instanceof Integer))
        {
            throw new ServerError ("invalid integer message value:"+ value);
        }
        return createEcho (elem, value +"");
    }
}
