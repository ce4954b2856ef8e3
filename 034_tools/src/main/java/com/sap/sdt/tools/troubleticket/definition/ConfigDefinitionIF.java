/*
 * Contract for definitions that fill their own state from an XML element.
 */
package com.sap.sdt.tools.troubleticket.definition;

import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

public interface ConfigDefinitionIF
{
	public void init(XMLElementIF elem) throws XMLException;
}
