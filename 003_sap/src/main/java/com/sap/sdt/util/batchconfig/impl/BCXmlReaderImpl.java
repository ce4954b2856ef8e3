/*
 * Parses a configuration XML file and refills the builder's database properties and task list from
 * it. Only direct children of the root element are examined. The database-properties element fills
 * dbProperties, each task element becomes a BCTaskImpl with its name attribute and its own
 * property map, and other elements and text are ignored.
 */
package com.sap.sdt.util.batchconfig.impl;

import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.batchconfig.api.BCXmlReaderIF;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads a configuration file as written by the XML builders back into the database properties and
 * tasks, which the inherited getters then return.
 */
class BCXmlReaderImpl extends BCAbstractXmlBuilder implements BCXmlReaderIF
{

	BCXmlReaderImpl()
	{
		logger = new NullLogger();
	}

	public void readXml( File xmlFile ) throws Exception
	{
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse( xmlFile );
		Element root = doc.getDocumentElement();
		// Both collections are reset only after parse has succeeded, so a failed parse leaves the
		// old values. A second successful call replaces the values rather than adding to them.
		dbProperties = new HashMap<String, String>();
		taskList.clear();
		NodeList children = root.getChildNodes();
		for ( int i = 0; i < children.getLength(); i++ )
		{
			Node child = children.item( i );
			if ( child.getNodeType() != Node.ELEMENT_NODE )
			{
				continue;
			}
			Element element = (Element) child;
			if ( element.getTagName().equals( TAG_NAME_DBPROPERTIES ) )
			{
				readProperties( element, dbProperties );
			}
			else if ( element.getTagName().equals( TAG_NAME_TASK ) )
			{
				Map<String, String> properties = new HashMap<String, String>();
				readProperties( element, properties );
				// getAttribute returns an empty string when the name attribute is missing, so such
				// a task gets an empty name.
				taskList.add( new BCTaskImpl( element.getAttribute( ATTRIBUTE_NAME_NAME ), properties ) );
			}
		}
	}

	/**
	 * Puts the key and value attributes of each property child of the element into the map.
	 */
	private void readProperties( Element element, Map<String, String> properties )
	{
		// getElementsByTagName searches all descendants, not only direct children, so nested
		// property elements are read too. A repeated key keeps the last value.
		NodeList children = element.getElementsByTagName( TAG_NAME_PROPERTY );
		for ( int i = 0; i < children.getLength(); i++ )
		{
			Element property = (Element) children.item( i );
			properties.put( property.getAttribute( ATTRIBUTE_NAME_KEY ), property.getAttribute( ATTRIBUTE_NAME_VALUE ) );
		}
	}
}
