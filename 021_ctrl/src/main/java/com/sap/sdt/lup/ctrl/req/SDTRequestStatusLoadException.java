package com.sap.sdt.lup.ctrl.req;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * Thrown when loading SDTRequest Status information from file
 * fails
 */
public class SDTRequestStatusLoadException extends ExecutedSDTRequestException
{    
    /**
     * Carries the list Id, the absolute path of the file that failed to load, and the cause.
     */
    SDTRequestStatusLoadException(String reqListId, File fromFile, DiagException e)
    {
        super("msg.lup.ctrl.req.E018", new String[] { reqListId, fromFile.getAbsolutePath() }, e);
    }
}
