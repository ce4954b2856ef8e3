package com.sap.sdt.engine.core.controls;

/**
 * A captioned button that can be marked as the default and that reports clicks to its action
 * listeners. setEnabled has the same signature as in SDTComponentIF, so one implementation covers
 * both.
 */
public interface SDTButtonIF extends SDTActionSourceIF {
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTButtonIF.java#2 $";

	/**
	 * Sets whether this button is the default button.
	 * @param state default state of the button.
	 */
	void setDefault(boolean state);

	/**
	 * Checks whether the default button should be set.
	 * @return boolean flag which indicates the default state.
	 */
	boolean isDefault();

	/**
	 * Sets an action command for the button.
	 * @param actionCommand action command.
	 */
	void setActionCommand(String actionCommand);

	/**
	 * Sets the tooltip text.
	 * @param toolTipText tooltip text.
	 */
	void setToolTip(String toolTipText);

	/**
	 * Adds an action listener.
	 * @param actionListener action listener.
	 */
	void addActionListener(SDTActionListenerIF actionListener);

	/**
	 * Removes an action listener.
	 * @param actionListener action listener.
	 */
	void removeActionListener(SDTActionListenerIF actionListener);

	/**
	 * Enables or disables the Button.
	 * @param on flag determining whether to enable the button.
	 */
	void setEnabled(boolean on);

	/**
	 * The matching setter takes a caption and a mnemonic together and comes from
	 * SDTCaptionComponentIF. There is no setter that takes a caption alone.
	 */
	String getCaption();

	/**
	 * Shows or hides the button.
	 */
	void setVisible(boolean visible);
}
