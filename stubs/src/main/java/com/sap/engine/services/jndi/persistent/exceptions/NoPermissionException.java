// Stand-in for the JNDI client's exception (com.sap.engine.services.jndi.persistent.exceptions.NoPermissionException):
// the user has no permission (e.g. a wrong password). Caught by 011_j630 validator.AdminPasswordValidator.
package com.sap.engine.services.jndi.persistent.exceptions;

import javax.naming.NamingException;

public class NoPermissionException extends NamingException {

    private static final long serialVersionUID = 1L;

    public NoPermissionException(String message) {
        super(message);
    }
}
