/*
 * Returns only a message and an int return code from the prepare call, filled through setters and
 * compared field by field.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * Response of OCS_API_PREPARE_SPAM_UPDATE: message and return code (4: no update available).
 */
public class OcsApiPrepareSpamUpdateResponse implements Serializable {
	
	private static final long serialVersionUID = -795838221645299580L;
	private String _f_EvMessage;
	private int _f_EvRc;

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
		if (!(obj instanceof OcsApiPrepareSpamUpdateResponse))
			return false;
		OcsApiPrepareSpamUpdateResponse tObj = (OcsApiPrepareSpamUpdateResponse) obj;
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
	 * Adds the message hash to the return code. A response with return code 4 and no message
	 * hashes to 4; one with return code 0 and no message hashes to 0.
	 */
	public int hashCode() {
		int temp = 0;
		if (_f_EvMessage != null) {
			temp += _f_EvMessage.hashCode();
		}
		temp += _f_EvRc;
		return temp;
	}
}
