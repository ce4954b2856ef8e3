/*
 * Produces one part of a reply to a wizard message and the matching echo line, for the element the
 * part answers. Each subclass turns the user's value into text; the base class first checks that
 * the element found at accessIndex in the message's indexed elements carries the handle recorded
 * at construction, and throws ServerError if it does not. createReply wraps a value in a reply
 * part with a fresh handle from MsgProcessor.getHandle, createEcho builds the "> name" line, and
 * getValue quotes and escapes a value according to the escape mode shared by all instances.
 */
package com.sap.sdt.server.ext.r3up.adapter;

import java.io.Serializable;

abstract class MsgReply implements Serializable, R3upMsgParserConstants
{
    static final int ESCAPE_MODE_1 = 1;
    static final int ESCAPE_MODE_2 = 2;
    /**
     * Static, so setEscapeMode changes quoting for every reply built afterwards; any value other
     * than 1 or 2 makes getValue throw ServerError.
     */
    static int escapeMode = ESCAPE_MODE_2;

    /**
     * INITIAL_REPLY_LENGTH - minimum space to reserve for replys (for optimization)
     */
    protected static final int INITIAL_REPLY_LENGTH = 256;

    static int getEscapeMode ()
    {
        return escapeMode;
    }

    static void setEscapeMode (int mode)
    {
        escapeMode = mode;
    }

    /**
     * data index in indexedElems array (needed for sanity check)
     */
    protected int accessIndex;
    /**
     * Kept only to add the expected element to the mismatch error text; it stays null when the
     * instance is built from a bare handle.
     */
    private R3upMsgElem checkMsg = null;
    private int checkHandle;
    protected String echoHeader;

    MsgReply (R3upMsgElem ref, int accessIndex)
    {
        this.accessIndex = accessIndex;
        this.checkMsg = ref;
        this.checkHandle = ref.getHandleVal ();
        this.echoHeader = null;
    }

    MsgReply (int checkHandle, int accessIndex)
    {
        this.accessIndex = accessIndex;
        this.checkHandle = checkHandle;
        this.echoHeader = null;
    }

    /**
     * Leaves accessIndex at -1 until setId is called; converting before then indexes -1 and throws
     * ArrayIndexOutOfBoundsException.
     */
    MsgReply (R3upMsgElem ref)
    {
        this (ref, -1);
    }

    void setId (int accessIndex)
    {
        this.accessIndex = accessIndex;
    }

    int getId ()
    {
        return accessIndex;
    }

    void setEchoHead (String echoHeader)
    {
        this.echoHeader = echoHeader;
    }

    String getEchoHead ()
    {
        return echoHeader;
    }

    protected abstract String getReplyString (R3upMsgElem elem, Object value);

    protected abstract String getEchoMessage (R3upMsgElem elem, Object value);

    /**
     * transforms object into R3upMsg conform reply string
     * @param indexedElems elements; the one at accessIndex is cross-checked against checkHandle
     */
    String toReplyString (R3upMsgElem[] indexedElems, Object value)
    {
        // Guards against answering the wrong element when the index and the reply parts do not
        // line up.
        if (indexedElems[accessIndex].getHandleVal () != checkHandle)
        {
            String text = getClass ().getName () +".toReplyString() : ";
            text += "\n   R3upMsgElem.getHandleVal () = ";
            text += (indexedElems[accessIndex].getHandleVal ());
            text += "\n   checkHandle                 = "+ checkHandle;
            text += "\n\n   "+ indexedElems[accessIndex] +"\n";
            if (checkMsg != null)
            {
                text += "\n   CheckMessage:\n";
                text += "   "+ checkMsg +"\n";
            }
            throw new ServerError (text);
        }

        return getReplyString (indexedElems[accessIndex], value);
    }

    /**
     * transforms object into human readable echo string
     * @param indexedElems elements; the one at accessIndex is cross-checked against checkHandle
     */
    String toEchoMessage (R3upMsgElem[] indexedElems, Object value)
    {
        if (indexedElems[accessIndex].getHandleVal () != checkHandle)
        {
            String text = getClass ().getName () +".toEchoMessage() : ";
            text += "referenced R3upMsgElem.getHandleVal() != checkHandle";

            throw new ServerError (text);
        }

        if (echoHeader == null)
        {
            return getEchoMessage (indexedElems[accessIndex], value);
        }
        else
        {
            // The header gets its own line above the value's echo.
            return ("\n"+ echoHeader +"\n") + getEchoMessage (indexedElems[accessIndex], value);
        }
    }

    /**
     * create reply part for the R3upMsg
     * @param refHandle reference to message the reply refers to
     */
    protected String createReply (int refHandle, String valString)
    {
        // Layout: " " + attribute name 7 + " {" + attribute name 1 + " " + fresh handle + " " +
        // attribute name 4 + " " + refHandle, then optionally " " + attribute name 6 + " " +
        // value, then the end marker; the leading space separates the part from what precedes it
        // in generateReply.
        StringBuffer tmpBuf = new StringBuffer (INITIAL_REPLY_LENGTH);

        tmpBuf.append (new StringBuffer ().append (" ").append (R3upMsgParser.getAttrName (7)).append (" ").toString ());
        tmpBuf.append ('{');

        tmpBuf.append (new StringBuffer ().append (R3upMsgParser.getAttrName (1)).append (" ").toString ());
        tmpBuf.append (new StringBuffer ().append (MsgProcessor.getHandle ()).append (" ").toString ());

        tmpBuf.append (new StringBuffer ().append (R3upMsgParser.getAttrName (4)).append (" ").toString ());
        tmpBuf.append (refHandle);

        // A null value leaves out the value attribute entirely.
        if (valString != null)
        {
            tmpBuf.append (new StringBuffer ().append (" ").append (R3upMsgParser.getAttrName (6)).append (" ").toString ());
            tmpBuf.append (valString);
        }

        tmpBuf.append (MSG_END_STR);

        return tmpBuf.toString ();
    }

    /**
     * create echo message
     */
    protected String createEcho (R3upMsgElem elem, String valString)
    {
        String line = "";

        // A null value, or an element without attribute 5, gives an empty echo, which
        // generateEchoMessage then skips.
        if (valString == null)
        {
            return "";
        }

        String name = elem.getAttrValue (5);
        if (name == null)
        {
            return line;
        }

        line += "> " + name;
        // Elements that do not allow echoing show a placeholder instead of the value.
        if(elem.echoAllowed())
            line += " " + valString;
        else
            line += " <hidden input>";

        return line;
    }

    /**
     * generates a string in a format required by R3up protocol
     */
    protected String getValue (String value)
    {
        switch (escapeMode)
        {
            case ESCAPE_MODE_1:
                return getValueEscapedV1 (value);

            case ESCAPE_MODE_2:
                return getValueEscapedV2 (value);

            default:
                String mess = getClass ().getName () +".getValue() : ";
                mess += "unknown escape mode";
                throw new ServerError (mess);
        }
    }

    /**
     * generates a string in a format required by R3up protocol
     */
    protected String getValueEscapedV1 (String value)
    {
        // Only double quotes are escaped; for example a"b becomes "a\"b" including the surrounding
        // quotes.
        StringBuffer tmpBuf = new StringBuffer (value);

        int length = value.length ();
        for (int i = 0; i < length; i++)
        {
            char ch = tmpBuf.charAt (i);
            if (ch == '\"')
            {
                // The inserted backslash pushes the quote to i + 1, so i is advanced past it and
                // length grows to keep scanning the longer buffer.
                tmpBuf.insert (i, '\\');
                length ++;
                i ++;
            }
        }
        tmpBuf.insert (0, '\"');
        tmpBuf.append ('\"');
        return tmpBuf.toString ();
    }

    /**
     * generates a string in a format required by R3up protocol
     */
    protected String getValueEscapedV2 (String value)
    {
        // Backslashes and braces are escaped too; for example {x} becomes "\{x\}", and an empty
        // value becomes two quotes.
        StringBuffer tmpBuf = new StringBuffer (value);

        int length = value.length ();
        for (int i = 0; i < length; i++)
        {
            char ch = tmpBuf.charAt (i);
            switch (ch)
            {
                case '\"':
                case '\\':
                case '{':
                case '}':
                    tmpBuf.insert (i, '\\');
                    length ++;
                    i ++;
                    break;
            }
        }
        tmpBuf.insert (0, '\"');
        tmpBuf.append ('\"');
        return tmpBuf.toString ();
    }
}
