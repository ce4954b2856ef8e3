package com.sap.sdt.lup.spam.handler;

import com.sap.sdt.lup.handler.ParseFailedException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Thrown if a {@link SpamRequest} could not be restored from a uiData XMLElement.
 */
public class SpamParseFailedException extends ParseFailedException implements MsgIdConstants
{
    public SpamParseFailedException(String wrongType)
    {
        super("msg.spam.handler.E025", new String[]{ wrongType });
    }
    
    public SpamParseFailedException(XMLElementIF elem, DiagException e)
    {
        // A null element is accepted and becomes a null message parameter rather than a
        // NullPointerException.
        super("msg.spam.handler.E021", new String[]{ (elem == null ? null : elem.toString()) });
        addChild(e);
    }
}
