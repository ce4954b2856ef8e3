/*
 * Serializes an object reflectively when no specific serializer handles its type. It walks the
 * object's class chain from the concrete class upward. Each class is either delegated to a
 * serializer registered under the class name, rejected if it declares its own Java serialization
 * hooks, or written field by field from its declared fields. Static and transient fields and
 * Throwable's suppressedExceptions are left out. A transaction in paranoid mode also rejects
 * objects that are not Serializable. DefaultDeserializer reads the result back and relies on the
 * subclass-first order this walk produces.
 */
package com.sap.sdt.util.serial;

import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
Default serializer implementation
@see com.sap.sdt.util.serial.SerializerIF
*/
class DefaultSerializer extends AbstractSerializer
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/DefaultSerializer.java#2 $";


/**
Instance accessor.
@return The single instance of this class.
*/
public static SerializerIF instance() {
	if (instance == null)
		instance = new DefaultSerializer();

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
	Object obj = ta.getCurrent().getObject();
	Class cls = obj.getClass();

	// The Serializable check applies only when the transaction is paranoid. Otherwise any object
	// is accepted.
	if (!(obj instanceof Serializable) && ta.isParanoid())
		throw new SerializationNotSupportedException(obj.getClass());

	XMLElementIF subElem = null;

	// The walk runs through every superclass until getSuperclass returns null. Fields are
	// therefore emitted for the concrete class first, then its parents. DefaultDeserializer
	// depends on that order to resolve hidden fields.
	while (cls != null) {
		// A class counts as registered when the transaction holds a serializer whose ID equals the
		// class's full name. For example, a subclass of Date reaches Date and is delegated to
		// DateSerializer with ID "java.util.Date".
		if (isRegistered(ta, cls))
			doRegistered(rootElem, ta, cls);
		else {
			// A class that defines readObject, writeObject or similar hooks cannot be reproduced
			// faithfully from its fields alone, so it is refused rather than written field by
			// field.
			if (hasOwnSerialization(cls))
				throw new SerializationNotSupportedException(cls);
			else
				doDefault(rootElem, ta, cls);
		}

		if (subElem != null)
			rootElem.add(subElem);

		// The superclass step is what makes inherited private fields reach the output, since
		// getDeclaredFields only returns one class's own fields.
		cls = cls.getSuperclass();
	}

	return rootElem;
}


/**
Reflectively checks if the class has its own serialization mechanism implemented.
@return Returns true if there's a writeObject, readObject, etc. method defined
        in the class.
@param cls The class to be checked.
@throws SerialException
*/
protected boolean hasOwnSerialization(Class cls)
	throws SerialException {
	boolean hasOwnSerialization = false;

	// All seven checks are ORed together, so any single hook declared in this class is enough to
	// return true.
	hasOwnSerialization |= hasWriteObject(cls);
	hasOwnSerialization |= hasReadObject(cls);
	hasOwnSerialization |= hasWriteReplace(cls);
	hasOwnSerialization |= hasReadResolve(cls);
	hasOwnSerialization |= hasWriteExternal(cls);
	hasOwnSerialization |= hasReadObjectNoData(cls);
	hasOwnSerialization |= hasReadExternal(cls);

	// java.lang.Throwable itself is exempt from this check
	hasOwnSerialization &= (cls != (throwableClass == null ? throwableClass = classForName("java.lang.Throwable") : throwableClass));

	return hasOwnSerialization;
}


/**
Reflectively checks if the class has a writeObject method defined.
@return Returns true if there's a writeObject method defined in the class.
@param cls The class to be checked.
@throws SerialException
*/
protected boolean hasWriteObject(Class cls)
	throws SerialException {
	// The parameter Class objects are loaded once through classForName and cached in the static
	// fields below, then reused on later calls.
	Class [] params = { objectOutputStreamClass == null ? objectOutputStreamClass = classForName("java.io.ObjectOutputStream") : objectOutputStreamClass };
	return hasMethod(cls, "writeObject", params);
}


/**
Reflectively checks if the class has a readObject method defined.
@return Returns true if there's a readObject method defined in the class.
@param cls The class to be checked.
@throws SerialException
*/
protected boolean hasReadObject(Class cls)
	throws SerialException {
	Class [] params = { objectInputStreamClass == null ? objectInputStreamClass = classForName("java.io.ObjectInputStream") : objectInputStreamClass };
	return hasMethod(cls, "readObject", params);
}


/**
Reflectively checks if the class has a writeReplace method defined.
@return Returns true if there's a writeReplace method defined in the class.
@param cls The class to be checked.
@throws SerialException
*/
protected boolean hasWriteReplace(Class cls)
	throws SerialException {
	// The no-argument hooks are looked up with an empty parameter list.
	Class [] params = new Class [] { };
	return hasMethod(cls, "writeReplace", params);
}


/**
Reflectively checks if the class has a readResolve method defined.
@return Returns true if there's a readResolve method defined in the class.
@param cls The class to be checked.
@throws SerialException
*/
protected boolean hasReadResolve(Class cls)
	throws SerialException {
	Class [] params = new Class [] { };
	return hasMethod(cls, "readResolve", params);
}


/**
Reflectively checks if the class has a writeExternal method defined.
@return Returns true if there's a writeExternal method defined in the class.
@param cls The class to be checked.
@throws SerialException
*/
protected boolean hasWriteExternal(Class cls)
	throws SerialException {
	Class [] params = { objectOutputClass == null ? objectOutputClass = classForName("java.io.ObjectOutput") : objectOutputClass };
	return hasMethod(cls, "writeExternal", params);
}


/**
Reflectively checks if the class has a readExternal method defined.
@return Returns true if there's a readExternal method defined in the class.
@param cls The class to be checked.
@throws SerialException
*/
protected boolean hasReadExternal(Class cls)
	throws SerialException {
	Class [] params = { objectInputClass == null ? objectInputClass = classForName("java.io.ObjectInput") : objectInputClass };
	return hasMethod(cls, "readExternal", params);
}


/**
Reflectively checks if the class has a readObjectNoData method defined.
@return Returns true if there's a readObjectNoData method defined in the class.
@param cls The class to be checked.
@throws SerialException
*/
protected boolean hasReadObjectNoData(Class cls)
	throws SerialException {
	Class [] params = new Class [] { };
	return hasMethod(cls, "readObjectNoData", params);
}


/**
Reflectively checks if the class has a specified method defined.
@return Returns true if there's a specified method defined in the class.
@param cls The class to be checked.
@param name The name of the method.
@param params An array containing the parameter list.
@throws SerialException
*/
protected boolean hasMethod(Class cls, String name, Class [] params)
	throws SerialException {
	boolean hasMethod = true;

	try {
		// getDeclaredMethod only sees methods declared in this very class, with any visibility,
		// matched by name and parameter types. Inherited hooks are not found here, but the upward
		// walk in process checks each superclass in turn.
		cls.getDeclaredMethod(name, params);
	} catch (SecurityException sE) {
		throw new SecurityViolationException(new JavaException(sE));
	} catch (NoSuchMethodException nsmE) {
		hasMethod = false;
	}

	return hasMethod;
}


/**
Checks if this class is registered.
@param ta The transaction object
@param cls The class in question
@return Returns true if it is registered
*/
protected boolean isRegistered(SerializerTransactionIF ta, Class cls) {
	// The lookup key is the fully qualified class name wrapped in a SerialID, the same form
	// serializers such as DateSerializer use for their IDs.
	return ta.idIsRegistered(new SerialID(cls.getName()));
}


/**
Processes this class if it is a base type.
@param rootElem The root element
@param ta The transaction objetc
@param cls The class in question
@throws SerialException
*/
protected void doRegistered(XMLElementIF rootElem,
							SerializerTransactionIF ta,
							Class cls)
	throws SerialException {
	// The registered serializer is asked for this object viewed as the given class. A null result
	// means it produced nothing to add.
	XMLElementIF subElem = ta.process(ta.getCurrent().getObject(), cls);

	if (subElem != null)
		rootElem.add(subElem);
}


/**
Processes the fields of the class.
@param rootElem The root element
@param ta The transaction objetc
@param cls The class in question
@throws SerialException
*/
protected void doDefault(XMLElementIF rootElem,
						 SerializerTransactionIF ta,
						 Class cls)
	throws SerialException {
	XMLElementIF subElem = null;
	Object obj = ta.getCurrent().getObject();

	// Only this class's own fields are handled here. Parents are covered by later iterations of
	// the loop in process.
	Field [] fields = cls.getDeclaredFields();

	for (int i = 0; i < fields.length; i++) {
        if (isSerializable(obj, fields[i])) {
			subElem = ta.process(obj, fields[i]);

			if (subElem != null)
				rootElem.add(subElem);
        }
	}
}


/**
Checks if the class field is serializable.
@param obj The object this field belongs to.
@param field The field in question
@return Returns true if the object is serializable
*/
protected boolean isSerializable(Object obj, Field field) {
    // Static and transient fields are excluded here, and DefaultDeserializer skips the same kinds
    // when it resolves fields, so both sides agree.
    boolean ret = true;

    if (isStatic(field) || isTransient(field))
        ret = false;

    // Throwable's list of suppressed exceptions (Java 7) holds a sentinel list that cannot be
    // written; a Throwable read back has suppression off (null list).
    if (field.getDeclaringClass() == Throwable.class && field.getName().equals("suppressedExceptions"))
        ret = false;

    return ret;
}


/**
Checks if a field is static.
@param field The field to be checked.
@return Returns true if the field is static.
*/
protected boolean isStatic(Field field) {
	return Modifier.isStatic(field.getModifiers());
}


/**
Checks if a field is transient.
@param field The field to be checked.
@return Returns true if the field is transient.
*/
protected boolean isTransient(Field field) {
	return Modifier.isTransient(field.getModifiers());
}


    /**
     * These caches start null and are filled on first use by the has... methods. throwableClass is
     * filled by hasOwnSerialization.
     */
    private static       Class            throwableClass			= null;
    private static       Class            objectOutputStreamClass	= null;
    private static       Class            objectInputStreamClass	= null;
    private static       Class            objectOutputClass			= null;
    private static       Class            objectInputClass			= null;
    private static final SerialID         serialID					= new SerialID("Class");
    private static final VersionIF        version					= VersionFactory.createVersion("1.0");
    private static       SerializerIF     instance					= null;


    /**
     * Loads a class by name and converts ClassNotFoundException into an unchecked
     * NoClassDefFoundError carrying the original exception as its cause. Callers therefore need no
     * checked handling.
     */
    static Class classForName(String className) {
        Class classObject;

        try {
            classObject = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }

        return classObject;
    }
}
