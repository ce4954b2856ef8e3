/*
 * Wraps the single result of the operation; the stub casts the value returned by the call to this
 * type.
 */
package com.sap.sdt.updcli.urlSpProxies.types;

import java.io.Serializable;

public class BORM_SWDC_API_SLM_SP_GET_DLResponse implements Serializable {
    private ET_RESULT _f_ET_RESULT;
    public void setET_RESULT(ET_RESULT _ET_RESULT) {
        _f_ET_RESULT = _ET_RESULT;
    }
    public ET_RESULT getET_RESULT() {
        return _f_ET_RESULT;
    }

    /**
     * Two instances are equal when both results are null or when the results' own equals holds. An
     * object of any other type is never equal.
     */
    public boolean equals(Object object) {
        if (object == null){
            return false;
        }
        if (object instanceof BORM_SWDC_API_SLM_SP_GET_DLResponse == false){
            return false;
        }
        BORM_SWDC_API_SLM_SP_GET_DLResponse typed = (BORM_SWDC_API_SLM_SP_GET_DLResponse) object;
        if (_f_ET_RESULT != null) {
            if (typed._f_ET_RESULT == null) {
                return false;
            }
            if (!_f_ET_RESULT.equals(typed._f_ET_RESULT)) {
                return false;
            }
        } else if (typed._f_ET_RESULT != null) {
            return false;
        }
        return true;
    }
    
    /**
     * The hash is the result's hash, or 0 when no result is set.
     */
    public int hashCode() {
        int result = 0;
        if (_f_ET_RESULT != null) {
            result += _f_ET_RESULT.hashCode();
        }
        return result;
    }
}
