/*
 * Parse failure for a request element: the message uses MCTRL_E001 with the element's text, or
 * null for a null element, and the underlying diagnostic is kept as a child.
 */
package com.sap.sdt.lup.ctrl.req.def;

import com.sap.sdt.lup.handler.ParseFailedException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;

public class DefaultParseFailedException extends ParseFailedException
{
    public DefaultParseFailedException(XMLElementIF elem, DiagException e)
    {
        super(MsgIdConstants.MCTRL_E001, new String[]{elem == null ? null : elem.toString()});
        this.addChild(e);
    }
}
