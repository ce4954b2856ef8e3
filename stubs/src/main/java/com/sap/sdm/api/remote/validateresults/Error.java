// Stand-in for the SDM remote client API (com.sap.sdm.api.remote.validateresults.Error): a kind of ValidateResultType.
package com.sap.sdm.api.remote.validateresults;

public class Error extends ValidateResultType {

    public static final Error INSTANCE = new Error();

    private Error() {
        super("Error");
    }
}
