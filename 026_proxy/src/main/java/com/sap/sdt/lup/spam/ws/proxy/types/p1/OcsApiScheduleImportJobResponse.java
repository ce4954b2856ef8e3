/*
 * Returns the message and int return code of a scheduling call. A new instance has a null message
 * and return code 0 until the setters run, and equals compares both fields by value.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * Response of OCS_API_SCHEDULE_IMPORT_JOB: message and return code.
 */
public class OcsApiScheduleImportJobResponse implements Serializable {
	
	private static final long serialVersionUID = -2327526383282445013L;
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
		if (!(obj instanceof OcsApiScheduleImportJobResponse))
			return false;
		OcsApiScheduleImportJobResponse tObj = (OcsApiScheduleImportJobResponse) obj;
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
	 * Sum of the message hash and the return code. With message "A" and return code 4, the hash is
	 * 65 + 4 = 69.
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
