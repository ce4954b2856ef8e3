package com.sap.sdt.util.sapcontrol.impl;

import com.sap.sdt.util.sapcontrol.api.SCException;

/**
 * Exception if the SAP Control could not be executed
 */
class SCExecutionFailedException extends SCException {

    private static final long serialVersionUID = 4428264580858753531L;

    /**
     * Uses message E001 with the tool name as its only parameter, and keeps the cause.
     */
    SCExecutionFailedException(Exception e){
        super(MsgIdConstants.MSC_E001, new String[]{GenConstants.SC_TOOLNAME}, e);
    }
}
