// Stands in for the error of the MaxDB database manager API (sapdbc.jar): a DBM command that the
// database manager refuses; the message starts with the error code and name (e.g. ERR_XPNOTFOUND).
package com.sap.dbtech.powertoys;

public class DBMException extends Exception {

    public DBMException(String message) {
        super(message);
    }
}
