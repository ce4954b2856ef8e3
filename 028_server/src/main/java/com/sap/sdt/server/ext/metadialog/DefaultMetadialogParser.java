/*
 * Completes the abstract meta-dialog parser for plain default dialogs. The header fills in the
 * title, the description and the additional text. Every input control is recorded in a map from
 * its response identity to the control, which callers read through getIdentMap after parsing.
 */
package com.sap.sdt.server.ext.metadialog;

import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTInternalListener;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Metadialog Parser for resolving default metadialog "user" responses.
 */
public class DefaultMetadialogParser extends AbstractMetaDialogParser
{

	public DefaultMetadialogParser(SDTInternalListener resolver) 
	{
		super(resolver);
		// The map is created here, in the constructor body, which runs after the field initializer
		// that sets it to null.
		identMap = new HashMap<Object, SDTControl>();
	}
	
	public Map<Object, SDTControl> getIdentMap()
	{
		// Returns the live map, not a copy.
		return identMap;
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.server.ext.metadialog.AbstractMetaDialogParser#parseHeader(com.sap.sdt.server.core.controls.SDTPanel, com.sap.sdt.util.xml.XMLElementIF)
	 */
	@Override
	protected String parseHeader(SDTPanel parent, XMLElementIF msg) throws MetaDialogException 
	{
		String additionalInformation = null;
		Iterator<XMLElementIF> it = msg.getSubElements();
		while(it.hasNext())
		{
			XMLElementIF sub = it.next();
			switch(MetaDialogMapper.getTagType(sub.getName()))
			{
				// A repeated header tag overwrites the earlier value; any unknown tag aborts the
				// parse.
				case 4 		: diagTitle = sub.getContent();
					break;
				case 5 	: diagDescription = sub.getContent();
					break;
				case 6 		: additionalInformation = sub.getContent();
					break;
				default 			: 	throw new InvalidTagException(this, sub.getName(), msg.getName());

			}
		}
	
		return additionalInformation;

	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.server.ext.metadialog.AbstractMetaDialogParser#storeInputIdent(java.lang.Object, com.sap.sdt.server.core.controls.SDTControl)
	 */
	@Override
	protected void storeInputIdent(Object ident, SDTControl control) 
	{
		// An equal key replaces the control stored before it.
		identMap.put(ident, control);
	}

	private Map<Object, SDTControl> identMap = null;


	
}
