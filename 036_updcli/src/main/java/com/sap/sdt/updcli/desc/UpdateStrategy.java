package com.sap.sdt.updcli.desc;

import java.util.Locale;

/**
 * Describes the strategy how a {@code ComponentIF} is updated.
 * 
 */
public enum UpdateStrategy {

	/**
	 * The whole {@code ComponentIF} is replaced.
	 */
	UPDATE,
	
	/**
	 * The {@code ComponentIF} is reinstalled. This is for example the case for SapJVM.
	 */
	INSTALL,
	
	/**
	 * The update is <b>not</b> applicable for this {@code ComponentIF}.
	 */
	NOT_APPLICABLE;
	
	/**
	 * Matches constant names without regard to case and returns null for unknown text. A null
	 * argument throws NullPointerException.
	 */
	public static UpdateStrategy parse(final String string) {
		if (string.equalsIgnoreCase(UPDATE.name())) {
			return UPDATE;
		} else if (string.equalsIgnoreCase(INSTALL.name())) {
			return INSTALL;
		} else if (string.equalsIgnoreCase(NOT_APPLICABLE.name())) {
			return NOT_APPLICABLE;
		} else {
			return null;
		}
	}
	
	@Override
	public String toString() {
		// Lower-case name that parse accepts back, e.g. "install" gives INSTALL.
		return name().toLowerCase(Locale.ENGLISH);
	}
	
}
