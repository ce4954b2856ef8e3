/*
 * Reports an unknown message ID, passed as the only parameter of diagnostic message MDIAG0015.
 */
package com.sap.sdt.util.diag;

public class NoSuchMessageIdException extends DiagException {

	public NoSuchMessageIdException(String msgID) {
		super(MsgIdConstants.MDIAG0015, new String[]{msgID});
	}

}
