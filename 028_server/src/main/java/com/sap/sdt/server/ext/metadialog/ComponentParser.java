/*
 * Base class for the element parsers. It holds the owning dialog parser that all of them call back
 * into, and its item listener ignores events until a subclass overrides it.
 */
package com.sap.sdt.server.ext.metadialog;

import com.sap.sdt.engine.core.event.SDTItemEvent;
import com.sap.sdt.server.core.controls.SDTItemListener;

class ComponentParser extends SDTItemListener implements MetaDialogConstants
{

	private AbstractMetaDialogParser mdParser;
	
	/**
	 * Constructor
	 */
	public ComponentParser(AbstractMetaDialogParser parser) 
	{
		mdParser = parser;
	}
	
	protected AbstractMetaDialogParser getMdParser()
	{
		return mdParser;
	}
	
	
	public void itemStateChanged(SDTItemEvent e)
	{					
	}
	
}
