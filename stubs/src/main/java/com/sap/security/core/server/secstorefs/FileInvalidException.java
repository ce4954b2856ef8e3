// Stand-in for com.sap.security.core.server.secstorefs.FileInvalidException (secure store: the store file has no valid content),
// written from its callers 015_jmt P4PropertiesFactory (throws clause) and 003_sap
// AbstractSecStoreFSWrapper (matched by class name); thrown by the stand-in SecStoreFS where it applies.
package com.sap.security.core.server.secstorefs;

public class FileInvalidException extends SecStoreFSException {

    private static final long serialVersionUID = 1L;

    public FileInvalidException(String message) {
        super(message);
    }
}
