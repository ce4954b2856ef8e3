/*
 * Response wrapper holding the successor product versions table returned by the lookup; equality
 * and hashing delegate to that table object.
 */
package com.sap.sdt.updcli.ws.smp.pvsuccessor.types;

import java.io.Serializable;

public class BCWB_GET_SUCCESSOR_PVResponse implements Serializable {
    private static final long serialVersionUID = -1738380212805062823L;
    
    private ET_SUCCESSOR_PRODUCT_VERSIONS _f_ET_SUCCESSOR_PRODUCT_VERSIONS;
    
    
    public void setET_SUCCESSOR_PRODUCT_VERSIONS(ET_SUCCESSOR_PRODUCT_VERSIONS _ET_SUCCESSOR_PRODUCT_VERSIONS) {
        _f_ET_SUCCESSOR_PRODUCT_VERSIONS = _ET_SUCCESSOR_PRODUCT_VERSIONS;
    }
    
    public ET_SUCCESSOR_PRODUCT_VERSIONS getET_SUCCESSOR_PRODUCT_VERSIONS() {
        return _f_ET_SUCCESSOR_PRODUCT_VERSIONS;
    }
    
    
    /**
     * Equal when both tables are null, or when the table's own equals accepts the other's table;
     * so whether two responses match depends entirely on how that type defines equals.
     */
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        
        if (!(object instanceof BCWB_GET_SUCCESSOR_PVResponse)) {
            return false;
        }
        BCWB_GET_SUCCESSOR_PVResponse typed = (BCWB_GET_SUCCESSOR_PVResponse)object;
        if (_f_ET_SUCCESSOR_PRODUCT_VERSIONS!=null) {
            if (typed._f_ET_SUCCESSOR_PRODUCT_VERSIONS==null) {
                return false;
            }
            if (!_f_ET_SUCCESSOR_PRODUCT_VERSIONS.equals(typed._f_ET_SUCCESSOR_PRODUCT_VERSIONS)) {
                return false;
            }
        }
        else {
            if (typed._f_ET_SUCCESSOR_PRODUCT_VERSIONS!=null) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Returns 0 when the table is null, otherwise the table's hash, which keeps equal responses
     * hashing alike as long as that type keeps its own equals and hashCode consistent.
     */
    public int hashCode() {
        int result = 0;
        
        if (_f_ET_SUCCESSOR_PRODUCT_VERSIONS!=null) {
            result += _f_ET_SUCCESSOR_PRODUCT_VERSIONS.hashCode();
        }
        
        return result;
    }
}
