package com.sap.sdt.server.ext.metadialog;

import com.sap.sdt.engine.core.event.SDTItemEvent;
import com.sap.sdt.server.core.controls.SDTItemListener;

/**
 * The Parser are responsible to parse the XmlElements of the MetaDialogs
 */
class ComponentParser extends SDTItemListener implements
 MetaDialogConstants {

	/**
	 * The shared MetaDialog parser. All component parsers of one dialog point at the same instance
	 * and its ID list.
	 */
	private AbstractMetaDialogParser mdParser;

	/**
	 * Stores the MetaDialog parser used by this component parser
	 */
	public ComponentParser(AbstractMetaDialogParser parser) {
		mdParser = parser;
	}

	/**
	 * Does nothing by default; overridden by component parsers which react on item events.
	 */
	@Override
	public void itemStateChanged(SDTItemEvent event) {
		// To be implemented by the respective component parser
	}

	/**
	 * Retrieve the stored mdParser Object
	 */
	protected AbstractMetaDialogParser getMdParser() {
		return mdParser;
	}

}
