package com.sap.sdt.engine.core.controls;

/**
 * Minimum, maximum and value are set through separate calls, and the interface fixes no order
 * between them.
 */
public interface SDTProgressBarIF extends SDTComponentIF {
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTProgressBarIF.java#2 $";

	/**
	 * Sets the value of the progress bar minimum.
	 * @param minimum minimum to set.
	 */
	void setMinimum(int minimum);

	/**
	 * Sets the value of the progress bar maximum.
	 * @param maximum maximum to set.
	 */
	void setMaximum(int maximum);

	/**
	 * Sets the current value of the progress bar.
	 * @param value current value of the progress bar.
	 */
	void setValue(int value);
}
