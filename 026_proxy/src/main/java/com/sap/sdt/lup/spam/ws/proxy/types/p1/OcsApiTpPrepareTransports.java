/*
 * Carries four values as a mutable, serializable bean: a Trkorrs order collection and three
 * strings, each set and read through its own accessor pair. The setters store the reference they
 * are given as is, so if a caller later changes a Trkorrs it handed in, this object sees the
 * change. Equality and hashing are both built from all four fields, so equal instances always hash
 * alike.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

public class OcsApiTpPrepareTransports implements java.io.Serializable {
    /**
     * Fixed serialization version; changing it makes Java serialization reject streams written
     * with the current value.
     */
    private static final long serialVersionUID = -3307409983716480853L;
    private com.sap.sdt.lup.spam.ws.proxy.types.p1.Trkorrs _f_ItOrders;
    private java.lang.String _f_IvReqid;
    private java.lang.String _f_IvSid;
    private java.lang.String _f_IvSpName;

    public void setItOrders(final com.sap.sdt.lup.spam.ws.proxy.types.p1.Trkorrs itOrders) {
        this._f_ItOrders = itOrders;
    }

    public com.sap.sdt.lup.spam.ws.proxy.types.p1.Trkorrs getItOrders() {
        return this._f_ItOrders;
    }

    public void setIvReqid(final java.lang.String ivReqid) {
        this._f_IvReqid = ivReqid;
    }

    public java.lang.String getIvReqid() {
        return this._f_IvReqid;
    }

    public void setIvSid(final java.lang.String ivSid) {
        this._f_IvSid = ivSid;
    }

    public java.lang.String getIvSid() {
        return this._f_IvSid;
    }

    public void setIvSpName(final java.lang.String ivSpName) {
        this._f_IvSpName = ivSpName;
    }

    public java.lang.String getIvSpName() {
        return this._f_IvSpName;
    }

    /**
     * Compares the fields in declaration order and returns false at the first mismatch. A null
     * field matches only a null field, and a non-null field defers to its own equals, so ItOrders
     * equality rests on Trkorrs.
     */
    @Override
    public boolean equals(final java.lang.Object object) {
        if (object == null) {
            return false;
        }
        if (!(object instanceof OcsApiTpPrepareTransports)) {
            return false;
        }
        OcsApiTpPrepareTransports typed = (OcsApiTpPrepareTransports)object;

        if (this._f_ItOrders != null) {
            if (typed._f_ItOrders == null) {
                return false;
            }
            if (!this._f_ItOrders.equals(typed._f_ItOrders)) {
                return false;
            }
        }
        else if (typed._f_ItOrders != null) {
            return false;
        }

        if (this._f_IvReqid != null) {
            if (typed._f_IvReqid == null) {
                return false;
            }
            if (!this._f_IvReqid.equals(typed._f_IvReqid)) {
                return false;
            }
        }
        else if (typed._f_IvReqid != null) {
            return false;
        }

        if (this._f_IvSid != null) {
            if (typed._f_IvSid == null) {
                return false;
            }
            if (!this._f_IvSid.equals(typed._f_IvSid)) {
                return false;
            }
        }
        else if (typed._f_IvSid != null) {
            return false;
        }

        if (this._f_IvSpName != null) {
            if (typed._f_IvSpName == null) {
                return false;
            }
            if (!this._f_IvSpName.equals(typed._f_IvSpName)) {
                return false;
            }
        }
        else if (typed._f_IvSpName != null) {
            return false;
        }

        return true;
    }

    /**
     * Adds the hash of each non-null field, starting from 0, with nulls adding nothing and int
     * overflow wrapping. The sum ignores which field holds which value: IvSid "a" with IvSpName
     * "b" and the swapped pair both give 97 + 98 = 195, though equals tells them apart.
     */
    @Override
    public int hashCode() {
        int result = 0;
        if (this._f_ItOrders != null) {
            result = result + this._f_ItOrders.hashCode();
        }
        if (this._f_IvReqid != null) {
            result = result + this._f_IvReqid.hashCode();
        }
        if (this._f_IvSid != null) {
            result = result + this._f_IvSid.hashCode();
        }
        if (this._f_IvSpName != null) {
            result = result + this._f_IvSpName.hashCode();
        }
        return result;
    }
}
