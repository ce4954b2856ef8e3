/*
 * Request bean for the remote operation. It has four nullable fields with plain setters and
 * getters. Its equals and hashCode are value-based, so two requests with the same field values
 * compare equal and hash alike.
 */
package com.sap.sdt.updcli.urlScProxies.types;

import java.io.Serializable;

public class BORM_SWDC_API_SLM_SC_GET_DL implements Serializable{

	/**
	 * A nested structure whose equality and hash come from its own type's equals and hashCode.
	 */
	private com.sap.sdt.updcli.urlScProxies.types.IT_CVNR_PAT _f_IT_CVNR_PAT;
	private java.lang.String _f_IV_SHOW_ENTRIES_WO_FILES;
	private java.lang.String _f_IV_UNAME;
	private java.lang.String _f_IV_SYSNR;

	public void setIT_CVNR_PAT(com.sap.sdt.updcli.urlScProxies.types.IT_CVNR_PAT _IT_CVNR_PAT){
		this._f_IT_CVNR_PAT = _IT_CVNR_PAT;
	}

	public com.sap.sdt.updcli.urlScProxies.types.IT_CVNR_PAT getIT_CVNR_PAT(){
		return this._f_IT_CVNR_PAT;
	}

	public void setIV_SHOW_ENTRIES_WO_FILES(java.lang.String _IV_SHOW_ENTRIES_WO_FILES){
		this._f_IV_SHOW_ENTRIES_WO_FILES = _IV_SHOW_ENTRIES_WO_FILES;
	}

	public java.lang.String getIV_SHOW_ENTRIES_WO_FILES(){
		return this._f_IV_SHOW_ENTRIES_WO_FILES;
	}

	public void setIV_UNAME(java.lang.String _IV_UNAME){
		this._f_IV_UNAME = _IV_UNAME;
	}

	public java.lang.String getIV_UNAME(){
		return this._f_IV_UNAME;
	}

	public void setIV_SYSNR(java.lang.String _IV_SYSNR){
		this._f_IV_SYSNR = _IV_SYSNR;
	}

	public java.lang.String getIV_SYSNR(){
		return this._f_IV_SYSNR;
	}

	/**
	 * Compares the fields one by one and returns false at the first mismatch. Two nulls count as
	 * equal, and a null against a non-null counts as unequal. The instanceof test also lets a
	 * subclass instance through.
	 */
	public boolean equals(Object object){
		if (object == null){
			return false;
		}
		if (!(object instanceof com.sap.sdt.updcli.urlScProxies.types.BORM_SWDC_API_SLM_SC_GET_DL)){
			return false;
		}
		com.sap.sdt.updcli.urlScProxies.types.BORM_SWDC_API_SLM_SC_GET_DL typed = (com.sap.sdt.updcli.urlScProxies.types.BORM_SWDC_API_SLM_SC_GET_DL) object;
		// Each of the four blocks below follows this same null-safe pattern.
		if (this._f_IT_CVNR_PAT != null){
			if (typed._f_IT_CVNR_PAT == null){
				return false;
			}
			if (!(this._f_IT_CVNR_PAT.equals(typed._f_IT_CVNR_PAT))){
				return false;
			}
		} else {
			if (typed._f_IT_CVNR_PAT != null){
				return false;
			}
		}
		if (this._f_IV_SHOW_ENTRIES_WO_FILES != null){
			if (typed._f_IV_SHOW_ENTRIES_WO_FILES == null){
				return false;
			}
			if (!(this._f_IV_SHOW_ENTRIES_WO_FILES.equals(typed._f_IV_SHOW_ENTRIES_WO_FILES))){
				return false;
			}
		} else {
			if (typed._f_IV_SHOW_ENTRIES_WO_FILES != null){
				return false;
			}
		}
		if (this._f_IV_UNAME != null){
			if (typed._f_IV_UNAME == null){
				return false;
			}
			if (!(this._f_IV_UNAME.equals(typed._f_IV_UNAME))){
				return false;
			}
		} else {
			if (typed._f_IV_UNAME != null){
				return false;
			}
		}
		if (this._f_IV_SYSNR != null){
			if (typed._f_IV_SYSNR == null){
				return false;
			}
			if (!(this._f_IV_SYSNR.equals(typed._f_IV_SYSNR))){
				return false;
			}
		} else {
			if (typed._f_IV_SYSNR != null){
				return false;
			}
		}
		return true;
	}

	/**
	 * Sums the hashes of the non-null fields, with null adding nothing and overflow wrapping. For
	 * example, IV_UNAME "A" alone gives 65, and IV_SYSNR "A" alone also gives 65, though equals
	 * tells the two apart.
	 */
	public int hashCode(){
		int result = 0;
		if (this._f_IT_CVNR_PAT != null){
			result = result + this._f_IT_CVNR_PAT.hashCode();
		}
		if (this._f_IV_SHOW_ENTRIES_WO_FILES != null){
			result = result + this._f_IV_SHOW_ENTRIES_WO_FILES.hashCode();
		}
		if (this._f_IV_UNAME != null){
			result = result + this._f_IV_UNAME.hashCode();
		}
		if (this._f_IV_SYSNR != null){
			result = result + this._f_IV_SYSNR.hashCode();
		}
		return result;
	}
}
