/*
 * Base class holding a definition's attributes as a string map. initAttributes runs each XML
 * attribute value through the macro processor before storing it. Subclasses rely on macroProcessor
 * being set first.
 */
package com.sap.sdt.tools.troubleticket.definition;

import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.HashMap;
import java.util.Iterator;

public class LogDefinitionProperties
{
	private HashMap<String, String> attr = new HashMap<String, String>();

	/**
	 * Stays null with the no-argument constructor, and initAttributes then throws
	 * NullPointerException.
	 */
	protected MacroProcessor macroProcessor;

	public LogDefinitionProperties()
	{
	}

	public LogDefinitionProperties(MacroProcessor macroProcessor)
	{
		setMacroprocessor(macroProcessor);
	}

	public LogDefinitionProperties(XMLElementIF elem, MacroProcessor macroProcessor) throws XMLException
	{
		setMacroprocessor(macroProcessor);
		initAttributes(elem);
	}

	protected void setMacroprocessor(MacroProcessor macroProcessor)
	{
		this.macroProcessor = macroProcessor;
	}

	/**
	 * Attributes already present under the same name are overwritten. Others are kept.
	 */
	protected void initAttributes(XMLElementIF elem) throws XMLException
	{
		for (Iterator<String> nameIter = elem.getAttrNames(); nameIter.hasNext();)
		{
			String attrName = nameIter.next();
			setAttribute(attrName, macroProcessor.process(elem.getAttrString(attrName)));
		}
	}

	public String getAttribute(String name)
	{
		return attr.get(name);
	}

	public void setAttribute(String name, String value)
	{
		attr.put(name, value);
	}

	/**
	 * Returns the internal map itself, not a copy.
	 */
	public HashMap<String, String> getAttributes()
	{
		return attr;
	}

	/**
	 * Adopts the given map by reference, so later changes made by the caller show up here.
	 */
	public void setAttributes(HashMap<String, String> attr)
	{
		this.attr = attr;
	}

	/**
	 * True even for a name stored with a null value, while getAttribute returns null both then and
	 * when the name is absent.
	 */
	public boolean exist(String attribute)
	{
		return attr.containsKey(attribute);
	}
}
