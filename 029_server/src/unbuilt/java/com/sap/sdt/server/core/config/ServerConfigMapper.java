/*
 * Maps configuration section names and entry names to small integer type codes and back, using
 * fixed string tables that a static initializer fills when the class loads. Each lookup pair
 * shares one table. The name-to-type method scans the table with a case-sensitive equals and
 * returns the first matching index, or -1. The type-to-name method range-checks the index and
 * returns the table slot, or null. Section codes and each entry table are numbered independently
 * from zero, so a type is only meaningful together with the table it came from.
 */
package com.sap.sdt.server.core.config;

final class ServerConfigMapper implements ServerConfigConstants {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/config/ServerConfigMapper.java#1 $";
	/**
	 * Private, so the class is used only through its static lookup methods.
	 */
	private ServerConfigMapper() {
	}

	/**
	 * The array index is the section type code, so reordering these names changes the codes
	 * returned to callers. Indexes 0 to 7 hold settings groups and 8 to 18 hold services.
	 */
	private static String[] sections = new String[19];

	/**
	 * Each entry table has its own numbering from 0. Every loop bound and range check below
	 * repeats its table's length by hand, so resizing a table means changing both matching
	 * methods.
	 */
	private static String[] osEntries = new String[2];
	private static String[] svrEntries = new String[3];
	private static String[] logEntries = new String[1];
	private static String[] fsEntries = new String[10];
	private static String[] secEntries = new String[6];
	private static String[] ksEntries = new String[7];
	private static String[] guiEntries = new String[4];
	private static String[] httpEntries = new String[8];
	private static String[] srvEntries = new String[4];

	static {
		// Runs once at class load, so every table is filled before any lookup method can be
		// called.
		sections[0] = "OperatingSystemSettings";
		sections[1] = "ServerSettings";
		sections[2] = "LogSettings";
		sections[3] = "FileSystemSettings";
		sections[4] = "SecuritySettings";
		sections[5] = "KeyStoreSettings";
		sections[6] = "GuiSettings";
		sections[7] = "HTTPSettings";

		sections[8] = "StorageService";
		sections[9] = "WebstartService";
		sections[10] = "RoleService";
		sections[11] = "AlertService";
		sections[12] = "NotesService";
		sections[13] = "ProcessService";
		sections[14] = "MIDService";
		sections[15] = "FileService";
		sections[16] = "LogService";
		sections[17] = "MailService";
		sections[18] = "Service";

		osEntries[0] = "OSName";

		svrEntries[0] = "ServerPort";
		svrEntries[1] = "UseSSL";
		svrEntries[2] = "UseNative";

		logEntries[0] = "LogProperties";

		fsEntries[0] = "ServerConfDir";
		fsEntries[1] = "ServerLibDir";
		fsEntries[2] = "ServerLogDir";
		fsEntries[3] = "ServerPropDir";
		fsEntries[4] = "ServerTmpDir";
		fsEntries[5] = "ServerDataDir";
		fsEntries[6] = "ServerTrcDir";
		fsEntries[7] = "ServerPluginDir";
		fsEntries[8] = "ServerDownloadDir";
		fsEntries[9] = "ServerHistoryDir";

		secEntries[0] = "CipherAlg";
		secEntries[1] = "UseSecStore";
		secEntries[2] = "UseConfigManager";
		secEntries[3] = "UseRemoteConfigManager";
		secEntries[4] = "MasterPwdSource";
		secEntries[5] = "Jar4RemoteConfigManager";

		ksEntries[0] = "KeyStoreMode";
		ksEntries[1] = "KeyStorePath";
		ksEntries[2] = "KeyStoreFile";
		ksEntries[3] = "KeyAlias";
		ksEntries[4] = "KeyGenMode";
		ksEntries[5] = "KeyAlg";
		ksEntries[6] = "SigAlg";

		guiEntries[0] = "GuiMainClass";
		guiEntries[1] = "GuiService";
		guiEntries[2] = "GuiJar";
		guiEntries[3] = "GuiAutoStart";

		httpEntries[0] = "HTTPMode";
		httpEntries[1] = "HTTPPort";
		httpEntries[2] = "HTTPRoot";
		httpEntries[3] = "HTTPIndexFile";
		httpEntries[4] = "HTTPWorkers";
		httpEntries[5] = "HTTPUseHostAddress";
		httpEntries[6] = "HTTPEncoding";
		httpEntries[7] = "HTTPAlias";

		srvEntries[0] = "ServiceName";
		srvEntries[1] = "ServiceClass";
		srvEntries[2] = "ServiceConfiguration";
		srvEntries[3] = "ServiceJar";
	}

	/**
	 * For example, "LogSettings" matches at index 2 and yields 2, while "logsettings" matches
	 * nothing and yields -1.
	 */
	public static int getSectionType(String sectionName) {
		int type = -1;
		for (int i = 0; i < 19; i++) {
			// Calls equals on the argument, so a null sectionName throws NullPointerException
			// instead of returning -1.
			if (sectionName.equals(sections[i])) {
				type = i;
				break;
			}
		}

		return type;
	}

	public static String getSectionName(int type) {
		String name = null;
		// Rejects negative and too-large codes, so getSectionName(19) returns null rather than
		// throwing ArrayIndexOutOfBoundsException.
		if (type > -1 && type < 19)
			name = sections[type];

		return name;
	}

	/**
	 * Follows the same scan-and-return-index pattern as getSectionType, applied to the OS entry
	 * table.
	 */
	public static int getOSEntryType(String entryName) {
		int type = -1;
		for (int i = 0; i < 2; i++) {
			if (entryName.equals(osEntries[i])) {
				type = i;
				break;
			}
		}

		return type;
	}

	public static String getOSEntryName(int type) {
		String name = null;
		if (type > -1 && type < 2)
			name = osEntries[type];

		return name;
	}

	/**
	 * For example, "UseSSL" yields 1 and getServerEntryName(1) gives "UseSSL" back.
	 */
	public static int getServerEntryType(String entryName) {
		int type = -1;
		for (int i = 0; i < 3; i++) {
			if (entryName.equals(svrEntries[i])) {
				type = i;
				break;
			}
		}

		return type;
	}

	public static String getServerEntryName(int type) {
		String name = null;
		if (type > -1 && type < 3)
			name = svrEntries[type];

		return name;
	}

	/**
	 * This table holds one name, so the only match is "LogProperties" at 0.
	 */
	public static int getLogEntryType(String entryName) {
		int type = -1;
		for (int i = 0; i < 1; i++) {
			if (entryName.equals(logEntries[i])) {
				type = i;
				break;
			}
		}

		return type;
	}

	public static String getLogEntryName(int type) {
		String name = null;
		if (type > -1 && type < 1)
			name = logEntries[type];

		return name;
	}

	/**
	 * For example, "ServerTrcDir" is found on the seventh comparison and yields 6.
	 */
	public static int getFSEntryType(String entryName) {
		int type = -1;
		for (int i = 0; i < 10; i++) {
			if (entryName.equals(fsEntries[i])) {
				type = i;
				break;
			}
		}

		return type;
	}

	public static String getFSEntryName(int type) {
		String name = null;
		if (type > -1 && type < 10)
			name = fsEntries[type];

		return name;
	}

	/**
	 * For example, "MasterPwdSource" yields 4. Names must match exactly, including case.
	 */
	public static int getSecurityEntryType(String entryName) {
		int type = -1;
		for (int i = 0; i < 6; i++) {
			if (entryName.equals(secEntries[i])) {
				type = i;
				break;
			}
		}

		return type;
	}

	public static String getSecurityEntryName(int type) {
		String name = null;
		if (type > -1 && type < 6)
			name = secEntries[type];

		return name;
	}

	/**
	 * For example, "KeyAlias" yields 3 and getKeyStoreEntryName(3) returns it.
	 */
	public static int getKeyStoreEntryType(String entryName) {
		int type = -1;
		for (int i = 0; i < 7; i++) {
			if (entryName.equals(ksEntries[i])) {
				type = i;
				break;
			}
		}

		return type;
	}

	public static String getKeyStoreEntryName(int type) {
		String name = null;
		if (type > -1 && type < 7)
			name = ksEntries[type];

		return name;
	}

	/**
	 * For example, "GuiAutoStart" yields 3. Anything else, including an empty string, yields -1.
	 */
	public static int getGuiEntryType(String entryName) {
		int type = -1;
		for (int i = 0; i < 4; i++) {
			if (entryName.equals(guiEntries[i])) {
				type = i;
				break;
			}
		}

		return type;
	}

	public static String getGuiEntryName(int type) {
		String name = null;
		if (type > -1 && type < 4)
			name = guiEntries[type];

		return name;
	}

	/**
	 * For example, "HTTPPort" yields 1 and "HTTPAlias" yields 7, the last valid code.
	 */
	public static int getHTTPEntryType(String entryName) {
		int type = -1;
		for (int i = 0; i < 8; i++) {
			if (entryName.equals(httpEntries[i])) {
				type = i;
				break;
			}
		}

		return type;
	}

	public static String getHTTPEntryName(int type) {
		String name = null;
		if (type > -1 && type < 8)
			name = httpEntries[type];

		return name;
	}

	/**
	 * Uses the table of Service entry names, not the service section names at section indexes 8 to
	 * 18.
	 */
	public static int getServiceEntryType(String entryName) {
		int type = -1;
		for (int i = 0; i < 4; i++) {
			if (entryName.equals(srvEntries[i])) {
				type = i;
				break;
			}
		}

		return type;
	}

	public static String getServiceEntryName(int type) {
		String name = null;
		// For example, code 1 returns "ServiceClass" and code 4 returns null.
		if (type > -1 && type < 4)
			name = srvEntries[type];

		return name;
	}
}
