package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTAboutBoxIF;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTButtonIF;

/**
 * SDT server about box.
 */
public final class SDTAboutBox extends SDTComponent {

	/**
	 * Creates a new about box.
	 */
	public SDTAboutBox() {
		super(30);
	}
	
	/**
	 * Updates the about box.
	 */
	public void updateControl() {
		// nothing to do
	}
	
	/**
	 * Sets the information displayed by the about box.
	 * @param text About information
	 */
	public void setAboutInfo(String text) {
		// The text is kept so that delegates of clients that connect later can be initialized in
		// updateDelegate. The current client's delegate is updated immediately.
		this.text = text;
		delegate().setAboutInfo(text);
	}

	/**
	 * Sets the close button.
	 * @param button Close button.
	 */
	public void setCloseButton(SDTButton button) {
		closeButton = button;
		// The button must not be null, and its delegate for the current client is attached.
		delegate().setCloseButton((SDTButtonIF) button.getDelegate());	
	}
	
	/**
	 * Returns the interface of the about box.
	 */
	protected Class<?> getInterface() {
		return SDTAboutBoxIF.class;
	}

	/**
	 * Creates and returns a new delegate for the given client.
	 * @param cid Client identification.
	 */
	protected SDTBaseIF createDelegate(ClientID cid) {
		return getFactory(cid).createAboutBox();
	}

	/**
	 * Updates the delegate for the given client.
	 * @param cid Client identification.
	 */
	protected void updateDelegate(ClientID cid) {
		// setCloseButton must have been called before, and the close button needs a delegate for
		// this client. The own settings are applied before the superclass update.
		delegate(cid).setAboutInfo(text);
		delegate(cid).setCloseButton((SDTButtonIF) closeButton.getDelegate(cid));
		super.updateDelegate(cid);		
	}

	/**
	 * Deletes the delegate for the given client.
	 * @param cid Client identification.
	 */
	protected void deleteDelegate(ClientID cid) { 
		// The close button's delegate for the client is destroyed before this box's own delegate.
		closeButton.destroyDelegate(cid);
		super.deleteDelegate(cid);
	}
	
	/**
	 * Returns the delegate of the current client.
	 * @return The delegate.
	 */
	private SDTAboutBoxIF delegate() {
		return (SDTAboutBoxIF) getDelegate();
	}
	
	/**
	 * Returns the delegate of the given client.
	 * @param cid The client identification.
	 * @return The delegate.
	 */
	private SDTAboutBoxIF delegate(ClientID cid) {
		return (SDTAboutBoxIF) getDelegate(cid);
	}
	
	/**
	 * The text
	 */
	private String text;

	/**
	 * The close button.
	 */
	private SDTButton closeButton;
	
}
