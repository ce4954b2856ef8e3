/*
 * Builds an SDMException from a fixed message key and two arguments: a constant label, then the
 * given parameter name.
 */
package com.sap.sdt.util.sdm.impl;

import com.sap.sdt.util.sdm.api.SDMException;

class SDMWrongOrMissingParameterException extends SDMException {

private static final long serialVersionUID = 6607386667885833057L;

    SDMWrongOrMissingParameterException(String parameterName) {
        super("msg.sdm-rapi.tool.E002", new String[]{"SDM", parameterName});
    }
}
