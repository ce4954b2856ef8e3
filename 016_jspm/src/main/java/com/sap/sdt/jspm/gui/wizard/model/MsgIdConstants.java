package com.sap.sdt.jspm.gui.wizard.model;

/**
 * Contains only Message-IDs for the prefix "msg.jspm.wizard.model". <br>
 * Because of the inheritance, it contains also IDs defined in a super-interface.
 */
public interface MsgIdConstants extends com.sap.sdt.jspm.MsgIdConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/gui/wizard/model/MsgIdConstants.java#1 $";

	/**
	 * Every ID here shares this prefix, e.g. "001" gives "msg.jspm.wizard.model.001".
	 */
	public static final String MSG_JSPM_WIZARD_PREFIX = "msg.jspm.wizard.model.";

	public static final String MSG_JSPM_WIZARD_001 = MSG_JSPM_WIZARD_PREFIX
			+ "001";

	public static final String MSG_JSPM_WIZARD_002 = MSG_JSPM_WIZARD_PREFIX
			+ "002";
}
