/*
 * Wraps a failed read of sapcontrol output, keeping the cause and giving the file's absolute path
 * as the message parameter.
 */
package com.sap.sdt.krn.remote;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

public class SapControlOutputException extends SapControlException {

    SapControlOutputException(File outFile, DiagException ex) {
        super(MKRNREM_E003, new String[]{outFile.getAbsolutePath()}, ex);
    }


}
