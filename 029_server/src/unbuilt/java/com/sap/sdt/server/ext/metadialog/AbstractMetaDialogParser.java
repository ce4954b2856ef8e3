package com.sap.sdt.server.ext.metadialog;

import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.core.controls.SDTStyledText;
import com.sap.sdt.server.core.resources.PropertyAdminIF;
import com.sap.sdt.server.corext.tool.adapter.AbstractToolAdapter;
import com.sap.sdt.server.ext.r3up.adapter.R3upAdapter;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;
import java.util.Vector;

/**
 * Provides base functionality to parse a metaDialog XML Element
 */
public abstract class AbstractMetaDialogParser implements MetaDialogConstants {

	/**
	 * Constructs a new parser for the given tool adapter.
	 */
	public AbstractMetaDialogParser(AbstractToolAdapter adap) {
		// Set the Adapter
		adapter = adap;

		// Only an R3upAdapter supplies a text admin. For any other adapter textAdmin stays null,
		// and getTA() returns null.
		if (adapter instanceof R3upAdapter)
			textAdmin = ((R3upAdapter) adapter).getTextAdmin();

		// Initialize member Vector fields
		vecIDs = new Vector<String>();

		// Create the enabling disabling Manager
		depManager = new DependencyManager();

		// Create DialogParser Objects
		htmlParser = new HtmlParser(this);
		// Every sub-parser gets this instance. Through getMdParser() they all share one ID list,
		// one dependency manager and one adapter.
		inputParser = new InputParser(this);
		choiceParser = new ChoiceParser(this);
		tableParser = new TableParser(this);
		outputParser = new OutputParser(this);
		textParser = new TextParser(this);
	}

	public String getDiagTitle() {
		return diagTitle;
	}

	public String getDiagDescription() {
		return diagDescription;
	}

	/**
	 * Parses the Header of a MetaDialog and returns the additional information
	 * (the result type has to be set by the overriding Methods).
	 */
	protected abstract String parseHeader(SDTPanel parent, XMLElementIF msg)
			throws MetaDialogException;

	/**
	 * Parse the MetaDialog msg
	 */
	public void parseMetaDialog(SDTPanel parent, XMLElementIF msg)
			throws MetaDialogException {
		// An element whose name differs from the root tag is ignored without error, and nothing is
		// added to the parent.
		if (msg.getName().equals(MetaDialogMapper.getTagName(0))) {
			String additionalInformation = null;
			XMLElementIF sub;
			Iterator<XMLElementIF> it = msg.getSubElements();
			while (it.hasNext()) {
				sub = it.next();
				switch (MetaDialogMapper.getTagType(sub.getName())) {
				case 2:
					// Ignored on this level
					break;
				case 3:
					// If several elements of this type appear, only the last one's additional
					// information is kept.
					additionalInformation = parseContent(parent, sub);
					break;
				default:
					throw new InvalidTagException(this, sub.getName(), msg
							.getName());
				}
			}

			// Add the additional Information
			if (additionalInformation != null) {
				// The additional information is added after all content, so it sits below every
				// group in the parent.
				SDTStyledText st = new SDTStyledText(false);
				st
						.setText("<html><b>Additional Information</b><br>"
								+ additionalInformation + "</html>");
				parent.add(st);
			}
		}
	}

	/**
	 * Parse the MetaDialog-Content
	 */
	private String parseContent(SDTPanel parent, XMLElementIF msg)
			throws MetaDialogException {
		String additionalInformation = null;
		XMLElementIF sub;
		Iterator<XMLElementIF> it = msg.getSubElements();
		while (it.hasNext()) {
			sub = it.next();
			switch (MetaDialogMapper.getTagType(sub.getName())) {
			case 7:
				parseGroup(parent, sub, true, null, true);
				break;
			case 8:
				// Header and groups are handled in document order. A later header overwrites the
				// title, description and additional information of an earlier one.
				additionalInformation = parseHeader(parent,
						sub);
				break;
			default:
				throw new InvalidTagException(this, sub.getName(), msg
						.getName());
			}
		}
		return additionalInformation;
	}

	/**
	 * Method parses a MetaDialog Group It may be a whole MetaDialog or if a
	 * group in the given MetaDialog is met a subgroup of it (so this method is
	 * used recursively) The Components which the group includes are added to
	 * the given parent panel (or to a horizontal panel which is then added to
	 * the parent).
	 */
	void parseGroup(SDTPanel parent, XMLElementIF msg,
			boolean enablesDisables, SDTControl dependantFrom, boolean isParentEnabled)
			throws MetaDialogException {
		SDTPanel panel = null;

		// When the alignment attribute matches, the children go into a new panel with layout 0.
		// That panel is added to the parent only after all children are parsed. Otherwise the
		// children go straight into the parent.
		String alignstr = msg.getAttrStringNull(MetaDialogMapper.getAttrName(1));
		if ((alignstr != null)
				&& (alignstr.equals(MetaDialogMapper.getAttrName(21)))) {
			panel = new SDTPanel();
			panel.setLayout(0);
		}

		// Add the case-id of a group
		addID(msg);

		XMLElementIF sub;
		Iterator<XMLElementIF> it = msg.getSubElements();
		while (it.hasNext()) {
			sub = it.next();
			switch (MetaDialogMapper.getTagType(sub.getName())) {
			case 10:
				addID(sub);
				getInputParser().parseInput(panel != null ? panel : parent, sub,
						enablesDisables, dependantFrom, isParentEnabled);
				break;
			// Text elements are not registered through addID, so they are exempt from the
			// duplicate check.
			case 15:
				getTextParser().parseText(panel != null ? panel : parent, sub,
						enablesDisables, dependantFrom, isParentEnabled);
				break;
			case 11:
				addID(sub);
				getChoiceParser().parseChoice(panel != null ? panel : parent,
						sub, enablesDisables, dependantFrom, isParentEnabled);
				break;
			case 16:
				addID(sub);
				getOutputParser().parseOutput(panel != null ? panel : parent,
						sub, enablesDisables, dependantFrom, isParentEnabled);
				break;
			case 14:
				addID(sub);
				getTableParser().parseTable(panel != null ? panel : parent, sub,
						enablesDisables, dependantFrom, isParentEnabled);
				break;
			case 7:
				parseGroup(panel != null ? panel : parent, sub, enablesDisables, dependantFrom, isParentEnabled);
				break;
			case 9:
				// A caption element without content adds nothing.
				if(sub.getContent() != null){ 
					SDTStyledText st = new SDTStyledText(false);
					st.setText("<html><b>" + sub.getContent() + "</b><br></html>");
					if (panel != null)
						panel.add(st);
					else parent.add(st);
				}

				break;
			default:
				throw new InvalidTagException(this, sub.getName(), msg
						.getName());
			}
		}
		if (panel != null)
			parent.add(panel);
	}

	/**
	 * Add the id of the given element to the vecIDs-Vector
	 * 
	 * @param prefix:
	 *            A Prefix which should be used at the beginning of the given
	 *            Id-String
	 * @param msg:
	 *            The element which holds the id
	 */
	void addID(String prefix, XMLElementIF msg) throws DuplicateIdException {
		// With prefix "mc" and id "x", the list receives "mc.x". The duplicate check looks up the
		// bare id.
		String id = msg.getAttrStringNull(
				MetaDialogMapper.getAttrName(0));
		// Check if the ID already exists
		if (getVecIDs().contains(id))
			throw new DuplicateIdException(this, msg.getName(), msg
					.getAttrStringNull(MetaDialogMapper.getAttrName(0)));
		// Add the prefix if given
		if (prefix != null)
			id = prefix + "." + id;

		// Add the id to the list
		getVecIDs().add(id);
	}

	/**
	 * Add ID without prefix.
	 * 
	 * @see #addID(String, XMLElementIF)
	 */
	void addID(XMLElementIF msg) throws DuplicateIdException {
		addID(null, msg);
	}

	/**
	 * Stores a Ident for an component for its later retrieving
	 */
	void storeInputIdent(Object ident, SDTControl control) {
		// For adapters other than R3upAdapter, nothing is stored and the control cannot be looked
		// up later.
		if (adapter instanceof R3upAdapter)
			((R3upAdapter) adapter).storeInputIdent(ident, control);
	}

	// ************************************************************************/
	// Getters and Setters
	// ************************************************************************/

	/**
	 * Getter for the Parser of a Input Element
	 */
	InputParser getInputParser() {
		return inputParser;
	}

	/**
	 * Getter the Parser of a Choice Element
	 */
	ChoiceParser getChoiceParser() {
		return choiceParser;
	}

	/**
	 * Getter the Parser of a Table Element
	 */
	TableParser getTableParser() {
		return tableParser;
	}

	/**
	 * Getter the Parser of an Output Element
	 */
	OutputParser getOutputParser() {
		return outputParser;
	}

	/**
	 * Getter the Parser of a Text Element
	 */
	TextParser getTextParser() {
		return textParser;
	}

	/**
	 * Getter the Parser of the Html-Elements
	 */
	HtmlParser getHtmlParser() {
		return htmlParser;
	}

	/**
	 * Getter for the Dependencies Manager
	 */
	DependencyManager getDepManager() {
		return depManager;
	}

	/**
	 * Getter for the List of IDs which are used within the MetaDialogs
	 */
	Vector<String> getVecIDs() {
		return vecIDs;
	}

	/**
	 * Getter for the underlying Adapter
	 */
	protected AbstractToolAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Returns the stored Xml-MetaDialog
	 * 
	 * @return XMLElementIF
	 */
	XMLElementIF getMsg() {
		return msg;
	}

	/**
	 * Get the PropertyAdmin
	 * @return Returns PropertyAdminIF
	 */
	protected PropertyAdminIF getTA() {
		return textAdmin;
	}

	/**
	 * These are filled by the subclass's parseHeader and stay null until a header has been parsed.
	 */
	protected String diagTitle = null;
	protected String diagDescription = null;

	private InputParser inputParser;
	private ChoiceParser choiceParser;
	private TableParser tableParser;
	private OutputParser outputParser;
	private TextParser textParser;
	private HtmlParser htmlParser;
	private DependencyManager depManager;

	/**
	 * Nothing in this class clears the list. A second parseMetaDialog on the same instance still
	 * sees the ids of the first one.
	 */
	private Vector<String> vecIDs;

	// The underlying tool adapter
	private AbstractToolAdapter adapter;

	private XMLElementIF msg = null;

	private PropertyAdminIF textAdmin = null;

}
