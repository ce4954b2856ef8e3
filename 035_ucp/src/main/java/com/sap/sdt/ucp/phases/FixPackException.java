package com.sap.sdt.ucp.phases;

/**
 * An exception corresponding to a failure during Fixpack installation.
 */
public class FixPackException 
                           extends PhaseException {
	/**
	 * The fix pack name is the only argument of message msg.phase.0058.
	 */
	public FixPackException(String fixPackName)
	{
		super("msg.phase.0058",fixPackName);
	}

}
