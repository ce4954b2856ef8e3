// Stand-in for the SDM remote client API (com.sap.sdm.api.remote.validateresults.Success): a kind of ValidateResultType.
package com.sap.sdm.api.remote.validateresults;

public class Success extends ValidateResultType {

    public static final Success INSTANCE = new Success();

    private Success() {
        super("Success");
    }
}
