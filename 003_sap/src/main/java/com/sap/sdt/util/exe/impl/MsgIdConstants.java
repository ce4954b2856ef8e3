/*
 * Message IDs of the executor implementation, each built from the prefix msg.util.exe. plus a
 * code; ExecutionFailedException uses MEXE_E001.
 */
package com.sap.sdt.util.exe.impl;

/**
 * Message IDs of the executor implementation.
 */
interface MsgIdConstants
    extends com.sap.sdt.util.diag.MsgIdConstants {

	static final String PEXE                         = "msg.util.exe.";
    static final String MEXE_E000                    = PEXE + "E000";
    static final String MEXE_E001                    = PEXE + "E001";
    static final String MEXE_E002                    = PEXE + "E002";

    
}
