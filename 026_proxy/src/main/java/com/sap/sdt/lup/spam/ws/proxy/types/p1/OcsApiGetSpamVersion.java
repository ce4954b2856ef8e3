/*
 * With no fields, every instance of this class equals every other, and hashCode returns 0 so that
 * equal objects share one hash.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * Request of OCS_API_GET_SPAM_VERSION, which has no import parameters.
 */
public class OcsApiGetSpamVersion implements Serializable {
	
	private static final long serialVersionUID = -9022437081749178566L;

	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (!(obj instanceof OcsApiGetSpamVersion))
			return false;
		return true;
	}

	public int hashCode() {
		return 0;
	}
}
