/*
 * Pairs the message and return code of a statistics call with the raw report bytes. Unlike the
 * String fields, the byte array is compared and hashed by content through java.util.Arrays, so two
 * responses holding separate arrays with the same bytes are equal.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * Response of OCS_API_GET_STATISTICS: message, return code and the statistics report as XML bytes.
 */
public class OcsApiGetStatisticsResponse implements Serializable {
	
	private static final long serialVersionUID = 8564813305452356921L;
	private String _f_EvMessage;
	private int _f_EvRc;
	private byte[] _f_EvStatisticsXml;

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

	/**
	 * Stores the caller's array reference, and the getter hands back that same reference. Changing
	 * its bytes later changes this object's equals and hashCode.
	 */
	public void setEvStatisticsXml(byte[] EvStatisticsXml) {
		_f_EvStatisticsXml = EvStatisticsXml;
	}

	public byte[] getEvStatisticsXml() {
		return _f_EvStatisticsXml;
	}

	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (!(obj instanceof OcsApiGetStatisticsResponse))
			return false;
		OcsApiGetStatisticsResponse tObj = (OcsApiGetStatisticsResponse) obj;
		if (_f_EvMessage != null) {
			if (tObj._f_EvMessage == null)
				return false;
			if (!_f_EvMessage.equals(tObj._f_EvMessage))
				return false;
		} else if (tObj._f_EvMessage != null)
			return false;
		if (_f_EvRc != tObj._f_EvRc)
			return false;
		if (!java.util.Arrays.equals(_f_EvStatisticsXml, tObj._f_EvStatisticsXml))
			return false;
		return true;
	}

	public int hashCode() {
		int temp = 0;
		if (_f_EvMessage != null) {
			temp += _f_EvMessage.hashCode();
		}
		temp += _f_EvRc;
		// Arrays.hashCode of a null array is 0, so a missing report adds nothing to the hash.
		temp += java.util.Arrays.hashCode(_f_EvStatisticsXml);
		return temp;
	}
}
