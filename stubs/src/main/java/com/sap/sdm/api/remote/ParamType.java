// Stand-in for the SDM remote client API (com.sap.sdm.api.remote.ParamType): the type of a substitution
// parameter: 0 String, 1 Boolean, 2 Byte, 3 Short, 4 Integer, 5 Long, 6 Float, 7 Double.
package com.sap.sdm.api.remote;

public class ParamType {

    private final int type;

    public ParamType(int type) {
        this.type = type;
    }

    public int getTypeAsInt() throws RemoteException {
        return type;
    }

    public String toString() {
        return "ParamType " + type;
    }
}
