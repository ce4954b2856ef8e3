/*
 * Reports a manifest line or key-value pair that could not be read, always under MPROP_E001.
 */
package com.sap.sdt.krn.prop;

import com.sap.sdt.util.diag.DiagException;

public class PropertyValueException extends PropertiesException {

    PropertyValueException(String key, String value, DiagException e) {
        super(MPROP_E001, new String[] { key, value }, e);
    }

    /**
     * Used when a line yields no separate value, so the whole line is the only parameter.
     */
    PropertyValueException(String key) {
        super(MPROP_E001, new String[] { key });
    }

}
