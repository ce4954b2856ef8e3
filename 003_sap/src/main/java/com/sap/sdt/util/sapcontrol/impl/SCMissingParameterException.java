/*
 * Reports a missing required parameter, giving the tool name and the parameter name as the
 * MSC_E002 message parameters.
 */
package com.sap.sdt.util.sapcontrol.impl;

import com.sap.sdt.util.sapcontrol.api.SCException;

/**
 * 
 * Exception, if required parameter is missing
 */
class SCMissingParameterException extends SCException {

    private static final long serialVersionUID = -5858130626031175895L;

    SCMissingParameterException(String parameter){
        super(MsgIdConstants.MSC_E002, new String[]{GenConstants.SC_TOOLNAME, parameter});
    }
}
