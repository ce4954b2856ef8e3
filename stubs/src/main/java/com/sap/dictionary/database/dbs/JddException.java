// Stand-in for the Java Dictionary's checked exception (com.sap.dictionary.database.dbs),
// written from its callers in 001_dmt (ddicif.DictionaryDatabase).
package com.sap.dictionary.database.dbs;

public class JddException extends Exception {

    private static final long serialVersionUID = 1L;

    public JddException(String message) {
        super(message);
    }

    public JddException(String message, Throwable cause) {
        super(message, cause);
    }
}
