/*
 * Holds the two inputs of a prepare-update call as Strings. Nothing here checks them, so either
 * may be null. equals requires both to match, with null matching only null.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * Request of OCS_API_PREPARE_SPAM_UPDATE: the lowest wanted SPAM version and the request ID.
 */
public class OcsApiPrepareSpamUpdate implements Serializable {
	
	private static final long serialVersionUID = 1934728072812077052L;
	/**
	 * Compared as text by String.equals; no version ordering is applied here.
	 */
	private String _f_IvMinVersion;
	private String _f_IvReqid;

	public void setIvMinVersion(String IvMinVersion) {
		_f_IvMinVersion = IvMinVersion;
	}

	public String getIvMinVersion() {
		return _f_IvMinVersion;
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
		if (!(obj instanceof OcsApiPrepareSpamUpdate))
			return false;
		OcsApiPrepareSpamUpdate tObj = (OcsApiPrepareSpamUpdate) obj;
		if (_f_IvMinVersion != null) {
			if (tObj._f_IvMinVersion == null)
				return false;
			if (!_f_IvMinVersion.equals(tObj._f_IvMinVersion))
				return false;
		} else if (tObj._f_IvMinVersion != null)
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
	 * Both hashes are added, so swapping the two values yields the same hash: "1" and "2" in
	 * either order give 49 + 50 = 99.
	 */
	public int hashCode() {
		int temp = 0;
		if (_f_IvMinVersion != null) {
			temp += _f_IvMinVersion.hashCode();
		}
		if (_f_IvReqid != null) {
			temp += _f_IvReqid.hashCode();
		}
		return temp;
	}
}
