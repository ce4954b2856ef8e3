/*
 * Declares string constants whose values match their own names, for logon error, version and user
 * texts.
 */
package com.sap.sdt.server.ext.sapinst.resources;

public interface ResourceConstants {
	/**
	 * Interface fields are implicitly static as well, so each key is a compile-time constant.
	 */
	public final String LOGON_ERROR_DESC = "LOGON_ERROR_DESC";
	public final String LOGON_ERROR_TITLE = "LOGON_ERROR_TITLE";
	public final String SAPINST_VERSION_TEXT = "SAPINST_VERSION_TEXT";
	public final String SAPINST_USER_TEXT = "SAPINST_USER_TEXT";
	public final String LOGINQUIRER_TITLE = "LOGINQUIRER_TITLE";
}
