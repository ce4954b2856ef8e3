/*
 * Writes a java.util.Date as an XML element whose value is the date's time in milliseconds since
 * the epoch. DateDeserializer parses that value back with Long.parseLong. The serial ID
 * "java.util.Date" ties the two together, and the singleton is registered by
 * DefaultSerializerTransaction.
 */
package com.sap.sdt.util.serial;

import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Date;

/**
Serializer implementation for Date objects.
@see com.sap.sdt.util.serial.SerializerIF
*/
class DateSerializer extends AbstractSerializer
{

/**
Instance accessor.
@return The single instance of this class.
*/
public static SerializerIF instance() {
	if (instance == null)
		instance = new DateSerializer();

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
	Date date = (Date)ta.getCurrent().getObject();
	// Only the long millisecond count is stored. A date at 1000 ms gives the value "1000", so no
	// time zone or format is involved.
	rootElem.add(createValueElem(Long.toString(date.getTime())));
	return rootElem;
}


    private static final SerialID       serialID = new SerialID("java.util.Date");
    private static final VersionIF      version  = VersionFactory.createVersion("1.0");
    private static       SerializerIF   instance = null;

}
