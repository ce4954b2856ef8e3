/*
 * Restores a java.util.Date from the XML that DateSerializer writes, as a two-step deserializer.
 * createObject first makes a placeholder Date, and process then overwrites its time with the
 * millisecond count read from the element's value. The serial ID "java.util.Date" matches
 * DateSerializer's, which is how the two are paired. A single shared instance is created lazily
 * and registered by DefaultDeserializerTransaction.
 */
package com.sap.sdt.util.serial;

import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Date;

/**
Deserializer implementation for Date objects.
@see com.sap.sdt.util.serial.DeserializerIF
*/
class DateDeserializer extends AbstractDeserializer
{

/**
Instance accessor.
@return The single instance of this class.
*/
public static DeserializerIF instance() {
	// The instance is created on the first call and the same object is returned on every later
	// call.
	if (instance == null)
		instance = new DateDeserializer();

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
Creates the object to be deserialized.
@param ta The transaction object
@return The object
@throws SerialException
*/
protected Object createObject(DeserializerTransactionIF ta)
	throws SerialException {
	// The new Date holds the current time only until process replaces it with the stored
	// millisecond value.
	return new Date();
}


/**
Processes the object to be deserialized.
@param obj The object
@param ta The transaction object
@throws SerialException
*/
protected void process(Object obj, DeserializerTransactionIF ta)
	throws SerialException {
	XMLElementIF rootElem = ta.getXML();

	try {
		Date date = (Date)obj;
		String value = getValue(rootElem);
		// The value must be a decimal long. For example, the text "1000" sets the time to 1000 ms
		// after the epoch. Non-numeric text raises a NumberFormatException from parseLong, which
		// the XMLException catch below does not convert.
		date.setTime(Long.parseLong(value));
	} catch (XMLException xmlE) {
		throw new MalformedElementException(xmlE, rootElem);
	}
}


    /**
     * The ID must equal the one DateSerializer writes so that the transaction picks this
     * deserializer for those elements.
     */
    private static final SerialID         serialID = new SerialID("java.util.Date");
    private static final VersionIF        version  = VersionFactory.createVersion("1.0");
    private static       DeserializerIF   instance = null;

}
