/*
 * Writes the same config document as BCXmlBuilderImpl: one dbproperties element followed by one
 * task element per added task. It builds the tree with the com.sap.sdt.util.xml element factory
 * and prints it through PrettyXMLWriter in UTF-8. Unlike the DOM builder, it logs nothing.
 */
package com.sap.sdt.util.batchconfig.impl;

import com.sap.sdt.util.batchconfig.api.BCXmlBuilderIF;
import com.sap.sdt.util.xml.PrettyXMLWriter;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLFactoryProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Map;

public class BCXmlBuilderImplNew extends BCAbstractXmlBuilder implements BCXmlBuilderIF
{

	public BCXmlBuilderImplNew(String sysID, File ssecKeyFile, File ssecDataFile, File ssecLibDir, File[] rdbmsJarFiles)
	{
		init(sysID, ssecKeyFile, ssecDataFile, ssecLibDir, rdbmsJarFiles);
	}

	@Override
	public void createXml(File xmlFile) throws Exception
	{

		// initialize xml factory
		XMLFactoryProperties props = new XMLFactoryProperties();
		props.setIgnoreWhitespace(true);
		props.setValidating(true);

		XMLElementFactoryIF xmlfact = XMLAdmin.getNewElementFactory(props);
		
		// create the config tag
		XMLElementIF configElement = xmlfact.createXMLElement();
		configElement.setName(TAG_NAME_CONFIG);
		
		// create the database properties
		XMLElementIF dbProps = xmlfact.createXMLElement();
		dbProps.setName(TAG_NAME_DBPROPERTIES);
		// Iteration order comes from the property map, so with the HashMap from init the order of
		// property elements is unspecified.
		for (Map.Entry<String, String> property : dbProperties.entrySet())
		{
			XMLElementIF dbProp = xmlfact.createXMLElement();
			dbProp.setName(TAG_NAME_PROPERTY);
			dbProp.setAttr(ATTRIBUTE_NAME_VALUE, property.getValue());
			dbProp.setAttr(ATTRIBUTE_NAME_KEY, property.getKey());
			dbProps.add(dbProp);
		}
		configElement.add(dbProps);
		
		// Task elements follow the order of addTask calls.
		for (BCTaskImpl task : taskList)
		{
			XMLElementIF xmlTask = xmlfact.createXMLElement();
			xmlTask.setName(TAG_NAME_TASK);
			xmlTask.setAttr(ATTRIBUTE_NAME_NAME, task.getTaskName());
			
			for (Map.Entry<String, String> property : task.getProperties().entrySet())
			{
				XMLElementIF xmlTaskProps = xmlfact.createXMLElement();
				xmlTaskProps.setName(TAG_NAME_PROPERTY);
				xmlTaskProps.setAttr(ATTRIBUTE_NAME_VALUE, property.getValue());
				xmlTaskProps.setAttr(ATTRIBUTE_NAME_KEY, property.getKey());
				xmlTask.add(xmlTaskProps);
			}
			
			configElement.add(xmlTask);
		}
		
		// A directory at that path is left alone. createNewFile then returns false, and the
		// FileOutputStream below fails with FileNotFoundException.
		if (xmlFile.exists() && xmlFile.isFile())
			xmlFile.delete();
		
		xmlFile.createNewFile();
		// print the xml
		OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(xmlFile), "UTF-8");
		PrettyXMLWriter xmlWriter = new PrettyXMLWriter(out);
		xmlWriter.print(configElement);
		xmlWriter.close();
		
	}
	
}
