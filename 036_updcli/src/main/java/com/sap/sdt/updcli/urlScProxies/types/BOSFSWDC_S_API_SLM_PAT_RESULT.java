/*
 * Holds one result record as sixteen independent String properties, each with a plain setter and
 * getter, plus value-based equality and hashing. No value is checked or converted, so
 * numeric-looking properties such as FILESIZE and PATCH_LEVEL stay text and compare as text. A new
 * instance has every property null. equals and hashCode walk the same sixteen fields in the same
 * order, so any field added later must go into both methods to keep them consistent. Both methods
 * read mutable fields, so an instance changed through a setter after being put into a hash-based
 * collection may no longer be found there.
 */
package com.sap.sdt.updcli.urlScProxies.types;

import java.io.Serializable;

public class BOSFSWDC_S_API_SLM_PAT_RESULT
    implements Serializable
{
    /**
     * Each of the sixteen fields starts as null and is written only through its own setter. No
     * field depends on another, so they can be set in any order.
     */
    private String _f_CVNR;
    private String _f_SPNAME;
    private String _f_PECCLSC;
    private String _f_INCL_PECCLSC1;
    private String _f_PECGRSC1;
    private String _f_INCL_PECCLSC2;
    private String _f_PECGRSC2;
    private String _f_INCL_PECCLSC3;
    private String _f_PECGRSC3;
    private String _f_PATNR;
    private String _f_PATCH_LEVEL;
    private String _f_DLOBJNAME;
    private String _f_DLOBJTITLE;
    private String _f_URL;
    private String _f_FILESIZE;
    private String _f_FILENAME;

    /**
     * Leaves every field null; callers fill the record afterwards through the setters. A freshly
     * built instance therefore equals any other freshly built one and hashes to 0.
     */
    public BOSFSWDC_S_API_SLM_PAT_RESULT() {
    }

    /**
     * Every setter stores the reference as given, including null or an empty string, with no
     * trimming or validation. The matching getter returns that same reference.
     */
    public void setCVNR(String _CVNR) {
        this._f_CVNR = _CVNR;
    }

    public String getCVNR() {
        return this._f_CVNR;
    }

    public void setSPNAME(String _SPNAME) {
        this._f_SPNAME = _SPNAME;
    }

    public String getSPNAME() {
        return this._f_SPNAME;
    }

    public void setPECCLSC(String _PECCLSC) {
        this._f_PECCLSC = _PECCLSC;
    }

    public String getPECCLSC() {
        return this._f_PECCLSC;
    }

    public void setINCL_PECCLSC1(String _INCL_PECCLSC1) {
        this._f_INCL_PECCLSC1 = _INCL_PECCLSC1;
    }

    public String getINCL_PECCLSC1() {
        return this._f_INCL_PECCLSC1;
    }

    public void setPECGRSC1(String _PECGRSC1) {
        this._f_PECGRSC1 = _PECGRSC1;
    }

    public String getPECGRSC1() {
        return this._f_PECGRSC1;
    }

    public void setINCL_PECCLSC2(String _INCL_PECCLSC2) {
        this._f_INCL_PECCLSC2 = _INCL_PECCLSC2;
    }

    public String getINCL_PECCLSC2() {
        return this._f_INCL_PECCLSC2;
    }

    public void setPECGRSC2(String _PECGRSC2) {
        this._f_PECGRSC2 = _PECGRSC2;
    }

    public String getPECGRSC2() {
        return this._f_PECGRSC2;
    }

    public void setINCL_PECCLSC3(String _INCL_PECCLSC3) {
        this._f_INCL_PECCLSC3 = _INCL_PECCLSC3;
    }

    public String getINCL_PECCLSC3() {
        return this._f_INCL_PECCLSC3;
    }

    public void setPECGRSC3(String _PECGRSC3) {
        this._f_PECGRSC3 = _PECGRSC3;
    }

    public String getPECGRSC3() {
        return this._f_PECGRSC3;
    }

    public void setPATNR(String _PATNR) {
        this._f_PATNR = _PATNR;
    }

    public String getPATNR() {
        return this._f_PATNR;
    }

    public void setPATCH_LEVEL(String _PATCH_LEVEL) {
        this._f_PATCH_LEVEL = _PATCH_LEVEL;
    }

    public String getPATCH_LEVEL() {
        return this._f_PATCH_LEVEL;
    }

    public void setDLOBJNAME(String _DLOBJNAME) {
        this._f_DLOBJNAME = _DLOBJNAME;
    }

    public String getDLOBJNAME() {
        return this._f_DLOBJNAME;
    }

    public void setDLOBJTITLE(String _DLOBJTITLE) {
        this._f_DLOBJTITLE = _DLOBJTITLE;
    }

    public String getDLOBJTITLE() {
        return this._f_DLOBJTITLE;
    }

    public void setURL(String _URL) {
        this._f_URL = _URL;
    }

    public String getURL() {
        return this._f_URL;
    }

    public void setFILESIZE(String _FILESIZE) {
        this._f_FILESIZE = _FILESIZE;
    }

    public String getFILESIZE() {
        return this._f_FILESIZE;
    }

    public void setFILENAME(String _FILENAME) {
        this._f_FILENAME = _FILENAME;
    }

    public String getFILENAME() {
        return this._f_FILENAME;
    }

    /**
     * Two records are equal only when all sixteen fields match pairwise. Two nulls match, a null
     * never matches a non-null, and non-null values match by String.equals. Comparison is
     * therefore case-sensitive, and "10" differs from "010". The first mismatching field ends the
     * check with false.
     */
    public boolean equals(Object object) {
        if( object == null) return false;
        // The instanceof test admits subclasses, so an instance may equal a subclass instance with
        // the same field values. An object of any other type yields false here instead of a
        // ClassCastException at the cast below.
        if( !(object instanceof BOSFSWDC_S_API_SLM_PAT_RESULT) ) return false;
        BOSFSWDC_S_API_SLM_PAT_RESULT typed = (BOSFSWDC_S_API_SLM_PAT_RESULT) object;
        // For this field and each one after it, the null branch comes first so String.equals is
        // never called on a null receiver. The else branch catches the case where only the other
        // record has a value.
        if( this._f_CVNR != null ) {
            if( typed._f_CVNR == null ) return false;
            if( !this._f_CVNR.equals(typed._f_CVNR) ) return false;
        }
        else {
            if( typed._f_CVNR != null ) return false;
        }
        if( this._f_SPNAME != null ) {
            if( typed._f_SPNAME == null ) return false;
            if( !this._f_SPNAME.equals(typed._f_SPNAME) ) return false;
        }
        else {
            if( typed._f_SPNAME != null ) return false;
        }
        if( this._f_PECCLSC != null ) {
            if( typed._f_PECCLSC == null ) return false;
            if( !this._f_PECCLSC.equals(typed._f_PECCLSC) ) return false;
        }
        else {
            if( typed._f_PECCLSC != null ) return false;
        }
        if( this._f_INCL_PECCLSC1 != null ) {
            if( typed._f_INCL_PECCLSC1 == null ) return false;
            if( !this._f_INCL_PECCLSC1.equals(typed._f_INCL_PECCLSC1) ) return false;
        }
        else {
            if( typed._f_INCL_PECCLSC1 != null ) return false;
        }
        if( this._f_PECGRSC1 != null ) {
            if( typed._f_PECGRSC1 == null ) return false;
            if( !this._f_PECGRSC1.equals(typed._f_PECGRSC1) ) return false;
        }
        else {
            if( typed._f_PECGRSC1 != null ) return false;
        }
        if( this._f_INCL_PECCLSC2 != null ) {
            if( typed._f_INCL_PECCLSC2 == null ) return false;
            if( !this._f_INCL_PECCLSC2.equals(typed._f_INCL_PECCLSC2) ) return false;
        }
        else {
            if( typed._f_INCL_PECCLSC2 != null ) return false;
        }
        if( this._f_PECGRSC2 != null ) {
            if( typed._f_PECGRSC2 == null ) return false;
            if( !this._f_PECGRSC2.equals(typed._f_PECGRSC2) ) return false;
        }
        else {
            if( typed._f_PECGRSC2 != null ) return false;
        }
        if( this._f_INCL_PECCLSC3 != null ) {
            if( typed._f_INCL_PECCLSC3 == null ) return false;
            if( !this._f_INCL_PECCLSC3.equals(typed._f_INCL_PECCLSC3) ) return false;
        }
        else {
            if( typed._f_INCL_PECCLSC3 != null ) return false;
        }
        if( this._f_PECGRSC3 != null ) {
            if( typed._f_PECGRSC3 == null ) return false;
            if( !this._f_PECGRSC3.equals(typed._f_PECGRSC3) ) return false;
        }
        else {
            if( typed._f_PECGRSC3 != null ) return false;
        }
        if( this._f_PATNR != null ) {
            if( typed._f_PATNR == null ) return false;
            if( !this._f_PATNR.equals(typed._f_PATNR) ) return false;
        }
        else {
            if( typed._f_PATNR != null ) return false;
        }
        if( this._f_PATCH_LEVEL != null ) {
            if( typed._f_PATCH_LEVEL == null ) return false;
            if( !this._f_PATCH_LEVEL.equals(typed._f_PATCH_LEVEL) ) return false;
        }
        else {
            if( typed._f_PATCH_LEVEL != null ) return false;
        }
        if( this._f_DLOBJNAME != null ) {
            if( typed._f_DLOBJNAME == null ) return false;
            if( !this._f_DLOBJNAME.equals(typed._f_DLOBJNAME) ) return false;
        }
        else {
            if( typed._f_DLOBJNAME != null ) return false;
        }
        if( this._f_DLOBJTITLE != null ) {
            if( typed._f_DLOBJTITLE == null ) return false;
            if( !this._f_DLOBJTITLE.equals(typed._f_DLOBJTITLE) ) return false;
        }
        else {
            if( typed._f_DLOBJTITLE != null ) return false;
        }
        if( this._f_URL != null ) {
            if( typed._f_URL == null ) return false;
            if( !this._f_URL.equals(typed._f_URL) ) return false;
        }
        else {
            if( typed._f_URL != null ) return false;
        }
        if( this._f_FILESIZE != null ) {
            if( typed._f_FILESIZE == null ) return false;
            if( !this._f_FILESIZE.equals(typed._f_FILESIZE) ) return false;
        }
        else {
            if( typed._f_FILESIZE != null ) return false;
        }
        if( this._f_FILENAME != null ) {
            if( typed._f_FILENAME == null ) return false;
            if( !this._f_FILENAME.equals(typed._f_FILENAME) ) return false;
        }
        else {
            if( typed._f_FILENAME != null ) return false;
        }
        // Reached only after all sixteen field pairs matched.
        return true;
    }

    /**
     * Adds up the hash codes of the non-null fields, so a null field contributes 0. Equal records
     * hold the same values in every field and so always get the same sum. Example: with only CVNR
     * set to "A" and SPNAME set to "B", the result is 65 + 66 = 131.
     */
    public int hashCode() {
        int result = 0;
        if( this._f_CVNR != null ) {
            // Plain addition ignores which field holds a value, so swapping values between fields
            // keeps the hash. CVNR "B" with SPNAME "A" also gives 131, though the two records are
            // not equal; the hashCode contract allows such collisions. Sums past Integer.MAX_VALUE
            // wrap silently in int arithmetic.
            result += this._f_CVNR.hashCode();
        }
        if( this._f_SPNAME != null ) {
            result += this._f_SPNAME.hashCode();
        }
        if( this._f_PECCLSC != null ) {
            result += this._f_PECCLSC.hashCode();
        }
        if( this._f_INCL_PECCLSC1 != null ) {
            result += this._f_INCL_PECCLSC1.hashCode();
        }
        if( this._f_PECGRSC1 != null ) {
            result += this._f_PECGRSC1.hashCode();
        }
        if( this._f_INCL_PECCLSC2 != null ) {
            result += this._f_INCL_PECCLSC2.hashCode();
        }
        if( this._f_PECGRSC2 != null ) {
            result += this._f_PECGRSC2.hashCode();
        }
        if( this._f_INCL_PECCLSC3 != null ) {
            result += this._f_INCL_PECCLSC3.hashCode();
        }
        if( this._f_PECGRSC3 != null ) {
            result += this._f_PECGRSC3.hashCode();
        }
        if( this._f_PATNR != null ) {
            result += this._f_PATNR.hashCode();
        }
        if( this._f_PATCH_LEVEL != null ) {
            result += this._f_PATCH_LEVEL.hashCode();
        }
        if( this._f_DLOBJNAME != null ) {
            result += this._f_DLOBJNAME.hashCode();
        }
        if( this._f_DLOBJTITLE != null ) {
            result += this._f_DLOBJTITLE.hashCode();
        }
        if( this._f_URL != null ) {
            result += this._f_URL.hashCode();
        }
        if( this._f_FILESIZE != null ) {
            result += this._f_FILESIZE.hashCode();
        }
        if( this._f_FILENAME != null ) {
            result += this._f_FILENAME.hashCode();
        }
        // Returns 0 when every field is null.
        return result;
    }
}
