/*
 * Loads a TrueType font bundled beside this class once, at class initialisation, and exposes it as
 * a constant. If loading fails, the constant stays null and a warning goes to standard error.
 */
package com.sap.sdt.gui.core.swing.fonts;

import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FontHolder {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/fonts/FontHolder.java#1 $";
	public static final Font SAP_MONOSPACED_FONT;

	static {
        // Makes sure the JVM temporary directory exists before the font is created.
        File tmpDir = new File(System.getProperty("java.io.tmpdir"));
		tmpDir.mkdirs();

		SAP_MONOSPACED_FONT = get("arimon__.ttf");
	}

	private static Font get(String fontFileName) {

		InputStream in = FontHolder.class.getResourceAsStream(fontFileName);
		Font font = null;

		try {
			font = Font.createFont(Font.TRUETYPE_FONT, in);
		} catch (Exception e) {
			System.err.println("Warning: unable to create font from external file " + fontFileName);
		} finally {
			try {
				// getResourceAsStream returns null when the resource is absent, so only a real
				// stream is closed.
				if (in != null) in.close();
			} catch (IOException ioe) {
			}
		}
		return font;
	}

}
