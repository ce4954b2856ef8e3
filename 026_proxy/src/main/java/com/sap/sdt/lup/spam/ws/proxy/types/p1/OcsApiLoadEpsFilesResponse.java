/*
 * Returns the per-file results of a load call with the message and int return code. All three
 * fields are set separately and compared by value, the table through its own equals.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * Response of OCS_API_LOAD_EPS_FILES: the processed package files with their result codes, message and return code.
 */
public class OcsApiLoadEpsFilesResponse implements Serializable {
	
	private static final long serialVersionUID = -7173513105777463769L;
	/**
	 * The getter returns the stored instance, so edits made through it change this response's
	 * equality and hash.
	 */
	private TableOfPatUpload _f_EtPackageList;
	private String _f_EvMessage;
	private int _f_EvRc;

	public void setEtPackageList(TableOfPatUpload EtPackageList) {
		_f_EtPackageList = EtPackageList;
	}

	public TableOfPatUpload getEtPackageList() {
		return _f_EtPackageList;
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
		if (!(obj instanceof OcsApiLoadEpsFilesResponse))
			return false;
		OcsApiLoadEpsFilesResponse tObj = (OcsApiLoadEpsFilesResponse) obj;
		if (_f_EtPackageList != null) {
			if (tObj._f_EtPackageList == null)
				return false;
			if (!_f_EtPackageList.equals(tObj._f_EtPackageList))
				return false;
		} else if (tObj._f_EtPackageList != null)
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
	 * Adds the table hash, the message hash and the return code. With only EvRc 8 set the result
	 * is 8. Two responses that differ only in return code always hash differently.
	 */
	public int hashCode() {
		int temp = 0;
		if (_f_EtPackageList != null) {
			temp += _f_EtPackageList.hashCode();
		}
		if (_f_EvMessage != null) {
			temp += _f_EvMessage.hashCode();
		}
		temp += _f_EvRc;
		return temp;
	}
}
