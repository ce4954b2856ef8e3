package com.sap.sdt.engine.core.controls;

/**
 * A progress bar plus a list of step texts, a text line and an image. setProgressListIndex picks
 * an entry from the list passed to setProgressList. The image is passed as raw bytes.
 */
public interface SDTProgressPanelIF extends SDTComponentIF {
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTProgressPanelIF.java#2 $";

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
	 * Sets the current position of the progress bar.
	 * @param current current position of the progress bar.
	 */
	void setCurrent(int current);

	/**
	 * Sets the progress list of strings.
	 * @param progressList progress list of strings.
	 */
	void setProgressList(String[] progressList);

	/**
	 * Sets the progress list index.
	 * @param progressListIndex of the progress list to set.
	 */
	void setProgressListIndex(int progressListIndex);

	/**
	 * Sets the progress image, represented in binary form.
	 * @param image progress image to set.
	 */
	void setImage(byte[] image);

	/**
	 * Sets the part shown in the slide show pane.
	 */
	void setPart(Object part);

	/**
	 * Shows or hides the inferior progress bar.
	 */
	void setInferiorProgressVisible(boolean visible);

	/**
	 * Sets the value of the inferior progress bar.
	 */
	void setInferiorProgressValue(int value);

	/**
	 * Expands the slide show pane.
	 */
	void expandSlideShowPane();
}
