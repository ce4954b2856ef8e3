package com.sap.sdt.engine.core.controls;

/**
 * Two segments. A list of steps has a caption and a current index, and a status area has a
 * caption, text and a progress value. The index points into the array given to
 * setProgressListItems, and no out-of-range behaviour is defined here.
 */
public interface SDTProgressListIF extends SDTComponentIF
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/core/controls/SDTProgressListIF.java#1 $";

	/**
	 * Set the caption on the progress segment.
	 *
	 * @param caption		the caption on the progress segment.
	 */
	public void setProgressListCaption(String caption);

	/**
	 * Set the caption on the status segment.
	 *
	 * @param caption		the caption on the status segment.
	 */
	public void setStatusCaption(String caption);

	/**
	 * Set the items of the progress list.
	 *
	 * @param items			a list of items of the progress list.
	 */
	public void setProgressListItems(String[] items);

	/**
	 * Set the current index of the progress list.
	 *
	 * @param index		the current index of the progress list.
	 */
	public void setProgressListIndex(int index);

	/**
	 * Set the progress segment done.
	 */
	public void setDone();

	/**
	 * Set the status text.
	 *
	 * @param text		the status text.
	 */
	public void setStatusText(String text);

	/**
	 * Set the current progress value.
	 *
	 * @param value	the current progress value.
	 */
	public void setProgressValue(int value);

	/**
	 * Set the current progress value text.
	 *
	 * @param progressText	the current progress value text.
	 */
	public void setProgressText(String progressText);
}
