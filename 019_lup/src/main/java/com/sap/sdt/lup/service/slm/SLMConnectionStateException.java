/*
 * Rejects a command that arrives in the wrong connection state; message 009 gets the command name
 * first, then the state name.
 */
package com.sap.sdt.lup.service.slm;

public class SLMConnectionStateException extends SLMConnectionException {
		public SLMConnectionStateException(SLMConnectionState state, String handleCmd) {
			super("msg.com.sap.sdt.lup.service.slm.009", new String[] {handleCmd, state.toString()});
		}
}
