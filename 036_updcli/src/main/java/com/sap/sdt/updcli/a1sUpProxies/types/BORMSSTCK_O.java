/*
 * Holds ten independent string values, each written by its own setter and read by its matching
 * getter, with no validation, defaults or conversion, so every field is null until set. Equality
 * and hashing both cover all ten fields. equals compares them one by one in declaration order,
 * treating null as a value of its own. hashCode adds up the String hash of each field. Because
 * every setter mutates the instance, changing a field after the object is stored in a hash-based
 * collection changes its hash and can make it unfindable there.
 */
package com.sap.sdt.updcli.a1sUpProxies.types;

/**
 * Release Stack
 */

public class BORMSSTCK_O implements java.io.Serializable {
    /**
     * First of the ten fields that equals and hashCode both cover. A field added to hashCode must
     * also be added to equals, or two objects that equals accepts could hash differently.
     */
    private java.lang.String _f_OVNR;

    private java.lang.String _f_OTYPE;

    private java.lang.String _f_MINST;

    private java.lang.String _f_PV_MINST;

    private java.lang.String _f_SPNAME_MIN;

    private java.lang.String _f_SPNAME_RECOMM;

    private java.lang.String _f_SPNAME_REQ;

    private java.lang.String _f_FL_MANDATORY;

    private java.lang.String _f_PV_STCKNR;

    private java.lang.String _f_FL_NO_STACK_PART;

    /**
     * Stores the argument exactly as given, including null, with no trimming. An empty string and
     * null therefore stay distinct values for equals.
     */
    public void setOVNR(java.lang.String _OVNR) {
        _f_OVNR = _OVNR;
    }

    public java.lang.String getOVNR() {
        return _f_OVNR;
    }

    public void setOTYPE(java.lang.String _OTYPE) {
        _f_OTYPE = _OTYPE;
    }

    public java.lang.String getOTYPE() {
        return _f_OTYPE;
    }

    public void setMINST(java.lang.String _MINST) {
        _f_MINST = _MINST;
    }

    public java.lang.String getMINST() {
        return _f_MINST;
    }

    public void setPV_MINST(java.lang.String _PV_MINST) {
        _f_PV_MINST = _PV_MINST;
    }

    public java.lang.String getPV_MINST() {
        return _f_PV_MINST;
    }

    public void setSPNAME_MIN(java.lang.String _SPNAME_MIN) {
        _f_SPNAME_MIN = _SPNAME_MIN;
    }

    public java.lang.String getSPNAME_MIN() {
        return _f_SPNAME_MIN;
    }

    public void setSPNAME_RECOMM(java.lang.String _SPNAME_RECOMM) {
        _f_SPNAME_RECOMM = _SPNAME_RECOMM;
    }

    public java.lang.String getSPNAME_RECOMM() {
        return _f_SPNAME_RECOMM;
    }

    public void setSPNAME_REQ(java.lang.String _SPNAME_REQ) {
        _f_SPNAME_REQ = _SPNAME_REQ;
    }

    public java.lang.String getSPNAME_REQ() {
        return _f_SPNAME_REQ;
    }

    public void setFL_MANDATORY(java.lang.String _FL_MANDATORY) {
        _f_FL_MANDATORY = _FL_MANDATORY;
    }

    public java.lang.String getFL_MANDATORY() {
        return _f_FL_MANDATORY;
    }

    public void setPV_STCKNR(java.lang.String _PV_STCKNR) {
        _f_PV_STCKNR = _PV_STCKNR;
    }

    public java.lang.String getPV_STCKNR() {
        return _f_PV_STCKNR;
    }

    public void setFL_NO_STACK_PART(java.lang.String _FL_NO_STACK_PART) {
        _f_FL_NO_STACK_PART = _FL_NO_STACK_PART;
    }

    public java.lang.String getFL_NO_STACK_PART() {
        return _f_FL_NO_STACK_PART;
    }

    @Override
    public boolean equals(java.lang.Object obj) {
        if (obj == null)
            return false;
        // instanceof also accepts subclass instances, which are then compared on these ten fields
        // only.
        if (!(obj instanceof BORMSSTCK_O))
            return false;
        BORMSSTCK_O other = (BORMSSTCK_O)obj;
        // The same null-aware check repeats for every field. Null here with non-null there fails,
        // non-null here with null there fails, both null passes, and two non-null values must
        // satisfy the case-sensitive String.equals. Example: OVNR null on both sides with OTYPE
        // "A" against "a" returns false at the OTYPE check.
        if (_f_OVNR != null) {
            if (other._f_OVNR == null) {
                return false;
            }
            else {
                if (!_f_OVNR.equals(other._f_OVNR))
                    return false;
            }
        }
        else {
            if (other._f_OVNR != null) {
                return false;
            }
        }
        if (_f_OTYPE != null) {
            if (other._f_OTYPE == null) {
                return false;
            }
            else {
                if (!_f_OTYPE.equals(other._f_OTYPE))
                    return false;
            }
        }
        else {
            if (other._f_OTYPE != null) {
                return false;
            }
        }
        if (_f_MINST != null) {
            if (other._f_MINST == null) {
                return false;
            }
            else {
                if (!_f_MINST.equals(other._f_MINST))
                    return false;
            }
        }
        else {
            if (other._f_MINST != null) {
                return false;
            }
        }
        if (_f_PV_MINST != null) {
            if (other._f_PV_MINST == null) {
                return false;
            }
            else {
                if (!_f_PV_MINST.equals(other._f_PV_MINST))
                    return false;
            }
        }
        else {
            if (other._f_PV_MINST != null) {
                return false;
            }
        }
        if (_f_SPNAME_MIN != null) {
            if (other._f_SPNAME_MIN == null) {
                return false;
            }
            else {
                if (!_f_SPNAME_MIN.equals(other._f_SPNAME_MIN))
                    return false;
            }
        }
        else {
            if (other._f_SPNAME_MIN != null) {
                return false;
            }
        }
        if (_f_SPNAME_RECOMM != null) {
            if (other._f_SPNAME_RECOMM == null) {
                return false;
            }
            else {
                if (!_f_SPNAME_RECOMM.equals(other._f_SPNAME_RECOMM))
                    return false;
            }
        }
        else {
            if (other._f_SPNAME_RECOMM != null) {
                return false;
            }
        }
        if (_f_SPNAME_REQ != null) {
            if (other._f_SPNAME_REQ == null) {
                return false;
            }
            else {
                if (!_f_SPNAME_REQ.equals(other._f_SPNAME_REQ))
                    return false;
            }
        }
        else {
            if (other._f_SPNAME_REQ != null) {
                return false;
            }
        }
        if (_f_FL_MANDATORY != null) {
            if (other._f_FL_MANDATORY == null) {
                return false;
            }
            else {
                if (!_f_FL_MANDATORY.equals(other._f_FL_MANDATORY))
                    return false;
            }
        }
        else {
            if (other._f_FL_MANDATORY != null) {
                return false;
            }
        }
        if (_f_PV_STCKNR != null) {
            if (other._f_PV_STCKNR == null) {
                return false;
            }
            else {
                if (!_f_PV_STCKNR.equals(other._f_PV_STCKNR))
                    return false;
            }
        }
        else {
            if (other._f_PV_STCKNR != null) {
                return false;
            }
        }
        if (_f_FL_NO_STACK_PART != null) {
            if (other._f_FL_NO_STACK_PART == null) {
                return false;
            }
            else {
                if (!_f_FL_NO_STACK_PART.equals(other._f_FL_NO_STACK_PART))
                    return false;
            }
        }
        else {
            if (other._f_FL_NO_STACK_PART != null) {
                return false;
            }
        }
        // Reached only when all ten fields matched.
        return true;
    }

    @Override
    public int hashCode() {
        // Starting at 0 means an object with every field null hashes to 0, because null fields
        // contribute nothing.
        int result = 0;
        if (_f_OVNR != null) {
            // The running sum uses int arithmetic, which wraps silently on overflow. Addition
            // ignores which field a value sits in, so swapping values keeps the hash: OVNR "a"
            // (97) with OTYPE "b" (98), and the reverse, both give 195, while equals tells the two
            // apart.
            result += _f_OVNR.hashCode();
        }
        if (_f_OTYPE != null) {
            result += _f_OTYPE.hashCode();
        }
        if (_f_MINST != null) {
            result += _f_MINST.hashCode();
        }
        if (_f_PV_MINST != null) {
            result += _f_PV_MINST.hashCode();
        }
        if (_f_SPNAME_MIN != null) {
            result += _f_SPNAME_MIN.hashCode();
        }
        if (_f_SPNAME_RECOMM != null) {
            result += _f_SPNAME_RECOMM.hashCode();
        }
        if (_f_SPNAME_REQ != null) {
            result += _f_SPNAME_REQ.hashCode();
        }
        if (_f_FL_MANDATORY != null) {
            result += _f_FL_MANDATORY.hashCode();
        }
        if (_f_PV_STCKNR != null) {
            result += _f_PV_STCKNR.hashCode();
        }
        if (_f_FL_NO_STACK_PART != null) {
            result += _f_FL_NO_STACK_PART.hashCode();
        }
        // Consistent with equals, since equal objects have equal fields and so produce the same
        // terms and the same total.
        return result;
    }

}
