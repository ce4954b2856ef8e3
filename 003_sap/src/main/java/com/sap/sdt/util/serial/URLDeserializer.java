/*
 * Rebuilds a java.net.URL from the single value element that URLSerializer writes. Both share the
 * serial ID "java.net.URL" and version 1.0, which must stay equal for the pair to match. The whole
 * object is made in createObject, so process has nothing to add.
 */
package com.sap.sdt.util.serial;

import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.net.MalformedURLException;
import java.net.URL;

/**
Deserializer implementation for URL objects. A URL cannot change after it is made, so it is
created from its external form at once.
@see com.sap.sdt.util.serial.DeserializerIF
*/
class URLDeserializer extends AbstractDeserializer
{

/**
Instance accessor.
@return The single instance of this class.
*/
public static DeserializerIF instance() {
	// Created on the first call; every later call returns the same instance.
	if (instance == null)
		instance = new URLDeserializer();

	return instance;
}


/**
Returns the unique identification of this serialization type.
@return The ID.
*/
public SerialID getSerialID() {
	return serialID;
}


/**
Returns the version of this serialization type.
@return The version.
*/
public VersionIF getVersion() {
	return version;
}


/**
Creates the URL from its external form.
@param ta The transaction object
@return The object
@throws SerialException
*/
protected Object createObject(DeserializerTransactionIF ta)
	throws SerialException {
	XMLElementIF rootElem = ta.getXML();

	try {
		// getValue reads the value text of the root element. A missing or bad element ends as
		// MalformedElementException, and a string that is not a URL ends as SerialException
		// wrapping the Java exception.
		return new URL(getValue(rootElem));
	} catch (XMLException xmlE) {
		throw new MalformedElementException(xmlE, rootElem);
	} catch (MalformedURLException muE) {
		throw new SerialException(new JavaException(muE));
	}
}


/**
Nothing left to read: the URL was made whole in createObject.
@param obj The object
@param ta The transaction object
*/
protected void process(Object obj, DeserializerTransactionIF ta) {
}


    private static final SerialID         serialID = new SerialID("java.net.URL");
    private static final VersionIF        version  = VersionFactory.createVersion("1.0");
    private static       DeserializerIF   instance = null;

}
