/*
 * A serializable request bean with a single String property; equals is null-safe, and hashCode is
 * that string's hash, or 0 when it is null.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

import java.io.Serializable;

public class OcsApiConfirmQueue implements Serializable {
	
	private static final long serialVersionUID = 8039022157174788879L;
	private String _f_IvReqid;

	public void setIvReqid(String IvReqid) {
		_f_IvReqid = IvReqid;
	}

	public String getIvReqid() {
		return _f_IvReqid;
	}

	/**
	 * Two instances whose strings are both null compare equal.
	 */
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (!(obj instanceof OcsApiConfirmQueue))
			return false;
		OcsApiConfirmQueue tObj = (OcsApiConfirmQueue) obj;
		if (_f_IvReqid != null) {
			if (tObj._f_IvReqid == null)
				return false;
			if (!_f_IvReqid.equals(tObj._f_IvReqid))
				return false;
		} else if (tObj._f_IvReqid != null)
			return false;
		return true;
	}

	public int hashCode() {
		int temp = 0;
		if (_f_IvReqid != null) {
			temp += _f_IvReqid.hashCode();
		}
		return temp;
	}
}
