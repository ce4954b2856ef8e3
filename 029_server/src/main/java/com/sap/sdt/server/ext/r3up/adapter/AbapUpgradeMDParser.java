package com.sap.sdt.server.ext.r3up.adapter;

import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.ext.metadialog.AbstractMetaDialogParser;
import com.sap.sdt.server.ext.metadialog.InvalidTagException;
import com.sap.sdt.server.ext.metadialog.MetaDialogException;
import com.sap.sdt.server.ext.metadialog.MetaDialogMapper;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * Meta dialog parser that changes the way some diagnosis header fields are visualized.
 */

public class AbapUpgradeMDParser extends AbstractMetaDialogParser {

	/**
	 * AbapUpgradeMDParser constructor
	 * @param adapter
	 */
	public AbapUpgradeMDParser(R3upAdapter adapter) {
		// The adapter's help resolver serves the help of the parsed controls, and the adapter
		// keeps their input identifiers for the reply.
		super(adapter.getHelpResolver());
		this.adapter = adapter;
	}

	/**
	 * Stores the input identifier in the adapter, which builds the reply from it.
	 */
	@Override
	protected void storeInputIdent(Object ident, SDTControl control) {
		adapter.storeInputIdent(ident, control);
	}

	/**
	 * Parse the header of the metadialog.
	 * @param panel the parent panel
	 * @param msg message node
	 * @return String additionalInformation
	 * @throws MetaDialogException
	 */
	@Override
	protected String parseHeader(SDTPanel panel, XMLElementIF msg) throws MetaDialogException {		
		// Stays empty when the header has no additional-information tag. If that tag appears more
		// than once, the last one wins.
		String additionalInformation = "";
		Iterator<?> it = msg.getSubElements();
		while(it.hasNext()) {
			XMLElementIF sub = (XMLElementIF) it.next();
			// Any tag other than 4, 5 or 6 aborts the whole header with an InvalidTagException.
			// Repeated tags overwrite earlier values.
			switch(MetaDialogMapper.getTagType(sub.getName())) {
				case 4:
					//fetch the sub node's content and set it to the diagnose's title
					diagTitle = sub.getContent();
					break;
				case 5:
					// description is shown in bold
					if(sub.getContent() != null) {
						// For example, content "Disk full" becomes "<html><b>Disk
						// full</b></html>". Missing content yields an empty string, never null.
						diagDescription = "<html><b>" + sub.getContent() + "</b></html>";
					} else {
						diagDescription = "";
					}
					break;
				case 6:
					additionalInformation = sub.getContent();
					break;
				default:
					throw new InvalidTagException(this, sub.getName(), msg.getName());
			}
		}
		return additionalInformation;
	}

	private final R3upAdapter adapter;
}
