/*
 * Error for a failed persistence step on a file. It reports the file's absolute path and keeps the
 * underlying DiagException as cause. Subclasses choose their own message id, otherwise MCTRL_E032
 * is used.
 */
package com.sap.sdt.lup.ctrl;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

public class PersistencyException extends HandlerExecutionException {
    protected PersistencyException(String msgId, File xmlFile, DiagException dex) {
        super(msgId, new String[] { xmlFile.getAbsolutePath() }, dex);
   }

    PersistencyException(File xmlFile, DiagException dex) {
    	super(MsgIdConstants.MCTRL_E032, new String[] { xmlFile.getAbsolutePath() }, dex);
    }  
}
