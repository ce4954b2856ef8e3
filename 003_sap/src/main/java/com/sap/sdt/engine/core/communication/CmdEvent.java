package com.sap.sdt.engine.core.communication;

public abstract class CmdEvent extends AbstractCmd {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/CmdEvent.java#2 $";

	// ---------------------------------------------------------------------
	// class part
	// ---------------------------------------------------------------------

	// ---------------------------------------------------------------------
	// object part
	// ---------------------------------------------------------------------

	public CmdEvent(ServiceID invoker) {
		super(invoker);
	}

	public int getType() {
		return CMD_TYPE_EVENT;
	}

}
