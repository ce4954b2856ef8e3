/*
 * Wraps the single request ID sent with a statistics request. Equality and hash depend on that one
 * string alone.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * Request of OCS_API_GET_STATISTICS: the request ID.
 */
public class OcsApiGetStatistics implements Serializable {
	
	private static final long serialVersionUID = -4197415122316625691L;
	private String _f_IvReqid;

	public void setIvReqid(String IvReqid) {
		_f_IvReqid = IvReqid;
	}

	public String getIvReqid() {
		return _f_IvReqid;
	}

	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (!(obj instanceof OcsApiGetStatistics))
			return false;
		OcsApiGetStatistics tObj = (OcsApiGetStatistics) obj;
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
	 * A null request ID adds nothing, so the hash is 0. With "A" the hash is 65, the String's own
	 * hash.
	 */
	public int hashCode() {
		int temp = 0;
		if (_f_IvReqid != null) {
			temp += _f_IvReqid.hashCode();
		}
		return temp;
	}
}
