/*
 * Holds one log definition: its macro-expanded attributes plus one LogDefinitionEvent per child
 * element, filled by init.
 */
package com.sap.sdt.tools.troubleticket.definition;

import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LogDefinition extends LogDefinitionProperties implements ConfigDefinitionIF
{
	private List<LogDefinitionEvent> events = new ArrayList<LogDefinitionEvent>();

	public LogDefinition(MacroProcessor macroProcessor)
	{
		super(macroProcessor);
	}
	
	public void init(XMLElementIF elem) throws XMLException
	{
		initAttributes(elem);

		LogDefinitionEvent event;
		// Every child element becomes an event whatever its name. Calling init twice appends the
		// events again.
		for (Iterator it = elem.getSubElements(); it.hasNext();)
		{
			XMLElementIF childElem = (XMLElementIF) it.next();
			event = new LogDefinitionEvent(macroProcessor);
			event.init(childElem);
			events.add(event);
		}
	}

	/**
	 * Returns the internal list itself, so callers' changes affect this definition.
	 */
	public List<LogDefinitionEvent> getEvents()
	{
		return events;
	}

}
