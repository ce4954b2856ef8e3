/*
 * Shared constants for reading the SAPup XML configuration: the accepted version range, root tag,
 * version attribute, DTD name, entry tag names and their numeric entry types.
 */
package com.sap.sdt.server.ext.r3up.config;

interface R3upConfigConstants {

	// Configuration
	
	public static final String R3UP_MIN_VERS            = "1.0";
	public static final String R3UP_MAX_VERS            = "1.0";

	public static final String R3UP_CONFIGURATION_ROOT          = "SAPupConfiguration";
	public static final String R3UP_CONFIGURATION_VERSION       = "version";
	public static final String R3UP_CONFIGURATION_DTD           = "r3up.dtd";

	public static final String R3UP_ENTRY_SETTINGS    = "SAPupSettings";
	public static final String R3UP_ENTRY_UPG_DIR     = "SAPupRootDir";

	// Config entry types
	public static final int R3UP_ENTRY_TYPE_UNKNOWN  = -1;

	public static final int R3UP_ENTRY_TYPE_SETTINGS = 0;

	public static final int R3UP_ENTRY_TYPE_UPG_DIR  = 1;
	/**
	 * Count of known entry types, used by the mapper as table size and loop bound; unknown is -1
	 * so it never indexes the table.
	 */
	public static final int R3UP_ENTRY_TYPE_LAST     = 2;
}
