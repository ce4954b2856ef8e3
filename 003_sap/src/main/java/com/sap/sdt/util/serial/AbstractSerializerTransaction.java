/*
 * Drives serialization by wrapping each value in a SerialTarget, choosing a serializer for it and
 * collecting the resulting XML. The outermost call produces a Transaction element holding a Header
 * and the payload, while nested calls made by serializers return their element directly. Shared
 * state is the serializer registry, an identity map from already-serialized objects to their uids,
 * and a stack of targets whose top getCurrent exposes to the active serializer. Objects seen a
 * second time are emitted through the reference serializer, using the uid stored on their first
 * visit.
 */
package com.sap.sdt.util.serial;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

public abstract class AbstractSerializerTransaction implements SerializerTransactionIF {
	
	/** RCS ID string */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/AbstractSerializerTransaction.java#2 $";

	/**
	 * Default constructor which constructs a new serializer
	 * transaction object.
	 */
	protected AbstractSerializerTransaction() {
		serializerMap = new HashMap();
		// An IdentityHashMap is used so that two distinct but equal objects each get their own
		// element, while the same instance seen again is treated as a reference.
		objectMap = new IdentityHashMap();
		targets = new Stack();	
	}
	
	/**
	 * Prototype constructor used for informationally
	 * shallow cloning.
	 */
	protected AbstractSerializerTransaction(AbstractSerializerTransaction ta) {
		serializerMap = new HashMap(ta.serializerMap);
		objectMap = new IdentityHashMap();
		targets = new Stack();
		// The paranoid flag is carried over together with the serializer registrations, but object
		// identities and the stack always start empty.
		isParanoid = ta.isParanoid();
	}
	
	/**
	 * @see com.sap.sdt.util.serial.SerializerTransactionIF#setParanoid(boolean)
	 */
	public void setParanoid(boolean isParanoid) {
		this.isParanoid = isParanoid;
	}

	/**
	 * @see com.sap.sdt.util.serial.SerializerTransactionIF#isParanoid()
	 */
	public boolean isParanoid() {
		return isParanoid;
	}

	/**
	 * @see com.sap.sdt.util.serial.SerializerTransactionIF#getCurrent()
	 */
	public SerialTarget getCurrent() {
		// Only meaningful while a target is being serialized; on an empty stack, Stack.peek throws
		// EmptyStackException.
		return (SerialTarget) targets.peek();		
	}

	/**
	 * @see com.sap.sdt.util.serial.SerializerTransactionIF#process(boolean)
	 */
	public XMLElementIF process(boolean val) throws SerialException {
		// Each primitive overload wraps the value in a SerialTarget and shares the single dispatch
		// path in process(SerialTarget).
		return process(new SerialTarget(val));
	}
	
	/**
	 * @see com.sap.sdt.util.serial.SerializerTransactionIF#process(char)
	 */
	public XMLElementIF process(char val) throws SerialException {
		return process(new SerialTarget(val));
	}
	
	/**
	 * @see com.sap.sdt.util.serial.SerializerTransactionIF#process(byte)
	 */
	public XMLElementIF process(byte val) throws SerialException {
		return process(new SerialTarget(val));
	}
	
	/**
	 * @see com.sap.sdt.util.serial.SerializerTransactionIF#process(short)
	 */
	public XMLElementIF process(short val) throws SerialException {
		return process(new SerialTarget(val));
	}
	
	/**
	 * @see com.sap.sdt.util.serial.SerializerTransactionIF#process(int)
	 */
	public XMLElementIF process(int val) throws SerialException {
		return process(new SerialTarget(val));
	}
	
	/**
	 * @see com.sap.sdt.util.serial.SerializerTransactionIF#process(long)
	 */
	public XMLElementIF process(long val) throws SerialException {
		return process(new SerialTarget(val));
	}
	
	/**
	 * @see com.sap.sdt.util.serial.SerializerTransactionIF#process(float)
	 */
	public XMLElementIF process(float val) throws SerialException {
		return process(new SerialTarget(val));
	}
	
	/**
	 * @see com.sap.sdt.util.serial.SerializerTransactionIF#process(double)
	 */
	public XMLElementIF process(double val) throws SerialException {
		return process(new SerialTarget(val));
	}
	
	/**
	 * @see com.sap.sdt.util.serial.SerializerTransactionIF#process(java.lang.Object)
	 */
	public XMLElementIF process(Object val) throws SerialException {
		return process(new SerialTarget(val));
	}
	
	/**
	 * @see com.sap.sdt.util.serial.SerializerTransactionIF#process(java.lang.Object, java.lang.reflect.Field)
	 */
	public XMLElementIF process(Object val, Field field) throws SerialException {
		return process(new SerialTarget(val, field));
	}

	/**
	 * @see com.sap.sdt.util.serial.SerializerTransactionIF#process(java.lang.Object, java.lang.Class)
	 */
	public XMLElementIF process(Object val, Class cls) throws SerialException {
		// Uses the uid of the target currently being serialized, so this may only be called from
		// inside a serializer while the stack is non-empty.
		return process(new SerialTarget(val, cls, getCurrent().getUid()));
	}

	/**
	 * @see com.sap.sdt.util.serial.SerializerTransactionIF#idIsRegistered(SerialID)
	 */
	public boolean idIsRegistered(SerialID id) {
		return serializerMap.containsKey(id);
	}
	
	/**
	 * @see com.sap.sdt.util.serial.SerializerTransactionIF#getSerializer(SerialTarget)
	 */
	public SerializerIF getSerializer(SerialTarget target) throws SerialException {
		SerialID id = getSerialID(target);
		SerializerIF serializer = null;
		if (idIsRegistered(id)) {
			serializer = (SerializerIF) serializerMap.get(id);
		} else {
			throw new SerializerNotFoundException(id.getID());
		}
		return serializer;
	}

	/**
	 * @see com.sap.sdt.util.serial.SerializerTransactionIF#register(SerializerIF)
	 */
	public void register(SerializerIF serializer) {
		serializerMap.put(serializer.getSerialID(), serializer);
	}
	
	/**
	 * @see com.sap.sdt.util.serial.SerializerTransactionIF#register(SerialTarget)
	 */
	public void register(SerialTarget target) {
		objectMap.put(target.getObject(), target.getUid());
	}
	
	/**
	 * Serializes the given target; the outermost call wraps the result
	 * into a transaction root element with a header.
	 */
	protected XMLElementIF process(SerialTarget target) throws SerialException {
		XMLElementIF rootElem = null;
		// An empty stack marks the outermost call, which is the only one that builds the
		// Transaction root and Header. This is the layout the deserializer transaction unwraps.
		if (targets.isEmpty()) {
			rootElem = createRoot();
			rootElem.add(createHeader());
		}
		// When the target is not serializable, the outermost call returns a Transaction holding
		// only the Header, and a nested call returns null. Array and list serializers replace that
		// null with SerialToolkit.NULL_ELEMENT.
		if(target.isSerializable()){
			targets.push(target);
			if (rootElem != null) {
				// In the outermost call the payload becomes the second child, after the Header.
				rootElem.add(getSerializer(target).serialize(this));
			} else {
				rootElem = getSerializer(target).serialize(this);
			}
			targets.pop();
		} // else, there seems to be an unsupported Java type somewhere, just leave this target
		return rootElem;
	}
	
	protected XMLElementIF createRoot() {
		XMLElementIF rootElem = XMLAdmin.createXMLElement();
		rootElem.setName("Transaction");
		return rootElem;
	}
	
	protected XMLElementIF createHeader() {
		XMLElementIF header = XMLAdmin.createXMLElement();
		header.setName("Header");
		// The header records the transaction's own version, which is separate from each
		// serializer's _version attribute.
		header.setAttr("version", getVersion().toString());
		return header;
	}
	
	/*
	 * Returns the SerialID that should be associated with
	 * the given SerialTarget.
	 */
	protected SerialID getSerialID(SerialTarget target) {
		// The order of the checks matters. Base-class targets always dispatch by type name and are
		// never turned into references. Next, an already-registered non-primitive object becomes a
		// reference. Then a registered type name is used. Otherwise the target supplies its own
		// SerialID.
		SerialID id = new SerialID(target.getTypeName());
		if (target.isBaseClass()) {
			return id;
		} else if (!target.isPrimitive() && objectIsRegistered(target.getObject())) {
			Uid uid = (Uid) objectMap.get(target.getObject());
			// Overwrites the target's uid with the one stored on the first visit, so the reference
			// serializer writes the uid of the original object.
			target.setUid(uid);
			return ReferenceSerializer.instance().getSerialID();	
		} else if (idIsRegistered(id)){
			
			return id;
		}
		return target.getSerialID();
	}
	
	protected boolean objectIsRegistered(Object obj) {
		// Compares keys with ==, which is consistent with the identity map.
		Iterator iter = objectMap.keySet().iterator();
		Object key = null;
		while (iter.hasNext()) {
			key = iter.next();
			if (obj == key) {
				return true;
			}
		}
		return false;
	}

	protected boolean isParanoid = false;
	
	/**
	 * Mapping of <code>SerialID</code>'s
	 *        on the corresponding <code>SerializerIF</code>'s.
	 */
	protected Map serializerMap = null;
	
	/**
	 * Mapping of objects on the corresponding UID's.
	 */
	protected Map objectMap = null;
	
	/**
	 * Stack of the targets currently being serialized.
	 */
	protected Stack targets = null;
}
