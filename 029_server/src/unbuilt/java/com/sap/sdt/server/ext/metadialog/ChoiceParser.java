package com.sap.sdt.server.ext.metadialog;

import com.sap.sdt.engine.core.event.SDTItemEvent;
import com.sap.sdt.server.core.controls.SDTCheckBox;
import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTMnemonicsManager;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.core.controls.SDTRadioBox;
import com.sap.sdt.server.core.controls.SDTRadioButton;
import com.sap.sdt.server.ext.r3up.adapter.R3upAdapter;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The ChoiceParser is responsible to parse a choice XmlElement
 */
class ChoiceParser extends ComponentParser {
	/**
	 * All Methods which are used to parse choise Elements are collected here
	 */
	public ChoiceParser(AbstractMetaDialogParser parser) {
		super(parser);
	}

	/**
	 * Parse a Dialog choice Element
	 */
	protected void parseChoice(SDTPanel parent, XMLElementIF msg,
			boolean enablesDisables, SDTControl dependantFrom, boolean isParentEnabled)
			throws MetaDialogException {
		String caption = null;

		// Parse MetaElement
		XMLElementIF sub;
		Iterator<XMLElementIF> it = msg.getSubElements();
		while (it.hasNext()) {
			sub = it.next();
			switch (MetaDialogMapper.getTagType(sub.getName())) {
			// A caption only applies to choice elements that follow it. A caption placed after a
			// choice does not change controls already built.
			case 9:
				caption = sub.getContent();
				break;
			case 12:
				parseSingleChoice(parent, msg, sub, caption, enablesDisables, dependantFrom, isParentEnabled);
				break;
			case 13:
				parseMultiChoice(parent, sub, msg, caption, enablesDisables, dependantFrom, isParentEnabled);
				break;
			default:
				throw new InvalidTagException(this, sub.getName(), msg
						.getName());
			}
		}
	}

	/**
	 * Parse a single Choice Put a new Checkbox into the parentJcomponent
	 */
	private void parseSingleChoice(SDTPanel parent, XMLElementIF parentMsg,
			XMLElementIF msg, String caption, boolean enablesDisables, SDTControl dependantFrom, boolean isParentEnabled)
			throws MetaDialogException {
		// The default is empty, so setHelpItemID never receives null.
		String helpID = "";
		// if a helpippmid is set, save it to get it to the constructor
		if (parentMsg.getAttrStringNull(MetaDialogMapper
				.getAttrName(4)) != null)
			helpID = parentMsg.getAttrStringNull(MetaDialogMapper
					.getAttrName(4));

		// Only the first child of a single choice is inspected. The return below skips any further
		// children. With no children, a plain checkbox without an item listener is built instead.
		Iterator<XMLElementIF> it = msg.getSubElements();
		if (it.hasNext()) {
			XMLElementIF sub = it.next();
			switch (MetaDialogMapper.getTagType(sub.getName())) {
			// The nested group is parsed with enablesDisables true here and false in the next
			// case. Otherwise the two cases do the same thing.
			case 27:
				// Create the Checkbox for the Single Choice
				SDTCheckBox check = new SDTCheckBox();

				// Set if checkbox is preselected
				String selected = msg.getAttrStringNull(MetaDialogMapper
								.getAttrName(11));
				if (selected != null && selected.equals("true"))
					check.setSelected(true);

				// Add ItemListener to Checkbox
				check.addItemListener(this);

				// add the helpwindow-id
				check.setHelpItemID(helpID);
				// add the help resolver
				if (getMdParser().getAdapter() instanceof R3upAdapter)
					check.setResolver(((R3upAdapter) getMdParser().getAdapter()).getHelpResolver());

				// Set the caption to the checkbox
				if (caption != null) {
					// Get the mnemonic for the caption
					char mnemonic = SDTMnemonicsManager.getInstance().getMnemonic(caption);
					// Set the caption and the calculated mnemonic
					check.setCaption(caption, mnemonic);
				}

				// Add the checkbox to the parent
				parent.add(check);

				// Store the indendity from a component when the dialog is
				// generated.
				getMdParser().storeInputIdent(new MetaDialogResponse(parentMsg),check);

				// Get The content of the element
				XMLElementIF elem = null;
				try {
					// A missing nested group element aborts parsing as a MetaDialogException
					// wrapping the XML error.
					elem = sub.getElement(MetaDialogMapper.getTagName(7));
				} catch (XMLException e) {
					throw new MetaDialogException(e);
				}

				// if this checkBox depends on another checkbox add it
				if (dependantFrom != null) {
					// The dependency on the outer control is registered first. The nested controls
					// must exist before enableDisableControls applies the checkbox's initial
					// selection to them.
					getMdParser().getDepManager().addDependency(dependantFrom,
							check, enablesDisables);
					// Recursively parse the Content
					getMdParser().parseGroup(parent, elem, true, check,
							isParentEnabled);

					// When nested, the enabled state of the enclosing control is passed on. At top
					// level the checkbox is treated as enabled.
					getMdParser().getDepManager().enableDisableControls(check,
							check.isSelected(), isParentEnabled, true);
				} else {
					// Recursively parse the Content
					getMdParser().parseGroup(parent, elem, true, check, true);

					getMdParser().getDepManager().enableDisableControls(check,
							check.isSelected(), true, false);
				}
				break;

			case 28:

				SDTCheckBox chk = new SDTCheckBox();
				String sel = msg.getAttrStringNull(MetaDialogMapper
								.getAttrName(11));
				if (sel != null && sel.equals("true"))
					chk.setSelected(true);

				chk.addItemListener(this);

				// add the Helpwindow-ID and the resolver
				chk.setHelpItemID(helpID);
				if (getMdParser().getAdapter() instanceof R3upAdapter)
					chk.setResolver(((R3upAdapter) getMdParser().getAdapter()).getHelpResolver());

				if (caption != null) {
					// Get the mnemonic for the caption
					char mnemonic = SDTMnemonicsManager.getInstance().getMnemonic(caption);
					// Set the caption and the calculated mnemonic
					chk.setCaption(caption, mnemonic);
				}
				parent.add(chk);
				getMdParser().storeInputIdent(new MetaDialogResponse(parentMsg),chk);

				XMLElementIF ele = null;
				try {
					ele = sub.getElement(MetaDialogMapper.getTagName(7));
				} catch (XMLException e) {

				}

				if (dependantFrom != null) {
					getMdParser().getDepManager().addDependency(dependantFrom,
							chk, enablesDisables);
					// Recursively parse the Content
					getMdParser().parseGroup(parent, ele, false, chk,
							isParentEnabled);

					getMdParser().getDepManager().enableDisableControls(chk,
							chk.isSelected(), isParentEnabled, true);
				} else {
					// Recursively parse the Content
					getMdParser().parseGroup(parent, ele, false, chk, true);

					getMdParser().getDepManager().enableDisableControls(chk,
							chk.isSelected(), true, false);
				}
				break;
			default:
				throw new InvalidTagException(this, sub.getName(), msg
						.getName());
			}
			return;
		}
		// Create the Checkbox for the Single Choice
		SDTCheckBox check = new SDTCheckBox();

		// Set if Checkbox is preselected
		String selected = msg.getAttrStringNull(MetaDialogMapper.getAttrName(11));
		if (selected != null && selected.equals("true"))
			check.setSelected(true);

		// add the Helpwindow-ID and the resolver
		check.setHelpItemID(helpID);
		if (getMdParser().getAdapter() instanceof R3upAdapter)
			check.setResolver(((R3upAdapter) getMdParser().getAdapter()).getHelpResolver());

		// if this checkBox depends on another checkbox add it
		if (dependantFrom != null)
			getMdParser().getDepManager().addDependency(dependantFrom, check,
					enablesDisables);

		// Set the caption to the checkbox
		if (caption != null) {
			// Get the mnemonic for the caption
			char mnemonic = SDTMnemonicsManager.getInstance().getMnemonic(caption);
			// Set the caption and the calculated mnemonic
			check.setCaption(caption, mnemonic);
		}
		// Add the checkbox to the parent
		parent.add(check);
		getMdParser().storeInputIdent(new MetaDialogResponse(parentMsg), check);
	}

	/**
	 * Parse a multi Choice Put a new Radiobox into the parentJcomponent
	 */
	private void parseMultiChoice(SDTPanel parent, XMLElementIF msg,
			XMLElementIF msgParent, String caption, boolean enablesDisables, SDTControl dependantFrom, boolean isParentEnabled)
			throws MetaDialogException {
		String helpID = "";
		// if a helpipm-id is set, save it to set it later to every radioButton
		// in this RadioBox
		String multiChoiceId = msgParent.getAttrStringNull(
				MetaDialogMapper.getAttrName(0)); // save id to resolve
															// name-conflicts
		if (msgParent.getAttrStringNull(MetaDialogMapper
				.getAttrName(4)) != null)
			helpID = msgParent.getAttrStringNull(MetaDialogMapper
					.getAttrName(4));

		// Create a RadioBox which will represent the MultiChoice Element
		SDTRadioBox rb = new SDTRadioBox();
		// store response to retrieve data later
		MetaDialogResponse response = new MetaDialogResponse(msgParent);
        //save EnableDisableControls 
		HashMap<SDTRadioButton, XMLElementIF> hashEnables = new LinkedHashMap<SDTRadioButton, XMLElementIF>();
		// One entry per button, so a second enabling or disabling element for the same button
		// replaces the first. Buttons are parsed in the order they were first put in the map.
		HashMap<SDTRadioButton, XMLElementIF> hashDisables = new LinkedHashMap<SDTRadioButton, XMLElementIF>();

		// Parse the MetaElement
		XMLElementIF sub;
		Iterator<XMLElementIF> it = msg.getSubElements();
		while (it.hasNext()) {
			sub = it.next();
			switch (MetaDialogMapper.getTagType(sub.getName())) {			
			case 25:
				// Add id
				getMdParser().addID(multiChoiceId, sub);
				// Create a Radio Button which will represent the ItemDouble
				// Element
				SDTRadioButton radio = new SDTRadioButton();

				// Set the label
				String cap;
				try {
					// Every item must carry a label element, or InvalidTagException is thrown. An
					// empty label leaves the button without a caption.
					cap = sub.getElement(MetaDialogMapper.getTagName(21))
							.getContent();
				} catch (XMLException e) {
					throw new InvalidTagException(this, sub.getName(), msg
							.getName());
				}
				if (!cap.equals("")) {
					// Get the mnemonic for the caption
					char mnemonic = SDTMnemonicsManager.getInstance().getMnemonic(cap);
					radio.setCaption(cap, mnemonic);
				}

				// Set the state if the button is pre-selected
				String selected = sub.getAttrStringNull(MetaDialogMapper
								.getAttrName(11));
				if (selected != null && selected.equals("true"))
					radio.setSelected(true);

				radio.addItemListener(this);

				// add the Helpwindow-ID and the resolver
				radio.setHelpItemID(helpID);
				if (getMdParser().getAdapter() instanceof R3upAdapter)
					radio.setResolver(((R3upAdapter) getMdParser().getAdapter()).getHelpResolver());

				// Get the enabling disabling of the Item
				Iterator<XMLElementIF> iter = sub.getSubElements();
				XMLElementIF subsub; // created to be used in all following
										// cases
				while (iter.hasNext()) {
					subsub = iter.next();
					XMLElementIF elem = null;
					switch (MetaDialogMapper.getTagType(subsub.getName())) {
					case 21:
						// Are allready parsed
						break;
					case 27:
						// Get The content of the element
						try {
							elem = subsub.getElement(MetaDialogMapper
									.getTagName(7));
						} catch (XMLException e) {
							throw new InvalidTagException(this, subsub.getName(),
									sub.getName());
						}
						
						//after all controls are created the enable/disable of controls can be invoked
						hashEnables.put(radio, elem);
						
						break;
					case 28:
						// Get The content of the element
						try {
							elem = subsub.getElement(MetaDialogMapper
									.getTagName(7));
						} catch (XMLException e) {
							throw new InvalidTagException(this, subsub.getName(),
									sub.getName());
						}
						
						//after all controls are created the enable/disable of controls can be invoked
						hashDisables.put(radio, elem);
						
						break;
					default:
						// The error names the item and the choice, not the unknown child element.
						throw new InvalidTagException(this, sub.getName(), msg
								.getName());
					}
				}

				if (dependantFrom != null)
					getMdParser().getDepManager().addDependency(dependantFrom,
							radio, enablesDisables);
				rb.add(radio);
				// The response maps the unprefixed id attribute to the button.
				response.getColNo_ColType().put(sub
						.getAttrStringNull(MetaDialogMapper
								.getAttrName(0)), radio);
				break;
			case 26:
				// Add id
				getMdParser().addID(multiChoiceId, sub);
				// Create a Radio Button which will represent the ItemTripple
				// Element
				SDTRadioButton radio2 = new SDTRadioButton();
				String itemId = null;
				// Position of the label: the first holds the id, the second the caption
				int i = 0;
				String content = null;
				Iterator<XMLElementIF> iter2 = sub.getSubElements();
				while (iter2.hasNext()) {
					XMLElementIF subElem = iter2.next();
					if (subElem.getName().equals(
							MetaDialogMapper.getTagName(21))) {
						if (i == 0) {
							itemId = subElem.getContent();
						} else if (i == 1)
							content = subElem.getContent();
						else
							throw new InvalidTagException(this, subElem
									.getName(), sub.getName());
					} else if (subElem.getName().equals(
							MetaDialogMapper.getTagName(27))) {
						XMLElementIF elem;
						// Get The content of the element
						try {
							elem = subElem.getElement(MetaDialogMapper
									.getTagName(7));
						} catch (XMLException e) {
							throw new InvalidTagException(this, subElem
									.getName(), sub.getName());
						}
						
						//after all controls are created the enable/disable of controls can be invoked
						hashEnables.put(radio2, elem);
							
					} else if (subElem.getName().equals(
							MetaDialogMapper.getTagName(28))) {
						XMLElementIF elem;
						// Get The content of the element
						try {
							elem = subElem.getElement(MetaDialogMapper
									.getTagName(7));
						} catch (XMLException e) {
							throw new InvalidTagException(this, subElem
									.getName(), sub.getName());
						}
														
						//after all controls are created the enable/disable of controls can be invoked
						hashDisables.put(radio2, elem);
						
					} else
						throw new InvalidTagException(this, sub.getName(), msg
								.getName());
					i++;
				}
				// The label-derived item id is checked and stored without the prefix, in addition
				// to the prefixed attribute id registered above. A repeat throws
				// DuplicateIdException naming the id attribute.
				if (!getMdParser().getVecIDs().contains(itemId)) {
					getMdParser().getVecIDs().add(itemId);
					// Set the caption to the Element
					if (!content.equals("")) {
						// Get the mnemonic for the caption
						char mnemonic = SDTMnemonicsManager.getInstance().getMnemonic(content);
						radio2.setCaption(content, mnemonic);
					}

					// Set the pre-selected item
					String selected2 = sub.getAttrStringNull(MetaDialogMapper
									.getAttrName(11));
					if (selected2 != null && selected2.equals("true"))
						radio2.setSelected(true);

					radio2.addItemListener(this);

					// add the Helpwindow-ID and the resolver for the helpresolver
					// and helpipmid
					radio2.setHelpItemID(helpID);
					if (getMdParser().getAdapter() instanceof R3upAdapter)
						radio2.setResolver(((R3upAdapter) getMdParser().getAdapter()).getHelpResolver());

					if (dependantFrom != null)
						getMdParser().getDepManager().addDependency(dependantFrom,
								radio2, enablesDisables);
					rb.add(radio2);

					// Unlike the other item type, the response key here comes from the first
					// label, not from the id attribute.
					response.getColNo_ColType().put(itemId, radio2);
				} else
					throw new DuplicateIdException(this, sub.getName(), sub
							.getAttrStringNull(MetaDialogMapper
									.getAttrName(0)));
				break;
			default:
				throw new InvalidTagException(this, sub.getName(), msg
						.getName());
			}
		}

		// The radio box itself also depends on the outer control, so it follows that control's
		// state along with its buttons.
		if (dependantFrom != null)
			getMdParser().getDepManager().addDependency(dependantFrom, rb,
					enablesDisables);

		// add the Helpwindow-ID and the resolver for the helpresolver and
		// helpipmid
		rb.setHelpItemID(helpID);
		if (getMdParser().getAdapter() instanceof R3upAdapter)
			rb.setResolver(((R3upAdapter) getMdParser().getAdapter()).getHelpResolver());

		if (caption != null) {
			// Get the mnemonic for the caption
			char mnemonic = SDTMnemonicsManager.getInstance().getMnemonic(caption);
			// Set the caption and the calculated mnemonic
			rb.setCaption(caption, mnemonic);
		}

		// Add the chioceBox to the parent
		parent.add(rb);		
		getMdParser().storeInputIdent(response, rb);
		
		//parse content of GroupBoxes(which is enabled and disabled)
		//after the response was stored
		for (Map.Entry<SDTRadioButton, XMLElementIF> e : hashEnables.entrySet()){
			// Recursively parse the Content
			getMdParser().parseGroup(parent, e.getValue(), true, e.getKey(),
					isParentEnabled);
			
			// Unlike the single choice, isParentEnabled is passed even at top level.
			if (dependantFrom != null)
				getMdParser().getDepManager().enableDisableControls(e.getKey(),
						e.getKey().isSelected(), isParentEnabled, true);
			else getMdParser().getDepManager().enableDisableControls(e.getKey(),
					e.getKey().isSelected(), isParentEnabled, false);
		}
		for (Map.Entry<SDTRadioButton, XMLElementIF> e : hashDisables.entrySet()){
			// Recursively parse the Content
			getMdParser().parseGroup(parent, e.getValue(), false, e.getKey(),
					isParentEnabled);
			
			if (dependantFrom != null)
				getMdParser().getDepManager().enableDisableControls(e.getKey(),
						e.getKey().isSelected(), isParentEnabled, true);
			else getMdParser().getDepManager().enableDisableControls(e.getKey(),
					e.getKey().isSelected(), isParentEnabled, false);
		}
	}

	/**
	 * This Method react on itemEvents which are happening on the Checkboxes in
	 * the MetaDialogs - It determines which components have to be enabled or
	 * disabled and calls the enableDissableControls Method with the given
	 * Parmeters
	 */
	@Override
	public void itemStateChanged(SDTItemEvent event) {

		// Check the source of the event and edit the dependency-vecotrs
		// correspondingly
		if (event.getSource() instanceof SDTCheckBox) {
			// Enable Disable Controls which depend on the checkbox
			getMdParser().getDepManager().enableDisableControls((SDTCheckBox) event.getSource(),
					event.isSelected(), true, false);

			// Update the control
			((SDTCheckBox) event.getSource()).updateControl();

		}
		if (event.getSource() instanceof SDTRadioButton) {

			// Enable Disable Controls which depend on the radio button
			getMdParser().getDepManager().enableDisableControls((SDTRadioButton) event.getSource(),
					event.isSelected(), true, false);

			// Update the control
			((SDTRadioButton) event.getSource()).updateControl();

		}
	}

}
