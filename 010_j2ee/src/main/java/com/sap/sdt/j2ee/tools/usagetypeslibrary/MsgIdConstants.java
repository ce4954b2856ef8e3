package com.sap.sdt.j2ee.tools.usagetypeslibrary;

/**
* Storage of the usage types library message IDs.
*/
interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {
  /**
   * IDs are built as MSG_UTLIB plus a three-digit suffix, so MSG_001 is
   * "msg.usagetypeslibrary.001". The interface is package-private and extends the diag message
   * IDs, so only this package sees the combined set.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usagetypeslibrary/MsgIdConstants.java#1 $";

	/*******************************************************************************************************************
	 *     							Utility message id constants
	 *******************************************************************************************************************/
	
	/**
	 * {@code String} constant: beginning element for utility message identifier:
	 */
	public static final String MSG_UTLIB = "msg.usagetypeslibrary.";

	/**
	 * Message ID: {@value}.
	 *             Parameters: product description <b>{0}</b>, type ID <b>{1}</b>, replaced products <b>{2}</b>, technical usages <b>{3}</b>.
	 */
	public static final String MSG_001 = MSG_UTLIB + "001";
	/**
	 * Message ID: {@value}.
	 *             Parameters: PPMS instance description <b>{0}</b>, PPMS number <b>{1}</b>, replaced features <b>{2}</b>, included features <b>{3}</b>.
	 */
	public static final String MSG_002 = MSG_UTLIB + "002";
}
