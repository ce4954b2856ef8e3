/*
 * Instance-stop exception whose message parameters are a host name and an instance number,
 * wrapping the diagnostic exception that caused it.
 */
package com.sap.sdt.krn.pat;

import com.sap.sdt.krn.inst.InstanceStopException;
import com.sap.sdt.util.diag.DiagException;

public class RemoteInstanceStopException extends InstanceStopException {

	RemoteInstanceStopException(String hostName, String instNr, DiagException diagEx) {
		super("msgID", new String[] {hostName, instNr}, diagEx);
	}

}
