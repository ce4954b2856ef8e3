package com.sap.sdt.util.serial;

import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;

/**
Default deserializer implementation.
@see com.sap.sdt.util.serial.DeserializerIF
*/
class DefaultDeserializer extends AbstractDeserializer
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/DefaultDeserializer.java#2 $";


/**
Instance accessor.
@return The single instance of this class.
*/
public static DeserializerIF instance() {
	if (instance == null)
		instance = new DefaultDeserializer();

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
	XMLElementIF rootElem = ta.getXML();

	try {
		Class cls = Class.forName(rootElem.getAttrString("_type"));
		return SerialToolkit.create(cls);
	} catch (ClassNotFoundException cnfE) {
		throw new SerialException(new JavaException(cnfE));
	} catch (XMLException xmlE) {
		throw new MalformedElementException(xmlE, rootElem);
	}
}


/**
Processes the object to be deserialized.
@param obj The object
@param ta The transaction object
@throws SerialException
*/
protected void process(Object obj, DeserializerTransactionIF ta)
	throws SerialException {

	Iterator rootIter = ta.getXML().getSubElements();
	XMLElementIF subElem = null;

	try {
		while (rootIter.hasNext()) {
			subElem = (XMLElementIF)rootIter.next();

			if (subElem.getAttrString("_name").equals("base"))
				doRegistered(ta, obj, subElem);
			else
				doDefault(ta, obj, subElem);
		}
	} catch (XMLException xmlE) {
		throw new MalformedElementException(xmlE, subElem);
	}
}


/**
Processes a base type.
@param ta The transaction object
@param rootObj
@param subElem
@throws SerialException
*/
protected void doRegistered(DeserializerTransactionIF ta,
							Object rootObj,
							XMLElementIF subElem)
	throws SerialException {
	ta.process(rootObj, subElem);
}


/**
Processes a field of the object to deserialize.
@param ta The transaction object
@param rootObj
@param fieldElem
@throws SerialException
*/
protected void doDefault(DeserializerTransactionIF ta,
						 Object rootObj,
						 XMLElementIF fieldElem)
	throws SerialException, XMLException {
	Object subObj = ta.process(fieldElem);
	String fieldName = fieldElem.getAttrString("_name");

	SerialToolkit.setValue(rootObj, subObj, fieldName);
}


    private static final SerialID         serialID = new SerialID("Class");
    private static final VersionIF        version  = VersionFactory.createVersion("1.0");
    private static       DeserializerIF   instance = null;

}
