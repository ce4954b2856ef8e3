package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTStyledTextIF;

/**
 * Server class for styled text component.
 */
public final class SDTStyledText extends SDTComponent {
	/**
	 * Creates SDTStyledText component.
	 * @param isScrollable <code>true</code> if component can be scrolled, otherwise <code>false</code>.
	 */
	public SDTStyledText(boolean isScrollable) {
		super(14);
		// Fixed at construction. It only decides which factory method createDelegate uses.
		this.isScrollable = isScrollable;
	}
	
	/**
	 * Updates the control.
	 */
	public void updateControl() {
		
	}
		
	/**
	 * Sets the text.
	 * @param text the text.
	 */
    public void setText(String text) {
    	setText(text, false);
    }
	
	/**
	 * Sets the text.
	 * @param text the text.
	 * @param bold if <code>true</code>, the text will be set in bold font, otherwise in normal.
	 */
    public void setText(String text, boolean bold) {
    	this.text = text;
    	this.bold = bold;
    	// Clearing the flag makes updateDelegate replay plain text with this bold value.
    	// setFormattedText keeps the last bold value but does not use it.
    	isFormattedText = false;
    	delegate().setText(text, bold);
    }
    
    /**
     * Sets the formatted text.
     * @param text the formatted text.
     */
    public void setFormattedText(String text) {
    	this.text = text;
    	isFormattedText = true;
    	delegate().setFormattedText(text);
    }
    
    /**
     * Sets the size of the text area.
     * The size is only passed on to new delegates when both values are positive.
     * @param width the width
     * @param height the height
     */
    public void setSize(int width, int height) {
    	this.width = width;
    	this.height = height;
    	// The values are stored and passed to the current delegate as given, even when zero or
    	// negative.
    	delegate().setSize(width, height);
    }
    
	protected Class<?> getInterface() {
		return SDTStyledTextIF.class;
	}

	protected SDTBaseIF createDelegate(ClientID cid) {
		SDTStyledTextIF delegate = null;
		if (isScrollable)
			delegate = getFactory(cid).createScrollableStyledText();
		else 
			delegate = getFactory(cid).createStyledText();
		return delegate;
	}

	protected void updateDelegate(ClientID cid) {
		// Only the most recent of setText and setFormattedText is replayed. If neither was called,
		// setText receives null with bold false.
		if (isFormattedText)
			delegate(cid).setFormattedText(this.text);
		else
			delegate(cid).setText(this.text, this.bold);
		// For example, setSize(0, 100) reaches the live delegate but is not replayed to new
		// delegates.
		if (width > 0 && height > 0)
			delegate(cid).setSize(width, height);
		super.updateDelegate(cid);
	}
	
	private SDTStyledTextIF delegate() {
		return (com.sap.sdt.engine.core.controls.SDTStyledTextIF) getDelegate();
	}

	private SDTStyledTextIF delegate(ClientID cid) {
		return (com.sap.sdt.engine.core.controls.SDTStyledTextIF) getDelegate(cid);
	}
	
	private String text;
	private boolean bold = false;
	private boolean isScrollable = false;
	private boolean isFormattedText = false;
	private int width = 0;
	private int height = 0;
}
