/*
 * Serializes objects that implement ExternalIF by letting them write themselves. It creates the
 * usual root element, records the object's own serial ID in the "_esid" attribute, and appends the
 * element the object's serialize returns. ExternalDeserializer later uses that attribute to locate
 * the nested element.
 */
package com.sap.sdt.util.serial;

import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;

/**
Serializing external objects.
@see com.sap.sdt.util.serial.SerializerIF
*/
class ExternalSerializer extends AbstractSerializer
{

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/ExternalSerializer.java#2 $";


/**
Instance accessor.
@return The single instance of this class.
*/
public static SerializerIF instance() {
	if (instance == null)
		instance = new ExternalSerializer();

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
Recreates this class's ID type and delegates serialization to this type.
@param ta The transaction object.
@return The XML element representing the object.
@throws SerialException
*/
protected XMLElementIF process(SerializerTransactionIF ta) throws SerialException {
	XMLElementIF rootElem = createRootElem(ta.getCurrent());
	ExternalIF obj = (ExternalIF)ta.getCurrent().getObject();

	// Storing the object's ID lets ExternalDeserializer find the nested element again with
	// getElement(esid).
	rootElem.setAttr(ATTR_ESID, obj.getSerialID().getID());
	// The object writes its own content with the same transaction, so it can process nested values
	// through it.
	XMLElementIF elem = obj.serialize(ta);
	rootElem.add(elem);

	return rootElem;
}


    private static final SerialID        serialID = new SerialID("External");
    private static final VersionIF       version  = VersionFactory.createVersion("1.0");
    private static final String          ATTR_ESID = "_esid";
    private static       SerializerIF    instance = null;

}
