package com.sap.sdt.engine.core.controls;

/**
 * A pop-up made of text and SDTButtonIF buttons, so the user's answer arrives through the buttons'
 * action listeners. It is shown and hidden per view through SDTPerspectiveIF.
 */
public interface SDTMessageBoxIF extends SDTComponentIF {
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTMessageBoxIF.java#2 $";

	/**
	 * Sets the content of the message text area.
	 * @param messageText text content of the message.
	 */
	void setMessageText(String messageText);

	/**
	 * Adds a button to the message box.
	 * @param button button to add.
	 */
	void addButton(SDTButtonIF button);

	/**
	 * Removes a button from the message box.
	 * @param button button to remove.
	 */
	void removeButton(SDTButtonIF button);

	/**
	 * Sets the type of the message, which selects the icon shown next to the text.
	 * @param type type of the message.
	 */
	void setMessageType(MessageType type);

	/**
	 * Sets the modality of the message box.
	 * @param modal flag which indicates whether the message box is modal.
	 */
	void setModal(boolean modal);

	/**
	 * Returns the modality of the message box.
	 * @return flag which indicates whether the message box is modal.
	 */
	boolean isModal();

	/**
	 * Sets the title of the message box.
	 * @param title title of the message box.
	 */
	void setTitle(String title);

	/**
	 * Returns the title of the message box.
	 * @return title of the message box.
	 */
	String getTitle();

	/**
	 * The kinds of message a message box can show.
	 */
	enum MessageType {
		INFO, WARNING, ERROR, QUESTION, PLAIN
	}
}
