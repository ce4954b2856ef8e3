/*
 * Writes the builder's properties and tasks to a file using the JDK DOM and Transformer APIs.
 * createXml builds a config root and adds one dbproperties element with a property child per map
 * entry. It then adds one task element per added task, each with its own property children, and
 * serializes the tree as indented UTF-8 XML.
 */
package com.sap.sdt.util.batchconfig.impl;

import com.sap.sdt.util.batchconfig.api.BCXmlBuilderIF;

import java.io.File;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class BCXmlBuilderImpl extends BCAbstractXmlBuilder implements BCXmlBuilderIF 
{

	public BCXmlBuilderImpl( String sysID, File ssecKeyFile, File ssecDataFile, File ssecLibDir, File[] rdbmsJarFiles )
	{
		init( sysID, ssecKeyFile, ssecDataFile, ssecLibDir, rdbmsJarFiles );
	}

	public void createXml( File xmlFile ) throws Exception
	{
		// This is logged before any work, so a failure afterwards still leaves the target path in
		// the log.
		logger.info(getClass(), "msg.bc.tool.I001", xmlFile.getAbsolutePath());
		DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = domFactory.newDocumentBuilder();

		DOMImplementation domImpl = docBuilder.getDOMImplementation();
		// The root element is named config and has no namespace and no doctype.
		Document doc = domImpl.createDocument( null, TAG_NAME_CONFIG, null );
		Element root = doc.getDocumentElement();
		Element dbPropertiesElement = doc.createElement( TAG_NAME_DBPROPERTIES );
		root.appendChild( dbPropertiesElement );
		// Entry order follows the HashMap that init created, which is unspecified, so the order of
		// property elements in the file can differ between runs.
		for (Map.Entry<String, String> property : dbProperties.entrySet())
		{
			Element childElement = doc.createElement( TAG_NAME_PROPERTY );
			childElement.setAttribute( ATTRIBUTE_NAME_KEY, property.getKey() );
			childElement.setAttribute( ATTRIBUTE_NAME_VALUE, property.getValue() );
			dbPropertiesElement.appendChild( childElement );
		}

		// Tasks appear in the order addTask received them.
		for (BCTaskImpl task : taskList)
		{
			Element taskElement = doc.createElement( TAG_NAME_TASK );
			taskElement.setAttribute( ATTRIBUTE_NAME_NAME, task.getTaskName() );
			root.appendChild( taskElement );
			for ( Map.Entry<String, String> property : task.getProperties().entrySet() )
			{

				Element childElement = doc.createElement( TAG_NAME_PROPERTY );
				childElement.setAttribute( ATTRIBUTE_NAME_KEY, property.getKey() );
				childElement.setAttribute( ATTRIBUTE_NAME_VALUE, property.getValue() );
				taskElement.appendChild( childElement );
			}
		}

		TransformerFactory tranFactory = TransformerFactory.newInstance();
		Transformer transformer = tranFactory.newTransformer();
		// INDENT yes adds line breaks; the indent amount is left to the transformer's default.
		transformer.setOutputProperty( OutputKeys.INDENT, "yes" );
		transformer.setOutputProperty( OutputKeys.METHOD, "xml" );
		transformer.setOutputProperty( OutputKeys.MEDIA_TYPE, "text/xml" );
		transformer.setOutputProperty( OutputKeys.ENCODING, "UTF-8" );
		Source src = new DOMSource( doc );
		Result dest = new StreamResult( xmlFile.toURI().getPath() );
		transformer.transform( src, dest );
	}

}
