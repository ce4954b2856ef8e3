package com.sap.sdt.util.info;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.DiagMessage;
import com.sap.sdt.util.diag.MessageCache;
import com.sap.sdt.util.diag.MessageText;
import com.sap.sdt.util.diag.MissingInfoException;
import com.sap.sdt.util.diag.NoSuchMessageIdException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.string.IncompletePairException;
import com.sap.sdt.util.string.PairSearcherNumber;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * This class extends the Properties.
 * It is used to manage information used for testing or automation and possibly 
 * depends directly on the operation system or the user.
 * 
 * <br>
 * The main purpose is to replace parts of values with parameters passed to get.
 * <br>
 * Place holders are enclosed in "$(" and ")" and hold an index into the
 * param[] passed to get.
 * <br>
 * Message texts for keys starting with "msg." are read from an XML messages file.
 *
 * @see java.util.Properties
 */
class InfoProvider extends AbstractInfoProvider {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/info/InfoProvider.java#2 $";

	/**
	 * Create an unnamed InfoProvider 
	 */
	InfoProvider() {
		super();
		prop = new InfoProviderFactoryProperties();
	}

	/**
	 * Create a named InfoProvider
	 */
	InfoProvider(String factoryTag) {
		super(factoryTag);
		prop = new InfoProviderFactoryProperties(factoryTag);
	}

	/**
	 * Place holder delimiters: "$(" opens and ")" closes, e.g. "$(1)" refers to param[1].
	 */
	private String pattern1 = new String("$(");
	private String pattern2 = new String(")");

	/**
	 * Try to replace placeholders with name pattern1.name.pattern2 with a<br>
	 * *  context dependent value.
	 * 
	 * @param String src string with place holders<br>
	 *  String[] param hold values used for replacing
	 */
	public String replace(final String src, final String[] param) {

		// Null in, null out. getE never passes null here, but getMessageTextE does for missing
		// long-text parts.
		if (src == null)
			return null;

		// Without parameters the value comes back with its place holders untouched, which
		// getE(var) relies on.
		if (param == null)
			return src;

		PairSearcherNumber psn = new PairSearcherNumber(src);

		int hits = 0;
		try {
			hits = psn.search(pattern1, pattern2);
		} catch (IncompletePairException ex) {
			// An opened "$(" without a closing ")" leaves the whole string unchanged rather than
			// replacing part of it.
			return src;
		}

		if (hits <= 0)
			return src; // no changes

		// e.g. "copy $(0) to $(1)" with {"a", "b"} gives "copy a to b".
		return psn.replaceHits(param);
	}

	/**
	 * Throwing version of {@link #get(String)}.
	 */
	public String getE(String var) throws MissingInfoException {
		// The cast selects the String[] overload; a bare null would be ambiguous with getE(String,
		// String).
		return getE(var, (String[])null);
	}

	/**
	 * Throwing version of {@link #get(String, String[])}.
	 */
	public String getE(String var, String[] param) throws MissingInfoException {
		// Properties, including the system-property defaults, take precedence; only a "msg." key
		// with no property is looked up in the messages file.
		String val = getProperty(var);
		if (val == null && var.startsWith("msg.")) {
			val = getShortText(var);
		}
		// Also reached when a "msg." id is absent from the messages file, since getShortText then
		// returns null.
		if (val == null)
			throw new MissingInfoException(var);

		return replace(val, param);
	}

	/**
	 * Return a short text for the given msg var from the messages file. 
	 * @param var - a string to identify a message in the messages file
	 * @return short info text if var is available in the messages file. Otherwise null.
	 * @throws MissingInfoException
	 */
	protected String getShortText(String var) throws MissingInfoException {
		try {
			// The whole messages file is loaded on first use; failures arrive as DiagException and
			// are rewrapped with var as the missing item.
			MessageText text = getMessageCacheEntry(var);
			return (text == null) ? null : text.getShort();
		} catch (DiagException diagEx) {
			MissingInfoException miex = new MissingInfoException(var);
			miex.addChild(diagEx);
			throw miex;
		}
	} // end of getShortText()

	/**
	 * Maps each message id to its MessageText; stays null until the first message lookup loads it.
	 */
	private Map messageCache = null;

	/**
	 * Get a MessageText according to a DiagException. Diagnostic message parameters
	 * are handled correctly.
	 * 
	 */
	public MessageText getMessageTextE(DiagException diagEx)
		throws MissingInfoException {
		DiagMessage diagMsg = diagEx.getDiagMessage();
		// Without a diagnostic message there is nothing to look up, so null is returned instead of
		// throwing.
		if (diagMsg == null)
			return null;
		return getMessageTextE(diagMsg.getMsgID(), diagMsg.getMsgParams());
	} // end of getMessageTextE()

	/**
	 * This method works similar to {@link #get}. In addition to merging information 
	 * from the MessageCatalogue into the resulting Text, the same sort of replacement 
	 * as in {@link #get} is done, a sorted map is used for lookup.
	 */

	public MessageText getMessageTextE(String var, String[] params)
		throws MissingInfoException {
		try {
			// The cached entry is never modified; each call builds a new MessageText from replaced
			// copies.
			MessageText text = getMessageCacheEntry(var);
			// If var is not in the messages file the entry is null, and the exception from
			// text.getShort() is turned into MissingInfoException by the last catch.
			String shortText = replace(text.getShort(), params);
			if (text.hasLong()) {
				// Missing long parts are null and stay null, since replace passes null through.
				String symptom = replace(text.getLong().getSymptom(), params);
				String cause = replace(text.getLong().getCause(), params);
				String solution = replace(text.getLong().getSolution(), params);
				return new MessageText(shortText, symptom, cause, solution);
			} // end of if ()
			return new MessageText(shortText);
		} catch (DiagException diagEx) {
			MissingInfoException miex = new MissingInfoException(var);
			miex.addChild(diagEx);
			throw miex;
		} catch (Exception ex) {
			MissingInfoException miex = new MissingInfoException(var);
			miex.addChild(new DiagException(ex.getMessage()));
			throw miex;
		}

	} // end of getMessageTextE()

	private MessageText getMessageCacheEntry(String var)
		throws MissingInfoException {
		// Loaded at most once per instance; a failed load leaves the cache null, so the next call
		// tries again. Later changes to prop don't reload it.
		if (messageCache == null) {
			String resourceName = prop.getMessagesFile().getAbsolutePath();
			// First choice: the file below the factory root directory, e.g.
			// <root>/config/messages.xml with the defaults.
			InputStream in = getMessageFileInputStream(prop.getMessagesFile());
			if (in == null) {
				// fall back to the messages file as class path resource
				MissingInfoException fileEx = new MissingInfoException(resourceName);
				// Second choice: the relative name, e.g. "config/messages.xml", searched on the
				// class path.
				resourceName = prop.getMessagesFileName();
				in = getMessageFileInputStream(resourceName);
				if (in == null) {
					MissingInfoException resourceEx =
						new MissingInfoException(resourceName);
					// The thrown exception carries the file attempt as a child, so both failed
					// locations are reported.
					resourceEx.addChild(fileEx);
					throw resourceEx;
				} // end of if ()
			} // end of if ()
			try {
				messageCache = loadXMLMessageFile(in);
			} catch (DiagException diagEx) {
				MissingInfoException miEx = new MissingInfoException(resourceName);
				miEx.addChild(diagEx);
				throw miEx;
			} catch (Exception ex) {
				MissingInfoException miEx = new MissingInfoException(resourceName);
				miEx.addChild(new DiagException(ex.getMessage()));
				throw miEx;
			}
		} // end of if ()
		MessageText text = (MessageText)messageCache.get(var);
		if (text == null) {
			// ids missing from the messages file: the messages.xml of their own package
			try {
				text = MessageCache.getMessageText(var);
			} catch (NoSuchMessageIdException nsmEx) {
			}
		}
		return text;
	}

	private InputStream getMessageFileInputStream(String resourceName) {
		// Class loader resource names use '/', while getMessagesFileName builds the name with
		// File.separator.
		resourceName = resourceName.replace('\\', '/');
		try {
			ClassLoader loader = getClass().getClassLoader();
			URL textURL = loader.getResource(resourceName);
			// A missing resource and one that can't be opened both yield null, so the caller moves
			// on to its fallback or fails.
			return (textURL == null) ? null : textURL.openStream();
		} catch (IOException ioEx) {
			return null;
		}
	}

	private InputStream getMessageFileInputStream(File file) {
		try {
			return new FileInputStream(file);
		} catch (FileNotFoundException fileEx) {
			return null;
		}
	}

	protected Map loadXMLMessageFile(InputStream messageInputStream) throws DiagException {
		Map messMap = new TreeMap();
		new BufferedReader(
			new InputStreamReader(messageInputStream));
		// The root must be "jump-container" in any case, with type exactly "message"; otherwise
		// the whole file is rejected.
		XMLElementIF rootElem = XMLAdmin.createXMLElement(messageInputStream);
		if (!rootElem.getName().equalsIgnoreCase("jump-container"))
			throw new WrongSyntaxException(rootElem.getName(), "jump-container");
		String type = rootElem.getAttrString("type");
		if (!type.equals("message"))
			throw new WrongSyntaxException(type, "message");
		Iterator subElemIterator = rootElem.getSubElements();
		while (subElemIterator.hasNext()) {
			XMLElementIF messElem = (XMLElementIF)subElemIterator.next();
			try {
				// Children other than "message", and entries with a malformed body, are skipped
				// rather than failing the file.
				if (!messElem.getName().equalsIgnoreCase("message"))
					throw new WrongSyntaxException(messElem.getName(), "message");
				String id = messElem.getAttrString("id");
				MessageText text = parseMessageXMLElement(messElem);
				// Case-sensitive ids; a repeated id keeps the later entry.
				messMap.put(id, text);
			} catch (WrongSyntaxException syntaxEx) {
				// malformed message entries are skipped
			}
		} // end of while ()
		return messMap;
	} // end of loadXMLMessageFile()


	protected MessageText parseMessageXMLElement(XMLElementIF messElem) throws WrongSyntaxException  {
		MessageText text = null;
		Iterator textElemIterator = messElem.getSubElements();
		// The first child must be "short"; its content becomes the short text.
		XMLElementIF textElem = (XMLElementIF)textElemIterator.next();
		if (!textElem.getName().equalsIgnoreCase("short"))
			throw new WrongSyntaxException(textElem.getName(), "short");
		text = new MessageText(textElem.getContent());
		MessageText.LongText longText = null;
		// An optional second child must be "long"; any children after it are ignored.
		if (textElemIterator.hasNext()) {
			textElem = (XMLElementIF)textElemIterator.next();
			if (!textElem.getName().equalsIgnoreCase("long"))
				throw new WrongSyntaxException(textElem.getName(), "long");
			Iterator longTextIterator = textElem.getSubElements();
			String symptom = null;
			String cause = null;
			String solution = null;
			// symptom, cause and solution may come in any order; a missing one stays null, and a
			// repeated one keeps its last content.
			while (longTextIterator.hasNext()) {
				textElem = (XMLElementIF)longTextIterator.next();
				if (textElem.getName().equalsIgnoreCase("symptom"))
					symptom = textElem.getContent();
				else if (textElem.getName().equalsIgnoreCase("cause"))
					cause = textElem.getContent();
				else if (textElem.getName().equalsIgnoreCase("solution"))
					solution = textElem.getContent();
				else
					throw new WrongSyntaxException(
						textElem.getName(),
						"symptom, cause, solution");
			} // end of while ()
			// LongText is an inner class, so it is created on this MessageText instance.
			longText = text.new LongText(symptom, cause, solution);
		} // end of if ()
		// Without a "long" element, null is set here.
		text.setLong(longText);
		return text;
	} // end of parseMessageXMLElement()

} // end of InfoProvider
