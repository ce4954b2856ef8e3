/*
 * Reports ProfileModifier's failures in reading, backing up and writing a profile. Every
 * constructor passes its arguments unchanged to the matching DiagException constructor.
 */
package com.sap.sdt.jspm.deployment.order.exec.bootstrap;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;

public class ProfileModifierException extends DiagException
{
    public ProfileModifierException()
    {
        super();
    }

    public ProfileModifierException(String msgID, String[] msgParams)
    {
        super(msgID, msgParams);
    }

    public ProfileModifierException(String msgID, Throwable throwable)
    {
        super(msgID, throwable);
    }

    /**
     * ProfileModifier uses this form with an identifier from MsgIdConstants, the profile's
     * absolute path as parameter, and the caught exception as cause.
     */
    public ProfileModifierException(String msgID, String[] msgParams, Throwable throwable)
    {
        super(msgID, msgParams, throwable);
    }

    public ProfileModifierException(String msgID, String[] msgParams, DiagException dex)
    {
        super(msgID, msgParams, dex);
    }

    public ProfileModifierException(String msgID, String[] msgParams, String msgText)
    {
        super(msgID, msgParams, msgText);
    }

    public ProfileModifierException(XMLElementIF elem)
    {
        super(elem);
    }
}
