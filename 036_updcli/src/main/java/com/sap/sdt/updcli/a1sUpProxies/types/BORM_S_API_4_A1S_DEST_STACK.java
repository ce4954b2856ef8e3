/*
 * Pairs two strings, STCKNR and STCKNAMES, behind plain accessors. Equality requires both to
 * match, with null matching only null, and the hash is the sum of their String hashes.
 * BORM_API_CE_GET_UPD_SW_VECTORResponse relies on these methods when it compares and hashes its
 * destination-stack member.
 */
package com.sap.sdt.updcli.a1sUpProxies.types;

/**
 * Information about Destination-Stack
 */

public class BORM_S_API_4_A1S_DEST_STACK implements java.io.Serializable {
    private java.lang.String _f_STCKNR;

    private java.lang.String _f_STCKNAMES;

    public void setSTCKNR(java.lang.String _STCKNR) {
        _f_STCKNR = _STCKNR;
    }

    public java.lang.String getSTCKNR() {
        return _f_STCKNR;
    }

    public void setSTCKNAMES(java.lang.String _STCKNAMES) {
        _f_STCKNAMES = _STCKNAMES;
    }

    public java.lang.String getSTCKNAMES() {
        return _f_STCKNAMES;
    }

    @Override
    public boolean equals(java.lang.Object obj) {
        if (obj == null)
            return false;
        if (!(obj instanceof BORM_S_API_4_A1S_DEST_STACK))
            return false;
        BORM_S_API_4_A1S_DEST_STACK other = (BORM_S_API_4_A1S_DEST_STACK)obj;
        if (_f_STCKNR != null) {
            if (other._f_STCKNR == null) {
                return false;
            }
            else {
                if (!_f_STCKNR.equals(other._f_STCKNR))
                    return false;
            }
        }
        else {
            if (other._f_STCKNR != null) {
                return false;
            }
        }
        if (_f_STCKNAMES != null) {
            if (other._f_STCKNAMES == null) {
                return false;
            }
            else {
                if (!_f_STCKNAMES.equals(other._f_STCKNAMES))
                    return false;
            }
        }
        else {
            if (other._f_STCKNAMES != null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: STCKNR "1" (49) and STCKNAMES "2" (50) hash to 99, as do the swapped values,
        // even though equals rejects that pair.
        int result = 0;
        if (_f_STCKNR != null) {
            result += _f_STCKNR.hashCode();
        }
        if (_f_STCKNAMES != null) {
            result += _f_STCKNAMES.hashCode();
        }
        return result;
    }

}
