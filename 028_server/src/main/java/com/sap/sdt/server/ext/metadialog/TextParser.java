package com.sap.sdt.server.ext.metadialog;

import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.core.controls.SDTStyledText;
import com.sap.sdt.util.xml.PlainXMLWriter;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.StringWriter;

class TextParser extends ComponentParser {

	/**
	 *  The constructor for a text parser. 
	 *  
	 * @param parser The meta dialog parser containing this parser.
	 */
	public TextParser(AbstractMetaDialogParser parser) {
		super(parser);
	}

	/**
	 * Parses an 'msg' tag and adds a styled text field with the message as its content.
	 * 
	 * @param parent The parent to which the text field should be added.
	 * @param msg XML element encapsulating the message.
	 * @param  enablesDisables passed on when the text field is registered as a dependant.
	 * @param dependantFrom the control the text field depends on, or null if it has no dependency.
	 * @param isParentEnabled  if true indicates that the parent panel is initially 
	 * enabled.
	 */
	 protected void parseText(SDTPanel parent, XMLElementIF msg, boolean enablesDisables, SDTControl dependantFrom, boolean isParentEnabled) throws MetaDialogException {
		 
		XMLElementIF htmlTag = null;
		String text = null;
		// With sub-elements, only the "html" child is serialized back to markup and shown as the
		// text; otherwise the element's plain content is used.
		if (msg.hasSubElements()) {
			try {
				htmlTag = msg.getElement("html");
			} catch (XMLException e1) {
				e1.printStackTrace();
			}
			StringWriter stringWriter = new StringWriter();
			PlainXMLWriter xmlWriter = new PlainXMLWriter(stringWriter);
			// No XML declaration and no CDATA sections, so the field receives just the HTML
			// fragment.
			xmlWriter.setPrintHeader(false);
			xmlWriter.setUseCDATA(false);

			try {
				xmlWriter.print(htmlTag);
			} catch (XMLException e) {
				e.printStackTrace();
			}
			text = stringWriter.toString();
		} else {
			text = msg.getContent();
		}
		SDTStyledText field = new SDTStyledText(false);
		// Apostrophe entities become plain quotes so the text shows them literally.
		text = text.replace("&apos;", "'");
		text = text.replace("<br/>;", "<br>");

		field.setText(text);
		// A dependency is registered only when a controlling control is given.
		if ( dependantFrom != null ) {
			getMdParser().getDepManager().addDependency(dependantFrom, field, enablesDisables);
		} 
		parent.add(field);
		
	 }


}
