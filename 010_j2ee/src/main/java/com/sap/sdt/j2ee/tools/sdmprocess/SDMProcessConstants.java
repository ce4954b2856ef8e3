/*
 * Holds the action name used to sync system component state.
 */
package com.sap.sdt.j2ee.tools.sdmprocess;

public interface SDMProcessConstants {
	public static final String SDM_SYSTEM_COMPONENT_STATE_SYNC = "sync";
}
