/*
 * Groups twelve optional String values in a mutable, serializable bean. Several field names also
 * appear in PatQ and PatMiss, but the classes share no type, and the instanceof check makes equals
 * return false across them. Setters store values as given and getters return them, with no
 * validation. equals and hashCode each cover all twelve fields.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

import java.io.Serializable;

public class PatQTrc implements Serializable {

	/**
	 * Serialized instances carry this number, and reading them back fails when it differs from the
	 * value in the class.
	 */
	private static final long serialVersionUID = 2741743648396758637L;
	
	// Field names are part of the serialized form
	private String _f_TraceId;
	private String _f_Requester;
	private String _f_Patch;
	private String _f_Conjunct;
	private String _f_Sequence;
	private String _f_ReqType;
	private String _f_Requment;
	private String _f_Truth;
	private String _f_Rslt;
	private String _f_Requested;
	private String _f_RequstdId;
	private String _f_Descript;
	
	public void setTraceId(String traceId) {
		this._f_TraceId = traceId;
	}

	public String getTraceId() {
		return _f_TraceId;
	}

	public void setRequester(String requester) {
		this._f_Requester = requester;
	}

	public String getRequester() {
		return _f_Requester;
	}

	public void setPatch(String patch) {
		this._f_Patch = patch;
	}

	public String getPatch() {
		return _f_Patch;
	}

	public void setConjunct(String conjunct) {
		this._f_Conjunct = conjunct;
	}

	public String getConjunct() {
		return _f_Conjunct;
	}

	public void setSequence(String sequence) {
		this._f_Sequence = sequence;
	}

	public String getSequence() {
		return _f_Sequence;
	}

	public void setReqType(String reqType) {
		this._f_ReqType = reqType;
	}

	public String getReqType() {
		return _f_ReqType;
	}

	public void setRequment(String requment) {
		this._f_Requment = requment;
	}

	public String getRequment() {
		return _f_Requment;
	}

	/**
	 * Any String is accepted, null included, and nothing limits the text to a fixed set of values.
	 * Comparisons therefore see only plain text equality.
	 */
	public void setTruth(String truth) {
		this._f_Truth = truth;
	}

	public String getTruth() {
		return _f_Truth;
	}

	public void setRslt(String rslt) {
		this._f_Rslt = rslt;
	}

	public String getRslt() {
		return _f_Rslt;
	}

	public void setRequested(String requested) {
		this._f_Requested = requested;
	}

	public String getRequested() {
		return _f_Requested;
	}

	public void setRequstdId(String requstdId) {
		this._f_RequstdId = requstdId;
	}

	public String getRequstdId() {
		return _f_RequstdId;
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
		if (!(object instanceof PatQTrc)) return false;
		PatQTrc other = (PatQTrc) object;
		if (this._f_TraceId != null) {
			if (other._f_TraceId == null) return false;
			if (!this._f_TraceId.equals(other._f_TraceId)) return false;
		} else {
			if (other._f_TraceId != null) return false;
		}
		if (this._f_Requester != null) {
			if (other._f_Requester == null) return false;
			if (!this._f_Requester.equals(other._f_Requester)) return false;
		} else {
			if (other._f_Requester != null) return false;
		}
		if (this._f_Patch != null) {
			if (other._f_Patch == null) return false;
			if (!this._f_Patch.equals(other._f_Patch)) return false;
		} else {
			if (other._f_Patch != null) return false;
		}
		if (this._f_Conjunct != null) {
			if (other._f_Conjunct == null) return false;
			if (!this._f_Conjunct.equals(other._f_Conjunct)) return false;
		} else {
			if (other._f_Conjunct != null) return false;
		}
		if (this._f_Sequence != null) {
			if (other._f_Sequence == null) return false;
			if (!this._f_Sequence.equals(other._f_Sequence)) return false;
		} else {
			if (other._f_Sequence != null) return false;
		}
		if (this._f_ReqType != null) {
			if (other._f_ReqType == null) return false;
			if (!this._f_ReqType.equals(other._f_ReqType)) return false;
		} else {
			if (other._f_ReqType != null) return false;
		}
		if (this._f_Requment != null) {
			if (other._f_Requment == null) return false;
			if (!this._f_Requment.equals(other._f_Requment)) return false;
		} else {
			if (other._f_Requment != null) return false;
		}
		if (this._f_Truth != null) {
			if (other._f_Truth == null) return false;
			if (!this._f_Truth.equals(other._f_Truth)) return false;
		} else {
			if (other._f_Truth != null) return false;
		}
		if (this._f_Rslt != null) {
			if (other._f_Rslt == null) return false;
			if (!this._f_Rslt.equals(other._f_Rslt)) return false;
		} else {
			if (other._f_Rslt != null) return false;
		}
		if (this._f_Requested != null) {
			if (other._f_Requested == null) return false;
			if (!this._f_Requested.equals(other._f_Requested)) return false;
		} else {
			if (other._f_Requested != null) return false;
		}
		if (this._f_RequstdId != null) {
			if (other._f_RequstdId == null) return false;
			if (!this._f_RequstdId.equals(other._f_RequstdId)) return false;
		} else {
			if (other._f_RequstdId != null) return false;
		}
		if (this._f_Descript != null) {
			if (other._f_Descript == null) return false;
			if (!this._f_Descript.equals(other._f_Descript)) return false;
		} else {
			if (other._f_Descript != null) return false;
		}
		// Reached only when all twelve fields matched, each either by equal text or by both being
		// null.
		return true;
	}

	@Override
	public int hashCode() {
		// Adds the twelve String hashes, with a null field adding nothing, and wraps on overflow
		// rather than failing. With TraceId "A" (65), Patch "B" (66) and everything else null, the
		// result is 131. That is the same as TraceId "B" with Patch "A", so the two instances
		// collide although equals tells them apart.
		int hash = 0;
		if (_f_TraceId != null) hash += _f_TraceId.hashCode();
		if (_f_Requester != null) hash += _f_Requester.hashCode();
		if (_f_Patch != null) hash += _f_Patch.hashCode();
		if (_f_Conjunct != null) hash += _f_Conjunct.hashCode();
		if (_f_Sequence != null) hash += _f_Sequence.hashCode();
		if (_f_ReqType != null) hash += _f_ReqType.hashCode();
		if (_f_Requment != null) hash += _f_Requment.hashCode();
		if (_f_Truth != null) hash += _f_Truth.hashCode();
		if (_f_Rslt != null) hash += _f_Rslt.hashCode();
		if (_f_Requested != null) hash += _f_Requested.hashCode();
		if (_f_RequstdId != null) hash += _f_RequstdId.hashCode();
		if (_f_Descript != null) hash += _f_Descript.hashCode();
		return hash;
	}
}
