/*
 * Common base for the property-reading diagnostics, passing a message id, its parameters and an
 * optional cause to the diagnostic base.
 */
package com.sap.sdt.krn.prop;

import com.sap.sdt.util.diag.DiagException;

public abstract class PropertiesException extends DiagException implements MsgIdConstants {

    /**
     * Package-private constructors keep subclasses within this package.
     */
    PropertiesException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }

    PropertiesException(String msgID, String[] msgParams, DiagException dex) {
        super(msgID, msgParams, dex);
    }

}
