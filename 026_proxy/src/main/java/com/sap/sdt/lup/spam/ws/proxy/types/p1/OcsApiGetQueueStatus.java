/*
 * With no fields, every instance equals every other instance of this class, so the constant hash 0
 * keeps hashCode consistent with equals.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * Request of OCS_API_GET_QUEUE_STATUS, which has no import parameters.
 */
public class OcsApiGetQueueStatus implements Serializable {
	
	private static final long serialVersionUID = 703330119950323128L;

	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (!(obj instanceof OcsApiGetQueueStatus))
			return false;
		return true;
	}

	public int hashCode() {
		return 0;
	}
}
