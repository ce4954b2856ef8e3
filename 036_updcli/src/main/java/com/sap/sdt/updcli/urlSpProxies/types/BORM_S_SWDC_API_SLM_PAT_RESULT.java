package com.sap.sdt.updcli.urlSpProxies.types;

import java.io.Serializable;

/**
 * The Class BORM_S_SWDC_API_SLM_PAT_RESULT.
 */
public class BORM_S_SWDC_API_SLM_PAT_RESULT implements Serializable {
    
    /** The _f_ cvnr. */
    private String _f_CVNR;
    
    /** The _f_ spname. */
    private String _f_SPNAME;
    
    /** The _f_ peccls c. */
    private String _f_PECCLSC;
    
    /** The _f_ inc l_ peccls c1. */
    private String _f_INCL_PECCLSC1;
    
    /** The _f_ pecgrs c1. */
    private String _f_PECGRSC1;
    
    /** The _f_ inc l_ peccls c2. */
    private String _f_INCL_PECCLSC2;
    
    /** The _f_ pecgrs c2. */
    private String _f_PECGRSC2;
    
    /** The _f_ inc l_ peccls c3. */
    private String _f_INCL_PECCLSC3;
    
    /** The _f_ pecgrs c3. */
    private String _f_PECGRSC3;
    
    /** The _f_ patc h_ level. */
    private String _f_PATCH_LEVEL;
    
    /** The _f_ dlobjname. */
    private String _f_DLOBJNAME;
    
    /** The _f_ dlobjtitle. */
    private String _f_DLOBJTITLE;
    
    /** The _f_ url. */
    private String _f_URL;
    
    /** The _f_ filesize. */
    private String _f_FILESIZE;
    
    /** The _f_ filename. */
    private String _f_FILENAME;
    
    /**
     * Sets the cVNR.
     *
     * @param _CVNR the new cVNR
     */
    public void setCVNR(String _CVNR) { _f_CVNR=_CVNR; }
    
    /**
     * Gets the cVNR.
     *
     * @return the cVNR
     */
    public String getCVNR() { return _f_CVNR; }
    
    /**
     * Sets the sPNAME.
     *
     * @param _SPNAME the new sPNAME
     */
    public void setSPNAME(String _SPNAME) { _f_SPNAME=_SPNAME; }
    
    /**
     * Gets the sPNAME.
     *
     * @return the sPNAME
     */
    public String getSPNAME() { return _f_SPNAME; }
    
    /**
     * Sets the pECCLSC.
     *
     * @param _PECCLSC the new pECCLSC
     */
    public void setPECCLSC(String _PECCLSC) { _f_PECCLSC=_PECCLSC; }
    
    /**
     * Gets the pECCLSC.
     *
     * @return the pECCLSC
     */
    public String getPECCLSC() { return _f_PECCLSC; }
    
    /**
     * Sets the iNC l_ pECCLS c1.
     *
     * @param _INCL_PECCLSC1 the new iNC l_ pECCLS c1
     */
    public void setINCL_PECCLSC1(String _INCL_PECCLSC1) { _f_INCL_PECCLSC1=_INCL_PECCLSC1; }
    
    /**
     * Gets the iNC l_ pECCLS c1.
     *
     * @return the iNC l_ pECCLS c1
     */
    public String getINCL_PECCLSC1() { return _f_INCL_PECCLSC1; }
    
    /**
     * Sets the pECGRS c1.
     *
     * @param _PECGRSC1 the new pECGRS c1
     */
    public void setPECGRSC1(String _PECGRSC1) { _f_PECGRSC1=_PECGRSC1; }
    
    /**
     * Gets the pECGRS c1.
     *
     * @return the pECGRS c1
     */
    public String getPECGRSC1() { return _f_PECGRSC1; }
    
    /**
     * Sets the iNC l_ pECCLS c2.
     *
     * @param _INCL_PECCLSC2 the new iNC l_ pECCLS c2
     */
    public void setINCL_PECCLSC2(String _INCL_PECCLSC2) { _f_INCL_PECCLSC2=_INCL_PECCLSC2; }
    
    /**
     * Gets the iNC l_ pECCLS c2.
     *
     * @return the iNC l_ pECCLS c2
     */
    public String getINCL_PECCLSC2() { return _f_INCL_PECCLSC2; }
    
    /**
     * Sets the pECGRS c2.
     *
     * @param _PECGRSC2 the new pECGRS c2
     */
    public void setPECGRSC2(String _PECGRSC2) { _f_PECGRSC2=_PECGRSC2; }
    
    /**
     * Gets the pECGRS c2.
     *
     * @return the pECGRS c2
     */
    public String getPECGRSC2() { return _f_PECGRSC2; }
    
    /**
     * Sets the iNC l_ pECCLS c3.
     *
     * @param _INCL_PECCLSC3 the new iNC l_ pECCLS c3
     */
    public void setINCL_PECCLSC3(String _INCL_PECCLSC3) { _f_INCL_PECCLSC3=_INCL_PECCLSC3; }
    
    /**
     * Gets the iNC l_ pECCLS c3.
     *
     * @return the iNC l_ pECCLS c3
     */
    public String getINCL_PECCLSC3() { return _f_INCL_PECCLSC3; }
    
    /**
     * Sets the pECGRS c3.
     *
     * @param _PECGRSC3 the new pECGRS c3
     */
    public void setPECGRSC3(String _PECGRSC3) { _f_PECGRSC3=_PECGRSC3; }
    
    /**
     * Gets the pECGRS c3.
     *
     * @return the pECGRS c3
     */
    public String getPECGRSC3() { return _f_PECGRSC3; }
    
    /**
     * Sets the pATC h_ level.
     *
     * @param _PATCH_LEVEL the new pATC h_ level
     */
    public void setPATCH_LEVEL(String _PATCH_LEVEL) { _f_PATCH_LEVEL=_PATCH_LEVEL; }
    
    /**
     * Gets the pATC h_ level.
     *
     * @return the pATC h_ level
     */
    public String getPATCH_LEVEL() { return _f_PATCH_LEVEL; }
    
    /**
     * Sets the dLOBJNAME.
     *
     * @param _DLOBJNAME the new dLOBJNAME
     */
    public void setDLOBJNAME(String _DLOBJNAME) { _f_DLOBJNAME=_DLOBJNAME; }
    
    /**
     * Gets the dLOBJNAME.
     *
     * @return the dLOBJNAME
     */
    public String getDLOBJNAME() { return _f_DLOBJNAME; }
    
    /**
     * Sets the dLOBJTITLE.
     *
     * @param _DLOBJTITLE the new dLOBJTITLE
     */
    public void setDLOBJTITLE(String _DLOBJTITLE) { _f_DLOBJTITLE=_DLOBJTITLE; }
    
    /**
     * Gets the dLOBJTITLE.
     *
     * @return the dLOBJTITLE
     */
    public String getDLOBJTITLE() { return _f_DLOBJTITLE; }
    
    /**
     * Sets the uRL.
     *
     * @param _URL the new uRL
     */
    public void setURL(String _URL) { _f_URL=_URL; }
    
    /**
     * Gets the uRL.
     *
     * @return the uRL
     */
    public String getURL() { return _f_URL; }
    
    /**
     * Sets the fILESIZE.
     *
     * @param _FILESIZE the new fILESIZE
     */
    public void setFILESIZE(String _FILESIZE) { _f_FILESIZE=_FILESIZE; }
    
    /**
     * Gets the fILESIZE.
     *
     * @return the fILESIZE
     */
    public String getFILESIZE() { return _f_FILESIZE; }
    
    /**
     * Sets the fILENAME.
     *
     * @param _FILENAME the new fILENAME
     */
    public void setFILENAME(String _FILENAME) { _f_FILENAME=_FILENAME; }
    
    /**
     * Gets the fILENAME.
     *
     * @return the fILENAME
     */
    public String getFILENAME() { return _f_FILENAME; }
    
    /**
     * Equals.
     *
     * @param object the object
     * @return true, if all fields are equal
     */
    public boolean equals(Object object) {
        // A null argument is never equal to this object.
        if (object == null) return false;
        // The instanceof test also accepts subclasses, so a subclass instance holding the same
        // fifteen values compares equal.
        if (!(object instanceof BORM_S_SWDC_API_SLM_PAT_RESULT)) return false;
        BORM_S_SWDC_API_SLM_PAT_RESULT typed = (BORM_S_SWDC_API_SLM_PAT_RESULT) object;
    // Every field below follows one rule: two nulls match, null against a value does not, and two
    // values must be equal Strings, compared exactly and case-sensitively. Keep this field list in
    // step with the hashCode sum, or equal objects could hash differently.
    if (_f_CVNR != null) {
    if (typed._f_CVNR==null) return false;
    // String.equals is reached only after both sides are known to be non-null.
    if (!_f_CVNR.equals(typed._f_CVNR)) return false;
    } else {
    if (typed._f_CVNR != null) return false;
    }
    if (_f_SPNAME != null) {
    if (typed._f_SPNAME==null) return false;
    if (!_f_SPNAME.equals(typed._f_SPNAME)) return false;
    } else {
    if (typed._f_SPNAME != null) return false;
    }
    if (_f_PECCLSC != null) {
    if (typed._f_PECCLSC==null) return false;
    if (!_f_PECCLSC.equals(typed._f_PECCLSC)) return false;
    } else {
    if (typed._f_PECCLSC != null) return false;
    }
    if (_f_INCL_PECCLSC1 != null) {
    if (typed._f_INCL_PECCLSC1==null) return false;
    if (!_f_INCL_PECCLSC1.equals(typed._f_INCL_PECCLSC1)) return false;
    } else {
    if (typed._f_INCL_PECCLSC1 != null) return false;
    }
    if (_f_PECGRSC1 != null) {
    if (typed._f_PECGRSC1==null) return false;
    if (!_f_PECGRSC1.equals(typed._f_PECGRSC1)) return false;
    } else {
    if (typed._f_PECGRSC1 != null) return false;
    }
    if (_f_INCL_PECCLSC2 != null) {
    if (typed._f_INCL_PECCLSC2==null) return false;
    if (!_f_INCL_PECCLSC2.equals(typed._f_INCL_PECCLSC2)) return false;
    } else {
    if (typed._f_INCL_PECCLSC2 != null) return false;
    }
    if (_f_PECGRSC2 != null) {
    if (typed._f_PECGRSC2==null) return false;
    if (!_f_PECGRSC2.equals(typed._f_PECGRSC2)) return false;
    } else {
    if (typed._f_PECGRSC2 != null) return false;
    }
    if (_f_INCL_PECCLSC3 != null) {
    if (typed._f_INCL_PECCLSC3==null) return false;
    if (!_f_INCL_PECCLSC3.equals(typed._f_INCL_PECCLSC3)) return false;
    } else {
    if (typed._f_INCL_PECCLSC3 != null) return false;
    }
    if (_f_PECGRSC3 != null) {
    if (typed._f_PECGRSC3==null) return false;
    if (!_f_PECGRSC3.equals(typed._f_PECGRSC3)) return false;
    } else {
    if (typed._f_PECGRSC3 != null) return false;
    }
    // PATCH_LEVEL is held as text, so "5" and "05" count as different values here.
    if (_f_PATCH_LEVEL != null) {
    if (typed._f_PATCH_LEVEL==null) return false;
    if (!_f_PATCH_LEVEL.equals(typed._f_PATCH_LEVEL)) return false;
    } else {
    if (typed._f_PATCH_LEVEL != null) return false;
    }
    if (_f_DLOBJNAME != null) {
    if (typed._f_DLOBJNAME==null) return false;
    if (!_f_DLOBJNAME.equals(typed._f_DLOBJNAME)) return false;
    } else {
    if (typed._f_DLOBJNAME != null) return false;
    }
    if (_f_DLOBJTITLE != null) {
    if (typed._f_DLOBJTITLE==null) return false;
    if (!_f_DLOBJTITLE.equals(typed._f_DLOBJTITLE)) return false;
    } else {
    if (typed._f_DLOBJTITLE != null) return false;
    }
    if (_f_URL != null) {
    if (typed._f_URL==null) return false;
    if (!_f_URL.equals(typed._f_URL)) return false;
    } else {
    if (typed._f_URL != null) return false;
    }
    // FILESIZE is compared as text as well: "1024" and "01024" are unequal even though they read
    // as the same number.
    if (_f_FILESIZE != null) {
    if (typed._f_FILESIZE==null) return false;
    if (!_f_FILESIZE.equals(typed._f_FILESIZE)) return false;
    } else {
    if (typed._f_FILESIZE != null) return false;
    }
    if (_f_FILENAME != null) {
    if (typed._f_FILENAME==null) return false;
    if (!_f_FILENAME.equals(typed._f_FILENAME)) return false;
    } else {
    if (typed._f_FILENAME != null) return false;
    }
        // Reached only when all fifteen fields matched under the rule above.
        return true;
    }

    /**
     * Hash code.
     *
     * @return the int
     */
    public int hashCode() {
        // The hash is a plain sum of the field hashes starting from zero, so an object with every
        // field null hashes to 0.
        int result = 0;
    if (_f_CVNR != null) {
    // A null field adds nothing. Because a sum ignores order, moving values between fields keeps
    // the hash. CVNR "A" with SPNAME "B" and CVNR "B" with SPNAME "A" both give 65 + 66 = 131, yet
    // equals tells them apart. This only produces collisions, which hash-based collections handle
    // correctly.
    result += _f_CVNR.hashCode();
    }
    if (_f_SPNAME != null) {
    result += _f_SPNAME.hashCode();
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
    if (_f_PATCH_LEVEL != null) {
    result += _f_PATCH_LEVEL.hashCode();
    }
    if (_f_DLOBJNAME != null) {
    result += _f_DLOBJNAME.hashCode();
    }
    if (_f_DLOBJTITLE != null) {
    result += _f_DLOBJTITLE.hashCode();
    }
    if (_f_URL != null) {
    result += _f_URL.hashCode();
    }
    if (_f_FILESIZE != null) {
    result += _f_FILESIZE.hashCode();
    }
    if (_f_FILENAME != null) {
    result += _f_FILENAME.hashCode();
    }
        // The int sum wraps around on overflow without error, which does not matter for a hash
        // value.
        return result;
    }
}
