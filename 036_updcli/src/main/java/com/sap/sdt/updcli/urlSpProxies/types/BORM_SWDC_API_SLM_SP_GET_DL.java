/*
 * Holds the four inputs of one request as a serializable bean: one nested table object and three
 * strings, each behind a getter and setter pair. Equality and hashing cover all four fields and
 * treat null as a value of its own, so two requests with the same inputs compare equal and hash
 * alike.
 */
package com.sap.sdt.updcli.urlSpProxies.types;

import java.io.Serializable;

public class BORM_SWDC_API_SLM_SP_GET_DL implements Serializable {
    private IT_CVNR_PAT _f_IT_CVNR_PAT;
    private String _f_IV_SHOW_ENTRIES_WO_FILES;
    private String _f_IV_UNAME;
    private String _f_IV_SYSNR;
    public void setIT_CVNR_PAT(IT_CVNR_PAT _IT_CVNR_PAT) {
        _f_IT_CVNR_PAT = _IT_CVNR_PAT;
    }
    public IT_CVNR_PAT getIT_CVNR_PAT() {
        return _f_IT_CVNR_PAT;
    }
    public void setIV_SHOW_ENTRIES_WO_FILES(String _IV_SHOW_ENTRIES_WO_FILES) {
        _f_IV_SHOW_ENTRIES_WO_FILES = _IV_SHOW_ENTRIES_WO_FILES;
    }
    public String getIV_SHOW_ENTRIES_WO_FILES() {
        return _f_IV_SHOW_ENTRIES_WO_FILES;
    }
    public void setIV_UNAME(String _IV_UNAME) {
        _f_IV_UNAME = _IV_UNAME;
    }
    public String getIV_UNAME() {
        return _f_IV_UNAME;
    }
    public void setIV_SYSNR(String _IV_SYSNR) {
        _f_IV_SYSNR = _IV_SYSNR;
    }
    public String getIV_SYSNR() {
        return _f_IV_SYSNR;
    }

    /**
     * Compares field by field and returns false at the first difference. Two nulls count as equal,
     * but a null against a value does not. Because the check uses instanceof, an instance of a
     * subclass can also pass.
     */
    public boolean equals(Object object) {
        if (object == null){
            return false;
        }
        if (object instanceof BORM_SWDC_API_SLM_SP_GET_DL == false){
            return false;
        }
        BORM_SWDC_API_SLM_SP_GET_DL typed = (BORM_SWDC_API_SLM_SP_GET_DL) object;
        if (_f_IT_CVNR_PAT != null) {
            if (typed._f_IT_CVNR_PAT == null) {
                return false;
            }
            // Equality of the table field depends on IT_CVNR_PAT's own equals.
            if (!_f_IT_CVNR_PAT.equals(typed._f_IT_CVNR_PAT)) {
                return false;
            }
        } else if (typed._f_IT_CVNR_PAT != null) {
            return false;
        }
        if (_f_IV_SHOW_ENTRIES_WO_FILES != null) {
            if (typed._f_IV_SHOW_ENTRIES_WO_FILES == null) {
                return false;
            }
            if (!_f_IV_SHOW_ENTRIES_WO_FILES.equals(typed._f_IV_SHOW_ENTRIES_WO_FILES)) {
                return false;
            }
        } else if (typed._f_IV_SHOW_ENTRIES_WO_FILES != null) {
            return false;
        }
        if (_f_IV_UNAME != null) {
            if (typed._f_IV_UNAME == null) {
                return false;
            }
            if (!_f_IV_UNAME.equals(typed._f_IV_UNAME)) {
                return false;
            }
        } else if (typed._f_IV_UNAME != null) {
            return false;
        }
        if (_f_IV_SYSNR != null) {
            if (typed._f_IV_SYSNR == null) {
                return false;
            }
            if (!_f_IV_SYSNR.equals(typed._f_IV_SYSNR)) {
                return false;
            }
        } else if (typed._f_IV_SYSNR != null) {
            return false;
        }
        return true;
    }
    
    /**
     * Adds the hashes of the non-null fields, so a null field adds 0 and a request with every
     * field null hashes to 0. The int sum wraps on overflow without error. Example: IV_UNAME "A"
     * with IV_SYSNR "B" gives 65 + 66 = 131, the same as the swapped values, although equals tells
     * the two apart.
     */
    public int hashCode() {
        int result = 0;
        if (_f_IT_CVNR_PAT != null) {
            result += _f_IT_CVNR_PAT.hashCode();
        }
        if (_f_IV_SHOW_ENTRIES_WO_FILES != null) {
            result += _f_IV_SHOW_ENTRIES_WO_FILES.hashCode();
        }
        if (_f_IV_UNAME != null) {
            result += _f_IV_UNAME.hashCode();
        }
        if (_f_IV_SYSNR != null) {
            result += _f_IV_SYSNR.hashCode();
        }
        return result;
    }
}
