/*
 * Rebuilds an arbitrary object from the XML that DefaultSerializer writes. It instantiates the
 * class named in the "_type" attribute and then fills the object from the root element's children.
 * A child named "base" is handed back to the transaction to be read into the same object. Every
 * other child is read as a sub-object and set reflectively into the field of that name. A map,
 * shared across one process call, records which class each field name was last resolved in. This
 * lets repeated names, written for fields a subclass hides, land in the right superclass field.
 */
package com.sap.sdt.util.serial;

import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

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
		// A ClassNotFoundException from loading the type is wrapped as a SerialException. A
		// missing or unreadable attribute becomes a MalformedElementException.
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
	// The class of the field each name was last read into.
	Map fieldClasses = new HashMap();

	try {
		while (rootIter.hasNext()) {
			subElem = (XMLElementIF)rootIter.next();

			// Children are read strictly in document order, so the order DefaultSerializer wrote
			// them in is the order fields are assigned.
			if (subElem.getAttrString("_name").equals("base"))
				doRegistered(ta, obj, subElem);
			else
				doDefault(ta, obj, subElem, fieldClasses);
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
@param fieldClasses The class of the field each name was last read into
@throws SerialException
*/
protected void doDefault(DeserializerTransactionIF ta,
						 Object rootObj,
						 XMLElementIF fieldElem,
						 Map fieldClasses)
	throws SerialException, XMLException {
	// The child is turned into its value first, through a nested transaction step, before the
	// target field is resolved.
	Object subObj = ta.process(fieldElem);
	String fieldName = fieldElem.getAttrString("_name");

	// The fields were written from the object's class upwards, static and transient ones left
	// out, so a name met again is the field of a superclass that the former one hides.
	Class cls = (Class)fieldClasses.get(fieldName);
	Field field = null;
	// Example: class B extends A, and both declare int x. The first "x" finds no entry, so the
	// search starts at B and finds B.x. The second "x" finds B in the map, so the search starts at
	// A and finds A.x.
	for (cls = (cls == null) ? rootObj.getClass() : cls.getSuperclass(); field == null && cls != null; cls = cls.getSuperclass()) {
		try {
			field = cls.getDeclaredField(fieldName);
			if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers()))
				field = null;
		} catch (NoSuchFieldException nsfE) {
			// Not declared here, continue with the superclass
		}
	}
	// If no matching non-static, non-transient field is found in the hierarchy, the lookup falls
	// back to SerialToolkit.getField by name alone.
	if (field == null)
		field = SerialToolkit.getField(rootObj, fieldName);
	// Recording the declaring class makes the next occurrence of the same name start one class
	// higher.
	fieldClasses.put(fieldName, field.getDeclaringClass());

	SerialToolkit.setValue(rootObj, subObj, field);
}


    /**
     * The ID "Class" matches DefaultSerializer's, so elements written by the default serializer
     * come back here.
     */
    private static final SerialID         serialID = new SerialID("Class");
    private static final VersionIF        version  = VersionFactory.createVersion("1.0");
    private static       DeserializerIF   instance = null;

}
