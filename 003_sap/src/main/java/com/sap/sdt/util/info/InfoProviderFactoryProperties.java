/*
 * Holds an info provider's factory settings: the XML directory and messages file name, with
 * defaults "config" and "messages.xml". It builds from them a file path under the root directory
 * and a root-free relative name.
 */
package com.sap.sdt.util.info;

import com.sap.sdt.util.prop.AbstractFactoryProperties;

import java.io.File;

/**
 * This class manages the factory properties of an info provider, i.e. the
 * directory and name of its XML messages file.
 */
public class InfoProviderFactoryProperties extends AbstractFactoryProperties {

	public static final String RCSINFO 
		= "$Id: " +
			"//sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/info/InfoProviderFactoryProperties.java#2 $";
	public static final String XML_DIRECTORY = "xmlDirectory";
	public static final String MESSAGES_FILE = "messagesFile";

	public InfoProviderFactoryProperties() {
		super();
		setDefaults();
	}

	public InfoProviderFactoryProperties(String fp) {
		super(fp);
		setDefaults();
	}

	/**
	 * Both constructors call this after the superclass constructor, so either form gets the same
	 * defaults.
	 */
	private void setDefaults() {
		defaultProperties.put(XML_DIRECTORY,"config");
		defaultProperties.put(MESSAGES_FILE,"messages.xml");
	}

	public String getFactoryId() {
		return "info";
	}

	public File getXMLDirectory() {
		return new File(getRootDirectory(), getProperty(XML_DIRECTORY));
	}

	public File getMessagesFile() {
		return new File(getXMLDirectory(), getProperty(MESSAGES_FILE));
	}

	/**
	 * Unlike getMessagesFile, this leaves out the root directory. With the default values it
	 * yields "config", the platform separator, then "messages.xml".
	 */
	public String getMessagesFileName() {
		return new StringBuffer()
			.append(getProperty(XML_DIRECTORY))
			.append(File.separator)
			.append(getProperty(MESSAGES_FILE)).toString();
	}

}
