/*
 * A serializable request bean holding a TableOfCvers reference and two Strings. The setters store
 * the given references as they are, and equals and hashCode apply the same null-safe, per-field
 * rule to all three.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

import java.io.Serializable;

public class OcsApiCalculateQueue implements Serializable {

	private static final long serialVersionUID = -222224232996720672L;
	private TableOfCvers _f_ItTargetLevel;
	private String _f_IvDescription;
	private String _f_IvReqid;

	public void setItTargetLevel(TableOfCvers ItTargetLevel) {
		_f_ItTargetLevel = ItTargetLevel;
	}

	public TableOfCvers getItTargetLevel() {
		return _f_ItTargetLevel;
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

	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (!(obj instanceof OcsApiCalculateQueue))
			return false;
		OcsApiCalculateQueue tObj = (OcsApiCalculateQueue) obj;
		// Equality of the table field rests on TableOfCvers.equals, so the result depends on how
		// that type defines it.
		if (_f_ItTargetLevel != null) {
			if (tObj._f_ItTargetLevel == null)
				return false;
			if (!_f_ItTargetLevel.equals(tObj._f_ItTargetLevel))
				return false;
		} else if (tObj._f_ItTargetLevel != null)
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
		return true;
	}

	/**
	 * Sums the hash codes of the non-null fields, with null adding 0, so an instance whose fields
	 * are all null hashes to 0.
	 */
	public int hashCode() {
		int temp = 0;
		if (_f_ItTargetLevel != null) {
			temp += _f_ItTargetLevel.hashCode();
		}
		if (_f_IvDescription != null) {
			temp += _f_IvDescription.hashCode();
		}
		if (_f_IvReqid != null) {
			temp += _f_IvReqid.hashCode();
		}
		return temp;
	}
}
