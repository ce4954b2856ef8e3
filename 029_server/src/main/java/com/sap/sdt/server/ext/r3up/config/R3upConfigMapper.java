/*
 * Maps a configuration element name to its entry type by a linear search over a static table
 * indexed by type, giving the unknown type when no name matches.
 */
package com.sap.sdt.server.ext.r3up.config;

class R3upConfigMapper
			implements R3upConfigConstants {

	private R3upConfigMapper() {
	}

	private static String[] entries;
	
	static {
		entries = new String[R3UP_ENTRY_TYPE_LAST];

		entries[R3UP_ENTRY_TYPE_SETTINGS]    = R3UP_ENTRY_SETTINGS;
		entries[R3UP_ENTRY_TYPE_UPG_DIR]     = R3UP_ENTRY_UPG_DIR;
	}
	
	static int getEntryType(final String name) {
		int type = R3UP_ENTRY_TYPE_UNKNOWN;

		for (int i = 0; i < R3UP_ENTRY_TYPE_LAST; i++) {
			// The name is dereferenced, so callers must pass a non-null name.
			if (name.equals(entries[i])) {
				type = i;
				break;
			}
		}

		return type;
	}
}
