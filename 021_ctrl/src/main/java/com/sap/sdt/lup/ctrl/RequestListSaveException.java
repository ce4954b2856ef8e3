/*
 * Save variant of PersistencyException, reported with MCTRL_E030 and the file path.
 */
package com.sap.sdt.lup.ctrl;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

public class RequestListSaveException extends PersistencyException {
    RequestListSaveException(File xmlFile, DiagException dex) {
        super(MsgIdConstants.MCTRL_E030, xmlFile, dex);
    }
}
