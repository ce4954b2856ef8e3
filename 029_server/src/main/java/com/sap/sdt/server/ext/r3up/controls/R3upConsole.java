package com.sap.sdt.server.ext.r3up.controls;

import com.sap.sdt.server.core.controls.SDTNetWeaverView;
import com.sap.sdt.server.core.controls.SDTTailArea;

public class R3upConsole
	extends SDTNetWeaverView {

	
	public R3upConsole() {
	    setDialogTitle("Upgrade Assistant Console");

		console = new SDTTailArea();
		
		add(console);
	}

	/**
	 * Add a new string to the end of the current text.
	 * @param text The text to append.
	 */
	public void appendText(String text) {
		console.appendText("\n" + text + "\n");
	}

	private SDTTailArea console = null;
}
