/*
 * Holds the four inputs of a define-queue call: a package queue table and three strings for the
 * description, request ID and scenario code. The accessors store and return values unchecked.
 * Equality and hashing cover all four fields by value, and each null field matches only a null
 * field.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * Request of OCS_API_DEFINE_QUEUE: the package queue, its description, the request ID and the import scenario code.
 */
public class OcsApiDefineQueue implements Serializable {
	
	private static final long serialVersionUID = -7206058616530398173L;
	/**
	 * Kept by reference; the table's own equals decides whether two queues are equal.
	 */
	private TableOfPatQ _f_ItPatq;
	private String _f_IvDescription;
	private String _f_IvReqid;
	/**
	 * Any string, including empty or null, is accepted here and compared like the other strings.
	 */
	private String _f_IvScenario;

	public void setItPatq(TableOfPatQ ItPatq) {
		_f_ItPatq = ItPatq;
	}

	public TableOfPatQ getItPatq() {
		return _f_ItPatq;
	}

	public void setIvDescription(String IvDescription) {
		_f_IvDescription = IvDescription;
	}

	public String getIvDescription() {
		return _f_IvDescription;
	}

	public void setIvReqid(String IvReqid) {
		_f_IvReqid = IvReqid;
	}

	public String getIvReqid() {
		return _f_IvReqid;
	}

	public void setIvScenario(String IvScenario) {
		_f_IvScenario = IvScenario;
	}

	public String getIvScenario() {
		return _f_IvScenario;
	}

	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (!(obj instanceof OcsApiDefineQueue))
			return false;
		OcsApiDefineQueue tObj = (OcsApiDefineQueue) obj;
		if (_f_ItPatq != null) {
			if (tObj._f_ItPatq == null)
				return false;
			if (!_f_ItPatq.equals(tObj._f_ItPatq))
				return false;
		} else if (tObj._f_ItPatq != null)
			return false;
		if (_f_IvDescription != null) {
			if (tObj._f_IvDescription == null)
				return false;
			if (!_f_IvDescription.equals(tObj._f_IvDescription))
				return false;
		} else if (tObj._f_IvDescription != null)
			return false;
		if (_f_IvReqid != null) {
			if (tObj._f_IvReqid == null)
				return false;
			if (!_f_IvReqid.equals(tObj._f_IvReqid))
				return false;
		} else if (tObj._f_IvReqid != null)
			return false;
		if (_f_IvScenario != null) {
			if (tObj._f_IvScenario == null)
				return false;
			if (!_f_IvScenario.equals(tObj._f_IvScenario))
				return false;
		} else if (tObj._f_IvScenario != null)
			return false;
		return true;
	}

	/**
	 * Adds the four field hashes, counting nulls as zero. Because addition commutes, swapping the
	 * description and scenario strings gives the same hash for unequal objects.
	 */
	public int hashCode() {
		int temp = 0;
		if (_f_ItPatq != null) {
			temp += _f_ItPatq.hashCode();
		}
		if (_f_IvDescription != null) {
			temp += _f_IvDescription.hashCode();
		}
		if (_f_IvReqid != null) {
			temp += _f_IvReqid.hashCode();
		}
		if (_f_IvScenario != null) {
			temp += _f_IvScenario.hashCode();
		}
		return temp;
	}
}
