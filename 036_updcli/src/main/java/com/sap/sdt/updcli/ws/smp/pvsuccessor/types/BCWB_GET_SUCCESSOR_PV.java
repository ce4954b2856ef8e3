/*
 * Request wrapper holding the one product-version string sent to the lookup, with value equality
 * on that string.
 */
package com.sap.sdt.updcli.ws.smp.pvsuccessor.types;

import java.io.Serializable;

public class BCWB_GET_SUCCESSOR_PV implements Serializable {
    private static final long serialVersionUID = -6462408165849711506L;
    
    private String _f_IV_PRODUCT_VERSION;
    
    
    public void setIV_PRODUCT_VERSION(String _IV_PRODUCT_VERSION) {
        _f_IV_PRODUCT_VERSION = _IV_PRODUCT_VERSION;
    }
    
    public String getIV_PRODUCT_VERSION() {
        return _f_IV_PRODUCT_VERSION;
    }
    
    
    /**
     * Two instances are equal when both strings are null or both are equal; instanceof admits
     * subclasses. Example: null here against "X" in the other returns false in the else branch.
     */
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        
        if (!(object instanceof BCWB_GET_SUCCESSOR_PV)) {
            return false;
        }
        BCWB_GET_SUCCESSOR_PV typed = (BCWB_GET_SUCCESSOR_PV)object;
        if (_f_IV_PRODUCT_VERSION!=null) {
            if (typed._f_IV_PRODUCT_VERSION==null) {
                return false;
            }
            if (!_f_IV_PRODUCT_VERSION.equals(typed._f_IV_PRODUCT_VERSION)) {
                return false;
            }
        }
        else {
            if (typed._f_IV_PRODUCT_VERSION!=null) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Yields the string's hash, or 0 when it is null, so equal instances always hash alike.
     */
    public int hashCode() {
        int result = 0;
        
        if (_f_IV_PRODUCT_VERSION!=null) {
            result += _f_IV_PRODUCT_VERSION.hashCode();
        }
        
        return result;
    }
}
