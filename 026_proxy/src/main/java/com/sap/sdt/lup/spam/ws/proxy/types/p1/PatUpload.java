/*
 * Carries four optional String values in a mutable, serializable bean with plain setters and
 * getters. equals matches two instances only when every field is equal text or null on both sides.
 * hashCode adds the four String hashes, so equal instances share a hash.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

import java.io.Serializable;

public class PatUpload implements Serializable {
	
	private static final long serialVersionUID = 8798524959495699029L;
	
	// Field names are part of the serialized form
	private String _f_Parcel;
	private String _f_Patch;
	private String _f_Code;
	private String _f_Message;

	public void setParcel(String parcel) {
		this._f_Parcel = parcel;
	}

	public String getParcel() {
		return _f_Parcel;
	}

	public void setPatch(String patch) {
		this._f_Patch = patch;
	}

	public String getPatch() {
		return _f_Patch;
	}

	public void setCode(String code) {
		this._f_Code = code;
	}

	public String getCode() {
		return _f_Code;
	}

	public void setMessage(String message) {
		this._f_Message = message;
	}

	public String getMessage() {
		return _f_Message;
	}
	
	/**
	 * A subclass instance passes the instanceof check. The first mismatch among Parcel, Patch,
	 * Code and Message ends the comparison.
	 */
	@Override
	public boolean equals(Object object) {
		if (object == null) return false;
		if (!(object instanceof PatUpload)) return false;
		PatUpload other = (PatUpload) object;
		if (this._f_Parcel != null) {
			if (other._f_Parcel == null) return false;
			if (!this._f_Parcel.equals(other._f_Parcel)) return false;
		} else {
			if (other._f_Parcel != null) return false;
		}
		if (this._f_Patch != null) {
			if (other._f_Patch == null) return false;
			if (!this._f_Patch.equals(other._f_Patch)) return false;
		} else {
			if (other._f_Patch != null) return false;
		}
		if (this._f_Code != null) {
			if (other._f_Code == null) return false;
			if (!this._f_Code.equals(other._f_Code)) return false;
		} else {
			if (other._f_Code != null) return false;
		}
		if (this._f_Message != null) {
			if (other._f_Message == null) return false;
			if (!this._f_Message.equals(other._f_Message)) return false;
		} else {
			if (other._f_Message != null) return false;
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		// A fresh instance with nothing set hashes to 0 and equals every other such instance. Code
		// "A" and Message "B" give 65 + 66 = 131, the same as the swapped values.
		int hash = 0;
		if (_f_Parcel != null) hash += _f_Parcel.hashCode();
		if (_f_Patch != null) hash += _f_Patch.hashCode();
		if (_f_Code != null) hash += _f_Code.hashCode();
		if (_f_Message != null) hash += _f_Message.hashCode();
		return hash;
	}
}
