// Stand-in for the factory of the archive reader (com.sap.sl.util.sduread.api.SduReaderFactory),
// written from its callers 005_cvl, 013_j710 and 014_j710.
package com.sap.sl.util.sduread.api;

public abstract class SduReaderFactory {

    private static SduReaderFactory instance = null;

    public static synchronized SduReaderFactory getInstance() {
        if (instance == null) {
            instance = new SduReaderFactory() {
            };
        }
        return instance;
    }

    public SduReader createSduReader() {
        return new SduReader();
    }
}
