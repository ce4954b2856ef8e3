/*
 * Numeric component IDs for SAPinst controls; SDTSAPinstStepBrowser passes SAPINST_STEPBROWSER to
 * its component base.
 */
package com.sap.sdt.server.ext.sapinst.controls;

public interface SAPinstConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/sapinst/controls/SAPinstConstants.java#1 $";

	public static final int SAPINST_STEPBROWSER			= 39;
	public static final int SAPINST_LAST				= 40;

}
