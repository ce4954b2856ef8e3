package com.sap.sdt.engine.core.controls;

/**
 * The same value and text pair as the status segment of SDTProgressListIF, without the list.
 */
public interface SDTProgressStatusIF extends SDTComponentIF
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/core/controls/SDTProgressStatusIF.java#1 $";
	
	/**
	 * Set the current progress value.
	 *
	 * @param progressValue	the current progress value.
	 */
	public void setProgressValue(int progressValue);

	/**
	 * Set the current progress value text.
	 *
	 * @param progressText	the current progress value text.
	 */
	public void setProgressText(String progressText);
}
