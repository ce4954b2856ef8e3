/*
 * Message ids for the configuration package, each formed by appending a four-digit number to a
 * shared key prefix. Extending the diagnostics message-id interface makes its inherited ids
 * reachable through this type as well.
 */
package com.sap.sdt.server.core.config;

public interface MsgIdConstants
	extends com.sap.sdt.util.diag.MsgIdConstants {

	public static final String RCSINFO       = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/config/MsgIdConstants.java#1 $";
	/**
	 * The prefix ends in a dot, so MCONFIG0007, for example, becomes msg.server.core.config.0007.
	 */
	public static final String PCONFIG       = "msg.server.core.config.";

	/**
	 * Each id is a compile-time constant, so its value is inlined into the classes that use it,
	 * and changing it needs those classes recompiled.
	 */
	public static final String MCONFIG0001   = PCONFIG + "0001";
	public static final String MCONFIG0002   = PCONFIG + "0002";
	public static final String MCONFIG0003   = PCONFIG + "0003";
	public static final String MCONFIG0004   = PCONFIG + "0004";
	public static final String MCONFIG0005   = PCONFIG + "0005";
	public static final String MCONFIG0006   = PCONFIG + "0006";
	public static final String MCONFIG0007   = PCONFIG + "0007";
	public static final String MCONFIG0008   = PCONFIG + "0008";
	public static final String MCONFIG0009   = PCONFIG + "0009";
	public static final String MCONFIG0010   = PCONFIG + "0010";
	public static final String MCONFIG0011   = PCONFIG + "0011";
	public static final String MCONFIG0012   = PCONFIG + "0012";

	public static final String MCONFIG0013   = PCONFIG + "0013";
	public static final String MCONFIG0014   = PCONFIG + "0014";
	public static final String MCONFIG0015   = PCONFIG + "0015";
	public static final String MCONFIG0016   = PCONFIG + "0016";
	public static final String MCONFIG0017   = PCONFIG + "0017";

	public static final String MCONFIG0018   = PCONFIG + "0018";
	public static final String MCONFIG0019   = PCONFIG + "0019";
	public static final String MCONFIG0020   = PCONFIG + "0020";
	public static final String MCONFIG0021   = PCONFIG + "0021";
	public static final String MCONFIG0022   = PCONFIG + "0022";
	public static final String MCONFIG0023   = PCONFIG + "0023";
}
