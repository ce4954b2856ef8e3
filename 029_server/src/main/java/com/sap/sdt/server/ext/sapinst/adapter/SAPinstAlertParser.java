/*
 * Builds a modal message popup from an alert element sent by the tool and shows it in the dialog
 * view. parse stores the alert's id in the adapter for SAPinstAlertListener and collects the
 * title, message text, button elements and log inquirer texts from the children. It then maps the
 * iconid attribute to a message type and creates one button per button element, each reporting to
 * the adapter's alert listener.
 */
package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.engine.core.controls.SDTMessageBoxIF;
import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTDialog;
import com.sap.sdt.server.core.controls.SDTMessageBox;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;
import java.util.Stack;

class SAPinstAlertParser implements SAPinstParserIF, SAPinstConstants {

	SAPinstAlertParser(SAPinstAdapter adapter) {

		this.adapter = adapter;

	}

	public void parse(XMLElementIF elem) throws SAPinstAdapterException {

		adapter.setAlertID(elem.getAttrStringNull("id"));
		// Only the exact string "true" keeps the view locked after the popup opens; any other
		// value or a missing attribute leaves the default.
		String keepDialogLocked = elem.getAttrStringNull("keepdialoglocked");

		String title = null;

		SDTMessageBox mB = new SDTMessageBox();

		Stack<XMLElementIF> buttonElements = new Stack<XMLElementIF>();

		Iterator it = elem.getSubElements();

		while(it.hasNext()) {

			XMLElementIF subElem = (XMLElementIF)it.next();

			int type = SAPinstToolkit.getElemType(subElem.getName());

			// If a title or message text element occurs more than once, the last one wins, while
			// every button element is kept; unrecognized types are skipped.
			switch(type) {

			case 3:

				title = subElem.getContent();

				break;

			case 10:

				buttonElements.push(subElem);

				break;

			case 39:

				mB.setMessageText(subElem.getContent());

				break;

			case 63:

				setLogInquirer(subElem);

				break;

			}

		}

		SDTMessageBoxIF.MessageType messageType = SDTMessageBoxIF.MessageType.PLAIN;

		String iconId = elem.getAttrStringNull("iconid");

		if(iconId != null) {

			int type = SAPinstToolkit.getValueType(iconId);

			switch(type) {

			case 19:

				messageType = SDTMessageBoxIF.MessageType.ERROR;

				break;

			case 20:

				messageType = SDTMessageBoxIF.MessageType.INFO;

				break;

			case 21:

				messageType = SDTMessageBoxIF.MessageType.WARNING;

				break;

			case 22:

				messageType = SDTMessageBoxIF.MessageType.QUESTION;

				break;

			case 23:

				messageType = SDTMessageBoxIF.MessageType.PLAIN;

				break;

			}

		}

		mB.setMessageType(messageType);

		SDTDialog popup = new SDTDialog();

		// Popping the stack adds buttons in reverse document order: for button elements OK then
		// Cancel, Cancel is added first. A button element that cannot be read aborts the alert
		// before the popup is shown.
		while(!buttonElements.empty()) {

			try {

				addButton(popup, mB, buttonElements.pop());

			}
			catch(XMLException xmlE) {

				throw new SAPinstElemException(elem);

			}

		}

		popup.setTitle(title);
		popup.setModal(true);
		popup.setContent(mB);
		if(keepDialogLocked != null && keepDialogLocked.equals("true")) {
			popup.setKeepViewLocked(true);
		}

		// Closing the popup notifies no listener, unlike the step browser dialog, whose close goes
		// to the dialog listener.
		popup.setCloseListener(null);

		adapter.getDialogView().showDialog(popup);

	}

	protected void addButton(SDTDialog popup, SDTMessageBox mB, XMLElementIF elem) throws XMLException {

		SDTButton button = new SDTButton();

		button.addActionListener(adapter.getAlertListener());

		// The caption and action lookups may throw XMLException, which parse turns into
		// SAPinstElemException; setToolTip sets no tooltip for a null element.
		SAPinstToolkit.setCaption(button, elem.getElement("caption").getContent());

		String action = elem.getElement("action").getContent();
		button.setActionCommand(action);

		setToolTip(button, elem.getElement("tooltiphelp"));

		if(elem.isAttributeExisting("default") && elem.getAttrBoolean("default")) {

			popup.setDefaultButton(button);

		}

		// Buttons that only open a view keep the popup open
		switch(SAPinstToolkit.getActionType(action)) {

		case 3:
		case 17:

			break;

		default:

			popup.addCloseActionSource(button);

			break;

		}

		mB.addButton(button);

	}

	/**
	 * Splits a caption at its first '&', taking the next character as mnemonic and dropping the
	 * '&': "A&pply" gives caption "Apply" and mnemonic 'p'. Without an '&', the content is used
	 * whole with '#' as the mnemonic.
	 */
	protected void setButtonCaption(SDTButton button, XMLElementIF elem) {

		String caption = null;
		char mnemonic = '#';

		String content = elem.getContent();

		int index = content.indexOf('&');

		if(index != -1) {

			mnemonic = content.charAt(index + 1);
			caption = content.substring(0, index);
			caption += content.substring(index + 1, content.length());

		}
		else {

			caption = content;

		}

		button.setCaption(caption, mnemonic);

	}

	protected void setToolTip(SDTButton button, XMLElementIF elem) {

		if(elem != null) {

			button.setToolTip(elem.getContent());

		}

	}

	protected void setLogInquirer(XMLElementIF elem) throws SAPinstElemException {

		String htmlTextSimple = null;
		String htmlTextFull = null;

		try {

			// If the first lookup fails, the second is skipped, so both texts stay null.
			htmlTextSimple = elem.getElement("htmltextsimple").getContent();
			htmlTextFull = elem.getElement("htmltextfull").getContent();

		}
		catch (XMLException xmlE) {

			// Texts that could not be read stay null

		}

		((SAPinstViewManagerIF)adapter.getViewManager()).setLogInquirerData(htmlTextSimple, htmlTextFull);

	}

	protected SAPinstAdapter adapter = null;

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstAlertParser.java#1 $";

}
