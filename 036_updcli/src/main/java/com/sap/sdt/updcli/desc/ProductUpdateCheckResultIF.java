package com.sap.sdt.updcli.desc;

import com.sap.sdt.updcli.XMLSerializationException;

/**
 * Encapsulates the result of an updates check for a 
 * specific product.
 * 
 */
public interface ProductUpdateCheckResultIF extends CheckForUpdatesResult {

	/**
	 * Returns the product description that could be used to updated to.
	 * 
	 * @return the product description; <code>null</code> if there is no update
	 * for the product.
	 */
	PPMSProductDescriptionIF getTargetProductDescription();

	/**
	 * Serializes the update information into an XML string.
	 * 
	 * @return the product description xml
	 * @throws XMLSerializationException
	 */
	String serializeAsXML() throws XMLSerializationException;

}
