package com.sap.sdt.engine.core.controls;

/**
 * setLayout and setBorder take the LAYOUT_ and BORDER_ codes from SDTConstants. Valid values run
 * from 0 up to one below the matching LAST.
 */
public interface SDTPanelIF extends SDTContainerIF {
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTPanelIF.java#2 $";

	/**
	 * Sets the layout strategy of the container.
	 * @param layout layout strategy to set.
	 */
	void setLayout(int layout);

	/**
	 * Sets the border of the control.
	 * @param border border to set.
	 */
	void setBorder(int border);

	/**
	 * Sets the title of the border of the control.
	 * @param title title of the border of the control.
	 */
	void setBorderTitle(String title);
}
