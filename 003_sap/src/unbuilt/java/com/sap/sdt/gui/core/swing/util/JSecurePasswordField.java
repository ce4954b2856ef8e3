package com.sap.sdt.gui.core.swing.util;

import javax.swing.JPasswordField;

/**
 * Password field that never reveals its selected text.
 */
public class JSecurePasswordField extends JPasswordField {

	private static final String unreadableText = "**********";

	/**
	 * Returns a fixed mask whatever is selected, even with an empty selection, so the selected
	 * characters are never handed out.
	 */
	public String getSelectedText() {
		return unreadableText;
	}
}
