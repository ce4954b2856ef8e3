/*
 * Carries ten string values as a serializable bean, each field behind a getter and setter that
 * store and return the reference as given. Equality compares all ten fields in declaration order
 * with null-safe checks. The hash adds up the field hashes, so the two agree: equal instances
 * always hash alike.
 */
package com.sap.sdt.updcli.urlSpProxies.types;

import java.io.Serializable;

public class BORM_S_SWDC_API_SLM_PAT_INPUT implements Serializable {
    /**
     * No setter checks its argument, so any field may hold null or an empty string; equals and
     * hashCode handle null explicitly.
     */
    private String _f_CVNR;
    private String _f_SPNAME;
    private String _f_PATCH_LEVEL;
    private String _f_PECCLSC;
    /**
     * The fields ending in 1, 2 and 3 form three parallel pairs. Each is compared and hashed like
     * every other field, and no rule links the members of a pair.
     */
    private String _f_INCL_PECCLSC1;
    private String _f_PECGRSC1;
    private String _f_INCL_PECCLSC2;
    private String _f_PECGRSC2;
    private String _f_INCL_PECCLSC3;
    private String _f_PECGRSC3;
    /**
     * Strings are immutable, so storing the reference as given is enough; setting a field again
     * replaces the old value.
     */
    public void setCVNR(String _CVNR) {
        _f_CVNR = _CVNR;
    }
    public String getCVNR() {
        return _f_CVNR;
    }
    public void setSPNAME(String _SPNAME) {
        _f_SPNAME = _SPNAME;
    }
    public String getSPNAME() {
        return _f_SPNAME;
    }
    public void setPATCH_LEVEL(String _PATCH_LEVEL) {
        _f_PATCH_LEVEL = _PATCH_LEVEL;
    }
    public String getPATCH_LEVEL() {
        return _f_PATCH_LEVEL;
    }
    public void setPECCLSC(String _PECCLSC) {
        _f_PECCLSC = _PECCLSC;
    }
    public String getPECCLSC() {
        return _f_PECCLSC;
    }
    public void setINCL_PECCLSC1(String _INCL_PECCLSC1) {
        _f_INCL_PECCLSC1 = _INCL_PECCLSC1;
    }
    public String getINCL_PECCLSC1() {
        return _f_INCL_PECCLSC1;
    }
    public void setPECGRSC1(String _PECGRSC1) {
        _f_PECGRSC1 = _PECGRSC1;
    }
    public String getPECGRSC1() {
        return _f_PECGRSC1;
    }
    public void setINCL_PECCLSC2(String _INCL_PECCLSC2) {
        _f_INCL_PECCLSC2 = _INCL_PECCLSC2;
    }
    public String getINCL_PECCLSC2() {
        return _f_INCL_PECCLSC2;
    }
    public void setPECGRSC2(String _PECGRSC2) {
        _f_PECGRSC2 = _PECGRSC2;
    }
    public String getPECGRSC2() {
        return _f_PECGRSC2;
    }
    public void setINCL_PECCLSC3(String _INCL_PECCLSC3) {
        _f_INCL_PECCLSC3 = _INCL_PECCLSC3;
    }
    public String getINCL_PECCLSC3() {
        return _f_INCL_PECCLSC3;
    }
    public void setPECGRSC3(String _PECGRSC3) {
        _f_PECGRSC3 = _PECGRSC3;
    }
    public String getPECGRSC3() {
        return _f_PECGRSC3;
    }

    /**
     * Walks the ten fields in declaration order and returns false at the first mismatch, so a
     * difference in CVNR ends the check before any later field is read. Both null counts as a
     * match, and one null against a value is a mismatch.
     */
    public boolean equals(Object object) {
        if (object == null){
            return false;
        }
        // A null argument was already rejected above. This test also turns away any other type,
        // while a subclass instance passes.
        if (object instanceof BORM_S_SWDC_API_SLM_PAT_INPUT == false){
            return false;
        }
        BORM_S_SWDC_API_SLM_PAT_INPUT typed = (BORM_S_SWDC_API_SLM_PAT_INPUT) object;
        // Each block below follows the same pattern. Value against value uses String.equals, which
        // is case-sensitive, so "a" and "A" differ. Value against null, or null against value,
        // fails.
        if (_f_CVNR != null) {
            if (typed._f_CVNR == null) {
                return false;
            }
            if (!_f_CVNR.equals(typed._f_CVNR)) {
                return false;
            }
        } else if (typed._f_CVNR != null) {
            return false;
        }
        if (_f_SPNAME != null) {
            if (typed._f_SPNAME == null) {
                return false;
            }
            if (!_f_SPNAME.equals(typed._f_SPNAME)) {
                return false;
            }
        } else if (typed._f_SPNAME != null) {
            return false;
        }
        if (_f_PATCH_LEVEL != null) {
            if (typed._f_PATCH_LEVEL == null) {
                return false;
            }
            if (!_f_PATCH_LEVEL.equals(typed._f_PATCH_LEVEL)) {
                return false;
            }
        } else if (typed._f_PATCH_LEVEL != null) {
            return false;
        }
        if (_f_PECCLSC != null) {
            if (typed._f_PECCLSC == null) {
                return false;
            }
            if (!_f_PECCLSC.equals(typed._f_PECCLSC)) {
                return false;
            }
        } else if (typed._f_PECCLSC != null) {
            return false;
        }
        if (_f_INCL_PECCLSC1 != null) {
            if (typed._f_INCL_PECCLSC1 == null) {
                return false;
            }
            if (!_f_INCL_PECCLSC1.equals(typed._f_INCL_PECCLSC1)) {
                return false;
            }
        } else if (typed._f_INCL_PECCLSC1 != null) {
            return false;
        }
        if (_f_PECGRSC1 != null) {
            if (typed._f_PECGRSC1 == null) {
                return false;
            }
            if (!_f_PECGRSC1.equals(typed._f_PECGRSC1)) {
                return false;
            }
        } else if (typed._f_PECGRSC1 != null) {
            return false;
        }
        if (_f_INCL_PECCLSC2 != null) {
            if (typed._f_INCL_PECCLSC2 == null) {
                return false;
            }
            if (!_f_INCL_PECCLSC2.equals(typed._f_INCL_PECCLSC2)) {
                return false;
            }
        } else if (typed._f_INCL_PECCLSC2 != null) {
            return false;
        }
        if (_f_PECGRSC2 != null) {
            if (typed._f_PECGRSC2 == null) {
                return false;
            }
            if (!_f_PECGRSC2.equals(typed._f_PECGRSC2)) {
                return false;
            }
        } else if (typed._f_PECGRSC2 != null) {
            return false;
        }
        if (_f_INCL_PECCLSC3 != null) {
            if (typed._f_INCL_PECCLSC3 == null) {
                return false;
            }
            if (!_f_INCL_PECCLSC3.equals(typed._f_INCL_PECCLSC3)) {
                return false;
            }
        } else if (typed._f_INCL_PECCLSC3 != null) {
            return false;
        }
        if (_f_PECGRSC3 != null) {
            if (typed._f_PECGRSC3 == null) {
                return false;
            }
            if (!_f_PECGRSC3.equals(typed._f_PECGRSC3)) {
                return false;
            }
        } else if (typed._f_PECGRSC3 != null) {
            return false;
        }
        // Reached only when all ten fields matched.
        return true;
    }
    
    /**
     * Sums the hashes of the non-null fields; a null adds 0, so an instance with every field null
     * hashes to 0. The sum ignores which field holds a value: CVNR "A" with SPNAME "B", and CVNR
     * "B" with SPNAME "A", both give 65 + 66 = 131, yet equals returns false, so such instances
     * share a hash bucket.
     */
    public int hashCode() {
        // Int addition wraps on overflow with no exception, and the result is still the same for
        // equal objects.
        int result = 0;
        if (_f_CVNR != null) {
            result += _f_CVNR.hashCode();
        }
        if (_f_SPNAME != null) {
            result += _f_SPNAME.hashCode();
        }
        if (_f_PATCH_LEVEL != null) {
            result += _f_PATCH_LEVEL.hashCode();
        }
        if (_f_PECCLSC != null) {
            result += _f_PECCLSC.hashCode();
        }
        if (_f_INCL_PECCLSC1 != null) {
            result += _f_INCL_PECCLSC1.hashCode();
        }
        if (_f_PECGRSC1 != null) {
            result += _f_PECGRSC1.hashCode();
        }
        if (_f_INCL_PECCLSC2 != null) {
            result += _f_INCL_PECCLSC2.hashCode();
        }
        if (_f_PECGRSC2 != null) {
            result += _f_PECGRSC2.hashCode();
        }
        if (_f_INCL_PECCLSC3 != null) {
            result += _f_INCL_PECCLSC3.hashCode();
        }
        if (_f_PECGRSC3 != null) {
            result += _f_PECGRSC3.hashCode();
        }
        // Equal instances give equal sums because both methods read the same ten fields and
        // String.hashCode depends only on the characters.
        return result;
    }
}
