/*
 * Reports a failed SDM command run as an SDMException with message E001, passing the tool name as
 * its argument and keeping the cause.
 */
package com.sap.sdt.util.sdm.impl;

import com.sap.sdt.util.sdm.api.SDMException;

/**
 * Thrown if SDM command execution fails.
 */
class SDMExecutionFailedException extends SDMException {

    private static final long serialVersionUID = 4137562074217859890L;
	
    SDMExecutionFailedException( Exception cause ) {
        super( MsgIdConstants.MSDM_E001, new String[] { GenConstants.SDM_TOOLNAME }, cause );
    }
}
