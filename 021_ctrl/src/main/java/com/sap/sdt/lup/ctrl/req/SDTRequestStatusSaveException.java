package com.sap.sdt.lup.ctrl.req;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * Thrown when saving SDTRequest Status information to file
 * fails
 */
public class SDTRequestStatusSaveException extends ExecutedSDTRequestException
{    
    /**
     * Reports the list Id and the absolute path of the status file being written.
     */
    SDTRequestStatusSaveException(String reqListId, File fromFile, DiagException e)
    {
        super("msg.lup.ctrl.req.E019", new String[] { reqListId, fromFile.getAbsolutePath() }, e);
    }
}
