/*
 * Message IDs for log entries and exceptions in the handler package. Interface fields are
 * implicitly public, static and final, so each constant can be read without an instance.
 */
package com.sap.sdt.lup.handler;

public interface MsgIdConstants
{
	/**
	 * AbstractSDTRequestHandler.initialize logs this ID with the plugin name and version.
	 */
	public final static String MHDL_L001="msg.lup.handler.L001";
	public final static String MHDL_L002="msg.lup.handler.L002";
	/**
	 * InitializationFailedException uses this ID when it wraps a DiagException for a plugin.
	 */
	public final static String MHDL_E001="msg.lup.handler.E001";
	public final static String MHDL_E002="msg.lup.handler.E002";
	/**
	 * NoSuchRequestHandlerPropertyException raises this ID.
	 */
	public final static String MHDL_E003="msg.lup.handler.E003";
	public final static String MHDL_E004="msg.lup.handler.E004";
	public final static String MHDL_E005="msg.lup.handler.E005";
	public final static String MHDL_E006="msg.lup.handler.E006";
	public final static String MHDL_E007="msg.com.sap.sdt.lup.handler.009";
}
