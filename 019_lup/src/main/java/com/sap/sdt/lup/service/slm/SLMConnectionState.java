/*
 * A fixed set of connection states, built as three singleton instances behind a private
 * constructor, each of which maps to an int type constant.
 */
package com.sap.sdt.lup.service.slm;

public class SLMConnectionState {
	private String enumName;
	private SLMConnectionState(String name) {
		this.enumName = name;
	}
	/**
	 * equals is not overridden, so checks such as getState().equals(ESTABLISHED) compare identity;
	 * they work because these three are the only instances created.
	 */
	public static final SLMConnectionState CLOSED = 	new SLMConnectionState("CLOSED");
	public static final SLMConnectionState LISTENING =	new SLMConnectionState("LISTENING");
	public static final SLMConnectionState ESTABLISHED =new SLMConnectionState("ESTABLISHED");

	public static final int CLOSED_TYPE = 0;
	public static final int LISTENING_TYPE = 1;
	public static final int ESTABLISHED_TYPE = 2;
	
	@Override
	public String toString() {
		return this.enumName;
	}
	/**
	 * returns the state's type
	 * @return the type constant of this state, or -1 if unknown
	 */
	public int getStateType() {
		// Matches by name, so CLOSED gives 0, LISTENING gives 1 and ESTABLISHED gives 2; -1 comes
		// back only if the name matches none of them.
		if (this.enumName.equals(CLOSED.toString())) return CLOSED_TYPE;
		if (this.enumName.equals(LISTENING.toString())) return LISTENING_TYPE;
		if (this.enumName.equals(ESTABLISHED.toString())) return ESTABLISHED_TYPE;
		return -1;
	}
}
