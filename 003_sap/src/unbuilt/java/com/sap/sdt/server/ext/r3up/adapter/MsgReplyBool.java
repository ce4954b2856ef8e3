/*
 * Answers a yes/no element: true is sent as the quoted value X and false as a quoted blank, while
 * only true yields an echo line, "> name " with an empty value; any value that is not a Boolean
 * throws ServerError.
 */
package com.sap.sdt.server.ext.r3up.adapter;

/**
 * boolean reply to R3upMsgElem
 */
class MsgReplyBool extends MsgReply
{
    MsgReplyBool (R3upMsgElem ref, int accessIndex)
    {
        super (ref, accessIndex);
    }

    MsgReplyBool (int checkHandle, int accessIndex)
    {
        super (checkHandle, accessIndex);
    }

    MsgReplyBool (R3upMsgElem ref)
    {
        super (ref);
    }

    protected String getReplyString (R3upMsgElem elem, Object value)
    {
        String myValue;
        if (! (value instanceof Boolean))
        {
            throw new ServerError ("invalid boolean message value:"+ value);
        }

        if ( ( (Boolean)value).booleanValue ())
        {
            myValue = getValue ("X");
        }
        else
        {
            myValue = getValue (" ");
        }

        return createReply (elem.getHandleVal (), myValue);
    }

    protected String getEchoMessage (R3upMsgElem elem, Object value)
    {
        if (! (value instanceof Boolean))
        {
            throw new ServerError ("invalid boolean message value:"+ value);
        }

        if ( ( (Boolean)value).booleanValue ())
        {
            return createEcho (elem, "");
        }

        return "";
    }
}
