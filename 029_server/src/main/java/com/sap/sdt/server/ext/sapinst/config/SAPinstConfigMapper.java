/*
 * Maps a configuration entry name to its numeric type by a linear search over a static table
 * indexed by type.
 */
package com.sap.sdt.server.ext.sapinst.config;

class SAPinstConfigMapper implements SAPinstConfigConstants {

	private SAPinstConfigMapper() {
		super();
	}

	private static String entries[] = new String[SAPINST_ENTRY_TYPE_LAST];
	static {
		entries[SAPINST_ENTRY_TYPE_SETTINGS] = SAPINST_ENTRY_SETTINGS;
	}



	/**
	 * Returns -1 when no name matches; for example "SAPinstSettings" yields 0. A null name throws,
	 * because equals is called on it.
	 */
	static int getEntryType(String name) {
		int type = SAPINST_ENTRY_TYPE_UNKNOWN;
		for (int i = 0; i < SAPINST_ENTRY_TYPE_LAST; ++i)
			if (name.equals(entries[i])) {
				type = i;
				break;
			}
		return type;
	}

}
