package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.engine.core.controls.SDTMessageBoxIF;

import java.util.ArrayList;

/**
 * Server side implementation of a message box.
 */
public class SDTMessageBox extends SDTComponent {

	/**
	 * Constructor.
	 */
	public SDTMessageBox() {
		super(18);
	}

	// --- implemented abstract methods ---

	@Override
	public final void updateControl() {
		// nothing to do
	}

	// --- public methods to change data of the control ---

	/**
	 * Set the message text of the message box.
	 * 
	 * @param text the message text
	 */
	public final void setMessageText(final String text) {
		this.text = text;

		// forward method call to delegate
		delegate().setMessageText(text);
	}

	/**
	 * Set the message type of the message box.
	 * 
	 * @param type the message type
	 */
	public final void setMessageType(final SDTMessageBoxIF.MessageType type) {
		this.type = type;

		// forward method call to delegate
		delegate().setMessageType(type);
	}

	/**
	 * Add a button to the message box.
	 * 
	 * @param button the button to add
	 */
	public final void addButton(final SDTButton button) {
		// Buttons are kept so that later client delegates receive them in the same order. The
		// initial capacity of five grows as needed.
		buttonList.add(button);

		// forward method call to delegate
		delegate().addButton((SDTButtonIF) button.getDelegate());
	}

	// --- implemented abstract methods from base class ---

	@Override
	protected final Class<?> getInterface() {
		return SDTMessageBoxIF.class;
	}

	/**
	 * These methods are final, so a subclass cannot change how delegates are created, filled or
	 * deleted.
	 */
	@Override
	protected final SDTBaseIF createDelegate(final ClientID cid) {
		return getFactory(cid).createMessageBox();
	}

	@Override
	protected final void updateDelegate(final ClientID cid) {
		// propagate state to delegate of this interface
		delegate(cid).setMessageText(text);
		// The type is INFO unless it has been set, and the text may be null.
		delegate(cid).setMessageType(type);

		// add new button to the client side component
		for (SDTButton button : buttonList) {
			delegate(cid).addButton((SDTButtonIF) button.getDelegate(cid));
		}

		super.updateDelegate(cid);
	}

	// --- delegate handling ---

	@Override
	protected final void deleteDelegate(final ClientID cid) {
		// remove all button and destroy them
		for (SDTButton button : buttonList) {
			// Each button delegate is detached before it is destroyed. The box's own delegate goes
			// last.
			delegate(cid).removeButton((SDTButtonIF) button.getDelegate(cid));
			button.destroyDelegate(cid);
		}

		super.deleteDelegate(cid);
	}

	// --- private methods ---

	private SDTMessageBoxIF delegate() {
		return (SDTMessageBoxIF) getDelegate();
	}

	private SDTMessageBoxIF delegate(final ClientID cid) {
		return (SDTMessageBoxIF) getDelegate(cid);
	}

	// --- private members ---

	// the message text
	private String text;
	// the message type, defaults to INFO
	private SDTMessageBoxIF.MessageType type = SDTMessageBoxIF.MessageType.INFO;
	// holds the buttons with this message box
	private ArrayList<SDTButton> buttonList = new ArrayList<SDTButton>(5);
}
