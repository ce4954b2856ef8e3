/*
 * Holds the three results of a call as a serializable bean: a Trkorrs collection, a message string
 * and an int code. Equality and hashing cover all three, and the int code is compared by value, so
 * it can never be null.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

public class OcsApiTpPrepareTransportsResponse implements java.io.Serializable {
    /**
     * Fixed serialization version; altering it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 7657082120148837781L;
    private com.sap.sdt.lup.spam.ws.proxy.types.p1.Trkorrs _f_EtOrders;
    private java.lang.String _f_EvMessage;
    private int _f_EvRc;

    public void setEtOrders(final com.sap.sdt.lup.spam.ws.proxy.types.p1.Trkorrs etOrders) {
        this._f_EtOrders = etOrders;
    }

    public com.sap.sdt.lup.spam.ws.proxy.types.p1.Trkorrs getEtOrders() {
        return this._f_EtOrders;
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
     * Returns false at the first differing field. A null EtOrders or EvMessage matches only null,
     * and EvRc, which is 0 when never set, is compared with !=.
     */
    @Override
    public boolean equals(final java.lang.Object object) {
        if (object == null) {
            return false;
        }
        if (!(object instanceof OcsApiTpPrepareTransportsResponse)) {
            return false;
        }
        OcsApiTpPrepareTransportsResponse typed = (OcsApiTpPrepareTransportsResponse)object;

        if (this._f_EtOrders != null) {
            if (typed._f_EtOrders == null) {
                return false;
            }
            if (!this._f_EtOrders.equals(typed._f_EtOrders)) {
                return false;
            }
        }
        else if (typed._f_EtOrders != null) {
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
     * Sums the hashes of the non-null references and then adds EvRc itself. With both references
     * null, an EvRc of 4 hashes to 4, and a negative code lowers the total.
     */
    @Override
    public int hashCode() {
        int result = 0;
        if (this._f_EtOrders != null) {
            result = result + this._f_EtOrders.hashCode();
        }
        if (this._f_EvMessage != null) {
            result = result + this._f_EvMessage.hashCode();
        }
        result = result + this._f_EvRc;
        return result;
    }
}
