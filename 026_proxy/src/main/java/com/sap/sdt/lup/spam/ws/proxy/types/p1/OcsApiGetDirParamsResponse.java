/*
 * Holds three directory paths plus the message and int return code of one call, each set on its
 * own and read back. equals walks the fields in declaration order and returns at the first
 * mismatch, with two nulls counting as equal and null against a value as unequal. hashCode adds up
 * the same fields, so equal objects always hash alike.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * Response of OCS_API_GET_DIR_PARAMS: the directories DIR_EPS_ROOT, DIR_EXECUTABLE and DIR_TRANS, message and return code.
 */
public class OcsApiGetDirParamsResponse implements Serializable {
	
	private static final long serialVersionUID = -5988998578448552799L;
	private String _f_EvDirEpsRoot;
	private String _f_EvDirExecutable;
	private String _f_EvDirTrans;
	private String _f_EvMessage;
	/**
	 * Is 0 in a new object, and equals and hashCode use that 0 like any other return code.
	 */
	private int _f_EvRc;

	public void setEvDirEpsRoot(String EvDirEpsRoot) {
		_f_EvDirEpsRoot = EvDirEpsRoot;
	}

	public String getEvDirEpsRoot() {
		return _f_EvDirEpsRoot;
	}

	public void setEvDirExecutable(String EvDirExecutable) {
		_f_EvDirExecutable = EvDirExecutable;
	}

	public String getEvDirExecutable() {
		return _f_EvDirExecutable;
	}

	public void setEvDirTrans(String EvDirTrans) {
		_f_EvDirTrans = EvDirTrans;
	}

	public String getEvDirTrans() {
		return _f_EvDirTrans;
	}

	public void setEvMessage(String EvMessage) {
		_f_EvMessage = EvMessage;
	}

	public String getEvMessage() {
		return _f_EvMessage;
	}

	public void setEvRc(int EvRc) {
		_f_EvRc = EvRc;
	}

	public int getEvRc() {
		return _f_EvRc;
	}

	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (!(obj instanceof OcsApiGetDirParamsResponse))
			return false;
		OcsApiGetDirParamsResponse tObj = (OcsApiGetDirParamsResponse) obj;
		// Each String block uses String.equals, so case and trailing blanks count as differences.
		if (_f_EvDirEpsRoot != null) {
			if (tObj._f_EvDirEpsRoot == null)
				return false;
			if (!_f_EvDirEpsRoot.equals(tObj._f_EvDirEpsRoot))
				return false;
		} else if (tObj._f_EvDirEpsRoot != null)
			return false;
		if (_f_EvDirExecutable != null) {
			if (tObj._f_EvDirExecutable == null)
				return false;
			if (!_f_EvDirExecutable.equals(tObj._f_EvDirExecutable))
				return false;
		} else if (tObj._f_EvDirExecutable != null)
			return false;
		if (_f_EvDirTrans != null) {
			if (tObj._f_EvDirTrans == null)
				return false;
			if (!_f_EvDirTrans.equals(tObj._f_EvDirTrans))
				return false;
		} else if (tObj._f_EvDirTrans != null)
			return false;
		if (_f_EvMessage != null) {
			if (tObj._f_EvMessage == null)
				return false;
			if (!_f_EvMessage.equals(tObj._f_EvMessage))
				return false;
		} else if (tObj._f_EvMessage != null)
			return false;
		if (_f_EvRc != tObj._f_EvRc)
			return false;
		return true;
	}

	/**
	 * Sums the field hashes with no multiplier, so moving values between fields keeps the hash.
	 * EpsRoot "a" with Trans "b" and the reverse both give 97 + 98 = 195, even though equals
	 * returns false. The sum wraps silently on int overflow.
	 */
	public int hashCode() {
		int temp = 0;
		if (_f_EvDirEpsRoot != null) {
			temp += _f_EvDirEpsRoot.hashCode();
		}
		if (_f_EvDirExecutable != null) {
			temp += _f_EvDirExecutable.hashCode();
		}
		if (_f_EvDirTrans != null) {
			temp += _f_EvDirTrans.hashCode();
		}
		if (_f_EvMessage != null) {
			temp += _f_EvMessage.hashCode();
		}
		temp += _f_EvRc;
		return temp;
	}
}
