/*
 * Carries three string values set and read through plain accessors. Equality is value-based over
 * all three, and the hash is the sum of their String hashes. Unset fields stay null, and null on
 * both sides counts as a match.
 */
package com.sap.sdt.updcli.a1sUpProxies.types;

public class BORM_API_CE_GET_UPD_SW_VECTOR implements java.io.Serializable {
    private java.lang.String _f_IV_PVNR;

    private java.lang.String _f_IV_UNAME;

    private java.lang.String _f_IV_INSTANCE;

    /**
     * Keeps the argument as given. Null is accepted and is later treated by equals as matching
     * only another null.
     */
    public void setIV_PVNR(java.lang.String _IV_PVNR) {
        _f_IV_PVNR = _IV_PVNR;
    }

    public java.lang.String getIV_PVNR() {
        return _f_IV_PVNR;
    }

    public void setIV_UNAME(java.lang.String _IV_UNAME) {
        _f_IV_UNAME = _IV_UNAME;
    }

    public java.lang.String getIV_UNAME() {
        return _f_IV_UNAME;
    }

    public void setIV_INSTANCE(java.lang.String _IV_INSTANCE) {
        _f_IV_INSTANCE = _IV_INSTANCE;
    }

    public java.lang.String getIV_INSTANCE() {
        return _f_IV_INSTANCE;
    }

    @Override
    public boolean equals(java.lang.Object obj) {
        // Fields are checked in the order IV_PVNR, IV_UNAME, IV_INSTANCE, and the method returns
        // false at the first mismatch.
        if (obj == null)
            return false;
        if (!(obj instanceof BORM_API_CE_GET_UPD_SW_VECTOR))
            return false;
        BORM_API_CE_GET_UPD_SW_VECTOR other = (BORM_API_CE_GET_UPD_SW_VECTOR)obj;
        if (_f_IV_PVNR != null) {
            if (other._f_IV_PVNR == null) {
                return false;
            }
            else {
                if (!_f_IV_PVNR.equals(other._f_IV_PVNR))
                    return false;
            }
        }
        else {
            if (other._f_IV_PVNR != null) {
                return false;
            }
        }
        if (_f_IV_UNAME != null) {
            if (other._f_IV_UNAME == null) {
                return false;
            }
            else {
                if (!_f_IV_UNAME.equals(other._f_IV_UNAME))
                    return false;
            }
        }
        else {
            if (other._f_IV_UNAME != null) {
                return false;
            }
        }
        if (_f_IV_INSTANCE != null) {
            if (other._f_IV_INSTANCE == null) {
                return false;
            }
            else {
                if (!_f_IV_INSTANCE.equals(other._f_IV_INSTANCE))
                    return false;
            }
        }
        else {
            if (other._f_IV_INSTANCE != null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: IV_PVNR "ab" (97*31+98 = 3105) with the other two fields null hashes to 3105.
        // The same value placed in IV_UNAME instead also hashes to 3105, even though equals
        // returns false between the two.
        int result = 0;
        if (_f_IV_PVNR != null) {
            result += _f_IV_PVNR.hashCode();
        }
        if (_f_IV_UNAME != null) {
            result += _f_IV_UNAME.hashCode();
        }
        if (_f_IV_INSTANCE != null) {
            result += _f_IV_INSTANCE.hashCode();
        }
        return result;
    }

}
