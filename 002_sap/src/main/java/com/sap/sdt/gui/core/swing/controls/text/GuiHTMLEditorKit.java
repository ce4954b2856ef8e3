/*
 * Supplies HTML documents whose style sheet maps CSS font families onto the application's
 * configured GUI fonts and adds body and link rules built from those settings.
 * createDefaultDocument gives each document a fresh MyStyleSheet. Its constructor loads the
 * bundled "html.css" resource and then appends rules made from the "text" font and the
 * look-and-feel colours. While text is laid out, getFont turns family names into settings keys and
 * caches the derived fonts in a table keyed by FontKey, using one reusable probe key for lookups.
 */
package com.sap.sdt.gui.core.swing.controls.text;

import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;

import java.awt.Color;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Hashtable;

import javax.swing.UIManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

public class GuiHTMLEditorKit extends HTMLEditorKit
{
	private static final long serialVersionUID = 7413762177167108923L;
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/text/GuiHTMLEditorKit.java#1 $";

	/**
	 * Each document gets its own MyStyleSheet, so the GUI font mapping and
	 * rules apply to every document this kit creates.
	 */
	public Document createDefaultDocument()
	{
		StyleSheet styles = new MyStyleSheet();
		HTMLDocument doc = new HTMLDocument(styles);
		doc.setParser(getParser());
		// Enables asynchronous loading at priority 4, and has the parser hand content to the
		// document in batches of 100 tokens.
		doc.setAsynchronousLoadPriority(4);
		doc.setTokenThreshold(100);

		return doc;
	}

	private static class MyStyleSheet extends StyleSheet
	{
		private static final long serialVersionUID = -3088291512014713143L;

		// Cache of derived fonts.
		private Hashtable<FontKey, Font> fontTable = new Hashtable<FontKey, Font>();
		// A reused lookup key. Set in getFont before searching the cache.
		private FontKey fontSearch = new FontKey(null, 0, 0);

		public MyStyleSheet()
		{
			super();
			initGuiRules();
		}

		private void initGuiRules()
		{
			GuiSwingSettings settings = GuiSwingSettings.getInstance();
			Font font = settings.getFont("text");

			String fontName = font.getName();
			int fontStyle = font.getStyle();
			String fontColor = "black";
			int fontSize = font.getSize();

			// Only when this check is false is the text colour taken from the current look and
			// feel; otherwise it stays "black".
			if (!GuiSwingSettings.isFrogLookAndFeel())
			{
				Color c = UIManager.getColor("TextPane.foreground");
				fontColor = "rgb(" + c.getRed() + "," + c.getGreen() + "," + c.getBlue() + ")";
			}

			try
			{
				Reader r = new BufferedReader(new InputStreamReader(this.getClass().getResourceAsStream("html.css"), "UTF-8"));
				loadRules(r, null);
				r.close();

				// Added after the rules from html.css, and only if that file was read without an
				// IOException; if reading fails, neither this rule nor the link rule is added.
				addRule("body { font-family: " + fontName + "; font-size: " + fontSize + "; font-style: " + fontStyle + "; color: " + fontColor + "}");

				if (!GuiSwingSettings.isFrogLookAndFeel())
				{
					Color c = UIManager.getColor("Panel.background");
					String linkColor = "rgb(" + c.getRed() + "," + c.getGreen() + "," + c.getBlue() + ")";
					// Links swap the colours: the panel background becomes the link text colour
					// and the body text colour becomes the link background.
					addRule("a {color: " + linkColor + "; text-decoration: underline" + "; background: " + fontColor + "}");
				}
			}
			catch (IOException e)
			{
			}
		}

		public Font getFont(String family, int style, int size)
		{
			// Every family is reduced to one of three settings keys, for example "SansSerif"
			// becomes "text" and "Serif" becomes "label". family must not be null.
			if (family.equalsIgnoreCase("sansserif"))
				family = "text";
			else if (family.equalsIgnoreCase("monospaced"))
				family = "input";
			else
				family = "label";

			Font font;
			// The probe key is only mutated for lookup; on a miss a new FontKey is stored, because
			// storing the probe would let the next lookup change a key already inside the table.
			fontSearch.setValue(family, style, size);
			if ((font = fontTable.get(fontSearch)) == null)
			{
				font = GuiSwingSettings.getInstance().getFont(family).deriveFont(style, size);
				FontKey key = new FontKey(family, style, size);
				fontTable.put(key, font);
			}
			return font;
		}

		public Color getForeground(AttributeSet a)
		{
			Color c = super.getForeground(a);
			return c;
		}

		public Color getBackground(AttributeSet a)
		{
			// Callers never get a background colour from the CSS rules.
			return null;
		}

		private static class FontKey
		{
			private String family;
			private int style;
			private int size;

			public FontKey(String family, int style, int size)
			{
				setValue(family, style, size);
			}

			public void setValue(String family, int style, int size)
			{
				this.family = (family != null) ? family.intern() : null;
				this.style = style;
				this.size = size;
			}

			public int hashCode()
			{
				// Equal keys hash equally. For example, with style 1 (bold) and size 12 the hash
				// is the family hash XOR 1 XOR 12.
				int fhash = (family != null) ? family.hashCode() : 0;
				return fhash ^ style ^ size;
			}

			public boolean equals(Object obj)
			{
				if (obj instanceof FontKey)
				{
					FontKey font = (FontKey) obj;
					// family names are interned, so reference comparison is sufficient
					return (size == font.size && style == font.style && family == font.family);
				}
				return false;
			}
		}
	}
}
