package com.sap.sdt.server.ext.metadialog;

import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.core.controls.SDTStyledText;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

class HtmlParser extends ComponentParser
{
	
	/**
	 * Matched literally, so a declaration with other attributes or spacing is not stripped.
	 */
	private static final String xmlHeader 	="<?xml version=\"1.0\"?>";

	/**
	 * Constructor
	 */
	public HtmlParser(AbstractMetaDialogParser parser) 
	{
		super(parser);
	}
	
	/**
	 * Parse the HTML message
	 * @param parent Parent panel 
	 * @param msg <code>html</code> message node
	 * @param enablesDisables enables or disables dependant children
	 * @param dependantFrom controlling Element
	 * @param isParentEnabled tells whether the controlling element is enabled
	 * @throws MetaDialogException
	 */
	protected void parseHtml(SDTPanel parent, XMLElementIF msg, boolean enablesDisables, SDTControl dependantFrom, boolean isParentEnabled)  throws MetaDialogException
	{
		Iterator<XMLElementIF> it = msg.getSubElements();
		while(it.hasNext())
		{
			XMLElementIF sub = it.next();			
			switch(MetaDialogMapper.getTagType(sub.getName()))
			{
				case 32 : 
					// Each body element becomes its own styled text control.
					parseBody(parent, sub, enablesDisables, dependantFrom, isParentEnabled);
					break;
				default : throw new InvalidTagException(this, sub.getName(), msg.getName());
			}
		}
	}
	
	/**
	 * The styled text is display-only. It is not stored with storeInputIdent, so it has no
	 * response entry.
	 */
	private void parseBody(SDTPanel parent, XMLElementIF msg, boolean enablesDisables, SDTControl dependantFrom, boolean isParentEnabled)
	{		
		String text = "";
		
		text = ((Object) msg).toString();
		// The first 21 characters, the length of the declaration, are cut wherever the declaration
		// was found. This assumes it starts the string.
		if(text.indexOf(xmlHeader) >= 0) text = text.substring(xmlHeader.length(), text.length());
		
		SDTStyledText tf = new SDTStyledText(false);
		tf.setText("<html><body>" + text + "</body></html>");

		if(dependantFrom != null)
		{
			getMdParser().getDepManager().addDependency(dependantFrom, tf, enablesDisables);
		}

		parent.add(tf);
	}
}
