/*
 * Returns the installed version as a plain String together with the message and return code. The
 * bean is filled by setters and compared field by field, with nulls matching only nulls.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * Response of OCS_API_GET_SPAM_VERSION: message, return code and the SPAM version.
 */
public class OcsApiGetSpamVersionResponse implements Serializable {
	
	private static final long serialVersionUID = 7948960962582458955L;
	private String _f_EvMessage;
	private int _f_EvRc;
	/**
	 * Compared as text, so version strings that differ only in padding or leading zeros count as
	 * different values.
	 */
	private String _f_EvVersion;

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

	public void setEvVersion(String EvVersion) {
		_f_EvVersion = EvVersion;
	}

	public String getEvVersion() {
		return _f_EvVersion;
	}

	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (!(obj instanceof OcsApiGetSpamVersionResponse))
			return false;
		OcsApiGetSpamVersionResponse tObj = (OcsApiGetSpamVersionResponse) obj;
		if (_f_EvMessage != null) {
			if (tObj._f_EvMessage == null)
				return false;
			if (!_f_EvMessage.equals(tObj._f_EvMessage))
				return false;
		} else if (tObj._f_EvMessage != null)
			return false;
		if (_f_EvRc != tObj._f_EvRc)
			return false;
		if (_f_EvVersion != null) {
			if (tObj._f_EvVersion == null)
				return false;
			if (!_f_EvVersion.equals(tObj._f_EvVersion))
				return false;
		} else if (tObj._f_EvVersion != null)
			return false;
		return true;
	}

	/**
	 * Sums the message hash, the return code and the version hash. An object with only EvRc 4 set
	 * hashes to 4.
	 */
	public int hashCode() {
		int temp = 0;
		if (_f_EvMessage != null) {
			temp += _f_EvMessage.hashCode();
		}
		temp += _f_EvRc;
		if (_f_EvVersion != null) {
			temp += _f_EvVersion.hashCode();
		}
		return temp;
	}
}
