/*
 * Numeric console message types; LAST is the count of real types and sizes the mapper's name
 * table.
 */
package com.sap.sdt.server.ext.r3up.console;

public interface R3upConsoleConstants {

	public static final int MSG_CONSOLE_UNKNOWN = -1;

	public static final int MSG_CONSOLE_INFO    = 0;

	public static final int MSG_CONSOLE_LAST    = 1;
}
