package com.sap.sdt.gui.core.swing.util;

import java.io.IOException;
import java.net.URL;

import javax.swing.JOptionPane;

public class URLHandler {

	/**
	 * Used as the default in the path dialog. After a successful launch it keeps whatever path the
	 * user entered.
	 */
	private static String browserPath = "netscape";
	private static boolean askForBrowser = true;
		
	/**
	 * open URL in the native browser on windows, otherwise in a browser chosen by the user
	 * @param url the URL to open
	 */
	public static void showDocument(URL url) {
		// On Windows, the general path with its dialog is used only when starting cmd throws
		// IOException.
		String address = url.toExternalForm();

		if (GuiSwingSettings.isWindows()) {
			if (!openBrowserWindows(address)) {
				openBrowserGeneral(address);
			}
		} else {
			openBrowserGeneral (address);
		}
	}

	/* 
	 * @param the URL to be opened
	 * @return true if the operation succeeded, otherwise false. 
	 */
	private static boolean openBrowserWindows(String address) {
		// escape problematic characters to avoid errors with cmd.exe
		final char QUOTE_MARK = '^';
		// Worst-case capacity: most characters gain at most one caret.
		StringBuffer quotedAddress = new StringBuffer(address.length()*2);
		// cmd metacharacters are prefixed with a caret, so "a&b" becomes "a^&b" and the URL is not
		// split into several commands.
		final char INSERTED_QUOTES[] = {'>', '<', '&', '|', '^', '(', ')', '"'};
		for (int i=0, n=address.length(); i<n; ++i) {
			char c = address.charAt(i);
			if (c == '%') {
				// a caret after the percent sign prevents variable expansion
				quotedAddress.append(c).append(QUOTE_MARK);
				continue;
			}
			if (c < ' ' || c == 0x7f) {
				// control characters would end the command line, so they are percent-encoded
				String hex = Integer.toHexString(c).toUpperCase();
				quotedAddress.append('%').append(QUOTE_MARK);
				if (hex.length() < 2) {
					quotedAddress.append('0');
				}
				quotedAddress.append(hex);
				continue;
			}
			for (int k=0; k<INSERTED_QUOTES.length; ++k) { 
				if (c == INSERTED_QUOTES[k]) {
					quotedAddress.append(QUOTE_MARK);
					break;
				}
			}
			quotedAddress.append(c);
		}
		// The escaped address goes into a single argument after "/c start".
		String[] cmdArray = new String[] { "cmd", "/c start "+quotedAddress.toString()};
		Runtime rt = Runtime.getRuntime();
		try {
			rt.exec(cmdArray);
			return true;
		} catch (IOException eio) {
			System.err.println("Error: no HTML browser available via Windows file association: "+eio.getMessage());
			return false;
		}				
	}

	/* 
	 * @param the URL to be opened. 
	 */
	private static void openBrowserGeneral(String address) {
		if (askForBrowser) {			
			String selectedValue = (String)JOptionPane.showInputDialog(null,
				"HTML Browser Path:",
				"Input",
				JOptionPane.QUESTION_MESSAGE,
				null,
				null,
				browserPath);
			// Cancel or an empty entry aborts without opening anything and without changing the
			// stored path.
			if (selectedValue == null) return; // cancel hit
			if (selectedValue.length() == 0) return; // no path
			browserPath = selectedValue;
		}
		String[] cmdArray = new String[] { browserPath, address};
		Runtime rt = Runtime.getRuntime();
		try {
			rt.exec(cmdArray);
			// The dialog is skipped only after a launch succeeded. A failing path is still kept as
			// the new default, so the next attempt asks again.
			askForBrowser = false;
		} catch (IOException eio) {
			openBrowserError (eio, address);
		}						
	}

	/* 
	 * @param the exception that occurred
	 * @param address that couldn't be opened
	 */
	private static void openBrowserError (IOException eio, String address) {
		System.err.println ("Error: could not open external HTML browser with URL="+address+": "+eio.getMessage());
		JOptionPane.showMessageDialog(null, "Unable to open external HTML browser with URL:\n"+address,"Error", JOptionPane.ERROR_MESSAGE);
	}

}
