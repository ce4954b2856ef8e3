/*
 * Writes a java.net.URL as a root element holding one value element with the URL's external form,
 * which URLDeserializer reads back; the serial ID and version are shared with it.
 */
package com.sap.sdt.util.serial;

import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.net.URL;

/**
Serializer implementation for URL objects, written as their external form.
@see com.sap.sdt.util.serial.SerializerIF
*/
class URLSerializer extends AbstractSerializer
{

/**
Instance accessor.
@return The single instance of this class.
*/
public static SerializerIF instance() {
	if (instance == null)
		instance = new URLSerializer();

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
Processes the object to be serialized.
@param ta The transaction object
@return The object
@throws SerialException
*/
protected XMLElementIF process(SerializerTransactionIF ta) throws SerialException {
	XMLElementIF rootElem = createRootElem(ta.getCurrent());
	// The cast requires the transaction's current object to be a URL; any other object raises
	// ClassCastException.
	URL url = (URL)ta.getCurrent().getObject();
	// toExternalForm keeps protocol, host, port, path, query and reference, so the string can be
	// parsed back with new URL.
	rootElem.add(createValueElem(url.toExternalForm()));
	return rootElem;
}


    private static final SerialID       serialID = new SerialID("java.net.URL");
    private static final VersionIF      version  = VersionFactory.createVersion("1.0");
    private static       SerializerIF   instance = null;

}
