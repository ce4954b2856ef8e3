package com.sap.sdt.lup.snote.exceptions;

import com.sap.sdt.lup.handler.ParseFailedException;
import com.sap.sdt.lup.snote.util.MsgIdConstants;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Exception which can be thrown from the SNOTE handler in order to indicate that
 * its parse(SDTRequest request) method does not operate properly.
 */
public class SnoteParseFailedException extends ParseFailedException implements MsgIdConstants
{
    /**
     * wrongType is reported as given. No cause is attached.
     */
    public SnoteParseFailedException(String wrongType)
    {
 		super("msg.snote.util.E014", new String[]{wrongType});
    }

    public SnoteParseFailedException(XMLElementIF elem, DiagException e)
    {
 		// A null element yields a null parameter instead of a NullPointerException.
 		super("msg.snote.util.E015", new String[]{elem == null ? null : elem.toString()});
        addChild(e);
 
    }
}
