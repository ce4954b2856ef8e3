package com.sap.sdt.lup.handler;

/**
 * Interface allowing access to the properties of a request handler.
 * The key is generated in the form &lt;sectionName&gt;:&lt;key&gt;.
 */
public interface SDTRequestHandlerPropertiesIF {

	/** Refreshes the properties. */
	void refresh() throws PropertiesNotRefreshableException;

	/** Returns the value for the given key. */
	String getProperty(String key) throws NoSuchRequestHandlerPropertyException;
	
	/** Verifies if there is a value for the given key. */
	boolean hasProperty(String key);

	/** Generates the full key name: <pre>&lt;sectionName&gt;:&lt;key&gt;</pre> */	
	String generateFullKey(String sectionName, String key);
}
