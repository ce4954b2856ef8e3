/*
 * Reports missing logon credentials, choosing its message by which credential is named.
 */
package com.sap.sdt.lup.snote.exceptions;

import com.sap.sdt.lup.snote.util.MsgIdConstants;

/**
 * This exception is created if logon credentials are missing.
 */

public class NoLogonCredentialsException extends SnoteException implements MsgIdConstants {
		
	public NoLogonCredentialsException(String missingCred)  {
		// Matching is exact and case-sensitive: "USER" gives E030, "PASSWORD" gives E031, and
		// anything else, such as "user", gives E032; a null argument throws NullPointerException.
		if ( missingCred.equals("USER") ) {
			setDiagMessage("msg.snote.util.E030");
		} else if ( missingCred.equals("PASSWORD") ) {
			setDiagMessage("msg.snote.util.E031");			
		} else {
			setDiagMessage("msg.snote.util.E032");				
		}
	}
}
