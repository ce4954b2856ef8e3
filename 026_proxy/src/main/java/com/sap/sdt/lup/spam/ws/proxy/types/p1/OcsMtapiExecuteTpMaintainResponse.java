/*
 * Holds a SprotUTab collection, a message string and an int code as a serializable bean, with
 * equality and hashing over all three. It has the same shape as OcsApiTpPrepareTransportsResponse
 * except for the collection type.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

public class OcsMtapiExecuteTpMaintainResponse implements java.io.Serializable {
    /**
     * Fixed serialization version; changing it makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = -1612246232146827567L;
    private com.sap.sdt.lup.spam.ws.proxy.types.p1.SprotUTab _f_EtMsgs;
    private java.lang.String _f_EvMessage;
    private int _f_EvRc;

    public void setEtMsgs(final com.sap.sdt.lup.spam.ws.proxy.types.p1.SprotUTab etMsgs) {
        this._f_EtMsgs = etMsgs;
    }

    public com.sap.sdt.lup.spam.ws.proxy.types.p1.SprotUTab getEtMsgs() {
        return this._f_EtMsgs;
    }

    public void setEvMessage(final java.lang.String evMessage) {
        this._f_EvMessage = evMessage;
    }

    public java.lang.String getEvMessage() {
        return this._f_EvMessage;
    }

    public void setEvRc(final int evRc) {
        this._f_EvRc = evRc;
    }

    public int getEvRc() {
        return this._f_EvRc;
    }

    /**
     * Stops at the first difference. EtMsgs and EvMessage match when both are null or when their
     * equals holds, and EvRc, which is 0 until set, is compared by value.
     */
    @Override
    public boolean equals(final java.lang.Object object) {
        if (object == null) {
            return false;
        }
        if (!(object instanceof OcsMtapiExecuteTpMaintainResponse)) {
            return false;
        }
        OcsMtapiExecuteTpMaintainResponse typed = (OcsMtapiExecuteTpMaintainResponse)object;

        if (this._f_EtMsgs != null) {
            if (typed._f_EtMsgs == null) {
                return false;
            }
            if (!this._f_EtMsgs.equals(typed._f_EtMsgs)) {
                return false;
            }
        }
        else if (typed._f_EtMsgs != null) {
            return false;
        }

        if (this._f_EvMessage != null) {
            if (typed._f_EvMessage == null) {
                return false;
            }
            if (!this._f_EvMessage.equals(typed._f_EvMessage)) {
                return false;
            }
        }
        else if (typed._f_EvMessage != null) {
            return false;
        }

        if (this._f_EvRc != typed._f_EvRc) {
            return false;
        }

        return true;
    }

    /**
     * Adds the hashes of the non-null references and then EvRc unchanged. For example, EvMessage
     * "a" with EvRc 3 and no EtMsgs hashes to 97 + 3 = 100, and any field change other than a swap
     * between the two references alters the sum.
     */
    @Override
    public int hashCode() {
        int result = 0;
        if (this._f_EtMsgs != null) {
            result = result + this._f_EtMsgs.hashCode();
        }
        if (this._f_EvMessage != null) {
            result = result + this._f_EvMessage.hashCode();
        }
        result = result + this._f_EvRc;
        return result;
    }
}
