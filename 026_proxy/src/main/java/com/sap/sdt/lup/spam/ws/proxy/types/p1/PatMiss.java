/*
 * Holds five optional String values in a mutable, serializable bean, with one setter and one
 * getter per field. Each setter stores the reference as given, null included, and each getter
 * returns it. equals compares all five fields and treats two nulls as a match. hashCode sums the
 * same five fields, so equal instances always get equal hashes.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

import java.io.Serializable;

public class PatMiss implements Serializable { 

	/**
	 * Changing this number makes data serialized with the old value fail to deserialize, with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 8132473068425886444L;

	// Field names are part of the serialized form
	private String _f_Requment;
	private String _f_Conjunct;
	private String _f_Requester;
	private String _f_ReqType;
	private String _f_Descript;
	
	public void setRequment(String requment) {
		this._f_Requment = requment;
	}

	public String getRequment() {
		return _f_Requment;
	}

	public void setConjunct(String conjunct) {
		this._f_Conjunct = conjunct;
	}

	public String getConjunct() {
		return _f_Conjunct;
	}

	public void setRequester(String requester) {
		this._f_Requester = requester;
	}

	public String getRequester() {
		return _f_Requester;
	}

	public void setReqType(String reqType) {
		this._f_ReqType = reqType;
	}

	public String getReqType() {
		return _f_ReqType;
	}

	public void setDescript(String descript) {
		this._f_Descript = descript;
	}

	public String getDescript() {
		return _f_Descript;
	}

	@Override
	public boolean equals(Object object) {
		if (object == null) return false;
		if (!(object instanceof PatMiss)) return false;
		PatMiss other = (PatMiss) object;
		if (this._f_Requment != null) {
			if (other._f_Requment == null) return false;
			if (!this._f_Requment.equals(other._f_Requment)) return false;
		} else {
			if (other._f_Requment != null) return false;
		}
		if (this._f_Conjunct != null) {
			if (other._f_Conjunct == null) return false;
			if (!this._f_Conjunct.equals(other._f_Conjunct)) return false;
		} else {
			if (other._f_Conjunct != null) return false;
		}
		if (this._f_Requester != null) {
			if (other._f_Requester == null) return false;
			if (!this._f_Requester.equals(other._f_Requester)) return false;
		} else {
			if (other._f_Requester != null) return false;
		}
		if (this._f_ReqType != null) {
			if (other._f_ReqType == null) return false;
			if (!this._f_ReqType.equals(other._f_ReqType)) return false;
		} else {
			if (other._f_ReqType != null) return false;
		}
		if (this._f_Descript != null) {
			if (other._f_Descript == null) return false;
			if (!this._f_Descript.equals(other._f_Descript)) return false;
		} else {
			if (other._f_Descript != null) return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Addition ignores which field holds a value: Requment "A" (65) with Conjunct "B" (66)
		// hashes to 131, the same as the swapped pair. An instance with nothing set hashes to 0.
		// The sum wraps on int overflow.
		int hash = 0;
		if (_f_Requment != null) hash += _f_Requment.hashCode();
		if (_f_Conjunct != null) hash += _f_Conjunct.hashCode();
		if (_f_Requester != null) hash += _f_Requester.hashCode();
		if (_f_ReqType != null) hash += _f_ReqType.hashCode();
		if (_f_Descript != null) hash += _f_Descript.hashCode();
		return hash;
	}
}
