/*
 * Answers a list element with one reply part per list item, marking each item with a quoted X when
 * its position is in the given int[] and with a quoted blank otherwise. The echo gives one ">
 * name" line, using the list's own name, per selected item.
 */
package com.sap.sdt.server.ext.r3up.adapter;

import java.util.Enumeration;

/**
 * guilist reply to R3upMsgElem
 */
class MsgReplyGuiList extends MsgReply
{
    MsgReplyGuiList (R3upMsgElem ref, int accessIndex)
    {
        super (ref, accessIndex);
    }

    MsgReplyGuiList (int checkHandle, int accessIndex)
    {
        super (checkHandle, accessIndex);
    }

    MsgReplyGuiList (R3upMsgElem ref)
    {
        super (ref);
    }

    protected String getReplyString (R3upMsgElem elem, Object value)
    {
        String tmpValue;

        StringBuffer replyBuf = new StringBuffer (INITIAL_REPLY_LENGTH);
        int datInx = 0;
        int itemInx = 0;

        if (! (value instanceof int[]))
        {
            throw new ServerError ("invalid GuiList message value:"+ value);
        }

        int[] intArr = (int[])value;

        Enumeration e = elem.getParameters ();
        while (e.hasMoreElements ())
        {
            int refHandle = ( (R3upMsgElem)e.nextElement ()).getHandleVal ();
            // The positions must be ascending: with three items, [0, 2] marks X, blank, X, while
            // [2, 0] marks only item 2, because the first entry does not match until item 2 and
            // the second is never reached; positions past the last item are ignored.
            if ( (datInx < intArr.length) && (intArr[datInx] == itemInx))
            {
                tmpValue = getValue ("X");
                datInx ++;
            }
            else
            {
                tmpValue = getValue (" ");
            }

            replyBuf.append (createReply (refHandle, tmpValue));
            itemInx ++;
        }
        return replyBuf.toString ();
    }

    protected String getEchoMessage (R3upMsgElem elem, Object value)
    {
        StringBuffer replyBuf = new StringBuffer (INITIAL_REPLY_LENGTH);
        int datInx = 0;
        int itemInx = 0;

        if (! (value instanceof int[]))
        {
            throw new ServerError ("invalid GuiList message value:"+ value);
        }
        int[] intArr = (int[])value;

        Enumeration e = elem.getParameters ();
        while (e.hasMoreElements ())
        {
            e.nextElement ();
            if ( (datInx < intArr.length) && (intArr[datInx] == itemInx))
            {
                String tmpValue = "";
                datInx ++;
                replyBuf.append (createEcho (elem, tmpValue));
                // A line break is added only while more items follow, so the text does not end
                // with a break after the last item.
                if (e.hasMoreElements ())
                    replyBuf.append ("\n");
            }
            itemInx ++;
        }
        return replyBuf.toString ();
    }
}
