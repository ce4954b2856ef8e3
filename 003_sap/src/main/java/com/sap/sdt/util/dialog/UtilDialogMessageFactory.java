package com.sap.sdt.util.dialog;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.dialog.adapter.DialogAdapterIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.StringReader;
import java.io.StringWriter;

/**
 * This deserializer creates dialogs from XML messages.
 */
public class UtilDialogMessageFactory {
	public static final String RCSINFO = 
		"$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/UtilDialogMessageFactory.java#2 $";

	/**
	 * Creates a dialog element for an XML string and sets the default handler
	 * for all variables using a simple attribute token handler.
	 * @param msg the XML string specifying the dialog
	 */
	public static UtilDialogIF toDialog(String msg) throws UtilDialogCreateException{
		// Both a parse failure and a creation failure land here with the raw XML string as the
		// message parameter. A creation failure is already a UtilDialogCreateException, so it is
		// wrapped once more.
		try {
			return toDialog(createElement(msg));
		} catch (DiagException e) {
			throw new UtilDialogCreateException(e, msg);
		}
	}
	/**
	 * Creates a dialog element for an XML source and sets the default handler
	 * for all variables using a simple attribute token handler.
	 * @param rootElem the root element specifying the dialog
	 */
	public static UtilDialogIF toDialog(XMLElementIF rootElem) throws UtilDialogCreateException{
		try {
			// Each call gets a fresh default adapter, and the container is null, so no validators
			// are kept for dialogs built this way.
			DialogAdapterIF handler = new DefaultDialogAdapter();
			UtilDialogIF dialog = UtilDialogFactory.getDialog(rootElem, handler, null);
			return dialog;
		} catch (DiagException e) {
			throw new UtilDialogCreateException(e, rootElem.toString());
		}
	}
	/**
	 * Creates an XML representation of a dialog and all its child elements.
	 * @param dialog the dialog specifying the XML 
	 * @return an XML string representing this dialog
	 * @exception UtilDialogMessageException is thrown when the XML cannot be created.
	 */
	public static String toString(UtilDialogIF dialog) throws UtilDialogMessageException{
		// This either returns the serialized text or throws; the initial null is never returned.
		String msg = null;
		try{
			XMLElementFactoryIF elementFactory = XMLAdmin.getNewElementFactory();
			XMLElementIF rootElem = dialog.serialize(elementFactory);
			msg = createMessage(rootElem);
		}
		catch(DiagException diage){
			throw new UtilDialogMessageException(dialog, diage);
		}
		return msg;
	}


	/**
	 * Creates the XML element of a dialog and all its child elements.
	 * @param dialog the dialog specifying the XML
	 * @return the root element representing this dialog
	 * @exception UtilDialogMessageException is thrown when the XML cannot be created.
	 */
	public static XMLElementIF toXML(UtilDialogIF dialog) throws UtilDialogMessageException{
		try{
			return dialog.serialize(XMLAdmin.getNewElementFactory());
		}
		catch(DiagException diage){
			throw new UtilDialogMessageException(dialog, diage);
		}
	}

	private static XMLElementIF createElement(String msg) throws XMLException {
		StringReader reader = new StringReader(msg);
		return XMLAdmin.createXMLElement(reader);
	}
	/**
	 * The whole element tree is written into memory before the text is returned.
	 */
	private static String createMessage(XMLElementIF rootElem) throws XMLException {
		StringWriter writer = new StringWriter();
		rootElem.toXML(writer);
		return writer.getBuffer().toString();
	}

}
