/*
 * Names one request ID and one step to skip. Both are plain Strings with no checks, and equality
 * requires both to match exactly, with null matching only null.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * Request of OCS_API_SKIP_PHASE: the request ID and the phase to skip.
 */
public class OcsApiSkipPhase implements Serializable {
	
	private static final long serialVersionUID = -2305933977283172213L;
	private String _f_IvReqid;
	/**
	 * Matched with case and spacing intact, because the comparison uses String.equals.
	 */
	private String _f_IvStepname;

	public void setIvReqid(String IvReqid) {
		_f_IvReqid = IvReqid;
	}

	public String getIvReqid() {
		return _f_IvReqid;
	}

	public void setIvStepname(String IvStepname) {
		_f_IvStepname = IvStepname;
	}

	public String getIvStepname() {
		return _f_IvStepname;
	}

	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (!(obj instanceof OcsApiSkipPhase))
			return false;
		OcsApiSkipPhase tObj = (OcsApiSkipPhase) obj;
		if (_f_IvReqid != null) {
			if (tObj._f_IvReqid == null)
				return false;
			if (!_f_IvReqid.equals(tObj._f_IvReqid))
				return false;
		} else if (tObj._f_IvReqid != null)
			return false;
		if (_f_IvStepname != null) {
			if (tObj._f_IvStepname == null)
				return false;
			if (!_f_IvStepname.equals(tObj._f_IvStepname))
				return false;
		} else if (tObj._f_IvStepname != null)
			return false;
		return true;
	}

	/**
	 * Adds both hashes, so request ID "A" with step "B" hashes the same as request ID "B" with
	 * step "A": 65 + 66 = 131.
	 */
	public int hashCode() {
		int temp = 0;
		if (_f_IvReqid != null) {
			temp += _f_IvReqid.hashCode();
		}
		if (_f_IvStepname != null) {
			temp += _f_IvStepname.hashCode();
		}
		return temp;
	}
}
