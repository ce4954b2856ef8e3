/*
 * Holds the message id strings that the update client's exceptions pass, together with a parameter
 * array, to their diagnostic-exception constructors; being interface fields, they are implicitly
 * public, static and final.
 */
package com.sap.sdt.updcli;

/**
 * Message id constants.
 */
public interface MsgIdConstants {

	/**
	 * DownloadException(Throwable) uses this id with one parameter: the message of the cause.
	 */
	public static final String MSG_DOWNLOAD_ERR = "msg.updcli.E001";
	public static final String MSG_CHECK_FOR_UPD_ERR = "msg.updcli.E002";
	public static final String MSG_WS_INVOC_ERR = "msg.updcli.E003";
	public static final String MSG_AMBIGUOUS_COMP = "msg.updcli.E004";
	public static final String MSG_PARSE_XML_ERR = "msg.updcli.E005";
	public static final String MSG_TARGET_PRODDESC_PROV_ERR = "msg.updcli.E006";
	public static final String MSG_UPDATE_ITEMS_PROV_ERR = "msg.updcli.E007";
	public static final String MSG_PRODDESC_XML_ERR = "msg.updcli.E008";
	public static final String MSG_TARGET_COMPDESC_PROV_ERR = "msg.updcli.E009";
	public static final String MSG_DELTA_COMPUTATION_ERR = "msg.com.sap.sdt.updcli.010";
	public static final String MSG_CVNR_OR_CAP_MUST_BE_SET = "msg.com.sap.sdt.updcli.011";
	public static final String MSG_SPNUM_ERR = "msg.com.sap.sdt.updcli.012";
	public static final String MSG_TARGET_SP_LOWER = "msg.com.sap.sdt.updcli.013";
	public static final String MSG_SMP_RETURNED_NULL = "msg.com.sap.sdt.updcli.014";
	public static final String MSG_DWNLOAD_INCOMPL = "msg.com.sap.sdt.updcli.015";
	/**
	 * Serializing a product update result passes this id with the result's class name and the XML
	 * exception text.
	 */
	public static final String MSG_SERIALIZE_ERR = "msg.com.sap.sdt.updcli.016";
	/**
	 * Deserializing a result passes this id with the input XML and the text of the caught
	 * exception.
	 */
	public static final String MSG_DESERIALIZE_ERR = "msg.com.sap.sdt.updcli.017";
	public static final String MSG_NO_UNINST_COMPS = "msg.com.sap.sdt.updcli.018";
	public static final String MSG_NO_UPDITEM = "msg.com.sap.sdt.updcli.019";
	public static final String MSG_UNABLE_TO_HNDLE_UNINST_COMP = "msg.com.sap.sdt.updcli.020";
	/**
	 * Thrown with no parameters when the target has uninstalled components but the source
	 * description has no kernel component.
	 */
	public static final String MSG_NO_KRNL_COMP = "msg.com.sap.sdt.updcli.021";
	public static final String MSG_INCONSIST_PLTFRM = "msg.com.sap.sdt.updcli.022";
	public static final String MSG_MISSING_ARCHIVE = "msg.com.sap.sdt.updcli.023";
	public static final String MSG_SERVICE_EXCEPTION_ERR = "msg.updcli.E024";
	public static final String MSG_SERVICE_SUCCESSOR_PV_ERR = "msg.updcli.E025";
}
