/*
 * Load variant of PersistencyException, reported with MCTRL_E031 and the file path.
 */
package com.sap.sdt.lup.ctrl;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

public class RequestListLoadException extends PersistencyException {
    RequestListLoadException(File xmlFile, DiagException dex) {
        super(MsgIdConstants.MCTRL_E031, xmlFile, dex);
    }
}
