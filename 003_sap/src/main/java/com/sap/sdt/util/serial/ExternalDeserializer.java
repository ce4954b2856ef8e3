/*
 * Deserializes objects that implement ExternalIF, which handle their own XML format. createObject
 * reads the class name from "_type" and the nested element key from "_esid", both written by
 * ExternalSerializer. It instantiates that class, pushes the nested element, lets the object's own
 * deserialize build the result, and then pops the element. process is empty because the object is
 * complete once createObject returns.
 */
package com.sap.sdt.util.serial;

import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

class ExternalDeserializer extends AbstractDeserializer
{

    public static final String  RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/ExternalDeserializer.java#2 $";

/**
Factory.
*/
public static DeserializerIF instance() {
	if (instance == null)
		instance = new ExternalDeserializer();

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
Not supported; always throws a RuntimeException.
@param target The Java object.
@param ta The transaction object.
*/
public void deserialize(Object target, DeserializerTransactionIF ta) {
	// This overload always throws, so an external type can only be read through createObject,
	// never into an existing target.
	throw new RuntimeException("Gotcha!");
}


/**
Recreates this class's ID type and delegates deserialization to this type.
@param ta The transaction object.
@return The object.
*/
protected Object createObject(DeserializerTransactionIF ta)
	throws SerialException {

	XMLElementIF rootElem = ta.getXML();
	String clsName = null;
	String esid = null;
	ExternalIF current = null;

	try {
		// Both attributes must be present. A missing one becomes a MalformedElementException
		// before any class is loaded.
		clsName = rootElem.getAttrString("_type");
		esid = rootElem.getAttrString(ATTR_ESID);
	} catch (XMLException xmlE) {
		throw new MalformedElementException(xmlE, rootElem);
	}

    try {
        // The named class must implement ExternalIF. Any other class fails the cast with a
        // ClassCastException rather than a SerialException.
        current = (ExternalIF)SerialToolkit.create(Class.forName(clsName));
	} catch (ClassNotFoundException cnfE) {
		throw new SerialException(new JavaException(cnfE));
    }

	try {
		// The child element found under the esid becomes the current element, so the external
		// object's deserialize sees its own sub-tree through getXML.
		ta.push(rootElem.getElement(esid));
	} catch (XMLException xmlE) {
		throw new MalformedElementException(xmlE, rootElem);
    }

	// The returned object comes from the external implementation and may differ from the instance
	// created above. The pop restores the caller's current element afterwards.
	Object obj = current.deserialize(ta);
	ta.pop();

    return obj;
}


/**
Does nothing.
@param obj The object
@param ta The transaction object
@throws SerialException
*/
protected void process(Object obj, DeserializerTransactionIF ta)
	throws SerialException {
}


    private static final SerialID        serialID = new SerialID("External");
    private static final VersionIF       version  = VersionFactory.createVersion("1.0");
    /**
     * This key must equal the one ExternalSerializer writes, and both classes declare it as
     * "_esid".
     */
    private static final String          ATTR_ESID = "_esid";
    private static       DeserializerIF  instance = null;

}
