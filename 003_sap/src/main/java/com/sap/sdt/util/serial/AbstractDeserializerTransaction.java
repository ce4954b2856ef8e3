/*
 * Drives deserialization of an XML tree by dispatching each element, by its name, to a registered
 * deserializer. It keeps three pieces of shared state. The first maps SerialIDs to deserializers.
 * The second maps uids to the objects rebuilt so far, so references can be resolved. The third is
 * a stack of the elements currently being processed, whose top getXML exposes to the active
 * deserializer. Deserializers must be registered before process is called, and nested process
 * calls push and pop around each element.
 */
package com.sap.sdt.util.serial;

import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

public abstract class AbstractDeserializerTransaction implements DeserializerTransactionIF {
	
	/** RCS ID string */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/AbstractDeserializerTransaction.java#2 $";
	
	/**
	 * Default constructor which constructs a new deserializer
	 * transaction object.
	 */
	protected AbstractDeserializerTransaction() {
		deserializerMap = new HashMap();
		objectMap = new HashMap();
		targets = new Stack();	
	}
	
	/**
	 * Prototype constructor used for informationally
	 * shallow cloning.
	 */
	protected AbstractDeserializerTransaction(AbstractDeserializerTransaction ta) {
		// Keeps the same deserializer registrations, which share the same deserializer instances,
		// but starts with no rebuilt objects and an empty stack, so uids from the prototype are
		// not visible.
		deserializerMap = new HashMap(ta.deserializerMap);
		objectMap = new HashMap();
		targets = new Stack();
	}
	
	/**
	 * @see com.sap.sdt.util.serial.DeserializerTransactionIF#process(XMLElementIF)
	 */
	public Object process(XMLElementIF rootElem) throws SerialException {
		// Only the outermost call unwraps a transaction element. It assumes the header is the
		// first sub-element and the payload the second, which is the order
		// AbstractSerializerTransaction writes. Example: Transaction containing Header then
		// java.lang.Class, so the first next() skips Header and the second selects
		// java.lang.Class.
		if (targets.isEmpty() && readHeader(rootElem)) {
			Iterator it = rootElem.getSubElements();
			it.next();
			rootElem = (XMLElementIF) it.next();
		}
		// The push must precede deserialize because deserializers read their element through
		// getXML, which peeks this stack.
		targets.push(rootElem);
		Object obj = getDeserializer(rootElem).deserialize(this);
		targets.pop();
		return obj;
	}

	/**
	 * @see com.sap.sdt.util.serial.DeserializerTransactionIF#process(java.lang.Object, com.sap.sdt.util.xml.XMLElementIF)
	 */
	public void process(Object target, XMLElementIF rootElem) throws SerialException {
		targets.push(rootElem);
		getDeserializer(rootElem).deserialize(target, this);
		targets.pop();
	}
	
	/**
	 * @see com.sap.sdt.util.serial.DeserializerTransactionIF#push(XMLElementIF)
	 */
	public void push(XMLElementIF elem) {
		targets.push(elem);
	}
	
	/**
	 * @see com.sap.sdt.util.serial.DeserializerTransactionIF#pop()
	 */
	public void pop() {
		targets.pop();
	}

	/**
	 * @see com.sap.sdt.util.serial.DeserializerTransactionIF#getXML()
	 */
	public XMLElementIF getXML() {
		return (XMLElementIF) targets.peek();		
	}

	/**
	 * @see com.sap.sdt.util.serial.DeserializerTransactionIF#getDeserializer(XMLElementIF)
	 */
	public DeserializerIF getDeserializer(XMLElementIF rootElem) throws SerialException {
		DeserializerIF deserializer = null;
		// The element name is the dispatch key, and the map lookup depends on SerialID's equals
		// and hashCode. An unknown name raises DeserializerNotFoundException.
		SerialID id = new SerialID(rootElem.getName());
		if (idIsRegistered(id)) {
			deserializer = (DeserializerIF) deserializerMap.get(id);
		} else {
			throw new DeserializerNotFoundException(id.getID());
		}
		return deserializer;
	}
	
	/**
	 * @see com.sap.sdt.util.serial.DeserializerTransactionIF#register(DeserializerIF)
	 */	
	public void register(DeserializerIF deserializer) {
		SerialID id = deserializer.getSerialID();
		deserializerMap.put(id, deserializer);
	}
	
	/**
	 * @see com.sap.sdt.util.serial.DeserializerTransactionIF#register(String, java.lang.Object)
	 */
	public void register(String uid, Object obj) {
		objectMap.put(uid, obj);
	}
	
	/**
	 * @see com.sap.sdt.util.serial.DeserializerTransactionIF#getObjectByUid(String)
	 */
	public Object getObjectByUid(String uid) throws SerialException {
		// Matches keys by equals, giving the same result as a direct map lookup. An unknown uid
		// raises ObjectNotFoundException.
		Iterator iter = objectMap.keySet().iterator();
		String key = null;
		while (iter.hasNext()) {
			key = (String) iter.next();
			if (uid.equals(key)) {
				return objectMap.get(uid);
			}
		}
		throw new ObjectNotFoundException(uid);
	}
	
	/*
	 * Reads the header information from an XML element, that
	 * seems to represent a transaction.  
	 */
	protected boolean readHeader(XMLElementIF rootElem) {
		// A missing Header sub-element is detected only through getElement throwing XMLException.
		// Only the presence of the header is checked; its content is not inspected.
		boolean hasHeader = true;
		try {
			rootElem.getElement("Header");	
		} catch (XMLException xmlE) {
			hasHeader = false;
		}
		return hasHeader;
	}
	
	protected boolean idIsRegistered(SerialID id) {
		return deserializerMap.containsKey(id);
	}
	
	protected boolean objectIsRegistered(String uid) {
		return objectMap.containsKey(uid);
	}

	/**
	 * Mapping of <code>SerialID</code>'s
	 *        on the corresponding <code>DeserializerIF</code>'s.
	 */
	protected Map deserializerMap = null;
	
	/**
	 * Mapping of object's uid's on the corresponding objects.
	 */
	protected Map objectMap = null;
	
	/**
	 * Stack of the XML-elements currently being processed.
	 */
	protected Stack targets = null;
}
