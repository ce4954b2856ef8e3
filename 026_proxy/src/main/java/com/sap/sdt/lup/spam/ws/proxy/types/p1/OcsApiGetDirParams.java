/*
 * Stands for a call without parameters: with no fields, any two instances are equal, so hashCode
 * returns the constant 0 to stay consistent with equals.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * Request of OCS_API_GET_DIR_PARAMS, which has no import parameters.
 */
public class OcsApiGetDirParams implements Serializable {
	
	private static final long serialVersionUID = 7590999616461520877L;

	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (!(obj instanceof OcsApiGetDirParams))
			return false;
		return true;
	}

	public int hashCode() {
		return 0;
	}
}
