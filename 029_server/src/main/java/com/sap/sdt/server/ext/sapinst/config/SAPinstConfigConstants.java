/*
 * Constants for reading the SAPinst XML configuration: the root tag and its version attribute, the
 * accepted version range (1.0 to 1.0), the DTD name, and the entry names with their numeric entry
 * types.
 */
package com.sap.sdt.server.ext.sapinst.config;

interface SAPinstConfigConstants {
	
	public static final String SAPINST_MIN_VERS					= "1.0";
	public static final String SAPINST_MAX_VERS					= "1.0";

	public static final String SAPINST_CONFIGURATION_ROOT		= "SAPinstConfiguration";
	
	public static final String SAPINST_CONFIGURATION_VERSION	= "version";
	public static final String SAPINST_CONFIGURATION_DTD		= "sapinst.dtd";

	public static final String SAPINST_ENTRY_SETTINGS	= "SAPinstSettings";
	
    public static final int SAPINST_ENTRY_TYPE_UNKNOWN	= -1;
    public static final int SAPINST_ENTRY_TYPE_SETTINGS	= 0;
    /**
     * Count of known entry types; it sizes the mapper's name table and bounds its lookup loop, so
     * a new type's value has to stay below it.
     */
    public static final int SAPINST_ENTRY_TYPE_LAST = 1;

}
