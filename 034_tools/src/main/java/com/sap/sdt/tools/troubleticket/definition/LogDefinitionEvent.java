/*
 * One event inside a log definition: its macro-expanded attributes plus "regexp" and "message"
 * text read from child elements.
 */
package com.sap.sdt.tools.troubleticket.definition;

import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;

public class LogDefinitionEvent extends LogDefinitionProperties
{
	private static final String TAG_REGEXP = "regexp";
	private static final String TAG_MESSAGE = "message";

	public LogDefinitionEvent(MacroProcessor macroProcessor)
	{
		super(macroProcessor);
	}
	
	public void init(XMLElementIF elem) throws XMLException
	{
		initAttributes(elem);

		// Child names are compared case-insensitively and other children are ignored. If a tag
		// repeats, the last one wins. The trimmed content is stored as written, without passing
		// through the macro processor, unlike the attributes.
		for (Iterator it = elem.getSubElements(); it.hasNext();)
		{
			XMLElementIF childElem = (XMLElementIF) it.next();
			if (childElem.getName().equalsIgnoreCase(TAG_REGEXP))
			{
				setAttribute(TAG_REGEXP, childElem.getContentTrimmed());
			}
			if (childElem.getName().equalsIgnoreCase(TAG_MESSAGE))
			{
				setAttribute(TAG_MESSAGE, childElem.getContentTrimmed());
			}
		}
	}

	/**
	 * Null when there was no message child and setMessage was never called.
	 */
	public String getMessage()
	{
		return getAttribute(TAG_MESSAGE);
	}

	public void setMessage(String message)
	{
		setAttribute(TAG_MESSAGE, message);
	}

	public String getRegexp()
	{
		return getAttribute(TAG_REGEXP);
	}

	public void setRegexp(String regexp)
	{
		setAttribute(TAG_REGEXP, regexp);
	}
}
