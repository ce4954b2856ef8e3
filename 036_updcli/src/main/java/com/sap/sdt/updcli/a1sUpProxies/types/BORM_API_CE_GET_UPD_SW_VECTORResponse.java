/*
 * Holds two nested objects, a BORM_S_API_4_A1S_DEST_STACK and an ET_SOFTWARE_VECTOR. Equality and
 * hashing delegate to the equals and hashCode of those nested objects, so comparisons here are
 * only as value-based as those nested types make them.
 */
package com.sap.sdt.updcli.a1sUpProxies.types;

public class BORM_API_CE_GET_UPD_SW_VECTORResponse implements java.io.Serializable {
    private BORM_S_API_4_A1S_DEST_STACK _f_ES_DESTINATION_STACK;

    private ET_SOFTWARE_VECTOR _f_ET_SOFTWARE_VECTOR;

    /**
     * Keeps the reference passed in. Later changes made through that reference show up here and
     * alter this object's equals and hashCode results.
     */
    public void setES_DESTINATION_STACK(BORM_S_API_4_A1S_DEST_STACK _ES_DESTINATION_STACK) {
        _f_ES_DESTINATION_STACK = _ES_DESTINATION_STACK;
    }

    public BORM_S_API_4_A1S_DEST_STACK getES_DESTINATION_STACK() {
        return _f_ES_DESTINATION_STACK;
    }

    public void setET_SOFTWARE_VECTOR(ET_SOFTWARE_VECTOR _ET_SOFTWARE_VECTOR) {
        _f_ET_SOFTWARE_VECTOR = _ET_SOFTWARE_VECTOR;
    }

    public ET_SOFTWARE_VECTOR getET_SOFTWARE_VECTOR() {
        return _f_ET_SOFTWARE_VECTOR;
    }

    @Override
    public boolean equals(java.lang.Object obj) {
        if (obj == null)
            return false;
        if (!(obj instanceof BORM_API_CE_GET_UPD_SW_VECTORResponse))
            return false;
        BORM_API_CE_GET_UPD_SW_VECTORResponse other = (BORM_API_CE_GET_UPD_SW_VECTORResponse)obj;
        if (_f_ES_DESTINATION_STACK != null) {
            if (other._f_ES_DESTINATION_STACK == null) {
                return false;
            }
            else {
                // Delegates to BORM_S_API_4_A1S_DEST_STACK.equals, which compares STCKNR and
                // STCKNAMES field by field.
                if (!_f_ES_DESTINATION_STACK.equals(other._f_ES_DESTINATION_STACK))
                    return false;
            }
        }
        else {
            if (other._f_ES_DESTINATION_STACK != null) {
                return false;
            }
        }
        if (_f_ET_SOFTWARE_VECTOR != null) {
            if (other._f_ET_SOFTWARE_VECTOR == null) {
                return false;
            }
            else {
                if (!_f_ET_SOFTWARE_VECTOR.equals(other._f_ET_SOFTWARE_VECTOR))
                    return false;
            }
        }
        else {
            if (other._f_ET_SOFTWARE_VECTOR != null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null member adds 0, so a response with both members null hashes to 0.
        int result = 0;
        if (_f_ES_DESTINATION_STACK != null) {
            result += _f_ES_DESTINATION_STACK.hashCode();
        }
        if (_f_ET_SOFTWARE_VECTOR != null) {
            result += _f_ET_SOFTWARE_VECTOR.hashCode();
        }
        return result;
    }

}
