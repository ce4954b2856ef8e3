package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTLogonScreenIF;

/**
 * Server side implementation of a logon screen.
 */
public final class SDTLogonScreen extends SDTComponent {

	// --- constructor ---

	/**
	 * Constructor.
	 */
	public SDTLogonScreen() {
		super(29);
	}

	// --- implemented abstract methods ---

	@Override
	public void updateControl() {
		// Host and port are read back from the current delegate, so getHost and getPort reflect
		// values changed on the client side.
		host = delegate().getHost();
		port = delegate().getPort();
	}

	// --- public methods to change data of the control ---

	/**
	 * Set the action listener for this component.
	 * 
	 * @param listener the action listener
	 */
	public void setListener(final SDTActionListener listener) {
		// listener must not be null here, although updateDelegate skips a null listener.
		this.listener = listener;

		// forward method call to delegate
		delegate().setListener((SDTActionListenerIF) listener.getDelegate());
	}

	/**
	 * Set the description of the logon screen.
	 * 
	 * @param text the text to display
	 */
	public void setDescription(final String text) {
		description = text;

		// forward method call to delegate
		delegate().setDescription(text);
	}

	/**
	 * Set the host of the component.
	 * 
	 * @param host the host to set
	 */
	public void setHost(final String host) {
		this.host = host;

		// forward method call to delegate
		delegate().setHost(host);
	}

	/**
	 * Return the host of the component.
	 * 
	 * @return the host
	 */
	public String getHost() {
		return host;
	}

	/**
	 * Set the port of the component.
	 * 
	 * @param port the port to set
	 */
	public void setPort(final int port) {
		this.port = port;

		// forward method call to delegate
		delegate().setPort(port);
	}

	/**
	 * Return the port of the component.
	 * 
	 * @return the port
	 */
	public int getPort() {
		// This is -1 until a port is set or read back.
		return port;
	}

	// --- implemented abstract methods from base class ---

	@Override
	protected Class<?> getInterface() {
		return SDTLogonScreenIF.class;
	}

	@Override
	protected SDTBaseIF createDelegate(final ClientID cid) {
		return getFactory(cid).createLogonScreen();
	}

	@Override
	protected void updateDelegate(final ClientID cid) {
		// propagate state to delegate of this interface
		delegate(cid).setDescription(description);
		// Values that were never set are sent as they stand: a null description, a null host and
		// port -1.
		delegate(cid).setHost(host);
		delegate(cid).setPort(port);

		// if available, set listener
		if (listener != null) {
			delegate(cid).setListener((SDTActionListenerIF) listener.getDelegate(cid));
		}

		super.updateDelegate(cid);
	}

	// --- delegate handling ---

	@Override
	protected void deleteDelegate(final ClientID cid) {
		if (listener != null) {
			// The listener's delegate for this client is destroyed together with the screen's
			// delegate, which the superclass removes last.
			listener.destroyDelegate(cid);
		}
		super.deleteDelegate(cid);
	}

	// --- private methods ---

	private SDTLogonScreenIF delegate() {
		return (SDTLogonScreenIF) getDelegate();
	}

	private SDTLogonScreenIF delegate(final ClientID cid) {
		return (SDTLogonScreenIF) getDelegate(cid);
	}

	// --- private members ---

	// the listener
	private SDTActionListener listener = null;
	// the description
	private String description = null;
	// the host of the logon screen
	private String host = null;
	// the port of the logon screen
	private int port = -1;
}
