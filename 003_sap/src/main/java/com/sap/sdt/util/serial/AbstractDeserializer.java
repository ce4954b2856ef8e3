/*
 * Rebuilds one object from its XML element in three fixed steps: the subclass creates an empty
 * object, the object is registered in the transaction under the element's _uid attribute, and the
 * subclass reads the element's state into it. Because registration happens before state is read,
 * nested elements that point back to this object by uid can resolve it while it is still being
 * filled. Primitive and reference deserializers are exempt from registration. getValue lets
 * subclasses read a value written either as a sub-element or as an attribute.
 */
package com.sap.sdt.util.serial;

import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

public abstract class AbstractDeserializer implements DeserializerIF {

	/** RCS ID string */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/AbstractDeserializer.java#2 $";
	
	protected AbstractDeserializer() {
	}
	
	/**
	 * @see com.sap.sdt.util.serial.DeserializerIF#deserialize(DeserializerTransactionIF)
	 */
	public final Object deserialize(DeserializerTransactionIF ta) throws SerialException {
		// The element on top of the transaction's stack is the one this deserializer was
		// dispatched for, and it supplies the _uid used below.
		XMLElementIF rootElem = ta.getXML();
		// create object
		Object obj = createObject(ta);
		
		// register object, since we have created it and the first
		// steps of deserialization are done
		if (!mustAvoidRegistration()) {
			// Registration must sit between createObject and process so that back-references met
			// while processing the object's fields find it. A missing _uid attribute is reported
			// as a MalformedElementException for this element.
			try {
				ta.register(rootElem.getAttrString("_uid"), obj);
			} catch (XMLException xmlE) {
				throw new MalformedElementException(xmlE, rootElem);
			}
		}
		// read object's state
		process(obj, ta);
		// return object
		return obj;
	}
	
	/**
	 * Default implementation, overwrite if necessary.
	 * 
	 * @see com.sap.sdt.util.serial.DeserializerIF#deserialize(Object, DeserializerTransactionIF)
	 */
	public void deserialize(Object target, DeserializerTransactionIF ta) throws SerialException {
		// Filling a caller-supplied target is unsupported unless a subclass overrides this method;
		// the exception carries this deserializer's SerialID.
		throw new InvalidBaseClassException(getSerialID());
	}

	/**
	 * Just creates the object in order to register it for reference matching.
	 * 
	 * @param ta the deserializer transaction
	 * @return an "empty" object
	 * @throws SerialException when an error occures during the creation of the object
	 */
	protected abstract Object createObject(DeserializerTransactionIF ta) throws SerialException;
	
	/**
	 * Reads the object's state from an XML-structure and invokes the
	 * deserialization of the object's fields.
	 * 
	 * @param obj the "empty" object
	 * @param ta the deserializer transaction
	 * @throws SerialException when an error occures during the reading of the object's state
	 */
	protected abstract void process(Object obj, DeserializerTransactionIF  ta) throws SerialException;

	/**
	 * Returns the value contained in the given XML-element <code>e</code>.
	 * If the element carries a version attribute, the value is read from
	 * the value sub-element, otherwise from the value attribute.
	 * 
	 * @param e the XML-element, whose value must be read
	 * @return the <code>String</code>-value of the given XML-element
	 */
	protected String getValue(XMLElementIF e) throws XMLException {
		String value = null;
		try{
			// Only the presence of _version matters here. Any XMLException in this block, whether
			// from a missing version attribute or from the _value sub-element lookup, falls back
			// to the _value attribute. Example: an element built by
			// AbstractSerializer.createRootElem plus createValueElem("java.lang.String") carries
			// _version, so the result is the sub-element content java.lang.String.
			e.getAttrString("_version"); // only necessary to rise an exception
			value = e.getElement(DEPRECATED_ATTR_VALUE).getContent();
			if (value == null) value = ""; // an empty text (e.g. "") is written as no content
		}catch(XMLException xmlE){
			value = e.getAttrString("_value");
		}
		return value;
	}
	
	/*
	 * Serializers and Deserializers are singleton classes, so we can check,
	 * if the respective object is a defined instance.
	 */
	private boolean mustAvoidRegistration() {
		// Identity is decided by comparing SerialIDs with equals, so this relies on SerialID
		// equality rather than on comparing instances.
		SerialID pID = PrimitiveDeserializer.instance().getSerialID();
		SerialID rID = ReferenceDeserializer.instance().getSerialID();
		return getSerialID().equals(pID) || getSerialID().equals(rID);
	}
	
	private static final String DEPRECATED_ATTR_VALUE = "_value";
}
