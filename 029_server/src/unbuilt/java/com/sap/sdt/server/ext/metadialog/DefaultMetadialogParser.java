/*
 * Fills in the header step of the meta-dialog parse: reads the header's sub-elements into the
 * inherited title and description fields and returns any additional-information text for the base
 * parser to show.
 */
package com.sap.sdt.server.ext.metadialog;

import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.corext.tool.adapter.AbstractToolAdapter;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

public class DefaultMetadialogParser extends AbstractMetaDialogParser {

	public DefaultMetadialogParser(AbstractToolAdapter adap) {
		super(adap);
	}

	/**
	 * Parse MD Header and return the additional information
	 * @throws MetaDialogException
	 */
	@Override
	protected String parseHeader(SDTPanel parent, XMLElementIF msg)
			throws MetaDialogException {
		// Stays null when the header has no such element, so no additional-information text is
		// added to the panel.
		String additionalInformation = null;

		XMLElementIF sub;
		Iterator<XMLElementIF> it = msg.getSubElements();
		while (it.hasNext()) {
			sub = it.next();
			switch (MetaDialogMapper.getTagType(sub.getName())) {
			case 4:
				diagTitle = sub.getContent();
				break;
			case 5:
				diagDescription = sub.getContent();
				break;
			case 6:
				additionalInformation = sub.getContent();
				break;
			// Any other tag aborts the parse; a repeated known tag overwrites the earlier value.
			default:
				throw new InvalidTagException(this, sub.getName(), msg
						.getName());
			}
		}
		return additionalInformation;
	}

}
