/*
 * Carries no fields, so any two instances are equal and every instance hashes to 0; it is
 * serializable with a fixed version.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

public class OcsMtapiGetStatus implements java.io.Serializable {
    private static final long serialVersionUID = 6652401666522057367L;

    @Override
    public boolean equals(final java.lang.Object object) {
        if (object == null) {
            return false;
        }
        if (!(object instanceof OcsMtapiGetStatus)) {
            return false;
        }
        OcsMtapiGetStatus typed = (OcsMtapiGetStatus)object;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        return result;
    }
}
