/*
 * Record of eleven nullable String fields with value semantics. Each setter stores the reference
 * it is given and each getter returns it unchanged. equals and hashCode treat two records with the
 * same field contents as the same value. Nothing here checks formats or lengths, so any content,
 * including empty text or null, is stored as given.
 */
package com.sap.sdt.updcli.urlScProxies.types;

import java.io.Serializable;

public class BOSFSWDC_S_API_SLC_PAT_INPUT implements Serializable{

	/**
	 * Every field starts null and stays null until its setter is called.
	 */
	private java.lang.String _f_CVNR;
	private java.lang.String _f_SPNAME;
	private java.lang.String _f_PATCH_LEVEL;
	private java.lang.String _f_PECCLSC;
	/**
	 * The three INCL_PECCLSC and PECGRSC pairs have the same shape and are compared and hashed
	 * like every other field.
	 */
	private java.lang.String _f_INCL_PECCLSC1;
	private java.lang.String _f_PECGRSC1;
	private java.lang.String _f_INCL_PECCLSC2;
	private java.lang.String _f_PECGRSC2;
	private java.lang.String _f_INCL_PECCLSC3;
	private java.lang.String _f_PECGRSC3;
	private java.lang.String _f_PATNR;

	/**
	 * The only constructor takes no arguments, so instances start with every field null and are
	 * filled through the setters.
	 */
	public BOSFSWDC_S_API_SLC_PAT_INPUT(){
	}

	/**
	 * Setters store the given reference with no copy and no check. Because String is immutable,
	 * later actions by the caller cannot alter the stored value.
	 */
	public void setCVNR(java.lang.String _CVNR){
		this._f_CVNR = _CVNR;
	}

	public java.lang.String getCVNR(){
		return this._f_CVNR;
	}

	public void setSPNAME(java.lang.String _SPNAME){
		this._f_SPNAME = _SPNAME;
	}

	public java.lang.String getSPNAME(){
		return this._f_SPNAME;
	}

	public void setPATCH_LEVEL(java.lang.String _PATCH_LEVEL){
		this._f_PATCH_LEVEL = _PATCH_LEVEL;
	}

	public java.lang.String getPATCH_LEVEL(){
		return this._f_PATCH_LEVEL;
	}

	public void setPECCLSC(java.lang.String _PECCLSC){
		this._f_PECCLSC = _PECCLSC;
	}

	public java.lang.String getPECCLSC(){
		return this._f_PECCLSC;
	}

	public void setINCL_PECCLSC1(java.lang.String _INCL_PECCLSC1){
		this._f_INCL_PECCLSC1 = _INCL_PECCLSC1;
	}

	public java.lang.String getINCL_PECCLSC1(){
		return this._f_INCL_PECCLSC1;
	}

	public void setPECGRSC1(java.lang.String _PECGRSC1){
		this._f_PECGRSC1 = _PECGRSC1;
	}

	public java.lang.String getPECGRSC1(){
		return this._f_PECGRSC1;
	}

	public void setINCL_PECCLSC2(java.lang.String _INCL_PECCLSC2){
		this._f_INCL_PECCLSC2 = _INCL_PECCLSC2;
	}

	public java.lang.String getINCL_PECCLSC2(){
		return this._f_INCL_PECCLSC2;
	}

	public void setPECGRSC2(java.lang.String _PECGRSC2){
		this._f_PECGRSC2 = _PECGRSC2;
	}

	public java.lang.String getPECGRSC2(){
		return this._f_PECGRSC2;
	}

	public void setINCL_PECCLSC3(java.lang.String _INCL_PECCLSC3){
		this._f_INCL_PECCLSC3 = _INCL_PECCLSC3;
	}

	public java.lang.String getINCL_PECCLSC3(){
		return this._f_INCL_PECCLSC3;
	}

	public void setPECGRSC3(java.lang.String _PECGRSC3){
		this._f_PECGRSC3 = _PECGRSC3;
	}

	public java.lang.String getPECGRSC3(){
		return this._f_PECGRSC3;
	}

	public void setPATNR(java.lang.String _PATNR){
		this._f_PATNR = _PATNR;
	}

	public java.lang.String getPATNR(){
		return this._f_PATNR;
	}

	/**
	 * Walks the eleven fields in declaration order and returns false at the first one that
	 * differs. A field matches when both sides are null, or when both are non-null and equal by
	 * String.equals, which is case-sensitive.
	 */
	public boolean equals(Object object){
		if (object == null){
			return false;
		}
		// instanceof also rejects null, so the null test above only makes that case explicit. A
		// subclass instance passes this test.
		if (!(object instanceof com.sap.sdt.updcli.urlScProxies.types.BOSFSWDC_S_API_SLC_PAT_INPUT)){
			return false;
		}
		com.sap.sdt.updcli.urlScProxies.types.BOSFSWDC_S_API_SLC_PAT_INPUT typed = (com.sap.sdt.updcli.urlScProxies.types.BOSFSWDC_S_API_SLC_PAT_INPUT) object;
		// For example, CVNR "1" here and null on the other side returns false at once, without
		// looking at the later fields.
		if (this._f_CVNR != null){
			if (typed._f_CVNR == null){
				return false;
			}
			if (!(this._f_CVNR.equals(typed._f_CVNR))){
				return false;
			}
		} else {
			if (typed._f_CVNR != null){
				return false;
			}
		}
		if (this._f_SPNAME != null){
			if (typed._f_SPNAME == null){
				return false;
			}
			if (!(this._f_SPNAME.equals(typed._f_SPNAME))){
				return false;
			}
		} else {
			if (typed._f_SPNAME != null){
				return false;
			}
		}
		if (this._f_PATCH_LEVEL != null){
			if (typed._f_PATCH_LEVEL == null){
				return false;
			}
			if (!(this._f_PATCH_LEVEL.equals(typed._f_PATCH_LEVEL))){
				return false;
			}
		} else {
			if (typed._f_PATCH_LEVEL != null){
				return false;
			}
		}
		if (this._f_PECCLSC != null){
			if (typed._f_PECCLSC == null){
				return false;
			}
			if (!(this._f_PECCLSC.equals(typed._f_PECCLSC))){
				return false;
			}
		} else {
			if (typed._f_PECCLSC != null){
				return false;
			}
		}
		if (this._f_INCL_PECCLSC1 != null){
			if (typed._f_INCL_PECCLSC1 == null){
				return false;
			}
			if (!(this._f_INCL_PECCLSC1.equals(typed._f_INCL_PECCLSC1))){
				return false;
			}
		} else {
			if (typed._f_INCL_PECCLSC1 != null){
				return false;
			}
		}
		if (this._f_PECGRSC1 != null){
			if (typed._f_PECGRSC1 == null){
				return false;
			}
			if (!(this._f_PECGRSC1.equals(typed._f_PECGRSC1))){
				return false;
			}
		} else {
			if (typed._f_PECGRSC1 != null){
				return false;
			}
		}
		if (this._f_INCL_PECCLSC2 != null){
			if (typed._f_INCL_PECCLSC2 == null){
				return false;
			}
			if (!(this._f_INCL_PECCLSC2.equals(typed._f_INCL_PECCLSC2))){
				return false;
			}
		} else {
			if (typed._f_INCL_PECCLSC2 != null){
				return false;
			}
		}
		if (this._f_PECGRSC2 != null){
			if (typed._f_PECGRSC2 == null){
				return false;
			}
			if (!(this._f_PECGRSC2.equals(typed._f_PECGRSC2))){
				return false;
			}
		} else {
			if (typed._f_PECGRSC2 != null){
				return false;
			}
		}
		if (this._f_INCL_PECCLSC3 != null){
			if (typed._f_INCL_PECCLSC3 == null){
				return false;
			}
			if (!(this._f_INCL_PECCLSC3.equals(typed._f_INCL_PECCLSC3))){
				return false;
			}
		} else {
			if (typed._f_INCL_PECCLSC3 != null){
				return false;
			}
		}
		if (this._f_PECGRSC3 != null){
			if (typed._f_PECGRSC3 == null){
				return false;
			}
			if (!(this._f_PECGRSC3.equals(typed._f_PECGRSC3))){
				return false;
			}
		} else {
			if (typed._f_PECGRSC3 != null){
				return false;
			}
		}
		if (this._f_PATNR != null){
			if (typed._f_PATNR == null){
				return false;
			}
			if (!(this._f_PATNR.equals(typed._f_PATNR))){
				return false;
			}
		} else {
			if (typed._f_PATNR != null){
				return false;
			}
		}
		// Reached only when all eleven fields matched.
		return true;
	}

	/**
	 * Adds the String hashes of the non-null fields and skips the nulls. A record with every field
	 * null hashes to 0, and equal records always hash alike.
	 */
	public int hashCode(){
		int result = 0;
		// Addition ignores which field a value sits in. CVNR "A" with SPNAME "B" gives 65 + 66 =
		// 131, the same as CVNR "B" with SPNAME "A", though equals still tells them apart.
		if (this._f_CVNR != null){
			result = result + this._f_CVNR.hashCode();
		}
		if (this._f_SPNAME != null){
			result = result + this._f_SPNAME.hashCode();
		}
		if (this._f_PATCH_LEVEL != null){
			result = result + this._f_PATCH_LEVEL.hashCode();
		}
		if (this._f_PECCLSC != null){
			result = result + this._f_PECCLSC.hashCode();
		}
		if (this._f_INCL_PECCLSC1 != null){
			result = result + this._f_INCL_PECCLSC1.hashCode();
		}
		if (this._f_PECGRSC1 != null){
			result = result + this._f_PECGRSC1.hashCode();
		}
		if (this._f_INCL_PECCLSC2 != null){
			result = result + this._f_INCL_PECCLSC2.hashCode();
		}
		if (this._f_PECGRSC2 != null){
			result = result + this._f_PECGRSC2.hashCode();
		}
		if (this._f_INCL_PECCLSC3 != null){
			result = result + this._f_INCL_PECCLSC3.hashCode();
		}
		if (this._f_PECGRSC3 != null){
			result = result + this._f_PECGRSC3.hashCode();
		}
		// The int sum wraps on overflow without error. This only affects how well hashes spread,
		// since equal records still get equal sums.
		if (this._f_PATNR != null){
			result = result + this._f_PATNR.hashCode();
		}
		return result;
	}
}
