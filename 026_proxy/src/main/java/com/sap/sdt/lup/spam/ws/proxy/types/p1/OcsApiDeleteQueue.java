/*
 * Holds the three string inputs of a delete-queue call: the check-only flag, the force flag and
 * the request ID. Nothing here limits the flags to particular values; any string, null included,
 * is stored and compared by value.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * Request of OCS_API_DELETE_QUEUE: the X-or-blank check-only and force flags and the request ID.
 */
public class OcsApiDeleteQueue implements Serializable {
	
	private static final long serialVersionUID = -6370685285762325001L;
	/**
	 * A blank flag and a null flag are different values for equals, so callers must use one form
	 * consistently.
	 */
	private String _f_IvCheckOnly;
	private String _f_IvForce;
	private String _f_IvReqid;

	public void setIvCheckOnly(String IvCheckOnly) {
		_f_IvCheckOnly = IvCheckOnly;
	}

	public String getIvCheckOnly() {
		return _f_IvCheckOnly;
	}

	public void setIvForce(String IvForce) {
		_f_IvForce = IvForce;
	}

	public String getIvForce() {
		return _f_IvForce;
	}

	public void setIvReqid(String IvReqid) {
		_f_IvReqid = IvReqid;
	}

	public String getIvReqid() {
		return _f_IvReqid;
	}

	/**
	 * For each field, null equals only null, and otherwise String.equals decides, so "X" and "x"
	 * differ.
	 */
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (!(obj instanceof OcsApiDeleteQueue))
			return false;
		OcsApiDeleteQueue tObj = (OcsApiDeleteQueue) obj;
		if (_f_IvCheckOnly != null) {
			if (tObj._f_IvCheckOnly == null)
				return false;
			if (!_f_IvCheckOnly.equals(tObj._f_IvCheckOnly))
				return false;
		} else if (tObj._f_IvCheckOnly != null)
			return false;
		if (_f_IvForce != null) {
			if (tObj._f_IvForce == null)
				return false;
			if (!_f_IvForce.equals(tObj._f_IvForce))
				return false;
		} else if (tObj._f_IvForce != null)
			return false;
		if (_f_IvReqid != null) {
			if (tObj._f_IvReqid == null)
				return false;
			if (!_f_IvReqid.equals(tObj._f_IvReqid))
				return false;
		} else if (tObj._f_IvReqid != null)
			return false;
		return true;
	}

	/**
	 * Sum of the three string hashes, with nulls adding 0. Two requests whose check-only and force
	 * values are swapped hash the same yet are unequal.
	 */
	public int hashCode() {
		int temp = 0;
		if (_f_IvCheckOnly != null) {
			temp += _f_IvCheckOnly.hashCode();
		}
		if (_f_IvForce != null) {
			temp += _f_IvForce.hashCode();
		}
		if (_f_IvReqid != null) {
			temp += _f_IvReqid.hashCode();
		}
		return temp;
	}
}
