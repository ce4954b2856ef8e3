/*
 * Holds the scheduling inputs of an import job as six independent String fields, set one at a time
 * with no cross-checks. Dates and times are kept as text, so nothing here validates their format
 * or checks that the latest start comes after the start. equals compares all six in declaration
 * order, with null matching only null, and hashCode adds their String hashes.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * Request of OCS_API_SCHEDULE_IMPORT_JOB: the X-or-blank immediate-start flag, start and latest start date and time, and the request ID.
 */
public class OcsApiScheduleImportJob implements Serializable {
	
	private static final long serialVersionUID = -2468943687316462334L;
	/**
	 * Compared with exact String.equals, so "X", "x" and "X " are three different values.
	 */
	private String _f_IvImmStart;
	private String _f_IvMaxStrtdt;
	private String _f_IvMaxStrttm;
	/**
	 * Takes part in equality like every other field, so two otherwise identical schedules for
	 * different request IDs are unequal.
	 */
	private String _f_IvReqid;
	private String _f_IvStrtdt;
	private String _f_IvStrttm;

	public void setIvImmStart(String IvImmStart) {
		_f_IvImmStart = IvImmStart;
	}

	public String getIvImmStart() {
		return _f_IvImmStart;
	}

	public void setIvMaxStrtdt(String IvMaxStrtdt) {
		_f_IvMaxStrtdt = IvMaxStrtdt;
	}

	public String getIvMaxStrtdt() {
		return _f_IvMaxStrtdt;
	}

	public void setIvMaxStrttm(String IvMaxStrttm) {
		_f_IvMaxStrttm = IvMaxStrttm;
	}

	public String getIvMaxStrttm() {
		return _f_IvMaxStrttm;
	}

	public void setIvReqid(String IvReqid) {
		_f_IvReqid = IvReqid;
	}

	public String getIvReqid() {
		return _f_IvReqid;
	}

	public void setIvStrtdt(String IvStrtdt) {
		_f_IvStrtdt = IvStrtdt;
	}

	public String getIvStrtdt() {
		return _f_IvStrtdt;
	}

	public void setIvStrttm(String IvStrttm) {
		_f_IvStrttm = IvStrttm;
	}

	public String getIvStrttm() {
		return _f_IvStrttm;
	}

	/**
	 * Every field may be null. Each field is checked on both sides, so a null on only one side
	 * returns false instead of throwing.
	 */
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (!(obj instanceof OcsApiScheduleImportJob))
			return false;
		OcsApiScheduleImportJob tObj = (OcsApiScheduleImportJob) obj;
		if (_f_IvImmStart != null) {
			if (tObj._f_IvImmStart == null)
				return false;
			if (!_f_IvImmStart.equals(tObj._f_IvImmStart))
				return false;
		} else if (tObj._f_IvImmStart != null)
			return false;
		if (_f_IvMaxStrtdt != null) {
			if (tObj._f_IvMaxStrtdt == null)
				return false;
			if (!_f_IvMaxStrtdt.equals(tObj._f_IvMaxStrtdt))
				return false;
		} else if (tObj._f_IvMaxStrtdt != null)
			return false;
		if (_f_IvMaxStrttm != null) {
			if (tObj._f_IvMaxStrttm == null)
				return false;
			if (!_f_IvMaxStrttm.equals(tObj._f_IvMaxStrttm))
				return false;
		} else if (tObj._f_IvMaxStrttm != null)
			return false;
		if (_f_IvReqid != null) {
			if (tObj._f_IvReqid == null)
				return false;
			if (!_f_IvReqid.equals(tObj._f_IvReqid))
				return false;
		} else if (tObj._f_IvReqid != null)
			return false;
		if (_f_IvStrtdt != null) {
			if (tObj._f_IvStrtdt == null)
				return false;
			if (!_f_IvStrtdt.equals(tObj._f_IvStrtdt))
				return false;
		} else if (tObj._f_IvStrtdt != null)
			return false;
		if (_f_IvStrttm != null) {
			if (tObj._f_IvStrttm == null)
				return false;
			if (!_f_IvStrttm.equals(tObj._f_IvStrttm))
				return false;
		} else if (tObj._f_IvStrttm != null)
			return false;
		return true;
	}

	/**
	 * Adds the six String hashes with no weighting, so the fields are interchangeable for hashing:
	 * moving a value from IvMaxStrtdt to IvStrtdt leaves the hash unchanged. With only IvImmStart
	 * "X" set, the result is 88.
	 */
	public int hashCode() {
		int temp = 0;
		if (_f_IvImmStart != null) {
			temp += _f_IvImmStart.hashCode();
		}
		if (_f_IvMaxStrtdt != null) {
			temp += _f_IvMaxStrtdt.hashCode();
		}
		if (_f_IvMaxStrttm != null) {
			temp += _f_IvMaxStrttm.hashCode();
		}
		if (_f_IvReqid != null) {
			temp += _f_IvReqid.hashCode();
		}
		if (_f_IvStrtdt != null) {
			temp += _f_IvStrtdt.hashCode();
		}
		if (_f_IvStrttm != null) {
			temp += _f_IvStrttm.hashCode();
		}
		return temp;
	}
}
