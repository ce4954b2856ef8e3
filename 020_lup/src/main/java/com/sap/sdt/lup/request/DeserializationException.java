package com.sap.sdt.lup.request;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception indicating that something went wrong when deserializing a
 * request.
 * @see SDTRequestIF
 */
public class DeserializationException extends SDTRequestException {
    public DeserializationException(Class clazz, DiagException e) {
        // The message names only the failing class; the cause is attached as a child.
        super(MREQUEST_E003, new String[]{clazz.getName()});
        addChild(e);
    }
}
