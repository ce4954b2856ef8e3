/*
 * Bundles seven string parameters, six named IvAsync and one named IvReqid, into a mutable,
 * serializable bean with a getter and setter for each. Nothing here checks or parses the strings,
 * so any format they must follow is up to the code that fills or reads them. Equality and hashing
 * treat all seven as plain strings and use every one of them, so instances that differ in any
 * single field compare unequal.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

public class OcsMtapiExecuteTpMaintain implements java.io.Serializable {
    /**
     * Fixed serialization version; a different value makes streams written with this one fail to
     * deserialize.
     */
    private static final long serialVersionUID = 7326758193619579917L;
    /**
     * Each field is null until its setter runs, and equals treats null as different from every
     * string.
     */
    private java.lang.String _f_IvAsyncImmStart;
    private java.lang.String _f_IvAsyncMaxStrtdt;
    private java.lang.String _f_IvAsyncMaxStrttm;
    private java.lang.String _f_IvAsyncProc;
    private java.lang.String _f_IvAsyncStrtdt;
    private java.lang.String _f_IvAsyncStrttm;
    private java.lang.String _f_IvReqid;

    public void setIvAsyncImmStart(final java.lang.String ivAsyncImmStart) {
        this._f_IvAsyncImmStart = ivAsyncImmStart;
    }

    public java.lang.String getIvAsyncImmStart() {
        return this._f_IvAsyncImmStart;
    }

    public void setIvAsyncMaxStrtdt(final java.lang.String ivAsyncMaxStrtdt) {
        this._f_IvAsyncMaxStrtdt = ivAsyncMaxStrtdt;
    }

    public java.lang.String getIvAsyncMaxStrtdt() {
        return this._f_IvAsyncMaxStrtdt;
    }

    public void setIvAsyncMaxStrttm(final java.lang.String ivAsyncMaxStrttm) {
        this._f_IvAsyncMaxStrttm = ivAsyncMaxStrttm;
    }

    public java.lang.String getIvAsyncMaxStrttm() {
        return this._f_IvAsyncMaxStrttm;
    }

    public void setIvAsyncProc(final java.lang.String ivAsyncProc) {
        this._f_IvAsyncProc = ivAsyncProc;
    }

    public java.lang.String getIvAsyncProc() {
        return this._f_IvAsyncProc;
    }

    public void setIvAsyncStrtdt(final java.lang.String ivAsyncStrtdt) {
        this._f_IvAsyncStrtdt = ivAsyncStrtdt;
    }

    public java.lang.String getIvAsyncStrtdt() {
        return this._f_IvAsyncStrtdt;
    }

    public void setIvAsyncStrttm(final java.lang.String ivAsyncStrttm) {
        this._f_IvAsyncStrttm = ivAsyncStrttm;
    }

    public java.lang.String getIvAsyncStrttm() {
        return this._f_IvAsyncStrttm;
    }

    public void setIvReqid(final java.lang.String ivReqid) {
        this._f_IvReqid = ivReqid;
    }

    public java.lang.String getIvReqid() {
        return this._f_IvReqid;
    }

    /**
     * Checks the seven strings in declaration order and returns false at the first mismatch. Each
     * pair matches when both are null or when String.equals holds, so the comparison is exact and
     * case-sensitive.
     */
    @Override
    public boolean equals(final java.lang.Object object) {
        if (object == null) {
            return false;
        }
        if (!(object instanceof OcsMtapiExecuteTpMaintain)) {
            return false;
        }
        OcsMtapiExecuteTpMaintain typed = (OcsMtapiExecuteTpMaintain)object;

        // The same three-branch null check repeats for each field below. If a field were added to
        // hashCode but not compared here, equal instances could hash differently.
        if (this._f_IvAsyncImmStart != null) {
            if (typed._f_IvAsyncImmStart == null) {
                return false;
            }
            if (!this._f_IvAsyncImmStart.equals(typed._f_IvAsyncImmStart)) {
                return false;
            }
        }
        else if (typed._f_IvAsyncImmStart != null) {
            return false;
        }

        if (this._f_IvAsyncMaxStrtdt != null) {
            if (typed._f_IvAsyncMaxStrtdt == null) {
                return false;
            }
            if (!this._f_IvAsyncMaxStrtdt.equals(typed._f_IvAsyncMaxStrtdt)) {
                return false;
            }
        }
        else if (typed._f_IvAsyncMaxStrtdt != null) {
            return false;
        }

        if (this._f_IvAsyncMaxStrttm != null) {
            if (typed._f_IvAsyncMaxStrttm == null) {
                return false;
            }
            if (!this._f_IvAsyncMaxStrttm.equals(typed._f_IvAsyncMaxStrttm)) {
                return false;
            }
        }
        else if (typed._f_IvAsyncMaxStrttm != null) {
            return false;
        }

        if (this._f_IvAsyncProc != null) {
            if (typed._f_IvAsyncProc == null) {
                return false;
            }
            if (!this._f_IvAsyncProc.equals(typed._f_IvAsyncProc)) {
                return false;
            }
        }
        else if (typed._f_IvAsyncProc != null) {
            return false;
        }

        if (this._f_IvAsyncStrtdt != null) {
            if (typed._f_IvAsyncStrtdt == null) {
                return false;
            }
            if (!this._f_IvAsyncStrtdt.equals(typed._f_IvAsyncStrtdt)) {
                return false;
            }
        }
        else if (typed._f_IvAsyncStrtdt != null) {
            return false;
        }

        if (this._f_IvAsyncStrttm != null) {
            if (typed._f_IvAsyncStrttm == null) {
                return false;
            }
            if (!this._f_IvAsyncStrttm.equals(typed._f_IvAsyncStrttm)) {
                return false;
            }
        }
        else if (typed._f_IvAsyncStrttm != null) {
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

        return true;
    }

    /**
     * Starts from 0 and adds String.hashCode of each non-null field, with int overflow wrapping
     * silently. Because addition ignores order, moving values between fields keeps the hash:
     * IvAsyncStrtdt "a" with IvAsyncStrttm "b" sums to 97 + 98 = 195, as does the swap, even
     * though equals tells the two apart.
     */
    @Override
    public int hashCode() {
        int result = 0;
        if (this._f_IvAsyncImmStart != null) {
            result = result + this._f_IvAsyncImmStart.hashCode();
        }
        if (this._f_IvAsyncMaxStrtdt != null) {
            result = result + this._f_IvAsyncMaxStrtdt.hashCode();
        }
        if (this._f_IvAsyncMaxStrttm != null) {
            result = result + this._f_IvAsyncMaxStrttm.hashCode();
        }
        if (this._f_IvAsyncProc != null) {
            result = result + this._f_IvAsyncProc.hashCode();
        }
        if (this._f_IvAsyncStrtdt != null) {
            result = result + this._f_IvAsyncStrtdt.hashCode();
        }
        if (this._f_IvAsyncStrttm != null) {
            result = result + this._f_IvAsyncStrttm.hashCode();
        }
        // When all seven fields are null, nothing is added and the result stays 0.
        if (this._f_IvReqid != null) {
            result = result + this._f_IvReqid.hashCode();
        }
        return result;
    }
}
