package com.sap.sdt.engine.core.controls;

/**
 * Groups radio buttons. It is a captioned component, not an SDTContainerIF.
 */
public interface SDTRadioBoxIF extends SDTCaptionComponentIF {
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTRadioBoxIF.java#2 $";

	/**
	 * Adds a radio button to the radio box.
	 * @param radioButton radio button to add.
	 */
	void add(SDTRadioButtonIF radioButton);

	/**
	 * Removes a radio button from the radio box.
	 * @param radioButton radio button to remove
	 */
	void remove(SDTRadioButtonIF radioButton);
}
