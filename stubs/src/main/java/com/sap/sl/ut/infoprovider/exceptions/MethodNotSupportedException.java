// Stand-in for the usage types library's exception (com.sap.sl.ut.infoprovider.exceptions.MethodNotSupportedException):
// the source of the usage type information cannot answer the call (e.g. an archive has no installed products).
package com.sap.sl.ut.infoprovider.exceptions;

public class MethodNotSupportedException extends UTInfoException {

    private static final long serialVersionUID = 1L;

    public MethodNotSupportedException(String message) {
        super(message, null);
    }
}
