package com.sap.sdt.lup.service.slm;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception that is thrown if a MID is no longer supported.
 */
public class MIDNoLongerSupportedException extends DiagException {
		/**
		 * Message id and arguments go straight to DiagException; no cause is attached.
		 */
		public MIDNoLongerSupportedException(String msgId, String[] args) {
			super(msgId, args);
		}
}
