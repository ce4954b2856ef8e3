/*
 * A serializable response bean with a String message and an int return code. equals compares both,
 * and hashCode adds the message hash, or 0 if null, to the code.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

import java.io.Serializable;

public class OcsApiConfirmQueueResponse implements Serializable {
	
	private static final long serialVersionUID = -8775917881534072422L;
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
		if (!(obj instanceof OcsApiConfirmQueueResponse))
			return false;
		OcsApiConfirmQueueResponse tObj = (OcsApiConfirmQueueResponse) obj;
		if (_f_EvMessage != null) {
			if (tObj._f_EvMessage == null)
				return false;
			if (!_f_EvMessage.equals(tObj._f_EvMessage))
				return false;
		} else if (tObj._f_EvMessage != null)
			return false;
		// The primitive defaults to 0, so a new instance and one with EvRc set to 0 match here.
		if (_f_EvRc != tObj._f_EvRc)
			return false;
		return true;
	}

	/**
	 * For example, a null message with EvRc 8 hashes to 0 + 8 = 8.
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
