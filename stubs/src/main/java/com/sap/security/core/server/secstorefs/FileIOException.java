// Stand-in for com.sap.security.core.server.secstorefs.FileIOException (secure store: the store or key file cannot be read or written),
// written from its callers 015_jmt P4PropertiesFactory (throws clause) and 003_sap
// AbstractSecStoreFSWrapper (matched by class name); thrown by the stand-in SecStoreFS where it applies.
package com.sap.security.core.server.secstorefs;

public class FileIOException extends SecStoreFSException {

    private static final long serialVersionUID = 1L;

    public FileIOException(String message) {
        super(message);
    }
}
