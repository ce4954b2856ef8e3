package com.sap.sdt.server.ext.r3up.resources;

import com.sap.sdt.server.ext.r3up.adapter.SvrLog;

import java.io.IOException;

/**
 * Text Admin.
 * Loads text properties from file.<P><b>Usage:</b><P>
 * <code>TextAdmin txtadm = new TextAdmin(PATH);</code><BR>
 * string = <code>txtadm.get("KEY");</code>
 */
public class TextAdmin extends PropertyAdmin {

	/**
	 * Returns TextAdmin Object.
	 */
	public TextAdmin() {
		super();
	}

	/**
	 * Returns TextAdmin Object given filename.
	 */
	public TextAdmin(String path) {
		super();

		// Load text properties automatically
		try {
			// A failed load is only logged. The object stays usable with an empty table, so get
			// returns each key unchanged.
			load(path);
		}
		catch (IOException ioE) {
			SvrLog.err("Cannot open text property file '" + path + "': " + ioE.getMessage());
		}
	}
}
