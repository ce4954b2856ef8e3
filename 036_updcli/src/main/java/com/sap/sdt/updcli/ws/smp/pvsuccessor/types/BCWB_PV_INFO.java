/*
 * Carries one product-version record as seven independent strings: PVNO, PNO, PVNAMES, PNAMES,
 * PVNAMEL, PNAMEL and LANGU. The setters and getters store and return each field with no checks,
 * so any field may be null. equals compares all seven fields with the same null-safe rule, and
 * hashCode sums the hashes of the non-null ones, so instances that are equal always hash alike.
 */
package com.sap.sdt.updcli.ws.smp.pvsuccessor.types;

import java.io.Serializable;

public class BCWB_PV_INFO implements Serializable {
    private static final long serialVersionUID = -2304776433672381388L;
    
    /**
     * Each field starts null and stays null until its setter is called; equals and hashCode both
     * treat null as an ordinary value.
     */
    private String _f_PVNO;
    private String _f_PNO;
    private String _f_PVNAMES;
    private String _f_PNAMES;
    private String _f_PVNAMEL;
    private String _f_PNAMEL;
    private String _f_LANGU;
    
    
    public void setPVNO(String _PVNO) {
        _f_PVNO = _PVNO;
    }
    
    public String getPVNO() {
        return _f_PVNO;
    }
    
    public void setPNO(String _PNO) {
        _f_PNO = _PNO;
    }
    
    public String getPNO() {
        return _f_PNO;
    }
    
    public void setPVNAMES(String _PVNAMES) {
        _f_PVNAMES = _PVNAMES;
    }
    
    public String getPVNAMES() {
        return _f_PVNAMES;
    }
    
    public void setPNAMES(String _PNAMES) {
        _f_PNAMES = _PNAMES;
    }
    
    public String getPNAMES() {
        return _f_PNAMES;
    }
    
    public void setPVNAMEL(String _PVNAMEL) {
        _f_PVNAMEL = _PVNAMEL;
    }
    
    public String getPVNAMEL() {
        return _f_PVNAMEL;
    }
    
    public void setPNAMEL(String _PNAMEL) {
        _f_PNAMEL = _PNAMEL;
    }
    
    public String getPNAMEL() {
        return _f_PNAMEL;
    }
    
    public void setLANGU(String _LANGU) {
        _f_LANGU = _LANGU;
    }
    
    public String getLANGU() {
        return _f_LANGU;
    }
    
    
    /**
     * Checks fields in declaration order and returns false at the first mismatch; for each field,
     * null equals only null and a non-null string must match the other's by String.equals, which
     * is case-sensitive. instanceof lets a subclass instance compare equal.
     */
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        
        if (!(object instanceof BCWB_PV_INFO)) {
            return false;
        }
        BCWB_PV_INFO typed = (BCWB_PV_INFO)object;
        // Example: PVNO "A" here and null in the other returns false at the first inner check,
        // before PNO is looked at.
        if (_f_PVNO!=null) {
            if (typed._f_PVNO==null) {
                return false;
            }
            if (!_f_PVNO.equals(typed._f_PVNO)) {
                return false;
            }
        }
        else {
            if (typed._f_PVNO!=null) {
                return false;
            }
        }
        if (_f_PNO!=null) {
            if (typed._f_PNO==null) {
                return false;
            }
            if (!_f_PNO.equals(typed._f_PNO)) {
                return false;
            }
        }
        else {
            if (typed._f_PNO!=null) {
                return false;
            }
        }
        if (_f_PVNAMES!=null) {
            if (typed._f_PVNAMES==null) {
                return false;
            }
            if (!_f_PVNAMES.equals(typed._f_PVNAMES)) {
                return false;
            }
        }
        else {
            if (typed._f_PVNAMES!=null) {
                return false;
            }
        }
        if (_f_PNAMES!=null) {
            if (typed._f_PNAMES==null) {
                return false;
            }
            if (!_f_PNAMES.equals(typed._f_PNAMES)) {
                return false;
            }
        }
        else {
            if (typed._f_PNAMES!=null) {
                return false;
            }
        }
        if (_f_PVNAMEL!=null) {
            if (typed._f_PVNAMEL==null) {
                return false;
            }
            if (!_f_PVNAMEL.equals(typed._f_PVNAMEL)) {
                return false;
            }
        }
        else {
            if (typed._f_PVNAMEL!=null) {
                return false;
            }
        }
        if (_f_PNAMEL!=null) {
            if (typed._f_PNAMEL==null) {
                return false;
            }
            if (!_f_PNAMEL.equals(typed._f_PNAMEL)) {
                return false;
            }
        }
        else {
            if (typed._f_PNAMEL!=null) {
                return false;
            }
        }
        if (_f_LANGU!=null) {
            if (typed._f_LANGU==null) {
                return false;
            }
            if (!_f_LANGU.equals(typed._f_LANGU)) {
                return false;
            }
        }
        else {
            if (typed._f_LANGU!=null) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Adds each non-null field's hash and treats null as 0, so an instance with every field null
     * hashes to 0; int addition wraps on overflow, which is harmless for a hash.
     */
    public int hashCode() {
        int result = 0;
        
        // Addition ignores which field a value sits in: PVNO "A" with PNO "B" hashes the same as
        // PVNO "B" with PNO "A", though equals tells them apart, so such swaps only collide in
        // hash tables.
        if (_f_PVNO!=null) {
            result += _f_PVNO.hashCode();
        }
        
        if (_f_PNO!=null) {
            result += _f_PNO.hashCode();
        }
        
        if (_f_PVNAMES!=null) {
            result += _f_PVNAMES.hashCode();
        }
        
        if (_f_PNAMES!=null) {
            result += _f_PNAMES.hashCode();
        }
        
        if (_f_PVNAMEL!=null) {
            result += _f_PVNAMEL.hashCode();
        }
        
        if (_f_PNAMEL!=null) {
            result += _f_PNAMEL.hashCode();
        }
        
        if (_f_LANGU!=null) {
            result += _f_LANGU.hashCode();
        }
        
        return result;
    }
}
