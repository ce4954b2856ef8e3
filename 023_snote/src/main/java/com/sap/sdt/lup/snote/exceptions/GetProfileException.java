/*
 * Reports a failure to get a profile, either with a caller-chosen message ID and parameters or as
 * a fixed-ID wrapper that attaches another DiagException as a child.
 */
package com.sap.sdt.lup.snote.exceptions;

import com.sap.sdt.lup.snote.util.MsgIdConstants;
import com.sap.sdt.util.diag.DiagException;

public class GetProfileException extends DiagException implements MsgIdConstants
{

    public GetProfileException(String msgID, String[] msgParams)
    {
        super(msgID, msgParams);
    }

    public GetProfileException(DiagException e)
    {
        super("msg.snote.util.E033", new String[0]);
        addChild(e);
    }
}
