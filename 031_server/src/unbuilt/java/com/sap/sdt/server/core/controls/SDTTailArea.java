package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTTailAreaIF;

/**
 * Server class for TailArea component.
 */
public final class SDTTailArea extends SDTComponent {
	/**
	 * Creates a SDTTailArea component.
	 */
	public SDTTailArea() {
		super(28);
	}
	
	/**
	 * Updates the control.
	 */
	public void updateControl() {
		
	}
		
	/**
	 * Appends text to the Tail Area.
	 * @param text the text.
	 */
	public void appendText(String text) {
		// Holds all text appended since the last clear, so a new delegate gets it in a single
		// call. A null argument appends the four characters "null" here.
		this.text += text;
		delegate().appendText(text);
	}
	
    /**
     * Clear all text in the Tail Area.
     */
    public void clearText() {
    	this.text = "";
    	delegate().clearText();
    }
    
	@Override
	protected Class<?> getInterface() {
		return SDTTailAreaIF.class;
	}

	@Override
	protected SDTBaseIF createDelegate(ClientID cid) {
		return getFactory(cid).createTailArea();
	}

	/**
	 * Update the delegate.
	 * @param cid the client ID.
	 */
	protected void updateDelegate(ClientID cid) {
		// The whole buffer is replayed in one appendText. After clearText this appends the empty
		// string.
		delegate(cid).appendText(text);
		super.updateDelegate(cid);
	}
	
	private SDTTailAreaIF delegate() {
		return (SDTTailAreaIF) getDelegate();
	}

	private SDTTailAreaIF delegate(ClientID cid) {
		return (SDTTailAreaIF) getDelegate(cid);
	}

	private String text = "";
}
