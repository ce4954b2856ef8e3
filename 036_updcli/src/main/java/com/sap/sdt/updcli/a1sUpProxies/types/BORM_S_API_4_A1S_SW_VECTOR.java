/*
 * Stores seven independent string values behind setter and getter pairs, with no checks or
 * conversion, so each starts null and holds whatever reference was last set. equals compares all
 * seven in declaration order and stops at the first difference. hashCode adds the String hash of
 * every non-null field, which keeps it consistent with equals. Since every setter mutates the
 * object, an instance used as a key in a HashMap or HashSet must not be changed while it is stored
 * there.
 */
package com.sap.sdt.updcli.a1sUpProxies.types;

/**
 * Aggregation of Actual Software Vector lines
 */

public class BORM_S_API_4_A1S_SW_VECTOR implements java.io.Serializable {
    /**
     * First of the seven fields covered by both equals and hashCode. A field added to hashCode
     * must also be added to equals, or objects that equals accepts could hash differently.
     */
    private java.lang.String _f_PVNR;

    private java.lang.String _f_INST;

    private java.lang.String _f_CVNR;

    private java.lang.String _f_PAKKTXT;

    private java.lang.String _f_ALETXT;

    private java.lang.String _f_SPNAME;

    private java.lang.String _f_PATCH_LEVEL;

    /**
     * Accepts null, which equals later treats as matching only another null.
     */
    public void setPVNR(java.lang.String _PVNR) {
        _f_PVNR = _PVNR;
    }

    public java.lang.String getPVNR() {
        return _f_PVNR;
    }

    public void setINST(java.lang.String _INST) {
        _f_INST = _INST;
    }

    public java.lang.String getINST() {
        return _f_INST;
    }

    public void setCVNR(java.lang.String _CVNR) {
        _f_CVNR = _CVNR;
    }

    public java.lang.String getCVNR() {
        return _f_CVNR;
    }

    public void setPAKKTXT(java.lang.String _PAKKTXT) {
        _f_PAKKTXT = _PAKKTXT;
    }

    public java.lang.String getPAKKTXT() {
        return _f_PAKKTXT;
    }

    public void setALETXT(java.lang.String _ALETXT) {
        _f_ALETXT = _ALETXT;
    }

    public java.lang.String getALETXT() {
        return _f_ALETXT;
    }

    public void setSPNAME(java.lang.String _SPNAME) {
        _f_SPNAME = _SPNAME;
    }

    public java.lang.String getSPNAME() {
        return _f_SPNAME;
    }

    public void setPATCH_LEVEL(java.lang.String _PATCH_LEVEL) {
        _f_PATCH_LEVEL = _PATCH_LEVEL;
    }

    public java.lang.String getPATCH_LEVEL() {
        return _f_PATCH_LEVEL;
    }

    @Override
    public boolean equals(java.lang.Object obj) {
        if (obj == null)
            return false;
        // instanceof rejects other types, so an object of an unrelated class never matches even if
        // it holds the same strings.
        if (!(obj instanceof BORM_S_API_4_A1S_SW_VECTOR))
            return false;
        BORM_S_API_4_A1S_SW_VECTOR other = (BORM_S_API_4_A1S_SW_VECTOR)obj;
        if (_f_PVNR != null) {
            if (other._f_PVNR == null) {
                return false;
            }
            else {
                if (!_f_PVNR.equals(other._f_PVNR))
                    return false;
            }
        }
        else {
            if (other._f_PVNR != null) {
                return false;
            }
        }
        if (_f_INST != null) {
            if (other._f_INST == null) {
                return false;
            }
            else {
                if (!_f_INST.equals(other._f_INST))
                    return false;
            }
        }
        else {
            if (other._f_INST != null) {
                return false;
            }
        }
        if (_f_CVNR != null) {
            if (other._f_CVNR == null) {
                return false;
            }
            else {
                if (!_f_CVNR.equals(other._f_CVNR))
                    return false;
            }
        }
        else {
            if (other._f_CVNR != null) {
                return false;
            }
        }
        if (_f_PAKKTXT != null) {
            if (other._f_PAKKTXT == null) {
                return false;
            }
            else {
                if (!_f_PAKKTXT.equals(other._f_PAKKTXT))
                    return false;
            }
        }
        else {
            if (other._f_PAKKTXT != null) {
                return false;
            }
        }
        if (_f_ALETXT != null) {
            if (other._f_ALETXT == null) {
                return false;
            }
            else {
                if (!_f_ALETXT.equals(other._f_ALETXT))
                    return false;
            }
        }
        else {
            if (other._f_ALETXT != null) {
                return false;
            }
        }
        if (_f_SPNAME != null) {
            if (other._f_SPNAME == null) {
                return false;
            }
            else {
                if (!_f_SPNAME.equals(other._f_SPNAME))
                    return false;
            }
        }
        else {
            if (other._f_SPNAME != null) {
                return false;
            }
        }
        if (_f_PATCH_LEVEL != null) {
            if (other._f_PATCH_LEVEL == null) {
                return false;
            }
            else {
                if (!_f_PATCH_LEVEL.equals(other._f_PATCH_LEVEL))
                    return false;
            }
        }
        else {
            if (other._f_PATCH_LEVEL != null) {
                return false;
            }
        }
        // Reached only after all seven fields matched.
        return true;
    }

    @Override
    public int hashCode() {
        // Example: PVNR "ab" (97*31+98 = 3105) and INST "c" (99), with the other fields null, give
        // 3204. Large String hashes can push the running sum past Integer.MAX_VALUE, where int
        // addition wraps without error.
        int result = 0;
        if (_f_PVNR != null) {
            result += _f_PVNR.hashCode();
        }
        if (_f_INST != null) {
            result += _f_INST.hashCode();
        }
        if (_f_CVNR != null) {
            result += _f_CVNR.hashCode();
        }
        if (_f_PAKKTXT != null) {
            result += _f_PAKKTXT.hashCode();
        }
        if (_f_ALETXT != null) {
            result += _f_ALETXT.hashCode();
        }
        if (_f_SPNAME != null) {
            result += _f_SPNAME.hashCode();
        }
        if (_f_PATCH_LEVEL != null) {
            result += _f_PATCH_LEVEL.hashCode();
        }
        // The same values placed in different fields can sum alike. That only causes hash
        // collisions and never changes what equals decides.
        return result;
    }

}
